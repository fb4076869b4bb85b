/*
 * Lists articles filtered by a year index and a type index. loadList rebuilds listData.indexPool
 * from ArticleManager: three fixed rows, then the matching non-hidden articles with blank rows
 * mixed in, and, when extension is enabled, a recommendation heading followed by random articles.
 * ItemAdapter inflates one layout for every row and, on bind, shows only the section that fits the
 * row; a blank row shows a banner ad panel when ads are enabled and the row is not hidden.
 * loadList runs from initView and again on each new intent, and the static instance follows the
 * screen last created or resumed.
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

import loader.ExpressBannerAdLoader;
import app.article.Article;
import app.article.ArticleManager;
import app.article.PassageManager;
import app.support.CoverProvider;
import app.support.ImageDisplayUtils;
import app.support.ListDataManager;
import app.support.ListItem;
import app.support.RandomUtils;

import layout.LayoutInflaterUtils;
import util.KeyboardHelper;
import callback.ItemClickCallback;

import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.shape.SuperButton;
import com.melnelia.gkenglish.ui.base.MyImgBaseActivity;

import java.util.List;
import java.util.Vector;

/**
 * Extends MyImgBaseActivity, whose final onCreate sets the gk_custom_list layout from getLayoutId
 * and then calls initView here.
 */
public class GKCustomListActivity extends MyImgBaseActivity {

    /**
     * The screen last resumed; the filter pickers use it as their host. Cleared when that screen
     * is destroyed.
     */
    public static GKCustomListActivity instance; // 保存当前类的静态实例
    @BindView(R.id.toolbar)
    public Toolbar toolbar; // 工具栏组件
    public GKCustomListActivity activity; // 当前活动的引用
    @BindView(R.id.m_recyclerView)
    public RecyclerView m_recyclerView; // RecyclerView组件
    /**
     * Owns indexPool, the list the adapter reads, and itemCount, the number of filtered articles
     * in it.
     */
    public ListDataManager listData; // 列表数据管理器
    /**
     * Created lazily on the first ad row bind and then reused by every ad row of this screen.
     */
    public ExpressBannerAdLoader imageLoader;
    /**
     * Replaced with a new adapter on every loadList.
     */
    public ItemAdapter adapter;
    /**
     * Index passed to ArticleManager.getYear; read by loadList and by the filter-bar bind, so a
     * new value takes effect once loadList runs again.
     */
    public int yearIndex = 0;
    /**
     * Index passed to ArticleManager.getName, used the same way as yearIndex.
     */
    public int typeIndex = 0;

    static {
        // Runs once when the class loads, before any instance exists, so vector drawables in
        // resources can be used through AppCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * On each ACTION_DOWN the keyboard is hidden when KeyboardHelper reports the touch outside the
     * focused view; the event always continues to super, so the touch still reaches its target.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // 检查是否点击了软键盘外的位置并隐藏软键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获取当前聚焦的视图
            View v = getCurrentFocus();
            if (KeyboardHelper.isTouchOutside(v, ev)) {
                KeyboardHelper.hideKeyboard(v);
            }
        }
        // 调用父类的方法处理其他事件
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public final void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return the new intent. The list is rebuilt with
        // the current yearIndex and typeIndex.
        super.onNewIntent(intent);
        // 更新 Activity 的 Intent
        setIntent(intent);
        // 在这里处理新的 Intent
        loadList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so when several of these screens exist, instance follows the one in
        // front.
        instance = this;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared only when it still points at this screen, so a newer screen's value is kept.
        if (instance == this) instance = null;
    }
	
    @Override
    public final void initView() {
        // Also set here, since initView runs from onCreate before the first onResume.
        instance = this; // 保存当前类的静态实例
        activity = this; // 设置当前活动的引用
        // Must come before toolbar and m_recyclerView are used, because it fills those fields.
        ButterKnife.bind(this); // 绑定视图和数据


        setSupportActionBar(toolbar); // 设置工具栏
        // Valid only after setSupportActionBar, which makes the toolbar the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // 启用返回按钮

        // Created before loadList, which reads and fills it.
        listData = new ListDataManager(); // 初始化列表数据管理器


        // 加载列表
        m_recyclerView.setLayoutManager(new LinearLayoutManager(instance));
        loadList();

    }

    public final void loadList() {

        // Each call rebuilds the whole pool from scratch, filtered by yearIndex and typeIndex.
        m_recyclerView.removeAllViews();
        // volume holds the type label and category the year label; each is later compared,
        // ignoring case, with the article's own fields.
        String volume = ArticleManager.SingletonHolder.instance.getName(typeIndex);
        String category = ArticleManager.SingletonHolder.instance.getYear(yearIndex);


        // 检查数据池并初始化
        if (listData.indexPool == null) {
            // Created on the first call and reused afterwards; later calls only clear it.
            listData.indexPool = new Vector<>();
        }
        if (!listData.indexPool.isEmpty()) {
            listData.indexPool.clear(); // 清空现有数据
        }
        // 构造头部项：类型 22 为头部，20 为筛选栏，21 为分栏
        ListItem header1 = new ListItem();
        // These three fixed rows always occupy positions 0, 1 and 2, ahead of any article.
        header1.type = 22;
        listData.indexPool.add(header1);

        ListItem header2 = new ListItem();
        header2.type = 20;
        listData.indexPool.add(header2);

        ListItem header3 = new ListItem();
        header3.type = 21;
        listData.indexPool.add(header3);

        // Counts only filtered articles; headers, blank rows and recommendations are not included.
        listData.itemCount = 0;

        // ... 构造分页项
        boolean flagCategory = category.equalsIgnoreCase("全部");
        // Both flags are taken before the year suffix is stripped; a label equal to "全部" skips
        // that filter entirely.
        boolean flagVolume = volume.equalsIgnoreCase("全部");
        // A year label such as "2020年" becomes "2020" so it can match article.category.
        if (category.contains("年"))
            category = category.replace("年", "");
        int count = ArticleManager.SingletonHolder.instance.getArticleCount();
        int seriesIndex = 0; // 初始化系列索引

        for (int index = 0; index < count; index++) {
            // An article enters the list only if it matches the year, matches the type and is not
            // hidden.
            Article article = ArticleManager.SingletonHolder.instance.getArticle(index); // 获取文章信息

            if (!flagCategory) {
                if (!category.equalsIgnoreCase(article.category))
                    continue; // 根据标签选择文章
            }
            if (!flagVolume) {
                if (!volume.equalsIgnoreCase(article.volume))
                    continue; // 根据标签选择文章
            }
            // 隐藏一些文章
            if (CommonConfigManager.Holder.INSTANCE.isHidden(article.key)) {
                continue;
            }

            ListItem item = listData.toItem(article); // 转换为列表项
            listData.indexPool.add(item); // 添加到数据池
            listData.itemCount++; // 增加项目计数


            // Trace: the three headers plus four articles make the size 7, so a blank row follows
            // and the size becomes 8; seven more articles reach 15, so after that a blank comes
            // after every seventh article.
            if (listData.indexPool.size() % 8 == 7) {
                // Blank rows have an empty title, which onBindViewHolder renders as the ad panel
                // row.
                addSeriesItem(); // 添加系列项目
                seriesIndex++; // 增加系列索引
            }
        }
        // With fewer than four matching articles no blank row was added, so one is appended at the
        // end; seriesIndex counts blanks from the first loop only.
        if (seriesIndex < 1) {
            ListItem blankItem = new ListItem(); // 空白项
            blankItem.title = "";
            blankItem.subtitle = null;

            listData.indexPool.add(blankItem); // 添加到数据池
        }

        // Recommendations are drawn from all articles by index, ignoring the year and type filters
        // but still skipping hidden ones.
        if (CommonConfigManager.Holder.INSTANCE.extendEnabled) {
            // 文章随机推荐，类型 6 为推荐标题项
            ListItem footer = new ListItem();
            footer.type = 6;
            listData.indexPool.add(footer);
            // Indices come from RandomUtils.randomSample over count articles; any index that
            // yields no article is skipped.
            List<Integer> selectedIndices = RandomUtils.randomSample(count, 12);
            // 遍历选中的文章索引并操作
            for (int i = 0; i < selectedIndices.size(); i++) {
                int index = selectedIndices.get(i);
                Article article = ArticleManager.SingletonHolder.instance.getArticle(index); // 获取文章信息
                if (article != null) {
                    // 处理文章
                    if (CommonConfigManager.Holder.INSTANCE.isHidden(article.key)) {
                        continue;
                    }
                    ListItem item = listData.toItem(article); // 转换为列表项
                    listData.indexPool.add(item); // 添加到数据池
                    // The same size rule keeps inserting blank rows, using the pool size carried
                    // over from the filtered list.
                    if (listData.indexPool.size() % 8 == 7) {
                        addSeriesItem(); // 添加系列项目
                    }
                }
            }
        }
        // The adapter gets the indexPool Vector itself, so it reads whatever the pool holds.
        adapter = new ItemAdapter(listData.indexPool); // 创建适配器并绑定数据
        m_recyclerView.setAdapter(adapter); // 设置RecyclerView的适配器

        // The callback is stored on the adapter after setAdapter; position indexes straight into
        // indexPool, header rows included.
        adapter.setOnItemClickListener(new ItemClickCallback() {
            @Override
            public final void onItemClick(int position) {


                Vector<ListItem> indexPool = listData.indexPool; // 获取数据池
                if (indexPool == null) {
                    return;
                }

                ListItem item = indexPool.get(position); // 获取指定位置的项目

                if (item == null) {
                    return;
                }
                // The event is logged before the detail screen opens with the row's key.
                trackEvent("yuwen_custom_click_detail");
                // The row's key is passed as the id to GKDetailActivity.
                startActivityWithId(GKDetailActivity.class, item.key);
            }
        });
    }

    /**
     * Appends a row with an empty title and a null subtitle, which onBindViewHolder treats as an
     * ad slot.
     */
    private void addSeriesItem() {
        ListItem blankItem = new ListItem(); // 空白项
        blankItem.title = "";
        blankItem.subtitle = null;
        listData.indexPool.add(blankItem);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.gk_custom_list;
    }

    /**
     * Uses one view type: every row inflates gk_custom_list_item_normal, and binding chooses which
     * sections of it to show.
     */
    public final class ItemAdapter extends RecyclerView.Adapter {

        public final GKCustomListActivity activity = GKCustomListActivity.this;
        public List<ListItem> items;
        public ItemClickCallback itemClickListener;

        public ItemAdapter(List<ListItem> items) {
            this.items = items; // 初始化数据源
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // 从布局文件中填充项目视图

            View view = LayoutInflaterUtils.inflate(parent, R.layout.gk_custom_list_item_normal, parent, false);
            return new ItemViewHolder(view); // 创建 ViewHolder 实例
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // The cast holds because onCreateViewHolder only makes ItemViewHolder instances.
            ItemViewHolder vh = (ItemViewHolder) holder;
            ListItem item = items.get(position); // 获取指定位置的项目

            // A null entry leaves the recycled view exactly as it was.
            if (item == null) {
                return;
            }
            // 根据项目类型设置视图可见性
            if (item.type == 22) {
                // Every branch sets each section's visibility, because a recycled holder keeps
                // whatever the previous row showed; type 22 shows only the header section.
                vh.rootLayout.setVisibility(View.GONE);
                vh.setPanelVisible(false);
                vh.expandLayout.setVisibility(View.GONE);
                vh.sectionLayout.setVisibility(View.GONE);
                vh.footerLayout.setVisibility(View.GONE);

                vh.headerLayout.setVisibility(View.VISIBLE);


            } else if (item.type == 20) {
                vh.rootLayout.setVisibility(View.GONE);
                vh.setPanelVisible(false);
                vh.sectionLayout.setVisibility(View.GONE);
                vh.headerLayout.setVisibility(View.GONE);
                vh.footerLayout.setVisibility(View.GONE);


                // The filter bar shows the current year tag and type name. New listeners are
                // attached on every bind.
                vh.expandLayout.setVisibility(View.VISIBLE);

                // The bar's labels come from the same indexes loadList filtered with, so they
                // match the listed rows.
                vh.headerTitle.setText(ArticleManager.SingletonHolder.instance.getYear(yearIndex));
                vh.firstActionLayout.setOnClickListener(new CustomAllYearClickListener(this));
                vh.headerSubtitle.setText(ArticleManager.SingletonHolder.instance.getName(typeIndex));
                vh.secondActionLayout.setOnClickListener(new CustomTypeFilterListener(this));


            } else if (item.type == 21) {
                vh.rootLayout.setVisibility(View.GONE);
                vh.setPanelVisible(false);
                vh.expandLayout.setVisibility(View.GONE);
                vh.headerLayout.setVisibility(View.GONE);
                vh.footerLayout.setVisibility(View.GONE);
                vh.sectionLayout.setVisibility(View.VISIBLE);

            } else if (item.type == 6) {
                // Type 6 shows the footer section, which loadList places before the recommended
                // articles.
                vh.rootLayout.setVisibility(View.GONE);
                vh.setPanelVisible(false);
                vh.expandLayout.setVisibility(View.GONE);
                vh.headerLayout.setVisibility(View.GONE);
                vh.sectionLayout.setVisibility(View.GONE);
                vh.footerLayout.setVisibility(View.VISIBLE);
            } else {

                // A row without a title is an ad slot; the panel shows only when ads are enabled
                // and the item is not hidden.
                if (item.title == null || item.title.isEmpty()) {

                    vh.rootLayout.setVisibility(View.GONE);

                    vh.expandLayout.setVisibility(View.GONE);

                    vh.headerLayout.setVisibility(View.GONE);
                    vh.sectionLayout.setVisibility(View.GONE);
                    vh.footerLayout.setVisibility(View.GONE);

                    boolean showAds = CommonConfigManager.Holder.INSTANCE.isAdEnabled() && !item.hidden;

                    vh.setPanelVisible(showAds);

                    // divider may be missing from the layout, hence the check; it also gets a
                    // listener tied to this item and holder.
                    if (vh.divider != null) {
                        vh.divider.setVisibility(showAds ? View.VISIBLE : View.GONE);
                        vh.divider.setOnClickListener(new CustomHintDismissListener(item, vh));
                    }


                    // One loader is shared by all ad rows and kept across loadList calls, since it
                    // lives on the activity.
                    if (imageLoader == null) {
                        imageLoader = new ExpressBannerAdLoader(); // 初始化 ExpressBannerAdLoader
                    }
                    // 调用 ExpressBannerAdLoader 的 load 方法加载广告图片
                    // The cover URL comes from this screen. 600 and 90 are passed along with the
                    // placeholder.
                    imageLoader.load(CoverProvider.getActivity(GKCustomListActivity.this), vh.adContainer, CommonConfigManager.getBannerAdId(), 600, 90); // 使用实例调用非静态方法

                } else {

                    // A titled row is an article: only the root section shows, filled from the
                    // item's fields.
                    vh.rootLayout.setVisibility(View.VISIBLE);

                    vh.setPanelVisible(false);

                    vh.expandLayout.setVisibility(View.GONE);
                    vh.sectionLayout.setVisibility(View.GONE);
                    vh.headerLayout.setVisibility(View.GONE);
                    vh.footerLayout.setVisibility(View.GONE);


                    vh.titleText.setText(item.title);
                    vh.subtitleText.setText(item.subtitle);
                    vh.noteText.setText(item.volume);
                    vh.noteText.setOnClickListener(new CustomTypeClickListener(this, vh));
                    // The button colour is looked up from CommonConfigManager by row position.
                    vh.actionButton.setSolidColor(CommonConfigManager.Holder.INSTANCE.getColor(position, 3));
                    vh.actionButton.applyShape();

                    vh.actionButton.setText(item.category);
                    vh.actionButton.setOnClickListener(new CustomYearClickListener(this, vh));


                    // The cover is resolved from item.label into a drawable URI, then displayed in
                    // coverImage.
                    String imagePath = PassageManager.getDrawableUri(GKCustomListActivity.this, item.label);
                    ImageDisplayUtils.display(GKCustomListActivity.this, vh.coverImage, imagePath);


                    vh.rootLayout.setOnClickListener(new CustomItemClickListener(this, vh)); // 设置点击监听器
                }
            }
        }


        /**
         * Returns 0 when items is null; otherwise every pool row, headers and blanks included.
         */
        @Override
        public final int getItemCount() {
            // 返回数据项的数量
            return items == null ? 0 : items.size();
        }

        /**
         * Replaces any earlier callback; loadList sets it right after creating the adapter.
         */
        public void setOnItemClickListener(ItemClickCallback listener) {
            // 设置点击事件监听器
            itemClickListener = listener;
        }

        /**
         * Holds every section of the row layout, so any row type can be shown by toggling
         * visibility.
         */
        public final class ItemViewHolder extends RecyclerView.ViewHolder {


            public TextView titleText;

            public TextView headerTitle;
            public TextView headerSubtitle;

            public TextView subtitleText;
            public TextView noteText;
            public ImageView coverImage;
            public ViewGroup rootLayout;
            public ViewGroup expandLayout;
            public ViewGroup sectionLayout;
            public ViewGroup firstActionLayout;
            public ViewGroup secondActionLayout;
            public ViewGroup headerLayout;
            public ViewGroup footerLayout;
            public SuperButton actionButton;

            public FrameLayout adContainer;
            public View divider;
            public ViewGroup bottomBar;

            public ItemViewHolder(@NonNull View v) {
                super(v);
                // 初始化视图组件
                titleText = v.findViewById(R.id.title);
                subtitleText = v.findViewById(R.id.subtitle);
                noteText = v.findViewById(R.id.note);
                actionButton = v.findViewById(R.id.NewsList_Button);
                coverImage = v.findViewById(R.id.NewsList_Image);
                rootLayout = v.findViewById(R.id.newslist_list_item);
                expandLayout = v.findViewById(R.id.expend);
                firstActionLayout = v.findViewById(R.id.HeaderSecond_NewsList_Button);
                secondActionLayout = v.findViewById(R.id.HeaderNote_NewsList_Button);
                headerTitle = v.findViewById(R.id.HeaderTitle);
                headerSubtitle = v.findViewById(R.id.HeaderSubtitle);
                sectionLayout = v.findViewById(R.id.section);
                headerLayout = v.findViewById(R.id.header);
                footerLayout = v.findViewById(R.id.newslist_list_item_footer);

                // These three may be absent from the layout; setPanelVisible and onBindViewHolder
                // guard against that with null checks.
                adContainer = v.findViewById(R.id.ad_container);
                divider = v.findViewById(R.id.divider);
                bottomBar = v.findViewById(R.id.bottom_bar);

            }

            /**
             * Shows or hides the ad container, divider and bottom bar together, skipping any that
             * the layout lacks.
             */
            public final void setPanelVisible(boolean visible) {
                if (adContainer != null) adContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
                if (divider != null) divider.setVisibility(visible ? View.VISIBLE : View.GONE);
                if (bottomBar != null) bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }


    }


}
