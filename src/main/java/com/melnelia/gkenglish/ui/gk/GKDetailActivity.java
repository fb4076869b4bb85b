/*
 * Shows one article's items in a single RecyclerView, using one row layout whose sections are
 * switched on or off by item type. initView binds the views, sets up the toolbar and loads the
 * common config. loadSegments then looks up the article and registers a load callback that
 * rebuilds the adapter on the UI thread. It also fills the list at once from whatever is already
 * loaded, sets up sharing and shows an interstitial ad. Click handling in the rows goes to
 * listener classes that receive the adapter, the position, the item or the year.
 */
package com.melnelia.gkenglish.ui.gk;

import android.content.Intent;
import android.os.BaseBundle;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import account.AccountState;
import adapter.BaseListAdapter;
import adapter.ClickableAdapter;
import app.article.Article;
import app.article.ArticleItem;
import app.article.ArticleManager;
import app.article.Favorites;
import app.article.PassageManager;
import app.support.ImageDisplayUtils;
import callback.DetailLoadCallback;
import com.blankj.utilcode.util.SizeUtils;
import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.shape.SuperButton;
import com.melnelia.gkenglish.ui.base.MyImgBaseActivity;
import com.melnelia.gkenglish.ui.gkenglish.EnglishDetailActivity;
import com.umeng.socialize.UMShareAPI;
import decoration.GridSpacingDecoration;
import util.KeyboardHelper;
import viewholder.ViewHolderHelper;

import java.util.List;

/**
 * Detail screen for one Chinese essay. It reads the article id from the "bun" bundle extra, loads
 * the article through ArticleManager and shows its items as rows of one list. Each new intent
 * rebuilds the screen.
 */
public class GKDetailActivity extends MyImgBaseActivity {
    /**
     * The most recent activity to run initView; the share, favourite and VIP listeners read it.
     */
    public static GKDetailActivity instance = null;
    /**
     * ButterKnife.bind in initView fills these views; they stay null until then.
     */
    @BindView(R.id.block_share)
    public ViewGroup mBlockShare;
    @BindView(R.id.tb_head)
    public Toolbar toolbar;
    @BindView(R.id.recycler_view)
    public RecyclerView mRvSegmentList;
    /**
     * Set by loadSegments: null for an unknown id, and left unchanged when the intent carries no
     * "bun" bundle.
     */
    public Article segment;
    public String segmentId;

    static {
        // Runs once when the class loads, so the AppCompat vector-resource setting is in place
        // before this screen inflates its layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_gk_detail;
    }

    @Override
    public final void initView() {
        // Set before anything else, so listeners created later in this call already read this
        // activity.
        instance = this;
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        limitToolbarTitleSize(toolbar);
        // Valid only after setSupportActionBar above; it shows the home button as an up arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Row binding reads share, ad and switch flags from this config.
        CommonConfigManager.Holder.INSTANCE.loadSettings();

        loadSegments();
    }

    public final void loadSegments() {
        Intent intent = getIntent();
        BaseBundle bun = intent.getBundleExtra("bun");
        // Without the bundle nothing is loaded, and the screen keeps whatever it already shows.
        if (bun == null) return;

        segmentId = bun.getString("m_strId");
        segment = ArticleManager.SingletonHolder.instance.findArticle(segmentId);
        if (segment == null) {
            // An unknown id stops here, before the load callback, title, adapter and share setup.
            return;
        }

        // Points the shared manager at the current activity before the load starts.
        ArticleManager.SingletonHolder.instance.context = instance;
        // A downloaded article calls back off the main thread once it is parsed; the list is then
        // rebuilt on the UI thread.
        ArticleManager.SingletonHolder.instance.ensureArticleLoaded(segmentId, new DetailLoadCallback() {
            @Override
            public void onResult(String articleId, String status) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A fresh SegmentAdapter reads ArticleManager.getItemPairs(segment) when
                        // it is built, so replacing the adapter is what picks up the newly parsed
                        // items.
                        mRvSegmentList.removeAllViews();
                        mRvSegmentList.setAdapter(new SegmentAdapter());
                    }
                });
            }
        });
        toolbar.setTitle(segment.title);

        mRvSegmentList.setLayoutManager(new LinearLayoutManager(this));
        mRvSegmentList.removeAllViews();
        // Shows the items already present; the load callback replaces this adapter later.
        mRvSegmentList.setAdapter(new SegmentAdapter());

        initShareBoard(mBlockShare);

        // The share fields inherited from the base screen are overwritten only when the article
        // has a non-empty share title; otherwise the defaults stay.
        if (!segment.shareTitle.isEmpty()) {
            shareTitle = segment.shareText;
            shareDescription = segment.shareTitle;
        }

        showInterstitialAd();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the Umeng share SDK, which completes flows that return through
        // this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Must come before loadSegments, which reads getIntent().
        setIntent(intent);
        loadSegments();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs only on ACTION_DOWN, so each gesture hides the keyboard at most once; touch
        // dispatch then continues unchanged through super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardHelper.isTouchOutside(v, ev)) {
                KeyboardHelper.hideKeyboard(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Every item uses the same row layout, and convert shows the sections that match item.type,
     * hiding the others so a recycled row keeps nothing from its previous item.
     */
    public final class SegmentAdapter extends BaseListAdapter {
        public final GKDetailActivity activity = GKDetailActivity.this;
        /**
         * One decoration per adapter; convert removes it before adding it, so a recycled grid
         * never holds it twice.
         */
        public GridSpacingDecoration itemDecoration = new GridSpacingDecoration(SizeUtils.dp2px(8f), SizeUtils.dp2px(8f));

        public SegmentAdapter() {
            // The item pairs are read once, here; a changed article needs a new adapter.
            super(GKDetailActivity.this, R.layout.list_item_gk_detail_segment, ArticleManager.getItemPairs(segment));
        }

        @Override
        public final void convert(ViewHolderHelper helper, Object model, int position) {
            // pair.second is the picture list that feeds the nested grid at the bottom of the row.
            Pair pair = (Pair) model;
            if (segment == null) return;
            // The item comes from segment.getItem(position) while the model comes from
            // getItemPairs, so the two must line up by position.
            ArticleItem item = segment.getItem(position);
            if (item == null) return;

            LinearLayout layout = helper.getView(R.id.layoutIntro);
            layout.setVisibility(item.type == 0 ? View.VISIBLE : View.GONE);

            EnglishDetailActivity.bindTextRow(helper, item, R.id.tv_article_title, 0);
            EnglishDetailActivity.bindTextRow(helper, item, R.id.tv_article_type, 1);
            EnglishDetailActivity.bindTextRow(helper, item, R.id.tv_article_content_cn, 2);
            EnglishDetailActivity.bindTextRow(helper, item, R.id.tv_article_translator, 3);
            EnglishDetailActivity.bindTextRow(helper, item, R.id.tv_article_subtitle, 26);

            // Type 26 is the essay itself: the unlock block shows while the year is locked, the
            // action rows once it is unlocked.
            boolean unlocked = AccountState.Holder.INSTANCE.isUnlocked(segment.category);
            LinearLayout rowPlay = helper.getView(R.id.block_begin_play);
            rowPlay.setVisibility(item.type == 26 && !unlocked ? View.VISIBLE : View.GONE);

            LinearLayout layoutAd = helper.getView(R.id.layout_ad);
            // This listener is attached on every row; the ad block's visibility is not set here.
            layoutAd.setOnClickListener(new DetailPlayerClickListener());

            LinearLayout layoutFinish = helper.getView(R.id.layout_finish);
            layoutFinish.setVisibility(item.type == 26 && unlocked ? View.VISIBLE : View.GONE);

            LinearLayout layoutShare = helper.getView(R.id.layout_share);
            layoutShare.setOnClickListener(new DetailDialogClickListener());
            // The share block needs ads enabled and feature "1056" on, both read from the config
            // loaded in initView.
            boolean isShare = CommonConfigManager.Holder.INSTANCE.isAdEnabled()
                    && CommonConfigManager.Holder.INSTANCE.isFeatureEnabled("1056");
            layoutShare.setVisibility(isShare ? View.VISIBLE : View.GONE);

            LinearLayout rowAction = helper.getView(R.id.block_action_row);
            rowAction.setVisibility(item.type == 26 ? View.VISIBLE : View.GONE);

            LinearLayout layoutRetry = helper.getView(R.id.layout_retry);
            if (item.type == 26) {
                // The retry listener is attached only to type-26 rows.
                layoutRetry.setOnClickListener(new DetailRefreshClickListener(this));
            }

            EnglishDetailActivity.bindTextRow(helper, item, R.id.tv_article_content_en, 5);
            EnglishDetailActivity.bindTextRow(helper, item, R.id.tv_article_source, 6);

            EnglishDetailActivity.bindAdSlot(helper, item, position);

            // author row with the year button
            LinearLayout layoutSuper = helper.getView(R.id.item_super);
            layoutSuper.setVisibility(item.type == 1 ? View.VISIBLE : View.GONE);

            SuperButton superButton = helper.getView(R.id.tv_super_des);
            if (superButton != null) {
                superButton.setVisibility(item.type == 1 ? View.VISIBLE : View.GONE);
                // The year is the article's category, or empty when the item has no article; it is
                // the button text and is passed to both year listeners.
                String year = (item.article == null) ? "" : item.article.category;
                superButton.setText(year);
                // The config picks the colour by row position; applyShape must follow
                // setSolidColor for the colour to show.
                superButton.setSolidColor(CommonConfigManager.Holder.INSTANCE.getColor(position, 0));
                superButton.applyShape();

                superButton.setOnClickListener(new DetailYearClickListener(this, year));
                layoutSuper.setOnClickListener(new DetailYearLinkListener(this, year));
            }

            TextView typeView = helper.getView(R.id.tv_article_type);
            if (typeView != null) {
                String tag = (item.article == null) ? "" : item.article.volume;
                // Overwrites the text that bindTextRow put into tv_article_type earlier in this
                // method, giving "【volume】title".
                typeView.setText(String.format("【%s】%s", tag, item.title));
                typeView.setVisibility(item.type == 1 ? View.VISIBLE : View.GONE);
                typeView.setOnClickListener(new DetailArticleTypeClickListener(this, item));
            }

            LinearLayout layoutFavorite = helper.getView(R.id.item_favorite);
            if (item.type == 23 || item.type == 24) {
                layoutFavorite.setVisibility(View.VISIBLE);
                // The favourite state is read on every bind, so rebinding shows a change made
                // elsewhere.
                boolean isFavor = Favorites.FavoritesHolder.INSTANCE.isFavorite(segmentId);
                TextView tvFavorite = helper.getView(R.id.tv_favor_des);
                if (tvFavorite != null) {
                    tvFavorite.setText(isFavor ? "已经收藏" : "添加收藏");
                }

                ImageView addIcon = helper.getView(R.id.iv_icon_add);
                ImageView removeIcon = helper.getView(R.id.iv_icon_remove);
                if (addIcon != null) addIcon.setVisibility(isFavor ? View.GONE : View.VISIBLE);
                if (removeIcon != null) removeIcon.setVisibility(isFavor ? View.VISIBLE : View.GONE);

                // The listener gets the text and icon views so it can update them in place when
                // tapped.
                layoutFavorite.setOnClickListener(new DetailFavoriteClickListener(this, position, tvFavorite, addIcon, removeIcon));
            } else {
                layoutFavorite.setVisibility(View.GONE);
            }

            LinearLayout layoutReturnLearn = helper.getView(R.id.item_return_learn);
            if (item.type == 23 || item.type == 24) {
                layoutReturnLearn.setVisibility(View.VISIBLE);
                layoutReturnLearn.setOnClickListener(new DetailShareClickListener(this));
            } else {
                layoutReturnLearn.setVisibility(View.GONE);
            }

            // related article
            LinearLayout layoutRecommand = helper.getView(R.id.item_recom_article);
            // Shown only for type 7 with a related article; every other row hides it, so a
            // recycled row keeps none of it.
            if (item.type == 7 && item.relatedArticle != null) {
                layoutRecommand.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_recom_content_title, item.relatedArticle.title);
                helper.setText(R.id.tv_recom_content_author, item.relatedArticle.summary);
                helper.setText(R.id.tv_recom_content_subtitle, item.relatedArticle.category);
                helper.setText(R.id.tv_recom_content_more, item.relatedArticle.headline);
                SuperButton superButtonItem = helper.getView(R.id.tv_recom_content_subtitle);
                if (superButtonItem != null) {
                    superButtonItem.setSolidColor(CommonConfigManager.Holder.INSTANCE.getColor(position, 3));
                    superButtonItem.applyShape();
                    superButtonItem.setOnClickListener(new DetailTypeClickListener(this, item));
                }

                TextView moreView = helper.getView(R.id.tv_recom_content_more);
                if (moreView != null) {
                    moreView.setOnClickListener(new DetailYearShortcutListener(this, item));
                }

                // The cover URI is built from the related article's coverTitle through
                // PassageManager.
                String coverUri = PassageManager.getDrawableUri(context, item.relatedArticle.coverTitle);
                ImageDisplayUtils.display(context, helper.getView(R.id.iv_recom_content_head), coverUri);

                layoutRecommand.setOnClickListener(new DetailRecommandClickListener(this, position));
            } else {
                layoutRecommand.setVisibility(View.GONE);
            }

            RecyclerView pictureList = helper.getView(R.id.act_drill_item_recommendation_RecyclerView);
            pictureList.removeItemDecoration(itemDecoration);
            pictureList.addItemDecoration(itemDecoration);
            // A recycled grid keeps its existing layout manager; only a new one gets a
            // single-column grid.
            if (pictureList.getLayoutManager() == null) {
                pictureList.setLayoutManager(new GridLayoutManager(GKDetailActivity.this, 1));
            }

            // pair.second is used as the picture list; each bind builds a new adapter from it.
            ClickableAdapter<String> adapter = new GKRecommandDetailActivity.ImageBannerAdapter(GKDetailActivity.this, (List) pair.second);
            // The click listener receives the row position and the whole pair.
            adapter.setOnItemClickListener(new DetailFilterListener(this, position, pair));
            pictureList.setAdapter(adapter);
        }
    }
}
