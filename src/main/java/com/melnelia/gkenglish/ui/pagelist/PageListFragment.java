/*
 * Lists the passages from the PassageManager singleton and opens one in PageDetailActivity on tap.
 * reloadList runs on tab selection and once the view exists. It walks the passages, skips null and
 * config-hidden ids, and turns each into a ListItem. Banner placeholders are inserted as it goes,
 * then dataSource.buildItems extends the list. PageAdapter inflates one row layout for every kind
 * of item and toggles its sections per item. Clicks index into the same list the adapter shows.
 */
package com.melnelia.gkenglish.ui.pagelist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.article.Passage;
import app.article.PassageManager;
import app.support.CoverProvider;
import app.support.EnglishItemStore;
import app.support.ImageDisplayUtils;
import app.support.ListItem;

import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;

import fragment.BaseFragment;
import layout.LayoutInflaterUtils;
import loader.ExpressBannerAdLoader;

import java.util.List;
import java.util.Vector;

/**
 * Tab 2 "双语阅读": every passage of PassageManager (passage/config.dat), a banner slot whenever
 * the size reaches 8n+7, then the random "extend" rows; a tap opens PageDetailActivity.
 */
public class PageListFragment extends BaseFragment {
    /**
     * Kept so bind code can take a Context from it for images and ads.
     */
    public View rootView;
    public RecyclerView m_recyclerView;
    public EnglishItemStore dataSource;
    /**
     * Built by reloadList and handed to the adapter as the same object, so the positions
     * onItemClick receives index the rows shown.
     */
    public List<ListItem> items;
    public PageAdapter adapter;
    /**
     * Created lazily and reused by every banner slot of this fragment.
     */
    public ExpressBannerAdLoader adHelper;

    @Override
    public final void onTabSelected() {
        super.onTabSelected();
        reloadList();
    }

    public final void reloadList() {
        // Nothing to draw into before the view is created.
        if (!isReady()) {
            return;
        }
        items = new Vector<>();
        PassageManager manager = PassageManager.ManagerHolder.INSTANCE;
        for (int i = 0; i < manager.getPassageCount(); i++) {
            Passage passage = manager.getPassage(i);
            // Hidden and null passages add nothing, so the banner rhythm counts only added
            // entries.
            if (passage == null || CommonConfigManager.Holder.INSTANCE.isHidden(passage.id)) {
                continue;
            }
            items.add(dataSource.toJItem(passage));
            // Example: the 7th passage makes the size 7, so a slot follows at index 7. The 14th
            // passage lands at index 14, and at size 15 (15 % 8 == 7) a slot follows at index 15.
            if (items.size() % 8 == 7) {
                ListItem adItem = new ListItem();
                // An empty title marks the entry as a banner slot for the adapter and makes
                // onItemClick ignore it.
                adItem.title = "";
                items.add(adItem);
            }
        }
        // The result replaces items, so the adapter and onItemClick both use the final list.
        items = dataSource.buildItems(items, 2);

        m_recyclerView.removeAllViews();
        // A new adapter on each reload replaces the previous rows entirely.
        adapter = new PageAdapter(items);
        m_recyclerView.setAdapter(adapter);
    }

    public final void onItemClick(int position) {
        // Type 6 is the divider entry.
        ListItem item = items.get(position);
        // The divider and the banner slots open nothing.
        if (item == null || item.type == 6 || item.title == null || item.title.isEmpty()) {
            return;
        }
        // item.key is the id PageDetailActivity reads back from its bundle.
        startActivityWithId(PageDetailActivity.class, item.key);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pagelist, container, false);
        return rootView;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        m_recyclerView = view.findViewById(R.id.m_recyclerView);
        // The list needs a layout manager before reloadList sets an adapter.
        m_recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // Must exist before reloadList, which calls toJItem and buildItems on it.
        dataSource = new EnglishItemStore();
        reloadList();
    }

    /**
     * Rows use the tool template list's row layout: a passage row, the "extend" divider (type 6)
     * or a banner slot (empty title).
     */
    public final class PageAdapter extends RecyclerView.Adapter<PageAdapter.PageViewHolder> {
        public List<ListItem> items;

        public PageAdapter(List<ListItem> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every kind of item shares this layout. onBindViewHolder therefore sets the
            // visibility of each section on every bind, because a holder may be recycled from
            // another kind.
            View view = LayoutInflaterUtils.inflate(parent, R.layout.vk_item_tool_template_list, parent, false);
            return new PageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final PageViewHolder holder, int position) {
            final ListItem item = items.get(position);
            if (item == null) return;
            // These three sections are unused by this list and hidden for every kind.
            holder.statsLayout.setVisibility(View.GONE);
            holder.customLayout.setVisibility(View.GONE);
            holder.actionLayout.setVisibility(View.GONE);
            // The divider shows only the extra section.
            if (item.type == 6) {
                holder.tipLayout.setVisibility(View.GONE);
                holder.setCardVisible(false);
                holder.extraLayout.setVisibility(View.VISIBLE);
                return;
            }
            holder.extraLayout.setVisibility(View.GONE);
            if (item.title == null || item.title.isEmpty()) {
                holder.tipLayout.setVisibility(View.GONE);
                // The slot shows when ads are enabled and the user has not closed it. Closing sets
                // item.hidden, so rebinding the same item keeps it closed.
                boolean show = CommonConfigManager.Holder.INSTANCE.isAdEnabled() && !item.hidden;
                holder.setCardVisible(show);
                holder.closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.hidden = true;
                        holder.setCardVisible(false);
                    }
                });
                if (adHelper == null) adHelper = new ExpressBannerAdLoader();
                // A 600 by 90 banner is requested into the slot's container.
                adHelper.load(CoverProvider.getActivity(rootView.getContext()), holder.adContainer, CommonConfigManager.getBannerAdId(), 600, 90);
                return;
            }
            // Passage rows hide the banner parts that a recycled holder may still show.
            holder.setCardVisible(false);
            holder.tipLayout.setVisibility(View.VISIBLE);
            holder.titleText.setText(item.title);
            holder.subtitleText.setText(item.subtitle);
            // label is used as a drawable name to resolve the row's icon.
            String url = PassageManager.getDrawableUri(rootView.getContext(), item.label);
            ImageDisplayUtils.display(rootView.getContext(), holder.iconImage, url);
            holder.tipLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it follows the row even after the list
                    // shifts.
                    onItemClick(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts zero when no list was given.
            return items == null ? 0 : items.size();
        }

        public final class PageViewHolder extends RecyclerView.ViewHolder {
            public TextView titleText;
            public TextView subtitleText;
            public ImageView iconImage;
            public ViewGroup tipLayout;
            public ViewGroup statsLayout;
            public ViewGroup customLayout;
            public ViewGroup actionLayout;
            public ViewGroup extraLayout;
            public FrameLayout adContainer;
            public View closeButton;
            public ViewGroup bannerContainer;

            public PageViewHolder(@NonNull View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.item_tool_title);
                subtitleText = itemView.findViewById(R.id.item_tool_subtitle);
                iconImage = itemView.findViewById(R.id.item_tool_icon);
                tipLayout = itemView.findViewById(R.id.template_tipLayout);
                statsLayout = itemView.findViewById(R.id.template_stats_layout);
                customLayout = itemView.findViewById(R.id.template_custom_layout);
                actionLayout = itemView.findViewById(R.id.template_action_layout);
                extraLayout = itemView.findViewById(R.id.template_extra_layout);
                adContainer = itemView.findViewById(R.id.ad_container);
                closeButton = itemView.findViewById(R.id.banner_close_btn);
                bannerContainer = itemView.findViewById(R.id.banner_container);
            }

            /**
             * The container, close button and wrapper are always toggled together, so a slot is
             * either fully shown or fully gone.
             */
            public final void setCardVisible(boolean enabled) {
                adContainer.setVisibility(enabled ? View.VISIBLE : View.GONE);
                closeButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
                bannerContainer.setVisibility(enabled ? View.VISIBLE : View.GONE);
            }
        }
    }
}
