/*
 * ScrollView subclass whose one- and two-argument constructors chain to the three-argument one,
 * passing null attributes and a zero default style; the listener setter accepts an
 * OnScrollListener, and onScrollChanged hands each change straight to ScrollView.
 */
package com.melnelia.gkenglish.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    /**
     * 滑动监听类
     */
    public interface OnScrollListener {
    }


    public MyScrollView(Context context) {
        this(context,null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setOnScrollListener(OnScrollListener onScrollListener){
    }


    @Override
    public final void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
    }

}
