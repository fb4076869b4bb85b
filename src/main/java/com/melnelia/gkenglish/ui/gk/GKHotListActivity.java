/*
 * Shows the hot list screen: initView binds the toolbar and list, creates a ListDataManager and
 * calls refreshList. refreshList rebuilds the item list, wraps it in a new HotListAdapter and
 * attaches a click callback. The adapter and the callback index the same list held in
 * hotData.mainItems, so one position means one item in both. onNewIntent calls refreshList again,
 * which relies on initView having already created hotData and bound the list view. The adapter
 * picks one row variant per item by type and title, and falls back to an ad slot when neither
 * matches. A static field tracks the screen that was last resumed or initialised.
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
import app.article.PassageManager;
import util.KeyboardHelper;
import loader.ExpressBannerAdLoader;
import app.support.CoverProvider;
import app.support.ImageDisplayUtils;
import app.support.ListDataManager;
import app.support.ListItem;
import callback.ItemClickCallback;

import java.util.List;

/**
 * GK 熱門清單展示主控制器
 * 位於 com.melnelia.gkenglish.ui.gk
 */
public class GKHotListActivity extends MyImgBaseActivity {

    // 頂部導覽列控制項
    @BindView(2131298769)
    public Toolbar toolbar;

    // 熱門清單轉接器
    public HotListAdapter adapter;

    // UI 清單容器綁定點
    @BindView(2131297282)
    public RecyclerView m_recyclerView;

    // 全域單例實例
    public static GKHotListActivity instance = null;

    // 廣告區塊讀取管理器
    public ExpressBannerAdLoader imageLoader;

    // 清單資料源管理物件
    public ListDataManager hotData;

    /**
     * 啟用向量資源相容模式
     */
    static {
        // Runs once when the class loads, before any screen exists, so AppCompat can load vector
        // drawables from resources for every instance.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * 返回佈局檔
     */
    @Override
    public final int getLayoutId() {
        // This layout resource must contain the toolbar and list IDs bound by ButterKnife; a
        // missing required view makes binding throw.
        return 2131492905;
    }

    /**
     * 攔截點擊事件，若點擊位於指定元件，即自動收合虛擬鍵盤隱藏
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard check runs once per gesture rather than on
        // every move event.
        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocusView = this.getCurrentFocus();
            if(KeyboardHelper.isTouchOutside(currentFocusView, ev)) {
                KeyboardHelper.hideKeyboard(currentFocusView);
            }
        }
        // The event is always passed on to normal dispatch, so hiding the keyboard never consumes
        // the tap itself.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 攔截新意圖跳轉指令，即時重置並更新清單列表
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent means later getIntent calls see the new one; the list is
        // then rebuilt from hotData.
        this.setIntent(intent);
        this.refreshList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume points the static field at this screen, so when several hot list screens
        // exist the most recently resumed one is held.
        instance = this;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The reference is cleared only if it still points to this screen, so destroying an older
        // copy leaves a newer copy's reference in place.
        if(instance == this) instance = null;
    }

    /**
     * 初始化介面型態，設定資料源與線性佈局，並觸發清單生成
     */
    @Override
    public final void initView() {
        // The static instance is set before binding because the layout manager below reads it as
        // its context.
        instance = this;
        // Fills toolbar and m_recyclerView from the layout; the lines below use both, so binding
        // has to come first.
        ButterKnife.bind(this);

        this.setSupportActionBar(this.toolbar);
        // getSupportActionBar is non-null here because the bound toolbar was installed as the
        // action bar on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A new data manager is created on each initView; refreshList reads and replaces its
        // mainItems, so it must exist before the call below.
        this.hotData = new ListDataManager();

        this.m_recyclerView.setLayoutManager(new LinearLayoutManager(instance));

        // First population of the list; later rebuilds come from onNewIntent.
        this.refreshList();
    }

    /**
     * 清空重設舊清單適配器，並重新產生熱門清單內容
     */
    public final void refreshList() {
        // Drops the current child views before a new adapter is attached, so rows from the old
        // adapter are not left on screen.
        this.m_recyclerView.removeAllViews();

        // Rebuilds from the previous mainItems with the arguments false and 70; on the first call
        // mainItems is whatever ListDataManager starts with.
        this.hotData.mainItems = hotData.fillItems(hotData.mainItems, false, 70);
        // itemCount is read before appendItems runs, so it counts the list exactly as fillItems
        // returned it.
        hotData.itemCount = hotData.mainItems.size();
        List<ListItem> items = hotData.mainItems;
        hotData.appendItems(items);
        // mainItems is set to the same list the adapter receives below, which keeps click
        // positions and displayed rows in step.
        hotData.mainItems = items;

        // Each refresh builds a fresh adapter, so the listener must be set again below; the old
        // adapter's listener is not carried over.
        this.adapter = new GKHotListActivity.HotListAdapter(items);
        this.m_recyclerView.setAdapter(this.adapter);

        this.adapter.setOnItemClickListener(new ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                // The callback reads mainItems at tap time rather than capturing the list, so it
                // always sees the latest refresh.
                if(GKHotListActivity.this.hotData.mainItems == null) {
                    return;
                }

                ListItem listItem = GKHotListActivity.this.hotData.mainItems.get(position);
                if(listItem == null) {
                    return;
                }

                // Type 22 opens the custom list and types 20 and 21 do nothing. Any other type
                // with a non-empty title opens the detail screen, including type 6. Untitled
                // items, which the adapter shows as ad rows, are ignored.
                if(listItem.type == 22) {
                    // 點按的自訂測驗模式，記錄分析事件後跳轉至自訂設定頁面
                    GKHotListActivity.this.trackEvent("yuwen_hot_click_custom");
                    // The item's key is passed as the identifier for the opened screen.
                    GKHotListActivity.this.startActivityWithId(GKCustomListActivity.class, listItem.key);

                }else if(listItem.type == 20) {
                    // 年度分類清單項目點擊，無需處理

                }else if(listItem.type == 21) {
                    // 熱門文章清單項目，無需處理

                }else if(listItem.title != null && !listItem.title.isEmpty()){
                    // 文章項目存在且標題包含字元，記錄分析事件並跳轉至文章展示頁面
                    GKHotListActivity.this.trackEvent("yuwen_hot_click_detail");
                    // For example, an item of type 5 titled with any text starts GKDetailActivity
                    // with that item's key.
                    GKHotListActivity.this.startActivityWithId(GKDetailActivity.class, listItem.key);
                }
            }
        });
    }

    /**
     * 自訂熱門清單展示卡片 RecyclerView 適配器類別 (含廣告資訊呈現)
     */
    public final class HotListAdapter extends RecyclerView.Adapter<GKHotListActivity.HotListAdapter.HotItemViewHolder> {
        public final GKHotListActivity activity = GKHotListActivity.this;
        /**
         * Holds the same list object as hotData.mainItems; the constructor stores the reference
         * and makes no copy.
         */
        public List<ListItem> items;
        /**
         * Null until refreshList calls setOnItemClickListener right after construction.
         */
        public ItemClickCallback onItemClickListener;

        /**
         * 熱門清單項目 ViewHolder 實作，管理卡列內各式功能容器
         */
        public final class HotItemViewHolder extends RecyclerView.ViewHolder {
            /**
             * Every holder inflates all row variants from one layout. onBindViewHolder shows the
             * variant that matches the item and hides the rest, because holders are recycled
             * across item types.
             */
            public SuperButton actionButton;
            public ViewGroup customRow;
            public ViewGroup hotRow;
            public ImageView thumbnail;
            public TextView title;
            public TextView subtitle;
            public TextView tagline;
            public ViewGroup plainRow;
            public ViewGroup specialRow;
            public ViewGroup sixRow;
            public FrameLayout adContainer;
            public View adDivider;
            public ViewGroup adArea;

            /**
             * 綁定並尋找視圖中的各類控制項
             */
            public HotItemViewHolder(@NonNull View itemView) {
                super(itemView);
                // findViewById returns null for an ID that is not present in itemView.
                this.title = itemView.findViewById(2131298555);
                this.subtitle = itemView.findViewById(2131298553);
                this.tagline = itemView.findViewById(2131298552);
                this.actionButton = itemView.findViewById(2131298556);
                this.thumbnail = itemView.findViewById(2131298554);
                this.plainRow = itemView.findViewById(2131298543);
                this.specialRow = itemView.findViewById(2131298557);
                this.hotRow = itemView.findViewById(2131298547);
                this.customRow = itemView.findViewById(2131298544);
                this.sixRow = itemView.findViewById(2131298571);
                this.adContainer = itemView.findViewById(2131296466);
                this.adDivider = itemView.findViewById(2131296468);
                this.adArea = itemView.findViewById(2131296467);
            }

            /**
             * 依據廣告激活狀態，動態調整廣告相關物件於清單頁面的能見度
             */
            public final void setExtrasVisible(boolean visible) {
                if(this.adContainer != null) {
                    // GONE rather than INVISIBLE, so hidden ad views take no space in the row.
                    this.adContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
                if(this.adDivider != null) {
                    this.adDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
                if(this.adArea != null) {
                    this.adArea.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }
        }

        /**
         * 初始化卡片項目清單資料
         */
        public HotListAdapter(List<ListItem> list) {
            // Keeps the caller's list by reference, so it shares entries with the activity's
            // hotData.mainItems.
            this.items = list;
        }

        /**
         * 配置與關聯對應清單類型的卡片佈局繫結項目
         */
        @Override
        public final void onBindViewHolder(@NonNull GKHotListActivity.HotListAdapter.HotItemViewHolder holder, int position) {
            ListItem listItem = this.items.get(position);
            // A null entry returns early, so a recycled holder keeps whatever its previous binding
            // set.
            if(listItem == null) {
                return;
            }

            // Each branch sets every variant's visibility because a recycled holder may still show
            // its last item's variant. For example, a holder last bound to a titled article and
            // reused for type 21 gets plainRow hidden and hotRow shown.
            if(listItem.type == 22) {
                holder.plainRow.setVisibility(View.GONE);
                holder.setExtrasVisible(false);
                holder.hotRow.setVisibility(View.GONE);
                holder.specialRow.setVisibility(View.GONE);
                holder.sixRow.setVisibility(View.GONE);
                holder.customRow.setVisibility(View.VISIBLE);
                // A new listener is attached on every bind and replaces any listener left by an
                // earlier binding of this holder.
                holder.customRow.setOnClickListener(new HotItemDispatchListener(this, holder));

            }else if(listItem.type == 20) {
                holder.plainRow.setVisibility(View.GONE);
                holder.setExtrasVisible(false);
                holder.hotRow.setVisibility(View.GONE);
                holder.customRow.setVisibility(View.GONE);
                holder.sixRow.setVisibility(View.GONE);
                holder.specialRow.setVisibility(View.VISIBLE);

            }else if(listItem.type == 21) {
                holder.plainRow.setVisibility(View.GONE);
                holder.setExtrasVisible(false);
                holder.specialRow.setVisibility(View.GONE);
                holder.customRow.setVisibility(View.GONE);
                holder.sixRow.setVisibility(View.GONE);
                holder.hotRow.setVisibility(View.VISIBLE);

            }else if(listItem.type == 6) {
                holder.plainRow.setVisibility(View.GONE);
                holder.setExtrasVisible(false);
                holder.specialRow.setVisibility(View.GONE);
                holder.customRow.setVisibility(View.GONE);
                holder.hotRow.setVisibility(View.GONE);
                holder.sixRow.setVisibility(View.VISIBLE);

            }else if(listItem.title != null && !listItem.title.isEmpty()) {
                // 處理包含完整清單標題的群組卡片
                holder.plainRow.setVisibility(View.VISIBLE);
                // Reached for any type other than 22, 20, 21 and 6 whose title is non-empty.
                holder.setExtrasVisible(false);
                holder.specialRow.setVisibility(View.GONE);
                holder.hotRow.setVisibility(View.GONE);
                holder.customRow.setVisibility(View.GONE);
                holder.sixRow.setVisibility(View.GONE);

                holder.title.setText(listItem.title);
                holder.subtitle.setText(listItem.subtitle);
                holder.tagline.setText(listItem.volume);

                // The tagline, button and row each get a separate listener object built from this
                // adapter and holder.
                holder.tagline.setOnClickListener(new HotTypeClickListener(this, holder));

                // The color is chosen from the row position, not from the item, so the same item
                // can change color when its position changes.
                holder.actionButton.setSolidColor(CommonConfigManager.Holder.INSTANCE.getColor(position, 3));
                // Must follow setSolidColor so the new color is drawn.
                holder.actionButton.applyShape();
                holder.actionButton.setText(listItem.category);
                holder.actionButton.setOnClickListener(new HotYearClickListener(this, holder));

                // Uses this screen as the context.
                String uri = PassageManager.getDrawableUri(GKHotListActivity.this, listItem.label);
                // The thumbnail image comes from the item's label, resolved to a URI through
                // PassageManager.
                ImageDisplayUtils.display(GKHotListActivity.this, holder.thumbnail, uri);

                holder.plainRow.setOnClickListener(new HotItemPositionListener(this, holder));

            }else {
                // 顯示廣告區塊
                holder.plainRow.setVisibility(View.GONE);
                // Reached for items with no title and a type outside 22, 20, 21 and 6; every
                // content row is hidden, and only the ad views may show.
                holder.specialRow.setVisibility(View.GONE);
                holder.hotRow.setVisibility(View.GONE);
                holder.customRow.setVisibility(View.GONE);
                holder.sixRow.setVisibility(View.GONE);

                // 廣告顯示
                boolean isHidden = listItem.hidden;
                boolean isAdEnabled = CommonConfigManager.Holder.INSTANCE.isAdEnabled();
                // Example: ads enabled but the item hidden gives false, so all ad views are
                // hidden.
                boolean adVisible = (isAdEnabled && !isHidden);
                holder.setExtrasVisible(adVisible);
                // setExtrasVisible already gave the divider this visibility; the new step here is
                // the click listener bound to this item and holder.
                if(holder.adDivider != null) {
                    holder.adDivider.setVisibility(adVisible ? View.VISIBLE : View.GONE);
                    holder.adDivider.setOnClickListener(new HotHintDismissListener(listItem, holder));
                }

                // One loader is created on the first ad row and is then reused for every later ad
                // row this screen binds, across refreshes.
                if (imageLoader == null) {
                    imageLoader = new ExpressBannerAdLoader();
                }

                // load runs on every bind of an ad row, with the configured banner ad ID and the
                // sizes 600 and 90, into this holder's container.
                imageLoader.load(CoverProvider.getActivity(GKHotListActivity.this), holder.adContainer, CommonConfigManager.getBannerAdId(), 600, 90);

            }
        }

        /**
         * 綁定清單條目卡片布局畫面
         */
        @Override
        @NonNull
        public final GKHotListActivity.HotListAdapter.HotItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
            // All rows use one layout whatever their type, which is why the view type argument is
            // unused and binding toggles visibility instead.
            return new GKHotListActivity.HotListAdapter.HotItemViewHolder(LayoutInflaterUtils.inflate(parent, 2131492986, parent, false));
        }

        /**
         * 回傳清單總項目數量
         */
        @Override
        public final int getItemCount() {
            // A null list counts as zero rows rather than failing.
            return this.items == null ? 0 : this.items.size();
        }

        /**
         * 註冊回饋給外界點擊響應處理物件
         */
        public void setOnItemClickListener(ItemClickCallback listener) {
            // refreshList sets this right after creating the adapter.
            this.onItemClickListener = listener;
        }
    }
}
