/*
 * Lists the user's saved items in four categories picked with a segmented tab, with banner ad rows
 * mixed in. loadCollectList runs from initView, onResume and onNewIntent. Each run rebuilds
 * collectManager.mainItems from scratch, adding a custom-list header, a tab row, one row per
 * resolvable and visible favourite of the current tabIndex, and untitled ad rows. It passes that
 * list through buildItems and sets a new CollectAdapter on it. Every row inflates one layout, and
 * onBindViewHolder shows just the sub-row matching the item type. Clicks map a position back into
 * the same mainItems list to open a detail screen.
 */
package com.melnelia.gkenglish.ui.settings;

import android.content.Intent;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import app.article.Article;
import app.article.ArticleManager;
import app.article.EnglishArticleRepository;
import app.article.Favorites;
import app.article.Passage;
import app.article.PassageManager;
import app.article.ToolArticleRepository;
import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.shape.SuperButton;
import com.melnelia.gkenglish.tablayout.SegmentTabLayout;
import com.melnelia.gkenglish.ui.base.MyImgBaseActivity;
import com.melnelia.gkenglish.ui.gk.GKCustomListActivity;
import com.melnelia.gkenglish.ui.gk.GKDetailActivity;
import com.melnelia.gkenglish.ui.gkenglish.EnglishDetailActivity;
import com.melnelia.gkenglish.ui.pagelist.PageDetailActivity;
import com.melnelia.gkenglish.ui.toollist.ToolDetailActivity;
import com.umeng.analytics.MobclickAgent;

import layout.LayoutInflaterUtils;
import util.KeyboardHelper;
import loader.ExpressBannerAdLoader;
import app.support.CoverProvider;
import app.support.EnglishItemStore;
import app.support.ImageDisplayUtils;
import app.support.ListItem;
import callback.ItemClickCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class MyCollectListActivity extends MyImgBaseActivity {

    /**
     * Replaced with a new adapter on every load.
     */
    public CollectAdapter collectAdapter;
    @BindView(R.id.m_recyclerView)
    public RecyclerView m_recyclerView;
    /**
     * Created lazily at the first ad-row bind, then reused for later banner loads.
     */
    public ExpressBannerAdLoader imageLoader;
    /**
     * Created in initView before the first load; loadCollectList reads and rewrites its mainItems.
     */
    public EnglishItemStore collectManager;
    @BindView(2131298769)
    public Toolbar toolbar;
    /**
     * Set in initView and onResume, cleared when that activity is destroyed; used as the context
     * for image loading and the layout manager.
     */
    public static MyCollectListActivity instance;
    /**
     * Labels in on-screen order. The mapping at the tab binding turns tabIndex into a position in
     * this array, and that position is not tabIndex itself.
     */
    public final String[] tabTitles = {"语文满分", "英语满分", "作文模板", "双语阅读"};
    /**
     * Chooses which favourites list is shown. The initial value 3 reads gkFavorites, which appears
     * as the first tab.
     */
    public int tabIndex = 3;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_mycollect_list;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            if (KeyboardHelper.isTouchOutside(currentFocus, motionEvent)) {
                KeyboardHelper.hideKeyboard(currentFocus);
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        loadCollectList();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reassigned on every resume, so the most recently resumed activity is the one used as the
        // image and ad context.
        instance = this;
        loadCollectList();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the field only when it still points here, so destroying an older activity cannot
        // null a newer one.
        if (instance == this) instance = null;
    }

    @Override
    public final void initView() {
        instance = this;
        ButterKnife.bind(this);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.collectManager = new EnglishItemStore();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(instance);
        this.m_recyclerView.setLayoutManager(linearLayoutManager);
        limitToolbarTitleSize(toolbar);
        loadCollectList();
    }

    public final void loadCollectList() {
        // Logs an analytics event with an empty parameter map on every reload.
        MobclickAgent.onEventObject(null, "english_collect_list", new HashMap<>());
        // Drops the old row views before the new adapter is attached.
        this.m_recyclerView.removeAllViews();
        EnglishItemStore store = this.collectManager;
        int tab = this.tabIndex;
        // The list is created once and cleared on later loads, so each load starts empty rather
        // than appending.
        if (store.mainItems == null) {
            store.mainItems = new Vector<>();
        }
        if (!store.mainItems.isEmpty()) {
            store.mainItems.clear();
        }
        // The header rows always take indices 0 (type 22) and 1 (type 25) before any favourite.
        ListItem customListItem = new ListItem();
        customListItem.type = 22;
        store.mainItems.add(customListItem);
        ListItem tabItem = new ListItem();
        tabItem.type = 25;
        store.mainItems.add(tabItem);
        // Any tabIndex outside 0..3 gives a count of zero, leaving only the two headers and one ad
        // row.
        int count = tab == 0 ? Favorites.favorites.size()
                : tab == 1 ? Favorites.toolFavorites.size()
                : tab == 2 ? Favorites.passageFavorites.size()
                : tab == 3 ? Favorites.gkFavorites.size() : 0;
        int adCount = 0;
        // Favourites that fail to resolve or are hidden by config are skipped with continue, so
        // they never add to the list size that places ads.
        for (int i = 0; i < count; i++) {
            ListItem item;
            if (tab == 0) {
                Article article = EnglishArticleRepository.InstanceHolder.INSTANCE.findArticle(Favorites.FavoritesHolder.INSTANCE.getFavoriteAt(tab, i));
                if (article == null || CommonConfigManager.Holder.INSTANCE.isHidden(article.key)) {
                    continue;
                }
                item = store.toItem(article);
            } else if (tab == 3) {
                Article article = ArticleManager.SingletonHolder.instance.findArticle(Favorites.FavoritesHolder.INSTANCE.getFavoriteAt(tab, i));
                if (article == null || CommonConfigManager.Holder.INSTANCE.isHidden(article.key)) {
                    continue;
                }
                item = store.toItem(article);
            } else if (tab == 1) {
                Passage passage = ToolArticleRepository.InstanceHolder.INSTANCE.findArticle(Favorites.FavoritesHolder.INSTANCE.getFavoriteAt(tab, i));
                if (passage == null || CommonConfigManager.Holder.INSTANCE.isHidden(passage.id)) {
                    continue;
                }
                item = store.toJItem(passage);
            } else {
                Passage passage = PassageManager.ManagerHolder.INSTANCE.findPassage(Favorites.FavoritesHolder.INSTANCE.getFavoriteAt(tab, i));
                if (passage == null || CommonConfigManager.Holder.INSTANCE.isHidden(passage.id)) {
                    continue;
                }
                item = store.toJItem(passage);
            }
            store.mainItems.add(item);
            // an entry without a title is shown as an ad slot
            if (store.mainItems.size() % 8 == 7) {
                ListItem adItem = new ListItem();
                adItem.title = "";
                store.mainItems.add(adItem);
                adCount++;
            }
        }
        // With fewer than five shown favourites no ad was inserted, so one ad row is appended at
        // the end and every list ends up with at least one.
        if (adCount < 1) {
            ListItem adItem = new ListItem();
            adItem.title = "";
            store.mainItems.add(adItem);
        }
        // The buildItems result replaces mainItems and is also handed to the adapter, so positions
        // in the click handler index the same list the adapter shows.
        List list = store.mainItems = store.buildItems(store.mainItems, tab);
        CollectAdapter collectAdapter = new CollectAdapter(list);
        this.collectAdapter = collectAdapter;
        this.m_recyclerView.setAdapter(collectAdapter);
        this.collectAdapter.setOnItemClickListener(new ItemClickCallback() {
            @Override
            public final void onItemClick(int i) {
                List<ListItem> mainItems = MyCollectListActivity.this.collectManager.mainItems;
                if (mainItems != null) {
                    ListItem listItem = mainItems.get(i);
                    if (listItem == null) {
                        return;
                    }
                    // The custom-list header opens its screen with the item's key.
                    if (listItem.type == 22) {
                        MyCollectListActivity.this.startActivityWithId(GKCustomListActivity.class, listItem.key);
                    } else if (listItem.type == 20 || listItem.type == 21) {
                    } else {
                        String str = listItem.title;
                        // Untitled rows are ad slots and open nothing.
                        if (str == null || str.isEmpty()) {
                            return;
                        }
                        // The destination comes from the favourite type of the key: 0 opens the
                        // English detail, 3 the GK detail, 1 the tool detail, and any other type
                        // the page detail.
                        if (0 == Favorites.getFavoriteType(listItem.key)) {
                            MyCollectListActivity.this.startActivityWithId(EnglishDetailActivity.class, listItem.key);
                        } else if (3 == Favorites.getFavoriteType(listItem.key)) {
                            MyCollectListActivity.this.startActivityWithId(GKDetailActivity.class, listItem.key);
                        } else if (1 == Favorites.getFavoriteType(listItem.key)) {
                            MyCollectListActivity.this.startActivityWithId(ToolDetailActivity.class, listItem.key);
                        } else {
                            MyCollectListActivity.this.startActivityWithId(PageDetailActivity.class, listItem.key);
                        }
                    }
                }
            }
        });
    }

    /**
     * Every row inflates the same layout, so each bind branch sets the visibility of every
     * sub-row; a recycled view would otherwise keep the previous row's layout.
     */
    public final class CollectAdapter extends RecyclerView.Adapter {
        public final MyCollectListActivity activity = MyCollectListActivity.this;
        public ItemClickCallback itemClickListener;
        public List<ListItem> items;

        public CollectAdapter(List<ListItem> list) {
            this.items = list;
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
            CollectViewHolder collectViewHolder = (CollectViewHolder) holder;
            ListItem listItem = this.items.get(i);
            if (listItem == null) {
                return;
            }
            // Type 22 shows only the custom-list row and wires its click.
            if (listItem.type == 22) {
                collectViewHolder.normalRow.setVisibility(View.GONE);
                collectViewHolder.setAdViewsVisible(false);
                collectViewHolder.titleRow.setVisibility(View.GONE);
                collectViewHolder.tabRow.setVisibility(View.GONE);
                collectViewHolder.tipRow.setVisibility(View.GONE);
                collectViewHolder.segmentTabs.setVisibility(View.GONE);
                collectViewHolder.customListRow.setVisibility(View.VISIBLE);
                collectViewHolder.customListRow.setOnClickListener(new CollectCustomListClickListener(this, collectViewHolder));
            } else if (listItem.type == 25) {
                collectViewHolder.normalRow.setVisibility(View.GONE);
                collectViewHolder.setAdViewsVisible(false);
                collectViewHolder.titleRow.setVisibility(View.GONE);
                collectViewHolder.customListRow.setVisibility(View.GONE);
                collectViewHolder.tipRow.setVisibility(View.GONE);
                collectViewHolder.tabRow.setVisibility(View.GONE);
                collectViewHolder.segmentTabs.setVisibility(View.VISIBLE);
                collectViewHolder.segmentTabs.setTabData(MyCollectListActivity.this.tabTitles);
                // Converts tabIndex to an on-screen position: 3 maps to 0, 0 to 1, 1 to 2 and 2 to
                // 3, and any other value maps to 0. Example: the initial tabIndex 3 selects the
                // first title.
                int tab = 0;
                int currentIndex = MyCollectListActivity.this.tabIndex;
                if (currentIndex != 3) {
                    if (currentIndex == 0) {
                        tab = 1;
                    } else if (currentIndex == 1) {
                        tab = 2;
                    } else if (currentIndex == 2) {
                        tab = 3;
                    }
                }
                collectViewHolder.segmentTabs.setCurrentTab(tab);
                collectViewHolder.segmentTabs.setOnTabSelectListener(new CollectTypeChangeListener(this));
            } else if (listItem.type == 20) {
                collectViewHolder.normalRow.setVisibility(View.GONE);
                collectViewHolder.setAdViewsVisible(false);
                collectViewHolder.titleRow.setVisibility(View.GONE);
                collectViewHolder.customListRow.setVisibility(View.GONE);
                collectViewHolder.tipRow.setVisibility(View.GONE);
                collectViewHolder.segmentTabs.setVisibility(View.GONE);
                collectViewHolder.tabRow.setVisibility(View.VISIBLE);
            } else if (listItem.type == 21) {
                collectViewHolder.normalRow.setVisibility(View.GONE);
                collectViewHolder.setAdViewsVisible(false);
                collectViewHolder.tabRow.setVisibility(View.GONE);
                collectViewHolder.customListRow.setVisibility(View.GONE);
                collectViewHolder.tipRow.setVisibility(View.GONE);
                collectViewHolder.segmentTabs.setVisibility(View.GONE);
                collectViewHolder.titleRow.setVisibility(View.VISIBLE);
            } else if (listItem.type == 6) {
                collectViewHolder.normalRow.setVisibility(View.GONE);
                collectViewHolder.setAdViewsVisible(false);
                collectViewHolder.tabRow.setVisibility(View.GONE);
                collectViewHolder.customListRow.setVisibility(View.GONE);
                collectViewHolder.titleRow.setVisibility(View.GONE);
                collectViewHolder.segmentTabs.setVisibility(View.GONE);
                collectViewHolder.tipRow.setVisibility(View.VISIBLE);
            } else {
                // An untitled row is an ad slot. Its ad views show only when ads are enabled in
                // config and the item is not flagged hidden.
                String str = listItem.title;
                if (str == null || str.isEmpty()) {
                    collectViewHolder.normalRow.setVisibility(View.GONE);
                    collectViewHolder.tabRow.setVisibility(View.GONE);
                    collectViewHolder.titleRow.setVisibility(View.GONE);
                    collectViewHolder.customListRow.setVisibility(View.GONE);
                    collectViewHolder.tipRow.setVisibility(View.GONE);
                    collectViewHolder.segmentTabs.setVisibility(View.GONE);
                    boolean showAd = CommonConfigManager.Holder.INSTANCE.isAdEnabled() && !listItem.hidden;
                    collectViewHolder.setAdViewsVisible(showAd);
                    View view = collectViewHolder.divider;
                    if (view != null) {
                        view.setVisibility(showAd ? View.VISIBLE : View.GONE);
                        // The divider is shown together with the ad, and it gets its own click
                        // listener built from this item and holder.
                        collectViewHolder.divider.setOnClickListener(new DismissTipClickListener(listItem, collectViewHolder));
                    }
                    if (MyCollectListActivity.this.imageLoader == null) {
                        MyCollectListActivity.this.imageLoader = new ExpressBannerAdLoader();
                    }
                    // Requests a 600 by 90 banner into the image container, using the static
                    // instance as the context source.
                    MyCollectListActivity.this.imageLoader.load(CoverProvider.getActivity(MyCollectListActivity.instance), collectViewHolder.imageContainer, CommonConfigManager.getBannerAdId(), 600, 90);
                    // Returning here skips the normal-row binding below.
                    return;
                }
                collectViewHolder.normalRow.setVisibility(View.VISIBLE);
                collectViewHolder.setAdViewsVisible(false);
                collectViewHolder.tabRow.setVisibility(View.GONE);
                collectViewHolder.titleRow.setVisibility(View.GONE);
                collectViewHolder.customListRow.setVisibility(View.GONE);
                collectViewHolder.tipRow.setVisibility(View.GONE);
                collectViewHolder.segmentTabs.setVisibility(View.GONE);
                collectViewHolder.titleView.setText(listItem.title);
                collectViewHolder.subtitleView.setText(listItem.subtitle);
                // The detail text is hidden when volume is null or empty.
                collectViewHolder.detailView.setVisibility((listItem.volume == null || listItem.volume.isEmpty()) ? View.GONE : View.VISIBLE);
                collectViewHolder.detailView.setText(listItem.volume);
                // The action button is hidden without a category, and its fill colour is picked
                // from config by the row position.
                collectViewHolder.actionButton.setVisibility((listItem.category == null || listItem.category.isEmpty()) ? View.GONE : View.VISIBLE);
                collectViewHolder.actionButton.setSolidColor(CommonConfigManager.Holder.INSTANCE.getColor(i, 3));
                collectViewHolder.actionButton.applyShape();
                collectViewHolder.actionButton.setText(listItem.category);

                // The icon is looked up from the item's label and shown through ImageDisplayUtils.
                String drawableUri = PassageManager.getDrawableUri(MyCollectListActivity.instance, listItem.label);
                ImageDisplayUtils.display(MyCollectListActivity.instance, collectViewHolder.iconView, drawableUri);

                collectViewHolder.normalRow.setOnClickListener(new CollectRowClickListener(this, collectViewHolder));
            }
        }

        @Override
        @NonNull
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflaterUtils.inflate(viewGroup, R.layout.list_item_collect, viewGroup, false);
            return new CollectViewHolder(view);
        }

        @Override
        public final int getItemCount() {
            // Until a list is supplied, the adapter reports zero rows.
            List<ListItem> list = this.items;
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        public void setOnItemClickListener(ItemClickCallback itemClickCallback) {
            this.itemClickListener = itemClickCallback;
        }

        /**
         * Holds every sub-row of the shared layout; a view absent from the layout stays null, and
         * setAdViewsVisible checks each one for that.
         */
        public final class CollectViewHolder extends RecyclerView.ViewHolder {
            public SuperButton actionButton;
            public ViewGroup adContainer;
            public ViewGroup customListRow;
            public TextView detailView;
            public View divider;
            public FrameLayout imageContainer;
            public ImageView iconView;
            public ViewGroup normalRow;
            public SegmentTabLayout segmentTabs;
            public TextView subtitleView;
            public ViewGroup tabRow;
            public ViewGroup tipRow;
            public TextView titleView;
            public ViewGroup titleRow;

            public CollectViewHolder(@NonNull View view) {
                super(view);
                this.titleView = view.findViewById(R.id.titleView);
                this.subtitleView = view.findViewById(R.id.subtitleView);
                this.detailView = view.findViewById(R.id.detailView);
                this.actionButton = view.findViewById(R.id.actionButton);
                this.iconView = view.findViewById(R.id.iconView);
                this.normalRow = view.findViewById(R.id.normalRow);
                this.tabRow = view.findViewById(R.id.tabRow);
                this.titleRow = view.findViewById(R.id.titleRow);
                this.customListRow = view.findViewById(R.id.customListRow);
                this.tipRow = view.findViewById(R.id.tipRow);
                this.imageContainer = view.findViewById(R.id.imageContainer);
                this.divider = view.findViewById(R.id.divider);
                this.adContainer = view.findViewById(R.id.adContainer);
                this.segmentTabs = view.findViewById(R.id.segmentTabs);
            }

            /**
             * Shows or hides the image container, divider and ad container together, skipping any
             * that are null.
             */
            public final void setAdViewsVisible(boolean visible) {
                FrameLayout frameLayout = this.imageContainer;
                int visibility = View.GONE;
                if (frameLayout != null) {
                    frameLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
                View view = this.divider;
                if (view != null) {
                    view.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
                ViewGroup viewGroup = this.adContainer;
                if (viewGroup != null) {
                    if (visible) {
                        visibility = View.VISIBLE;
                    }
                    viewGroup.setVisibility(visibility);
                }
            }
        }
    }
}
