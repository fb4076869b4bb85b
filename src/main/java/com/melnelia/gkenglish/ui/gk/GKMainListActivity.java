/*
 * Shows the main list screen. initView binds the views, creates a ListDataManager and calls
 * refreshList. refreshList checks isPageValid, gives the result of loadItems to a new
 * MainListAdapter and sets a callback that opens a screen chosen by item type. The adapter shows
 * one row variant per item: a countdown row, nested year tabs, links to the hot, new and year
 * lists, titled article cards, or an ad slot as the fallback. Year tab taps are sent through one
 * listener built in the adapter's constructor. The activity field and the static instance are both
 * set in initView, and binding uses them as the context.
 */
package com.melnelia.gkenglish.ui.gk;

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

import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.shape.SuperButton;
import com.melnelia.gkenglish.ui.base.MyImgBaseActivity;

import layout.LayoutInflaterUtils;
import app.article.EnglishArticleRepository;
import app.article.PassageManager;
import util.KeyboardHelper;
import loader.ExpressBannerAdLoader;
import app.support.CoverProvider;
import app.support.ImageDisplayUtils;
import app.support.ListDataManager;
import app.support.ListItem;
import callback.ItemClickCallback;

import java.util.List;

public class GKMainListActivity extends MyImgBaseActivity {
    /**
     * Set to this in initView; onBindViewHolder uses it as the context for year tabs and images,
     * so it must be set before the first refresh.
     */
    public GKMainListActivity activity;

    @BindView(2131298769)
    public Toolbar toolbar;

    /**
     * Replaced on every refreshList.
     */
    public MainListAdapter adapter;

    @BindView(2131297282)
    public RecyclerView m_recyclerView;

    /**
     * The screen last resumed; cleared when that screen is destroyed.
     */
    public static GKMainListActivity instance = null;
    /**
     * Created lazily on the first ad row, then reused for every later ad row on this screen.
     */
    public ExpressBannerAdLoader imageLoader;

    /**
     * Created in initView; refreshList and the click handler both read it, so initView must run
     * before either.
     */
    public ListDataManager mainData;

    static {
        // Runs once when the class loads, so AppCompat can load vector drawables from resources
        // for every instance.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public final int getLayoutId() {
        // This layout must contain the toolbar and list IDs that ButterKnife binds; binding throws
        // if a required view is missing.
        return 2131492906;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so this runs once per gesture.
        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocusView = this.getCurrentFocus();
            if(KeyboardHelper.isTouchOutside(currentFocusView, ev)) {
                KeyboardHelper.hideKeyboard(currentFocusView);
            }
        }
        // The event is always passed on, so the keyboard check never consumes a tap.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls see the new intent; the list is then rebuilt.
        this.setIntent(intent);
        this.refreshList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static field points at the screen resumed most recently.
        instance = this;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The reference is cleared only when it still names this screen, so an older copy's
        // destruction leaves a newer copy's reference alone.
        if(instance == this) instance = null;
    }

    @Override
    public final void initView() {
        instance = this;
        // Must be set before refreshList, because binding a row reads this field as a context.
        this.activity = this;
        ButterKnife.bind(this);

        this.setSupportActionBar(this.toolbar);
        // Non-null because the bound toolbar was installed as the action bar just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.mainData = new ListDataManager();

        // A vertical linear layout by default, with the static instance as its context.
        this.m_recyclerView.setLayoutManager(new LinearLayoutManager(instance));

        // First population; onNewIntent triggers later rebuilds.
        this.refreshList();
    }

    public final void refreshList() {
        // When isPageValid returns false, the current adapter stays and nothing is rebuilt.
        if(!this.isPageValid() ) {
            return;
        }

        // Removes the old rows before the new adapter is attached.
        this.m_recyclerView.removeAllViews();

        // The adapter gets loadItems, while the click handler below reads the mainItems field;
        // the two are assumed to be the same list.
        this.adapter = new GKMainListActivity.MainListAdapter(this.mainData.loadItems());
        this.m_recyclerView.setAdapter(this.adapter);

        this.adapter.setOnItemClickListener(new ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                // Unlike the hot list, mainItems is not null-checked here.
                ListItem listItem = GKMainListActivity.this.mainData.mainItems.get(position);
                if(listItem == null) {
                    return;
                }

                // Type 22 opens the custom list, type 21 opens the hot list and type 20 does
                // nothing, because its nested year tabs handle their own taps. Any other type with
                // a non-empty title, type 6 included, opens the detail screen.
                if(listItem.type == 22) {
                    // 自訂測驗項目點擊
                    GKMainListActivity.this.trackEvent("yuwen_click_custom");
                    // The item's key is passed to the opened screen as its identifier.
                    GKMainListActivity.this.startActivityWithId(GKCustomListActivity.class, listItem.key);

                } else if (listItem.type == 20) {
                    // 年份列表由內嵌的年份選項處理點擊，無需處理

                } else if (listItem.type == 21) {
                    // 熱門清單項目點擊
                    GKMainListActivity.this.trackEvent("yuwen_click_hot");
                    GKMainListActivity.this.startActivityWithId(GKHotListActivity.class, listItem.key);

                } else if (listItem.title != null && !listItem.title.isEmpty()){
                    // 文章項目點擊
                    GKMainListActivity.this.trackEvent("yuwen_click_detail");
                    GKMainListActivity.this.startActivityWithId(GKDetailActivity.class, listItem.key);
                }

            }
        });

    }

    public final class MainListAdapter extends RecyclerView.Adapter<GKMainListActivity.MainListAdapter.MainItemViewHolder> {
        public final GKMainListActivity activity = GKMainListActivity.this;
        /**
         * Holds the list passed in from loadItems by reference.
         */
        public List<ListItem> items;
        /**
         * Null until refreshList calls setOnItemClickListener; onHolderClick calls it without a
         * check, so it must be set before any row is tapped.
         */
        public ItemClickCallback onItemClickListener;

        public final class MainItemViewHolder extends RecyclerView.ViewHolder {
            /**
             * Each holder carries every row variant from a single layout. Binding shows the one
             * variant that matches the item and hides the others, because holders are recycled
             * across item types.
             */
            public SuperButton actionButton;
            public ViewGroup customRow;
            public TextView extraText;
            public ViewGroup hotRow;
            public ViewGroup newRow;
            public ViewGroup yearRow;
            public RecyclerView nestedList;
            public ViewGroup sixRow;
            public ImageView thumbnail;
            public TextView title;
            public TextView subtitle;
            public TextView tagline;
            public ViewGroup plainRow;
            public FrameLayout adContainer;
            public View adDivider;
            public ViewGroup adArea;

            /**
             * 初始化並綁定首頁內各元件控制項物件
             */
            public MainItemViewHolder(@NonNull View itemView) {
                super(itemView);
                // findViewById returns null for an ID that is not present in itemView.
                this.title = itemView.findViewById(2131298555);
                this.subtitle = itemView.findViewById(2131298553);
                this.tagline = itemView.findViewById(2131298552);
                this.actionButton = itemView.findViewById(2131298556);
                this.extraText = itemView.findViewById(2131298572);
                this.thumbnail = itemView.findViewById(2131298554);
                this.plainRow = itemView.findViewById(2131298543);
                this.hotRow = itemView.findViewById(2131298547);
                this.newRow = itemView.findViewById(2131298546);
                this.yearRow = itemView.findViewById(2131298545);
                this.customRow = itemView.findViewById(2131298544);
                this.nestedList = itemView.findViewById(2131298563);
                this.sixRow = itemView.findViewById(2131298571);
                this.adContainer = itemView.findViewById(2131296466);
                this.adDivider = itemView.findViewById(2131296468);
                this.adArea = itemView.findViewById(2131296467);
            }

            /**
             * 設定廣告包裝區塊與分隔線能見度，若廣告無法顯示則自動消失
             */
            public final void setExtrasVisible(boolean visible) {
                if(this.adContainer != null) {
                    // GONE rather than INVISIBLE, so hidden ad views take no space.
                    this.adContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
                if(this.adDivider != null){
                    this.adDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
                if(this.adArea != null){
                    this.adArea.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }
        }

        /**
         * Built once in the constructor and shared by every YearTabsHelper that onBindViewHolder
         * creates.
         */
        public YearTabsHelper.OnYearSelectListener yearClickListener;

        /**
         * 保存清單資料，並建立年份選項的點擊跳轉行為
         */
        public MainListAdapter (List<ListItem> list) {
            // Keeps the caller's list by reference, not as a copy.
            this.items = list;

            this.yearClickListener = new YearTabsHelper.OnYearSelectListener() {
                @Override
                public void onYearSelected(int index) {
                    // Index 0 opens the new list with the fixed key "2023". Any other index n
                    // opens the year list for 2024 minus n; for example, index 1 gives "2023" and
                    // index 4 gives "2020".
                    if (index != 0) {
                        GKMainListActivity.this.trackEvent("yuwen_click_year");
                        GKMainListActivity.this.startActivityWithId(GKYearListActivity.class, String.format("%d", 2024 - index));
                    }
                    else {
                        GKMainListActivity.this.trackEvent("yuwen_click_new");
                        GKMainListActivity.this.startActivityWithId(GKNewListActivity.class, "2023");
                    }
                }
            };
        }

        /**
         * 將配置點擊動作最終反應轉接至適配器層級
         */
        public final void onHolderClick(@NonNull GKMainListActivity.MainListAdapter.MainItemViewHolder vHolder) {
            // NO_POSITION (-1) while the holder is being removed; such a tap does nothing.
            int adapterPos = vHolder.getAdapterPosition();
            if(adapterPos == RecyclerView.NO_POSITION) return;
            // The position is checked above, so the callback only receives a position that is
            // currently in the adapter.
            this.onItemClickListener.onItemClick(adapterPos);
        }

        /**
         * 依項目類型配置各種分類群組卡片內容。
         */
        @Override
        public final void onBindViewHolder(@NonNull MainItemViewHolder holder, int position) {
            ListItem listItem = this.items.get(position);
            // A null entry returns early, so the recycled holder keeps its previous visibility and
            // text.
            if(listItem == null) {
                return;
            }

            // Each branch sets every variant's visibility, because a recycled holder may still
            // show its last item's variant. For example, a holder last used for type 20 and
            // rebound as type 28 hides nestedList and shows yearRow.
            if(listItem.type == 22) {
                holder.plainRow.setVisibility(View.GONE);
                holder.setExtrasVisible(false);
                holder.hotRow.setVisibility(View.GONE);
                holder.newRow.setVisibility(View.GONE);
                holder.yearRow.setVisibility(View.GONE);
                holder.nestedList.setVisibility(View.GONE);
                holder.sixRow.setVisibility(View.GONE);
                holder.customRow.setVisibility(View.VISIBLE);

                // A new listener is attached on every bind and replaces the one left by an earlier
                // binding.
                holder.customRow.setOnClickListener(new MainCategoryClickListener(this, holder));

                // The countdown text is fetched from the repository on every bind of this row.
                holder.extraText.setText(EnglishArticleRepository.InstanceHolder.INSTANCE.getExamCountdown());

            }else if (listItem.type == 20) {
                holder.plainRow.setVisibility(View.GONE);
                holder.setExtrasVisible(false);
                holder.hotRow.setVisibility(View.GONE);
                holder.yearRow.setVisibility(View.GONE);
                holder.newRow.setVisibility(View.GONE);
                holder.customRow.setVisibility(View.GONE);
                holder.sixRow.setVisibility(View.GONE);
                holder.nestedList.setVisibility(View.VISIBLE);

                // A new helper is created on every bind of a type 20 row; setupRecycler prepares
                // the nested list with the shared year listener.
                YearTabsHelper yearTabsHelper = new YearTabsHelper(GKMainListActivity.this.activity, holder.nestedList, this.yearClickListener);
                yearTabsHelper.setupRecycler();

            } else if(listItem.type == 21) {
                holder.plainRow.setVisibility(View.GONE);
                holder.setExtrasVisible(false);
                holder.nestedList.setVisibility(View.GONE);
                holder.customRow.setVisibility(View.GONE);
                holder.sixRow.setVisibility(View.GONE);
                holder.newRow.setVisibility(View.GONE);
                holder.yearRow.setVisibility(View.GONE);
                holder.hotRow.setVisibility(View.VISIBLE);

                holder.hotRow.setOnClickListener(new MainCategoryTapListener(this, holder));

            } else if(listItem.type == 27) {
                holder.plainRow.setVisibility(View.GONE);
                holder.setExtrasVisible(false);
                holder.nestedList.setVisibility(View.GONE);
                holder.customRow.setVisibility(View.GONE);
                holder.sixRow.setVisibility(View.GONE);
                holder.hotRow.setVisibility(View.GONE);
                holder.yearRow.setVisibility(View.GONE);
                holder.newRow.setVisibility(View.VISIBLE);

                // This listener is built from the item itself rather than from the holder.
                holder.newRow.setOnClickListener(new MainYearClickListener(this, listItem));

            } else if(listItem.type == 28) {
                holder.plainRow.setVisibility(View.GONE);
                holder.setExtrasVisible(false);
                holder.nestedList.setVisibility(View.GONE);
                holder.customRow.setVisibility(View.GONE);
                holder.sixRow.setVisibility(View.GONE);
                holder.hotRow.setVisibility(View.GONE);
                holder.newRow.setVisibility(View.GONE);
                holder.yearRow.setVisibility(View.VISIBLE);

                // This listener receives only the adapter.
                holder.yearRow.setOnClickListener(new MainBackClickListener(this));

            }else if(listItem.type == 6) {
                holder.plainRow.setVisibility(View.GONE);
                holder.setExtrasVisible(false);
                holder.nestedList.setVisibility(View.GONE);
                holder.customRow.setVisibility(View.GONE);
                holder.hotRow.setVisibility(View.GONE);
                holder.newRow.setVisibility(View.GONE);
                holder.yearRow.setVisibility(View.GONE);
                holder.sixRow.setVisibility(View.VISIBLE);

            }else if(listItem.title != null && !listItem.title.isEmpty()) {
                // 一般文章套組項目
                holder.plainRow.setVisibility(View.VISIBLE);
                // Reached for any type not handled above whose title is non-empty.
                holder.setExtrasVisible(false);
                holder.nestedList.setVisibility(View.GONE);
                holder.hotRow.setVisibility(View.GONE);
                holder.newRow.setVisibility(View.GONE);
                holder.yearRow.setVisibility(View.GONE);
                holder.customRow.setVisibility(View.GONE);
                holder.sixRow.setVisibility(View.GONE);

                holder.title.setText(listItem.title);
                holder.subtitle.setText(listItem.subtitle);
                holder.tagline.setText(listItem.volume);

                holder.tagline.setOnClickListener(new MainTypeClickListener(this, holder));

                // The color is picked from the row position, so it follows where the row sits
                // rather than which item it shows.
                holder.actionButton.setSolidColor(CommonConfigManager.Holder.INSTANCE.getColor(position, 3));
                // Must follow setSolidColor so the new color is drawn.
                holder.actionButton.applyShape();
                holder.actionButton.setText(listItem.category);

                holder.actionButton.setOnClickListener(new MainYearButtonClickListener(this, holder));

                // Uses the activity field set in initView as the context for resolving and loading
                // the cover.
                String coverUri = PassageManager.getDrawableUri(GKMainListActivity.this.activity, listItem.label);
                ImageDisplayUtils.display(GKMainListActivity.this.activity, holder.thumbnail, coverUri);

                // Each bind attaches new listener objects to the tagline, button and row.
                holder.plainRow.setOnClickListener(new MainItemClickListener(this, holder));

            } else {
                // 顯示廣告區塊
                holder.plainRow.setVisibility(View.GONE);
                // Reached for untitled items of any unhandled type; every content view is hidden,
                // leaving only the ad views.
                holder.nestedList.setVisibility(View.GONE);
                holder.hotRow.setVisibility(View.GONE);
                holder.newRow.setVisibility(View.GONE);
                holder.yearRow.setVisibility(View.GONE);
                holder.customRow.setVisibility(View.GONE);
                holder.sixRow.setVisibility(View.GONE);

                // 廣告顯示
                boolean isHidden = listItem.hidden;
                boolean isAdEnabled = CommonConfigManager.Holder.INSTANCE.isAdEnabled();
                // Example: ads enabled and item not hidden gives true, so the ad views are shown.
                boolean adVisible = (isAdEnabled && !isHidden);
                // For example, with ads disabled adVisible is false whatever the hidden flag is,
                // so all three ad views are hidden.
                holder.setExtrasVisible(adVisible);
                if(holder.adDivider != null) {
                    holder.adDivider.setVisibility(adVisible ? View.VISIBLE : View.GONE);
                    // The divider's listener is built from this item and holder.
                    holder.adDivider.setOnClickListener(new MainHideViewsClickListener(listItem, holder));
                }

                // The loader is created once per screen and reused across refreshes.
                if (imageLoader == null) {
                    imageLoader = new ExpressBannerAdLoader();
                }

                // load runs on every bind of an ad row, using the configured banner ID and the
                // sizes 600 and 90.
                imageLoader.load(CoverProvider.getActivity(GKMainListActivity.this), holder.adContainer, CommonConfigManager.getBannerAdId(),600,90);

            }

        }


        /**
         * 生成清單項目的畫面根源
         */
        @Override
        @NonNull
        public final GKMainListActivity.MainListAdapter.MainItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
            // All rows inflate one layout, so the view type argument is unused.
            return new GKMainListActivity.MainListAdapter.MainItemViewHolder(LayoutInflaterUtils.inflate(parent, 2131492984, parent, false));
        }

        /**
         * 移交並註冊管理點選監聽之使用者互動監聽器
         */
        public void setOnItemClickListener(ItemClickCallback listener) {
            this.onItemClickListener = listener;
        }

        @Override
        public final int getItemCount() {
            // A null list is reported as zero rows.
            return this.items == null ? 0 : this.items.size();
        }

    }

}
