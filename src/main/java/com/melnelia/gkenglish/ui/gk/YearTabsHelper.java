/*
 * Fills a horizontal RecyclerView with year tabs and reports taps through OnYearSelectListener.
 * setupRecycler installs the layout manager and calls populateYears right away, then again after a
 * global layout in which the view and context are set, when the width is known. populateYears
 * rebuilds the years list as a fixed first label, 18 year labels and trailing null padding, then
 * sets a new adapter and fresh scroll and touch listeners. Those listeners get this helper, so
 * they share its fields such as years and paddingCount.
 */
package com.melnelia.gkenglish.ui.gk;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.shape.SuperButton;

import util.ScreenUtils;
import tabs.YearScrollListener;
import tabs.YearTouchListener;

import java.util.ArrayList;

public final class YearTabsHelper {
    public Context context;
    public RecyclerView recyclerView;
    /**
     * Holds label strings and null padding entries; the adapter draws the nulls as invisible
     * cells.
     */
    public ArrayList years;
    public OnYearSelectListener listener;
    /**
     * Number of trailing null entries. Each populateYears call recomputes it from the current
     * width.
     */
    public int paddingCount = 0;

    /**
     * Receives the list index of the tapped tab, padding included in the indexing.
     */
    public interface OnYearSelectListener {
        void onYearSelected(int position);
    }

    public final void setupRecycler() {
        // The strip is horizontal and items are not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        // On the first call the view may not be laid out, so getWidth() can be 0. Then (0 /
        // itemWidth + 1) / 2 = 0 and no padding is added, and this callback rebuilds the list once
        // the width is known.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (recyclerView != null && context != null) {
                    // The callback removes itself only when both fields are set, so it rebuilds
                    // once. While either is null it stays attached and does nothing.
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    populateYears();
                }
            }
        });
        populateYears();
    }

    public final void populateYears() {
        if (recyclerView == null || context == null) {
            return;
        }
        // itemWidth must be nonzero because it divides the width below. For example, a width of
        // 1080 and an itemWidth of 200 give (5 + 1) / 2 = 3 padding entries.
        int itemWidth = ScreenUtils.getItemWidth(context);

        // number of empty slots appended after the years: about half of the visible items
        paddingCount = (recyclerView.getWidth() / itemWidth + 1) / 2;

        if (years == null) {
            years = new ArrayList();
        }

        // The list is cleared before refilling, so repeated calls replace labels and padding
        // instead of appending to them.
        years.clear();
        // Index 0 holds the fixed label, and indexes 1 to 18 count down from 2024 - 1. So i = 1
        // gives "2023年" and i = 18 gives "2006年".
        for (int i = 0; i < 19; i++) {
            if (i == 0) {
                years.add("最新作文");
            } else {
                years.add(String.format("%d年", 2024 - i));
            }
        }

        // Padding goes only after the years, none before them.
        for (int i = 0; i < paddingCount; i++) {
            years.add(null);
        }

        // Each call sets a new adapter instead of notifying the old one, so the view rebinds from
        // the rebuilt list.
        YearAdapter adapter = new YearAdapter();
        recyclerView.setAdapter(adapter);

        // The listener of an earlier call is dropped, so one stays attached.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new YearScrollListener(this));
        // setOnTouchListener replaces any earlier touch listener, so it needs no clearing step
        // like the scroll listeners.
        recyclerView.setOnTouchListener(new YearTouchListener(this));
    }

    /**
     * Binds each entry of years to an item_year cell, with a colored SuperButton for labels and an
     * invisible cell for padding.
     */
    public final class YearAdapter extends RecyclerView.Adapter {
        public final class YearButtonHolder extends RecyclerView.ViewHolder {
            public SuperButton button;

            public YearButtonHolder(@NonNull View itemView) {
                super(itemView);
                button = itemView.findViewById(R.id.tab_year_tv);
            }
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(context).inflate(R.layout.item_year, parent, false);
            return new YearButtonHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewholder, final int position) {
            YearButtonHolder holder = (YearButtonHolder) viewholder;

            // The fill color comes from CommonConfigManager by position, with 0 as its second
            // argument. applyShape runs after the color is set.
            holder.button.setSolidColor(CommonConfigManager.Holder.INSTANCE.getColor(position, 0));
            holder.button.applyShape();


            // TextUtils.isEmpty is true for the null padding entries. INVISIBLE, unlike GONE,
            // keeps the cell's space, so padding still widens the strip.
            if (TextUtils.isEmpty((CharSequence) years.get(position))) {
                holder.itemView.setVisibility(View.INVISIBLE);
            } else {
                // Visibility is set in both branches because recycled holders move between padding
                // and label positions.
                holder.itemView.setVisibility(View.VISIBLE);
                holder.button.setText((CharSequence) years.get(position));
            }



            // The listener reports the bind-time list index, so 0 is the fixed first label and 1
            // is the first year.
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps are ignored.
                    if (listener != null) {
                        listener.onYearSelected(position);
                    }
                }
            });



        }

        @Override
        public int getItemCount() {
            // The count includes the trailing padding entries.
            return years.size();
        }
    }


    /**
     * The constructor only stores its arguments. setupRecycler must be called before the strip
     * shows anything.
     */
    public YearTabsHelper(Context context, RecyclerView recyclerView, OnYearSelectListener listener) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

}
