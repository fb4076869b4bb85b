/*
 * Base activity that wraps its context in LocaleContextWrapper, creates an ImageViewer before the
 * layout is set, then takes the layout from getLayoutId and lets subclasses build views in
 * initView. On destroy it drops the references held by the viewer's request parameters.
 */
package com.melnelia.gkenglish.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import loader.ImageViewer;
import loader.RequestParams;

import wrapper.LocaleContextWrapper;

/**
 * Activity基类，主要用于处理一些共性代码
 */
public abstract class MyImgBaseActivity extends BaseActivity {

    public ImageViewer controller;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(new LocaleContextWrapper(newBase));
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Created before setContentView and initView, so a subclass's initView can already use
        // controller.
        controller = new ImageViewer(this);

        setContentView(getLayoutId());

        initView();

    }

    public void initView() {
    }

    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every field of the pending request is nulled and the params are detached, so the viewer
        // no longer references the callbacks, listeners or request data.
        final ImageViewer controller = this.controller;
        RequestParams params = controller.requestParams;
        if (params != null) {
            params.responseCallback = null;
            params.progressListener = null;
            params.headers = null;
            params.queryParams = null;
            params.cancelled = null;
            params.url = null;
            params.tag = null;
            params.cacheKey = null;
            params.fileParams = null;
            params.fileName = null;
            params.bodyParams = null;
            params.requestBody = null;
            controller.requestParams = null;
        }
    }
}
