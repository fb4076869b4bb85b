/*
 * Shows a filterable list of English articles: reloadList rebuilds the shared row list from the
 * article repository, and CustomListAdapter renders every row from one layout by toggling which
 * section is visible. The list starts with three header rows, then the articles that match the
 * current year and author indexes, with blank rows interleaved as ad slots, and optionally a tip
 * row followed by randomly picked articles. The click callback set on the adapter looks up the
 * same list by position and opens the detail screen with the row's key. initView must run before
 * reloadList, since it binds the views and creates the item store.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import loader.ExpressBannerAdLoader;
import app.article.Article;
import app.article.EnglishArticleRepository;
import app.article.PassageManager;
import callback.ItemClickCallback;
import app.support.CoverProvider;
import app.support.EnglishItemStore;
import app.support.ImageDisplayUtils;
import app.support.ListItem;
import app.support.RandomUtils;
import util.KeyboardHelper;

import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.shape.SuperButton;
import com.melnelia.gkenglish.ui.base.MyImgBaseActivity;

import java.util.List;
import java.util.Vector;

public class EnglishCustomListActivity extends MyImgBaseActivity
{
    static
    {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true); // 支持 矢量图
    }

    /**
     * Indexes into the repository's category and author lists that select the current filters;
     * reloadList and the filter header read them, so a change shows in the list only after
     * reloadList runs.
     */
    public int yearIndex = 0;
    public int subjectIndex = 0;
    /**
     * Replaced by a fresh adapter on every reloadList call.
     */
    public CustomListAdapter adapter;

    @BindView(R.id.m_listView)
    public RecyclerView m_recyclerView;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * Holds indexPool, the row list that the adapter renders and the click callback reads; created
     * in initView, so reloadList must not run before that.
     */
    public EnglishItemStore dataBuilder;

    /**
     * The screen last resumed; the filter pickers use it as their host. Cleared when that screen
     * is destroyed.
     */
    public static EnglishCustomListActivity instance;
    /**
     * Set to this in initView and null until then.
     */
    public EnglishCustomListActivity activity = null;
    /**
     * Created on the first bind of an ad row and reused for every later ad row of this screen.
     */
    public ExpressBannerAdLoader imageLoader;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Only the initial press is checked; if it lands outside the focused view the keyboard is
        // hidden, and the event is still passed on so normal touch handling runs.
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            View v = getCurrentFocus();
            if (KeyboardHelper.isTouchOutside(v, ev))
            {
                KeyboardHelper.hideKeyboard(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.activity_english_custom_list;
    }

    @Override
    public final void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        // Makes later getIntent calls return this intent instead of the one that started the
        // screen.
        setIntent(intent);

        // The list is rebuilt from the current filter indexes.
        reloadList();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Registering again on resume makes the most recently resumed screen the pickers' host
        // when several are stacked.
        instance = this;
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // The static reference is cleared only if no newer screen has taken it, so destroying an
        // older screen leaves the current one registered.
        if (instance == this) instance = null;
    }

    @Override
    public final void initView()
    {
        instance = this;
        activity = this;

        // Binding fills toolbar and m_recyclerView, which are used right below, so it must come
        // first.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must exist before reloadList, which reads and fills its indexPool.
        dataBuilder = new EnglishItemStore();

        LinearLayoutManager layoutManager = new LinearLayoutManager(instance);
        m_recyclerView.setLayoutManager(layoutManager);

        reloadList();
    }

    public final void reloadList()
    {
        // Old row views are dropped before a new adapter is attached.
        m_recyclerView.removeAllViews();

        EnglishArticleRepository repository = EnglishArticleRepository.InstanceHolder.INSTANCE;
        String currSubjectString = repository.getAuthor(subjectIndex);
        String currYearString = repository.getCategory(yearIndex);

        EnglishItemStore builder = dataBuilder;
        // The same indexPool list is reused and emptied rather than replaced, so it stays the
        // object that dataBuilder, the adapter and the click callback all see.
        if (builder.indexPool == null)
        {
            builder.indexPool = new Vector<>();
        }
        if (!builder.indexPool.isEmpty())
        {
            builder.indexPool.clear();
        }

        // The three header rows always take positions 0 to 2: type 22 binds as the more header, 20
        // as the filter header with both pickers, and 21 as the title header.
        ListItem moreItem = new ListItem();
        moreItem.type = 22;
        builder.indexPool.add(moreItem);
        ListItem filterItem = new ListItem();
        filterItem.type = 20;
        builder.indexPool.add(filterItem);
        ListItem titleItem = new ListItem();
        titleItem.type = 21;
        builder.indexPool.add(titleItem);
        // itemCount counts only articles that pass the filters; headers, ad slots and the random
        // section are not counted.
        builder.itemCount = 0;

        // "全部" 表示不按该条件筛选
        boolean allYears = currYearString.equalsIgnoreCase("\u5168\u90e8");
        boolean allSubjects = currSubjectString.equalsIgnoreCase("\u5168\u90e8");
        // Every occurrence of this one character is removed from the year label before comparing,
        // so a label that carries it can still equal article.category.
        if (currYearString.contains("\u5e74"))
        {
            currYearString = currYearString.replace("\u5e74", "");
        }

        int count = repository.getArticleCount();
        int adCount = 0;
        for (int index = 0; index < count; index++)
        {
            Article article = EnglishArticleRepository.InstanceHolder.INSTANCE.getArticle(index);
            // An article is kept when each filter is on its all value or matches
            // case-insensitively; the year label is compared with article.category and the author
            // label with article.volume.
            if ((allYears || currYearString.equalsIgnoreCase(article.category)) && (allSubjects || currSubjectString.equalsIgnoreCase(article.volume)))
            {
                // Articles whose key the config marks hidden are skipped.
                if (!CommonConfigManager.Holder.INSTANCE.isHidden(article.key))
                {
                    ListItem item = builder.toItem(article);
                    builder.indexPool.add(item);
                    builder.itemCount++;
                    // 每 8 项插入一个空白项，用于显示广告
                    if (builder.indexPool.size() % 8 == 7)
                    {
                        // Example: after the three headers, the fourth kept article makes size 7,
                        // so an ad slot goes in at index 7 and size becomes 8; the next slot
                        // follows after seven more articles, at size 15.
                        ListItem adItem = new ListItem();
                        // An empty title is what onBindViewHolder treats as an ad slot; label and
                        // subtitle stay null.
                        adItem.title = "";
                        adItem.label = null;
                        adItem.subtitle = null;
                        builder.indexPool.add(adItem);
                        adCount++;
                    }
                }
            }
        }
        // When fewer than four articles pass the filters, including none, no slot was inserted, so
        // one is appended after them to keep at least one ad row in the filtered part.
        if (adCount < 1)
        {
            ListItem adItem = new ListItem();
            adItem.title = "";
            adItem.label = null;
            adItem.subtitle = null;
            builder.indexPool.add(adItem);
        }

        // The tip row and the random section are added only when the config enables the extension.
        if (CommonConfigManager.Holder.INSTANCE.extendEnabled)
        {
            ListItem tipItem = new ListItem();
            tipItem.type = 6;
            builder.indexPool.add(tipItem);
            // Sample indexes are drawn over the whole repository count, and no filter check
            // follows, so these articles ignore the current year and author filters.
            List<Integer> randomIndexes = RandomUtils.randomSample(count, 12);
            for (int i = 0; i < randomIndexes.size(); i++)
            {
                Article article = EnglishArticleRepository.InstanceHolder.INSTANCE.getArticle(randomIndexes.get(i).intValue());
                // Null articles and hidden keys are skipped; the same size modulo 8 rule keeps
                // inserting ad slots here, but they are not counted in adCount.
                if (article != null && !CommonConfigManager.Holder.INSTANCE.isHidden(article.key))
                {
                    ListItem item = builder.toItem(article);
                    builder.indexPool.add(item);
                    if (builder.indexPool.size() % 8 == 7)
                    {
                        ListItem adItem = new ListItem();
                        adItem.title = "";
                        adItem.label = null;
                        adItem.subtitle = null;
                        builder.indexPool.add(adItem);
                    }
                }
            }
        }

        // The adapter gets the indexPool list itself, so adapter positions and indexPool indexes
        // refer to the same rows.
        adapter = new CustomListAdapter(builder.indexPool);
        m_recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ItemClickCallback()
        {
            @Override
            public final void onItemClick(int position)
            {
                // Looks up the row in dataBuilder.indexPool by adapter position, logs the event
                // and opens the detail screen with the row's key; a missing list or null row ends
                // the call.
                if (dataBuilder.indexPool == null)
                    return;

                ListItem listItem = dataBuilder.indexPool.get(position);
                if (listItem == null)
                    return;

                trackEvent("english_custom_click_detail");
                startActivityWithId(EnglishDetailActivity.class, listItem.key);
            }
        });
    }

    /**
     * Renders every row with one layout and one view type; onBindViewHolder picks the section to
     * show from the item's type, or from its title for article and ad rows. Because holders are
     * recycled between kinds of rows, each branch sets the visibility of every section, and any
     * new branch must do the same or stale sections from an earlier row will show.
     */
    public final class CustomListAdapter extends RecyclerView.Adapter
    {
        public final EnglishCustomListActivity activity = EnglishCustomListActivity.this;
        /**
         * Set by setOnItemClickListener; reloadList installs its callback here right after
         * attaching the adapter.
         */
        public ItemClickCallback itemClickListener;
        public List<ListItem> items;

        /**
         * One holder type carries the views of every section; setExtraVisible null-checks the
         * three ad views, while the other sections are used without checks and must exist in the
         * layout.
         */
        public final class ItemViewHolder extends RecyclerView.ViewHolder
        {
            public TextView titleView;

            public TextView subtitleView;

            public TextView actionView;

            public SuperButton actionButton;

            public ImageView coverImage;
            public ViewGroup cardLayout;

            public ViewGroup titleHeaderLayout;

            public ViewGroup moreLayout;
            public ViewGroup tipLayout;
            public ViewGroup yearHeader;
            public ViewGroup firstYearLayout;
            public ViewGroup secondYearLayout;

            public TextView firstYearText;
            public TextView secondYearText;

            public FrameLayout adContainer;
            public ViewGroup adFooter;
            public View adDivider;

            public ItemViewHolder(@NonNull View itemView)
            {
                super(itemView);

                titleView = itemView.findViewById(R.id.title);
                subtitleView = itemView.findViewById(R.id.subtitle);
                actionView = itemView.findViewById(R.id.action);

                actionButton = itemView.findViewById(R.id.action_button);
                coverImage = itemView.findViewById(R.id.img);
                cardLayout = itemView.findViewById(R.id.card_view);

                yearHeader = itemView.findViewById(R.id.custom_rv_header_year);
                firstYearLayout = itemView.findViewById(R.id.custom_year_spinner_first);
                secondYearLayout = itemView.findViewById(R.id.custom_year_spinner_second);
                firstYearText = itemView.findViewById(R.id.custom_rv_first_sub);
                secondYearText = itemView.findViewById(R.id.custom_rv_second_sub);

                titleHeaderLayout = itemView.findViewById(R.id.custom_rv_header_title);

                moreLayout = itemView.findViewById(R.id.custom_rv_header_more);

                tipLayout = itemView.findViewById(R.id.custom_rv_header_tip);

                adContainer = itemView.findViewById(R.id.banner_container);
                adDivider = itemView.findViewById(R.id.banner_divider);
                adFooter = itemView.findViewById(R.id.banner_footer);
            }

            /**
             * Shows or hides the ad container, divider and footer together; any of them absent
             * from the layout is skipped.
             */
            public final void setExtraVisible(boolean visible)
            {
                if (adContainer != null)
                {
                    adContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
                }

                if (adDivider != null)
                {
                    adDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
                }

                if (adFooter != null)
                {
                    adFooter.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }
        }

        public CustomListAdapter(List<ListItem> items_)
        {
            items = items_;
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            // viewType is not consulted: every row inflates the same layout and binding decides
            // what shows.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_english_custom_category, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
        {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // A null item returns early, leaving the recycled views as they were.
            ListItem listItem = items.get(position);
            if (listItem == null)
                return;

            if (listItem.type == 22)
            {
                viewHolder.cardLayout.setVisibility(View.GONE);
                viewHolder.setExtraVisible(false);
                viewHolder.titleHeaderLayout.setVisibility(View.GONE);
                viewHolder.yearHeader.setVisibility(View.GONE);
                viewHolder.tipLayout.setVisibility(View.GONE);
                viewHolder.moreLayout.setVisibility(View.VISIBLE);
            }
            else if (listItem.type == 20)
            {
                viewHolder.cardLayout.setVisibility(View.GONE);
                viewHolder.setExtraVisible(false);
                viewHolder.titleHeaderLayout.setVisibility(View.GONE);
                viewHolder.moreLayout.setVisibility(View.GONE);
                viewHolder.tipLayout.setVisibility(View.GONE);
                viewHolder.yearHeader.setVisibility(View.VISIBLE);

                // The picker labels come from the current indexes, and a fresh pair of listeners
                // bound to this adapter is attached on each bind.
                viewHolder.firstYearText.setText(EnglishArticleRepository.InstanceHolder.INSTANCE.getCategory(yearIndex));
                viewHolder.firstYearLayout.setOnClickListener(new CustomListFilterClickListener(this));

                viewHolder.secondYearText.setText(EnglishArticleRepository.InstanceHolder.INSTANCE.getAuthor(subjectIndex));
                viewHolder.secondYearLayout.setOnClickListener(new CustomAuthorFilterClickListener(this));
            }
            else if (listItem.type == 21)
            {
                viewHolder.cardLayout.setVisibility(View.GONE);
                viewHolder.setExtraVisible(false);
                viewHolder.yearHeader.setVisibility(View.GONE);
                viewHolder.moreLayout.setVisibility(View.GONE);
                viewHolder.tipLayout.setVisibility(View.GONE);
                viewHolder.titleHeaderLayout.setVisibility(View.VISIBLE);
            }
            else if (listItem.type == 6)
            {
                viewHolder.cardLayout.setVisibility(View.GONE);
                viewHolder.setExtraVisible(false);
                viewHolder.yearHeader.setVisibility(View.GONE);
                viewHolder.moreLayout.setVisibility(View.GONE);
                viewHolder.titleHeaderLayout.setVisibility(View.GONE);
                viewHolder.tipLayout.setVisibility(View.VISIBLE);
            }
            else if (listItem.title != null && !listItem.title.isEmpty())
            {
                // Article row: the card shows title, subtitle and volume, the button shows the
                // category, and the volume text, button and card each get their own listener bound
                // to this holder.
                viewHolder.cardLayout.setVisibility(View.VISIBLE);
                viewHolder.setExtraVisible(false);
                viewHolder.yearHeader.setVisibility(View.GONE);
                viewHolder.titleHeaderLayout.setVisibility(View.GONE);
                viewHolder.moreLayout.setVisibility(View.GONE);
                viewHolder.tipLayout.setVisibility(View.GONE);
                viewHolder.titleView.setText(listItem.title);
                viewHolder.subtitleView.setText(listItem.subtitle);
                viewHolder.actionView.setText(listItem.volume);
                viewHolder.actionView.setOnClickListener(new CustomTypeClickListener(this, viewHolder));

                // The button's fill color is chosen per adapter position through the config.
                viewHolder.actionButton.setSolidColor(CommonConfigManager.Holder.INSTANCE.getColor(position, 3));
                viewHolder.actionButton.applyShape();
                viewHolder.actionButton.setText(listItem.category);
                viewHolder.actionButton.setOnClickListener(new CustomYearClickListener(this, viewHolder));

                // The cover location is resolved from the item's label, then loaded into the image
                // view.
                String imgUrl = PassageManager.getDrawableUri(EnglishCustomListActivity.this, listItem.label);
                ImageDisplayUtils.display(EnglishCustomListActivity.this, viewHolder.coverImage, imgUrl);

                viewHolder.cardLayout.setOnClickListener(new CustomListItemClickListener(this, viewHolder));
            } else
            {
                // 标题为空的项用于显示广告
                viewHolder.cardLayout.setVisibility(View.GONE);
                viewHolder.yearHeader.setVisibility(View.GONE);
                viewHolder.moreLayout.setVisibility(View.GONE);
                viewHolder.titleHeaderLayout.setVisibility(View.GONE);
                viewHolder.tipLayout.setVisibility(View.GONE);

                // An ad slot is shown only when ads are enabled in the config and this item is not
                // marked hidden; the divider's listener receives both the item and the holder.
                boolean visible = CommonConfigManager.Holder.INSTANCE.isAdEnabled() && !listItem.hidden;
                viewHolder.setExtraVisible(visible);

                if (viewHolder.adDivider != null)
                {
                    viewHolder.adDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
                    viewHolder.adDivider.setOnClickListener(new CustomHideClickListener(listItem, viewHolder));
                }

                // One loader is created lazily and shared by every ad row on this screen.
                if (imageLoader == null)
                {
                    imageLoader = new ExpressBannerAdLoader();
                }

                // A load into this row's container is requested on each bind of an ad row,
                // whatever the value of visible.
                imageLoader.load(
                        CoverProvider.getActivity(EnglishCustomListActivity.this),
                        viewHolder.adContainer,
                        CommonConfigManager.getBannerAdId(),
                        600, 90);
            }
        }

        @Override
        public final int getItemCount()
        {
            // A null list counts as empty.
            return items == null ? 0 : items.size();
        }

        public void setOnItemClickListener(ItemClickCallback listener)
        {
            // Replaces any listener set earlier.
            this.itemClickListener = listener;
        }
    }
}
