/*
 * Builds one equal-width TextView per title inside a rounded outlined frame, and paints the tab at
 * currentTab as selected. setTabData replaces every child and reapplies the selection, while
 * setCurrentTab only recolours. Tab taps go to the listener given to setOnTabSelectListener, which
 * must be set before the first tap.
 */
package com.melnelia.gkenglish.tablayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnelia.gkenglish.R;

import listener.OnTabSelectListener;

/**
 * A row of segment tabs with one selected. A tap on another tab selects it and reports
 * onTabSelect; a tap on the selected tab reports onTabReselect. setCurrentTab reports nothing.
 */
public class SegmentTabLayout extends LinearLayout {
    /**
     * The titles last passed to setTabData; the children are rebuilt from them.
     */
    public String[] titles = new String[0];
    /**
     * Not range-checked: an index with no matching child leaves every tab unselected.
     */
    public int currentTab = 0;
    public OnTabSelectListener listener;

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        // The stroke is at least 1 pixel, so low-density screens still draw a border.
        frame.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density),
                getResources().getColor(R.color.widget_accent));
        setBackground(frame);
    }

    public void setTabData(String[] titles) {
        this.titles = titles;
        removeAllViews();
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            // A per-tab copy of i for the click listener to capture.
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index == currentTab) {
                        listener.onTabReselect();
                    } else {
                        // The selection changes before the listener runs, so the listener already
                        // sees currentTab equal to index.
                        setCurrentTab(index);
                        listener.onTabSelect(index);
                    }
                }
            });
            // Zero width with weight 1 gives each tab an equal share of the row.
            addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabs();
    }

    public void setCurrentTab(int index) {
        this.currentTab = index;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void updateTabs() {
        int accent = getResources().getColor(R.color.widget_accent);
        int plain = getResources().getColor(R.color.widget_on_accent);
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            // The selected tab is drawn inverted: on-accent text on an accent background; the
            // others have accent text on a transparent background.
            tab.setTextColor(selected ? plain : accent);
            tab.setBackgroundColor(selected ? accent : 0);
        }
    }
}
