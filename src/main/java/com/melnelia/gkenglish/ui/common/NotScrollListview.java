package com.melnelia.gkenglish.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NotScrollListview extends ListView {

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The height may grow to fit every row, so the list inside a scroll view shows them all.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * With only this constructor, the view is created from XML attributes.
     */
    public NotScrollListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
