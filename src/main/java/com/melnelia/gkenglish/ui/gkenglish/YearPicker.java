/*
 * Builds a horizontal strip of year buttons in a RecyclerView and reports taps as list indices.
 * setupLayout installs the layout manager and fills the list at once, then again once after the
 * first global layout, when the view has a real width. populateYears rebuilds the shared years
 * list as a fixed first label, 29 year labels counting down, and null padding entries whose number
 * comes from the view and screen widths. The inner adapter binds these by index and shows padding
 * invisibly. The scroll and touch helpers receive the picker itself.
 */
package com.melnelia.gkenglish.ui.gkenglish;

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

import java.util.ArrayList;

import tabs.YearScrollListener;
import tabs.YearTouchListener;
import util.ScreenUtils;

public final class YearPicker {
    /**
     * Shared by populateYears and the adapter; holds label strings followed by null padding
     * entries.
     */
    public ArrayList years;
    /**
     * Number of trailing null entries, recomputed on each populateYears call.
     */
    public int padCount = 0;
    public Context context;
    public RecyclerView recyclerView;
    public OnYearClickListener listener;

    /**
     * Receives the bound index of the tapped button, padding included in the indexing.
     */
    public interface OnYearClickListener {
        void onYearSelected(int index);
    }

    public YearPicker(Context context, RecyclerView recyclerView, OnYearClickListener listener) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    public final void setupLayout() {
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        this.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                if (recyclerView != null && context != null) {
                    // Removing the listener before rebuilding limits the layout-driven rebuild to
                    // a single pass.
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    populateYears();
                }
            }
        });
        // This first call runs before layout, when the width may still be zero, giving padCount 0
        // until the layout callback rebuilds.
        populateYears();
        this.recyclerView.postDelayed(new Runnable() {
            @Override
            public final void run() {
            }
        }, 100L);
    }

    public final void populateYears() {
        if (this.recyclerView != null && this.context != null) {
            int screenWidth = ScreenUtils.getScreenWidth(this.context);
            // Integer division throughout: width 1080 on a 1080 screen gives (1+1)/2 = 1, width
            // 540 gives (0+1)/2 = 0, and width 2160 gives (2+1)/2 = 1.
            this.padCount = ((this.recyclerView.getWidth() / screenWidth) + 1) / 2;
            if (this.years == null) {
                this.years = new ArrayList();
            }
            // Clearing first stops a rebuild from appending after the previous labels.
            this.years.clear();
            // Index 0 holds the fixed label and indices 1 to 29 hold years from 2023 down to 1995,
            // since 2024 - 29 = 1995.
            for (int i = 0; i < 30; i++) {
                if (i == 0) {
                    this.years.add("最新作文");
                } else {
                    this.years.add(String.format("%d年", 2024 - i));
                }
            }

            // Empty entries are bound as invisible items that pad the end of the list
            for (int i = 0; i < this.padCount; i++) {
                this.years.add(null);
            }
            // Each call sets a new adapter and adds another scroll listener, since
            // addOnScrollListener keeps earlier ones. setOnTouchListener replaces the previous
            // touch listener.
            YearAdapter adapter = new YearAdapter();
            this.recyclerView.setAdapter(adapter);
            this.recyclerView.addOnScrollListener(new YearScrollListener(this));
            this.recyclerView.setOnTouchListener(new YearTouchListener(this));
        }
    }

    public final class YearAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new YearViewHolder(LayoutInflater.from(context).inflate(R.layout.item_year_picker, parent, false));
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            View itemView = holder.itemView;
            final SuperButton button = ((YearViewHolder) holder).button;
            // The fill color is picked per position from the shared config manager.
            button.setSolidColor(CommonConfigManager.Holder.INSTANCE.getColor(position, 0));
            button.applyShape();
            // TextUtils.isEmpty is true for null, so padding entries are INVISIBLE rather than
            // GONE and still take up their space.
            if (TextUtils.isEmpty((CharSequence) years.get(position))) {
                itemView.setVisibility(View.INVISIBLE);
            } else {
                itemView.setVisibility(View.VISIBLE);
                button.setText((CharSequence) years.get(position));
            }
            // The listener captures the position at bind time, so a tap reports the index the row
            // had when it was last bound.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (listener != null) {
                        listener.onYearSelected(position);
                    }
                }
            });
        }

        @Override
        public final int getItemCount() {
            // The count includes the trailing null padding entries.
            return years.size();
        }

        public final class YearViewHolder extends RecyclerView.ViewHolder {
            public SuperButton button;

            public YearViewHolder(@NonNull View itemView) {
                super(itemView);
                button = itemView.findViewById(R.id.item_year_btn);
            }
        }
    }
}
