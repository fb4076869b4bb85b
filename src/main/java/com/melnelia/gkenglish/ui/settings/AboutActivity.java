/*
 * Shows the About screen: it binds the layout's views, fills the name and description from the
 * shared PassageManager, and shows the ICP filing text only when the shared config has some. Click
 * and long-click handlers are attached to the close button, the ICP block, the name and the image.
 * Touch dispatch is overridden so that a tap outside the focused view hides the keyboard.
 */
package com.melnelia.gkenglish.ui.settings;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.article.PassageManager;
import app.ui.handlers.AboutConfigLongClickListener;
import app.ui.handlers.AboutIcpClickListener;
import app.ui.handlers.AboutMainLinkListener;
import app.ui.handlers.AdDebugToggleListener;

import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.ui.base.BaseActivity;

import util.KeyboardHelper;

import model.OptionLists;

public class AboutActivity extends BaseActivity
{
    @BindView(R.id.btn_close)
    public ViewGroup mBtnClose;
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.tv_desc)
    public TextView mTvDesc;
    @BindView(R.id.about_img)
    public View mAboutImg;
    @BindView(R.id.block_icp_beian)
    public ViewGroup mBlockIcpBeian;
    @BindView(R.id.tv_icp_beian)
    public TextView mTvIcpBeian;

    /**
     * Points to this same instance; it is set first in onCreate and handed to
     * AdDebugToggleListener.
     */
    public AboutActivity activity;
    public OptionLists optionLists;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        activity = this;
        // Created before super.onCreate, so it exists before any base-class setup runs.
        optionLists = new OptionLists(1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout._about);
        // Must follow setContentView, because ButterKnife looks up the bound views in the layout
        // that was just inflated.
        ButterKnife.bind(this);

        // ICP filing text is only shown when the config provides one
        CommonConfigManager ccm = CommonConfigManager.Holder.INSTANCE;
        String txt = ccm.getString("1064");
        // An empty value leaves the text the layout declares in mTvIcpBeian.
        if (!txt.isEmpty()) {
            mTvIcpBeian.setText(txt);
        }

        mBlockIcpBeian.setOnClickListener(new AboutIcpClickListener(this));
        PassageManager passageManager = PassageManager.ManagerHolder.INSTANCE;
        mTvName.setText(passageManager.aboutTitle);
        mTvDesc.setText(passageManager.aboutDesc);
        mTvName.setOnLongClickListener(new AboutConfigLongClickListener(this));
        mAboutImg.setOnLongClickListener(new AdDebugToggleListener(activity));
        mBtnClose.setOnClickListener(new AboutMainLinkListener(this));
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Only the first touch of a gesture is checked, so a move or lift never hides the
        // keyboard.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (KeyboardHelper.isTouchOutside(view, motionEvent)) {
                KeyboardHelper.hideKeyboard(view);
            }
        }
        // The event is always passed on, so tapping outside still reaches the view that was
        // touched.
        return super.dispatchTouchEvent(motionEvent);
    }
}
