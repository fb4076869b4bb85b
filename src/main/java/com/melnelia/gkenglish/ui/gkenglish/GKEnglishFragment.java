/*
 * Shows a vertical list of English exam entries from EnglishItemStore. Every row uses one shared
 * layout, and the adapter makes exactly one group visible according to the item's type, or a
 * banner slot for untitled rows. Taps on a row pass through an item click callback that logs an
 * event and opens the matching activity with the item's key. Year picks work the same way through
 * a year listener. The list is rebuilt from scratch when the view is created, when the tab is
 * selected, and after the common config fetch reports back.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.content.Context;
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

import app.article.ConfigLoader;
import app.article.EnglishArticleRepository;
import app.article.PassageManager;
import fragment.BaseFragment;
import callback.DetailLoadCallback;
import app.support.CoverProvider;
import app.support.EnglishItemStore;
import app.support.ImageDisplayUtils;
import app.support.ListItem;
import layout.LayoutInflaterUtils;
import callback.ItemClickCallback;
import loader.ExpressBannerAdLoader;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.shape.SuperButton;

import java.util.List;

public class GKEnglishFragment extends  BaseFragment{
    /**
     * Taken from the root view in onCreateView. YearPicker, PassageManager and ImageDisplayUtils
     * use it when rows are bound.
     */
    public Context context;

    public View rootView;

    /**
     * ButterKnife.bind fills this in onViewCreated, and GKEnglishFragment_ViewBinding nulls it
     * again on unbind.
     */
    @BindView(com.melnelia.gkenglish.R.id.list)
    public RecyclerView m_recyclerView;

    /**
     * reloadList replaces this with a new adapter each time it runs.
     */
    public ItemAdapter adapter;

    @Override
    public void onTabSelected(){
        super.onTabSelected();

        reloadList();
    }
    /**
     * Builds a new adapter from dataSource.loadItems(), installs it, then attaches the click
     * callback. It changes views, so callers must be on the UI thread. It does nothing while
     * isReady() is false.
     */
    public void reloadList(){
        if(!isReady())
        {
            return;
        }
        m_recyclerView.removeAllViews();

        adapter = new ItemAdapter(dataSource.loadItems());

        m_recyclerView.setAdapter(adapter);
        // Clicks arrive as adapter positions. Each branch logs an event and then opens an activity
        // with item.key as its id.
        adapter.setOnItemClickListener(new ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                // Reads dataSource.mainItems, not the list handed to the adapter; the position is only
                // right while both refer to the same items.
                ListItem item = dataSource.mainItems.get(position);
                if (null == item) {
                    return;
                }

                // Type 20 is absent here because the year row's clicks come from its own YearPicker
                // listener.
                if (item.type == 22) {
                    trackEvent("main_click_english_custom");
                    startActivityWithId(EnglishCustomListActivity.class, item.key);
                } else if (item.type == 20) {
                    // the year row handles its clicks through its own YearPicker listener
                } else if (item.type == 21) {
                    trackEvent("main_click_english_hot");
                    startActivityWithId(EnglishHotListActivity.class, item.key);
                } else {

                    // Rows without a title are the banner rows in onBindViewHolder, so tapping
                    // them opens nothing.
                    if ((null == item.title) || item.title.isEmpty()) {
                        return;
                    }
                    trackEvent("main_click_english_detail");
                    startActivityWithId(EnglishDetailActivity.class, item.key);
                }
            }
        });
    }
    /**
     * Created on the first banner bind. reloadList never resets it, so one loader serves later
     * banners and later adapters too.
     */
    public ExpressBannerAdLoader adHelper;
    /**
     * Created in onViewCreated before the first reloadList. Both loading and the click callback
     * read it.
     */
    public EnglishItemStore dataSource;
    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment host, which adds the returned
        // view itself.
        rootView = inflater.inflate(R.layout.fragment_base_recycle, container, false);
        this.context = rootView.getContext();

        return rootView;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before the layout manager is set, because it fills m_recyclerView.
        ButterKnife.bind(this, view);
        dataSource = new EnglishItemStore();
        ButterKnife.bind(this, view);
        // LinearLayoutManager defaults to vertical, giving a single-column list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);

        m_recyclerView.setLayoutManager(layoutManager);

        // The first load uses whatever the store holds now. The config fetch below triggers a
        // second reload.
        reloadList();

        // The callback ignores both from and errorMsg, so the list reloads whether the fetch
        // succeeded or failed.
        ConfigLoader.SingletonHolder.instance.fetchCommonConfig(new DetailLoadCallback() {
            @Override
            public void onResult(String from, String errorMsg) {
                // With no host activity there is nothing to post to, so the reload is skipped.
                if(null == hostActivity){
                    return;
                }
                // The reload is posted to the UI thread because reloadList touches views.
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reloadList();
                    }
                });
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inner adapter that uses the fragment's context, rootView, adHelper, trackEvent and
     * startActivityWithId directly. Row appearance depends only on item.type and item.title.
     */
    public final class ItemAdapter extends RecyclerView.Adapter{
        public final GKEnglishFragment fragment = GKEnglishFragment.this;

        public ItemAdapter(List<ListItem> items) {
            this.items = items;
            // Built once per adapter and handed to every YearPicker created while binding the year
            // row.
            yearClickListener = new YearPicker.OnYearClickListener() {
                @Override
                public void onYearSelected(int index) {
                    if (index != 0) {
                        // The popup's index counts back from 2024, so index 1 opens year 2023 and
                        // index 3 opens 2021.
                        int year = 2024-index;
                        trackEvent("main_click_english_list");
                        startActivityWithId(EnglishYearListActivity.class, String.format("%d", year));
                    } else {
                        // Index 0 does not go through the year formula. It opens
                        // EnglishNewListActivity with the fixed id "2022".
                        trackEvent("main_click_english_new");
                        startActivityWithId(EnglishNewListActivity.class, "2022");
                    }
                }
            };
        }
        /**
         * Looks up every view of the shared row layout once, so binding only changes visibility,
         * text and listeners.
         */
        public final class ItemViewHolder extends RecyclerView.ViewHolder{
            public TextView titleView;
            public TextView subtitleView;
            public TextView tagView;
            public SuperButton actionButton;
            public TextView descriptionView;
            public ImageView iconView;
            public ViewGroup entryGroup;
            public ViewGroup yearGroup;
            public ViewGroup detailGroup;
            public ViewGroup customGroup;

            public ViewGroup hotGroup;

            public ViewGroup newGroup;
            public RecyclerView yearPickerView;
            public FrameLayout adContainer;
            public View adDivider;
            public ViewGroup slotGroup;
            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                this.titleView = itemView.findViewById(R.id.popup_list_item_exam_name);
                this.subtitleView = itemView.findViewById(R.id.popup_list_item_exam_year);
                this.tagView = itemView.findViewById(R.id.popup_list_exam_type);
                this.actionButton = itemView.findViewById(R.id.popup_list_item_action_btn);
                this.descriptionView = itemView.findViewById(R.id.year_exam_down_txt);
                this.iconView = itemView.findViewById(R.id.popup_list_item_icon);
                this.entryGroup = itemView.findViewById(R.id.exam_entry_list_item);
                this.detailGroup = itemView.findViewById(R.id.english_detail_list_item);
                this.customGroup = itemView.findViewById(R.id.english_custom_list_item);
                this.hotGroup = itemView.findViewById(R.id.english_hot_list_item);
                this.newGroup = itemView.findViewById(R.id.english_year_exam_list_item);
                this.yearPickerView = itemView.findViewById(R.id.english_list_item);
                this.yearGroup = itemView.findViewById(R.id.year_exam_container);
                this.adContainer = itemView.findViewById(R.id.ad_container);
                this.adDivider = itemView.findViewById(R.id.ad_divider);
                this.slotGroup = itemView.findViewById(R.id.ad_slot_row);
            }

            /**
             * Each view is checked for null first, so a layout lacking any of the three still
             * works. GONE also removes the space the slot would take.
             */
            public final void setSlotVisible(boolean show) {
                if (adContainer != null) {
                    adContainer.setVisibility(show ? View.VISIBLE : View.GONE);
                }
                if (adDivider != null) {
                    adDivider.setVisibility(show ? View.VISIBLE : View.GONE);
                }
                if (slotGroup != null) {
                    slotGroup.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            }
        }
        /**
         * Read by binding and by getItemCount. Clicks are resolved against dataSource.mainItems
         * instead.
         */
        public List<ListItem> items;
        /**
         * onViewHolderClicked calls this without a null check, so it must be set before the first
         * click arrives.
         */
        public ItemClickCallback itemClickListener;

        public YearPicker.OnYearClickListener yearClickListener;

        public void setOnItemClickListener(ItemClickCallback listener) {
            this.itemClickListener = listener;
        }

        /**
         * Turns a clicked holder into its current adapter position and hands that to
         * itemClickListener.
         */
        public void onViewHolderClicked(@NonNull ItemViewHolder holder) {
            // Reads the position at click time, so items moved after binding still report where
            // they are now; a holder with no position reports nothing.
            int position = holder.getAdapterPosition();
            if (position < 0) return;
            this.itemClickListener.onItemClick(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // All rows inflate the same layout, and viewType is ignored. Rows differ only by which
            // groups binding shows.
            View convertView = LayoutInflaterUtils.inflate(parent, R.layout.year_exam_entry_list_item, parent, false);
            return new GKEnglishFragment.ItemAdapter.ItemViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder viewHolder = (ItemViewHolder)holder;
            ListItem item = items.get(position);
            if (null == item) {
                return;
            }
            // Type checks come before the title check, so a typed row is never treated as a
            // banner. For example, a type 21 item with a null title still shows detailGroup.
            if (item.type == 22) {
                viewHolder.entryGroup.setVisibility(View.GONE);
                viewHolder.setSlotVisible(false);
                viewHolder.detailGroup.setVisibility(View.GONE);
                viewHolder.customGroup.setVisibility(View.GONE);
                viewHolder.hotGroup.setVisibility(View.GONE);
                viewHolder.yearPickerView.setVisibility(View.GONE);
                viewHolder.yearGroup.setVisibility(View.GONE);
                viewHolder.newGroup.setVisibility(View.VISIBLE);
                viewHolder.newGroup.setOnClickListener(new FragmentEntryClickListener(this,viewHolder));
                // The countdown text is fetched from EnglishArticleRepository again on every bind
                // of this row.
                viewHolder.descriptionView.setText(EnglishArticleRepository.InstanceHolder.INSTANCE.getExamCountdown());
            } else if (item.type == 20) {
                viewHolder.entryGroup.setVisibility(View.GONE);
                viewHolder.setSlotVisible(false);
                viewHolder.detailGroup.setVisibility(View.GONE);
                viewHolder.customGroup.setVisibility(View.GONE);
                viewHolder.hotGroup.setVisibility(View.GONE);
                viewHolder.newGroup.setVisibility(View.GONE);
                viewHolder.yearGroup.setVisibility(View.GONE);
                viewHolder.yearPickerView.setVisibility(View.VISIBLE);
                // A new YearPicker is set up on every bind of the year row, not once per holder.
                new YearPicker(context,
                        viewHolder.yearPickerView,
                        yearClickListener).setupLayout();
            } else if (item.type == 21) {
                viewHolder.entryGroup.setVisibility(View.GONE);
                viewHolder.setSlotVisible(false);
                viewHolder.yearPickerView.setVisibility(View.GONE);
                viewHolder.newGroup.setVisibility(View.GONE);
                viewHolder.yearGroup.setVisibility(View.GONE);
                viewHolder.customGroup.setVisibility(View.GONE);
                viewHolder.hotGroup.setVisibility(View.GONE);
                viewHolder.detailGroup.setVisibility(View.VISIBLE);
                // Type 21 is drawn in detailGroup, and its taps go to
                // FragmentHotListClickListener.
                viewHolder.detailGroup.setOnClickListener(new FragmentHotListClickListener(this,viewHolder));
            } else if (item.type == 27){
                viewHolder.entryGroup.setVisibility(View.GONE);
                viewHolder.setSlotVisible(false);
                viewHolder.yearPickerView.setVisibility(View.GONE);
                viewHolder.newGroup.setVisibility(View.GONE);
                viewHolder.yearGroup.setVisibility(View.GONE);
                viewHolder.detailGroup.setVisibility(View.GONE);
                viewHolder.hotGroup.setVisibility(View.GONE);
                viewHolder.customGroup.setVisibility(View.VISIBLE);
                // This listener receives the item itself rather than the holder.
                viewHolder.customGroup.setOnClickListener(new MainYuwenClickListener(this,item));

            } else if (item.type == 28){
                viewHolder.entryGroup.setVisibility(View.GONE);
                viewHolder.setSlotVisible(false);
                viewHolder.yearPickerView.setVisibility(View.GONE);
                viewHolder.newGroup.setVisibility(View.GONE);
                viewHolder.yearGroup.setVisibility(View.GONE);
                viewHolder.detailGroup.setVisibility(View.GONE);
                viewHolder.customGroup.setVisibility(View.GONE);
                viewHolder.hotGroup.setVisibility(View.VISIBLE);
                // Setting a listener here replaces any listener an earlier bind left on this
                // recycled group.
                viewHolder.hotGroup.setOnClickListener(new NoOpClickListener());


            } else if (item.type == 6) {
                viewHolder.entryGroup.setVisibility(View.GONE);
                viewHolder.setSlotVisible(false);
                viewHolder.yearPickerView.setVisibility(View.GONE);
                viewHolder.newGroup.setVisibility(View.GONE);
                viewHolder.detailGroup.setVisibility(View.GONE);
                viewHolder.customGroup.setVisibility(View.GONE);
                viewHolder.hotGroup.setVisibility(View.GONE);
                // This branch sets no text and no listener on yearGroup.
                viewHolder.yearGroup.setVisibility(View.VISIBLE);
            } else if (null == item.title || item.title.isEmpty()) {
                // rows without a title hold the banner slot
                viewHolder.entryGroup.setVisibility(View.GONE);
                viewHolder.yearPickerView.setVisibility(View.GONE);
                viewHolder.detailGroup.setVisibility(View.GONE);
                viewHolder.customGroup.setVisibility(View.GONE);
                viewHolder.hotGroup.setVisibility(View.GONE);
                viewHolder.newGroup.setVisibility(View.GONE);
                viewHolder.yearGroup.setVisibility(View.GONE);
                // The slot shows only when config enables ads and the item is not hidden. For
                // example, ads enabled with hidden true gives a hidden slot. The load call below
                // runs in both cases.
                boolean isAd = CommonConfigManager.Holder.INSTANCE.isAdEnabled() && !item.hidden;
                viewHolder.setSlotVisible(isAd);
                if (viewHolder.adDivider != null) {
                    viewHolder.adDivider.setVisibility(isAd ? View.VISIBLE : View.GONE);
                    // The divider's listener gets both the item and the holder.
                    viewHolder.adDivider.setOnClickListener(new RecommandHideClickListener(item,viewHolder));
                }
                // A single ExpressBannerAdLoader is created lazily and shared by every banner row.
                if (null == adHelper){
                    adHelper = new ExpressBannerAdLoader();
                }
                // The activity comes from the root view's context via CoverProvider, and the
                // banner id comes from CommonConfigManager.
                adHelper.load(CoverProvider.getActivity(rootView.getContext()), viewHolder.adContainer, CommonConfigManager.getBannerAdId(), 600, 90);
            } else {
                viewHolder.entryGroup.setVisibility(View.VISIBLE);
                viewHolder.setSlotVisible(false);
                viewHolder.yearPickerView.setVisibility(View.GONE);
                viewHolder.detailGroup.setVisibility(View.GONE);
                viewHolder.customGroup.setVisibility(View.GONE);
                viewHolder.hotGroup.setVisibility(View.GONE);
                viewHolder.newGroup.setVisibility(View.GONE);
                viewHolder.yearGroup.setVisibility(View.GONE);
                // Fills the entry row: title, subtitle, volume on the tag, and category on the
                // action button.
                viewHolder.titleView.setText(item.title);
                viewHolder.subtitleView.setText(item.subtitle);
                viewHolder.tagView.setText(item.volume);
                viewHolder.tagView.setOnClickListener(new MainEnglishTypeClickListener(this,viewHolder));
                // The colour comes from the row position and 3, so the same item can change colour
                // when its position changes.
                viewHolder.actionButton.setSolidColor(CommonConfigManager.Holder.INSTANCE.getColor(position, 3));
                viewHolder.actionButton.applyShape();
                viewHolder.actionButton.setText(item.category);
                viewHolder.actionButton.setOnClickListener(new MainEnglishYearClickListener(this,viewHolder));
                // The icon URI is resolved from item.label, then loaded into iconView.
                String iconUri = PassageManager.getDrawableUri(context,item.label);
                ImageDisplayUtils.display(context, viewHolder.iconView,  iconUri);
                viewHolder.entryGroup.setOnClickListener(new FragmentItemClickListener(this, viewHolder));
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the list shows no rows instead of failing.
            return items == null ? 0 : items.size();
        }
    }

}
