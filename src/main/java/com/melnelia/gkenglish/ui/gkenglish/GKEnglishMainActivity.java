/*
 * Shows the main English menu as one RecyclerView whose rows come from EnglishItemStore. Each
 * ListItem type picks which sub-layout of a shared row layout is visible. initView binds the views
 * and builds the store; refreshList then creates a fresh MainAdapter and attaches a callback that
 * routes taps to other activities by type. The adapter's year picker opens either the new list or
 * a per-year list, and untitled rows become banner-ad slots loaded through one lazily created
 * ExpressBannerAdLoader.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import loader.ExpressBannerAdLoader;

import app.article.EnglishArticleRepository;
import app.article.PassageManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.shape.SuperButton;
import com.melnelia.gkenglish.ui.base.MyImgBaseActivity;

import app.support.CoverProvider;
import app.support.EnglishItemStore;
import app.support.ImageDisplayUtils;
import app.support.ListItem;

import callback.ItemClickCallback;

import util.KeyboardHelper;

import java.util.List;

public class GKEnglishMainActivity extends MyImgBaseActivity {

    static {
        // This runs once when the class loads, before any layout is inflated, so vector drawables
        // referenced from resources can be used on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Set to the most recently initialised activity in initView. It is passed to
     * CoverProvider.getActivity when a banner is loaded.
     */
    public static GKEnglishMainActivity instance;
    public GKEnglishMainActivity activity;
    public MainAdapter adapter;

    /**
     * Created when the first ad row is bound and then reused for every later ad row of this
     * activity.
     */
    public ExpressBannerAdLoader imageLoader;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.m_recyclerView)
    public RecyclerView m_recyclerView;

    /**
     * Must exist before refreshList runs, because both the adapter's items and the click routing
     * read it.
     */
    public EnglishItemStore itemStore;

    @Override
    public final int getLayoutId() {
        return R.layout.gkenglish_mainactivity;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked: a touch outside the focused view hides the soft
        // keyboard. The event is still passed on, so the tap otherwise behaves as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardHelper.isTouchOutside(v, ev))
                KeyboardHelper.hideKeyboard(v);
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent before the list is rebuilt.
        setIntent(intent);
        refreshList();
    }

    @Override
    public final void initView() {
        instance = this;
        activity = this;


        // Binding comes first because toolbar and m_recyclerView stay null until ButterKnife fills
        // them.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar here because setSupportActionBar was just
        // called.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //初始化列表项
        itemStore = new EnglishItemStore();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(instance);
        m_recyclerView.setLayoutManager(linearLayoutManager);


        refreshList();
    }

    public final void refreshList() {


        // Returns without touching the views when isPageValid reports false.
        if (!isPageValid())
            return;

        m_recyclerView.removeAllViews();


        // A new adapter is built on every refresh instead of updating the old one, so its year
        // listener and click callback are created again as well.
        adapter = new MainAdapter(itemStore.loadItems());
        m_recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickCallback() {

            @Override
            public void onItemClick(int position) {
                // Reads the store's mainItems field, while the adapter was given loadItems(); both need
                // to hold the same list or positions will not match.
                ListItem item = itemStore.mainItems.get(position);
                if (item == null) {
                    return;
                }
                // Routing by type: 22 opens the custom list and 21 the hot list. Type 20 does
                // nothing here, because its year chips have their own listener. Any other type
                // opens the detail page only when it has a non-empty title, so untitled ad rows
                // ignore taps.
                if (item.type == 22) {
                    trackEvent("yuwen_click_custom");
                    startActivityWithId(EnglishCustomListActivity.class, item.key);
                } else if (item.type != 20) {
                    if (item.type == 21) {
                        trackEvent("yuwen_click_hot");
                        startActivityWithId(EnglishHotListActivity.class, item.key);
                    } else if (item.title != null && !item.title.isEmpty()) {
                        trackEvent("yuwen_click_detail");
                        startActivityWithId(EnglishDetailActivity.class, item.key);
                    }
                }
            }
        });

    }


    /**
     * Binds one shared row layout for every item type and switches sub-layouts by ListItem.type.
     * viewType is not used, so after recycling a holder may show any type.
     */
    public final class MainAdapter extends RecyclerView.Adapter {
        public final GKEnglishMainActivity activity = GKEnglishMainActivity.this;
        public List<ListItem> items;

        //年份
        public YearPicker.OnYearClickListener yearClickListener;
        /**
         * Set by refreshList; it must be set before any row is tapped, because onItemClick calls
         * it directly.
         */
        public ItemClickCallback itemClickListener;

        public MainAdapter(List<ListItem> items) {
            this.items = items;
            yearClickListener = new YearPicker.OnYearClickListener() {
                @Override
                public void onYearSelected(int index) {
                    // Index 0 opens the new list with the key "2023". Any other index maps to the
                    // year 2024 - index: for example, index 1 gives "2023" and index 3 gives
                    // "2021".
                    if (index == 0) {
                        trackEvent("yuwen_click_new");
                        startActivityWithId(EnglishNewListActivity.class, "2023");
                    } else {
                        trackEvent("yuwen_click_year");
                        startActivityWithId(EnglishYearListActivity.class, String.format("%d", 2024 - index));
                    }
                }
            };
        }

        public void setOnItemClickListener(ItemClickCallback l) {
            itemClickListener = l;
        }

        /**
         * Turns a holder into its current adapter position and hands it to itemClickListener,
         * which does the routing by type.
         */
        public final void onItemClick(@NonNull ItemViewHolder itemViewHolder) {
            final int position = itemViewHolder.getAdapterPosition();
            // getAdapterPosition can be NO_POSITION (-1) while the layout is changing; such a tap
            // does nothing.
            if (position == RecyclerView.NO_POSITION) return;
            itemClickListener.onItemClick(position);
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns ItemViewHolder.
            final ItemViewHolder hd = (ItemViewHolder) holder;
            final ListItem item = items.get(position);

            // A null entry returns before any visibility is set, so the recycled holder keeps
            // whatever its previous bind showed.
            if (item == null) {
                return;
            }

            // Each branch hides all the other sub-layouts before showing its own. Holders are
            // recycled, so a layout left visible by an earlier bind would otherwise stay on
            // screen. Type 22 shows the custom entry together with the exam countdown text.
            if (item.type == 22) {
                hd.contentLayout.setVisibility(View.GONE);
                hd.setAdVisible(false);

                hd.hotLayout.setVisibility(View.GONE);
                hd.detailLayout.setVisibility(View.GONE);
                hd.noticeLayout.setVisibility(View.GONE);
                hd.recommandRecycler.setVisibility(View.GONE);
                hd.yearLayout.setVisibility(View.GONE);

                hd.customLayout.setVisibility(View.VISIBLE);
                hd.customLayout.setOnClickListener(new MainItemClickListener(this,hd));

                hd.tagView.setText(EnglishArticleRepository.InstanceHolder.INSTANCE.getExamCountdown());

            } else if (item.type == 20) {
                hd.contentLayout.setVisibility(View.GONE);
                hd.setAdVisible(false);
                hd.hotLayout.setVisibility(View.GONE);
                hd.detailLayout.setVisibility(View.GONE);
                hd.noticeLayout.setVisibility(View.GONE);
                hd.customLayout.setVisibility(View.GONE);
                hd.yearLayout.setVisibility(View.GONE);

                hd.recommandRecycler.setVisibility(View.VISIBLE);
                // A new YearPicker is built on each bind of a type-20 row and wired to the
                // adapter's yearClickListener.
                new YearPicker(activity, hd.recommandRecycler, yearClickListener).setupLayout();

            } else if (item.type == 21) {
                hd.contentLayout.setVisibility(View.GONE);
                hd.setAdVisible(false);
                hd.recommandRecycler.setVisibility(View.GONE);
                hd.customLayout.setVisibility(View.GONE);
                hd.yearLayout.setVisibility(View.GONE);
                hd.detailLayout.setVisibility(View.GONE);
                hd.noticeLayout.setVisibility(View.GONE);

                hd.hotLayout.setVisibility(View.VISIBLE);
                hd.hotLayout.setOnClickListener(new MainItemTapListener(this, hd));
            } else if (item.type == 27) {
                hd.contentLayout.setVisibility(View.GONE);
                hd.setAdVisible(false);
                hd.recommandRecycler.setVisibility(View.GONE);
                hd.customLayout.setVisibility(View.GONE);
                hd.yearLayout.setVisibility(View.GONE);
                hd.hotLayout.setVisibility(View.GONE);
                hd.noticeLayout.setVisibility(View.GONE);

                hd.detailLayout.setVisibility(View.VISIBLE);
                // Type 27 hands its listener the bound item itself rather than the holder, so the
                // tap acts on the item captured at bind time.
                hd.detailLayout.setOnClickListener(new MainYearItemClickListener(this,item));
            } else if (item.type == 28) {
                hd.contentLayout.setVisibility(View.GONE);
                hd.setAdVisible(false);
                hd.recommandRecycler.setVisibility(View.GONE);
                hd.customLayout.setVisibility(View.GONE);
                hd.yearLayout.setVisibility(View.GONE);
                hd.hotLayout.setVisibility(View.GONE);
                hd.detailLayout.setVisibility(View.GONE);

                hd.noticeLayout.setVisibility(View.VISIBLE);
                hd.noticeLayout.setOnClickListener(new MainBackClickListener(this));
            } else if (item.type == 6) {
                hd.contentLayout.setVisibility(View.GONE);
                hd.setAdVisible(false);
                hd.customLayout.setVisibility(View.GONE);
                hd.hotLayout.setVisibility(View.GONE);
                hd.detailLayout.setVisibility(View.GONE);
                hd.recommandRecycler.setVisibility(View.GONE);
                hd.noticeLayout.setVisibility(View.GONE);

                // Type 6 only makes yearLayout visible; no click listener is attached to it here.
                hd.yearLayout.setVisibility(View.VISIBLE);
            } else if (item.title == null || item.title.isEmpty()) {
                //广告
                hd.contentLayout.setVisibility(View.GONE);
                hd.recommandRecycler.setVisibility(View.GONE);
                hd.hotLayout.setVisibility(View.GONE);
                hd.detailLayout.setVisibility(View.GONE);
                hd.noticeLayout.setVisibility(View.GONE);
                hd.customLayout.setVisibility(View.GONE);
                hd.yearLayout.setVisibility(View.GONE);
                // An ad shows only when ads are enabled in config and the row has not been hidden.
                // The hidden flag is on the ListItem, so it survives rebinding.
                boolean hasAd = CommonConfigManager.Holder.INSTANCE.isAdEnabled() && !item.hidden;
                hd.setAdVisible(hasAd);

                if (hd.adDivider != null) {
                    hd.adDivider.setVisibility(hasAd ? View.VISIBLE : View.GONE);
                    // The divider doubles as the hide control; its listener marks this item
                    // hidden.
                    hd.adDivider.setOnClickListener(new MainHideClickListener(item, hd));
                }

                {
                    if (imageLoader == null) {
                        imageLoader = new ExpressBannerAdLoader();
                    }
                    // A banner is requested into this holder's adContainer on every bind of an ad
                    // row.
                    imageLoader.load(CoverProvider.getActivity(GKEnglishMainActivity.instance),
                            hd.adContainer, CommonConfigManager.getBannerAdId(), 600, 90);
                }
            } else {
                // Titled items of any other type show the normal content row: title, subtitle,
                // volume text, category button and cover image.
                hd.contentLayout.setVisibility(View.VISIBLE);
                hd.setAdVisible(false);
                hd.recommandRecycler.setVisibility(View.GONE);
                hd.hotLayout.setVisibility(View.GONE);
                hd.detailLayout.setVisibility(View.GONE);
                hd.noticeLayout.setVisibility(View.GONE);
                hd.customLayout.setVisibility(View.GONE);
                hd.yearLayout.setVisibility(View.GONE);

                hd.titleView.setText(item.title);
                hd.subtitleView.setText(item.subtitle);
                hd.descView.setText(item.volume);
                hd.descView.setOnClickListener(new MainTypeClickListener(this, hd));

                // The button colour is chosen from config by row position and set before
                // applyShape is called.
                hd.actionButton.setSolidColor(CommonConfigManager.Holder.INSTANCE.getColor(position, 3));
                hd.actionButton.applyShape();
                hd.actionButton.setText(item.category);

                // MainYearClickListener opens the year list for this row's category, found by
                // position when the tap happens.
                hd.actionButton.setOnClickListener(new MainYearClickListener(this, hd));

                // The cover image comes from item.label, resolved to a drawable URI by
                // PassageManager.
                String uri = PassageManager.getDrawableUri(activity, item.label);
                ImageDisplayUtils.display(activity, hd.coverImage, uri);


                hd.contentLayout.setOnClickListener(new MainItemPressListener(this, hd));

            }
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.gkenglish_item,
                    parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public final int getItemCount() {
            // A null list counts as empty instead of failing.
            return items == null ? 0 : items.size();
        }

        /**
         * Looks up every sub-layout once, when the holder is created. The ad views are
         * null-checked wherever they are used, because findViewById may not find them.
         */
        public final class ItemViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView;
            public TextView subtitleView;
            public TextView descView;
            public ImageView coverImage;

            public SuperButton actionButton;

            public ViewGroup contentLayout;
            public ViewGroup customLayout;
            public ViewGroup yearLayout;
            public ViewGroup hotLayout;
            public ViewGroup detailLayout;
            public ViewGroup noticeLayout;
            public RecyclerView recommandRecycler;
            public TextView tagView;

            public View adDivider;
            public FrameLayout adContainer;
            public ViewGroup adLayout;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.item_title);
                subtitleView = itemView.findViewById(R.id.item_subtitle);
                descView = itemView.findViewById(R.id.item_desc);
                actionButton = itemView.findViewById(R.id.item_btn);
                tagView = itemView.findViewById(R.id.yuwen_customitem_tag);

                coverImage = itemView.findViewById(R.id.item_image);
                contentLayout = itemView.findViewById(R.id.yuwen_main_item_normal);
                hotLayout = itemView.findViewById(R.id.item_yuwen_hot);
                detailLayout = itemView.findViewById(R.id.item_yuwen_detail_last);
                noticeLayout = itemView.findViewById(R.id.item_yuwen_notice);
                customLayout = itemView.findViewById(R.id.item_yuwen_custom);
                recommandRecycler = itemView.findViewById(R.id.yuwen_item_recommand_recycler);
                yearLayout = itemView.findViewById(R.id.layout_yuwen_item_year);

                adContainer = itemView.findViewById(R.id.ad_container);
                adDivider = itemView.findViewById(R.id.ad_divider);
                adLayout = itemView.findViewById(R.id.ad_layout);
            }

            /**
             * Shows or hides the ad container, divider and layout together, skipping any view that
             * was not found.
             */
            public final void setAdVisible(boolean visible) {
                if (adContainer != null) {
                    adContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
                if (adDivider != null) {
                    adDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
                if (adLayout != null) {
                    adLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }
        }
    }
}
