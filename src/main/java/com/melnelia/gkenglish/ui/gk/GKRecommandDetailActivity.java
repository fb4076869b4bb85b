/*
 * Shows one article as a list of segments, found by an id carried in the launching intent.
 * initView binds the views, sets up the toolbar, loads settings and calls loadDetail, and
 * onNewIntent calls loadDetail again. loadDetail looks up the Article through ArticleManager, asks
 * it to make sure the content is loaded, and sets a SegmentAdapter right away. When the load
 * callback fires, it sets a fresh SegmentAdapter on the UI thread. SegmentAdapter builds its rows
 * from ArticleManager.getItemPairs and shows or hides blocks by the type of the ArticleItem at
 * each position. Each row's nested grid is filled by ImageBannerAdapter from the pair's second
 * value.
 */
package com.melnelia.gkenglish.ui.gk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.shape.SuperButton;
import com.melnelia.gkenglish.ui.base.MyImgBaseActivity;
import com.melnelia.gkenglish.ui.gkenglish.EnglishDetailActivity;
import com.umeng.socialize.UMShareAPI;

import account.AccountState;
import app.article.Article;
import app.article.ArticleItem;
import app.article.ArticleManager;
import app.article.Favorites;
import app.article.PassageManager;
import adapter.BaseListAdapter;
import adapter.ClickableAdapter;
import callback.DetailLoadCallback;
import decoration.GridSpacingDecoration;
import app.support.ImageDisplayUtils;
import util.KeyboardHelper;
import viewholder.ViewHolderHelper;

import java.util.List;

public class GKRecommandDetailActivity extends MyImgBaseActivity {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    /**
     * Set in initView and handed to ArticleManager as its context in loadDetail; nothing here
     * clears it.
     */
    public static GKRecommandDetailActivity instance;

    @Override
    public final int getLayoutId() {
        return R.layout.c_activity_gk_recommand_detail;
    }

    @BindView(R.id.mBlockShare)
    public ViewGroup mBlockShare;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.mRvSegmentList)
    public RecyclerView mRvSegmentList;

    public Article detail;
    /**
     * The article id read from the intent; it is also the key used to check and toggle the
     * favorite.
     */
    public String strId;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch down outside the focused view the keyboard is hidden, and dispatch then
        // continues normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardHelper.isTouchOutside(v, ev)) {
                KeyboardHelper.hideKeyboard(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to UMShareAPI so share flows started from this screen receive their
        // outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes loadDetail read the bundle from the new intent.
        setIntent(intent);
        loadDetail();
    }

    @Override
    public final void initView() {
        instance = this;
        ButterKnife.bind(this);
        this.setSupportActionBar(toolbar);
        limitToolbarTitleSize(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Settings load before loadDetail, whose adapter reads ad, feature and color values from
        // the same config holder while it binds rows.
        CommonConfigManager.Holder.INSTANCE.loadSettings();
        loadDetail();
    }

    public final void loadDetail() {
        Intent intent = getIntent();
        // The id is read from a bundle stored under "bun", using the key "m_strId". A missing
        // bundle or an unknown id returns early and leaves the screen as it was.
        Bundle bun = intent.getBundleExtra("bun");
        if (bun == null) return;

        this.strId = bun.getString("m_strId");
        detail = ArticleManager.SingletonHolder.instance.findArticle(strId);
        if (detail == null) return;

        // ArticleManager is given this screen as its context before the load request, and the
        // callback switches to the UI thread before it touches the list.
        ArticleManager.SingletonHolder.instance.context = GKRecommandDetailActivity.instance;
        ArticleManager.SingletonHolder.instance.ensureArticleLoaded(detail.key, new DetailLoadCallback() {
            @Override
            public void onResult(String requestId, String value) {
                GKRecommandDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRvSegmentList.removeAllViews();
                        mRvSegmentList.setAdapter(new SegmentAdapter());
                    }
                });
            }
        });

        toolbar.setTitle(detail.title);

        // The layout manager and the first adapter are set right after the load request, so rows
        // show whatever the article holds now. The callback later sets a new SegmentAdapter, whose
        // constructor reads getItemPairs(detail) again.
        mRvSegmentList.setLayoutManager(new LinearLayoutManager(this));
        mRvSegmentList.removeAllViews();
        mRvSegmentList.setAdapter(new SegmentAdapter());

        initShareBoard(mBlockShare);

        // The base class's share fields are overwritten only when the article's shareTitle is
        // non-empty; otherwise they keep their earlier values.
        if (detail != null && !detail.shareTitle.isEmpty()) {
            this.shareTitle = detail.shareText;
            this.shareDescription = detail.shareTitle;
        }

        // Runs at the end of every loadDetail that finds an article, including reloads from
        // onNewIntent.
        showInterstitialAd();
    }

    /**
     * Rows come from getItemPairs(detail), while each row's ArticleItem is fetched from detail at
     * the same position, so the two must line up by index.
     */
    public final class SegmentAdapter extends BaseListAdapter {
        public final GKRecommandDetailActivity activity = GKRecommandDetailActivity.this;

        /**
         * A single 8dp by 8dp spacing decoration, shared by the nested grid of every row.
         */
        public GridSpacingDecoration itemDecoration;

        public SegmentAdapter() {
            super(GKRecommandDetailActivity.this, R.layout.list_item_recommand_segment, ArticleManager.getItemPairs(detail));
            itemDecoration = new GridSpacingDecoration(SizeUtils.dp2px(8f), SizeUtils.dp2px(8f));
        }

        @Override
        public final void convert(ViewHolderHelper vh, Object src, final int position) {
            final Pair item = (Pair) src;
            // If detail or the item at this position is null, the row is left as it was last
            // bound.
            if (detail == null) return;

            final ArticleItem ai = detail.getItem(position);
            if (ai == null) return;

            // Blocks by type: 0 shows the page title. 26 always shows the switch block, plus the
            // hide block when locked or the action block when unlocked. 1 shows the play button,
            // the tag and the summary. 23 and 24 show the favorite and words blocks. 7 with a
            // related article shows the article card. Every block is set for every row so that
            // recycled rows are reset.
            LinearLayout pageTitle = vh.getView(R.id.pageTitle);
            if (ai.type == 0) pageTitle.setVisibility(View.VISIBLE);
            else pageTitle.setVisibility(View.GONE);

            EnglishDetailActivity.bindTextRow(vh, ai, R.id.titleView, 0);
            EnglishDetailActivity.bindTextRow(vh, ai, R.id.suDetailView, 1);
            EnglishDetailActivity.bindTextRow(vh, ai, R.id.tvNotes, 2);
            EnglishDetailActivity.bindTextRow(vh, ai, R.id.tvWords, 3);
            EnglishDetailActivity.bindTextRow(vh, ai, R.id.tvVipHide, 26);

            // Unlock state is checked for each row from the article's category.
            boolean permitted = AccountState.Holder.INSTANCE.isUnlocked(detail.category);

            LinearLayout hideBlock = vh.getView(R.id.hideBlock);
            if (ai.type == 26 && !permitted) hideBlock.setVisibility(View.VISIBLE);
            else hideBlock.setVisibility(View.GONE);

            LinearLayout buttonFeedback = vh.getView(R.id.buttonFeedback);
            buttonFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            LinearLayout actionBlock = vh.getView(R.id.actionBlock);
            if (ai.type == 26 && permitted) actionBlock.setVisibility(View.VISIBLE);
            else actionBlock.setVisibility(View.GONE);

            LinearLayout buttonSettings = vh.getView(R.id.buttonSettings);
            buttonSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // The settings button shows only when ads are enabled and feature "1056" is enabled in
            // config.
            boolean vipLocked = CommonConfigManager.Holder.INSTANCE.isAdEnabled() && CommonConfigManager.Holder.INSTANCE.isFeatureEnabled("1056");

            buttonSettings.setVisibility(vipLocked ? View.VISIBLE : View.GONE);

            LinearLayout actionSwitch = vh.getView(R.id.switchBlock);
            if (ai.type == 26) actionSwitch.setVisibility(View.VISIBLE);
            else actionSwitch.setVisibility(View.GONE);

            LinearLayout buttonSwitch = vh.getView(R.id.buttonSwitch);
            if (ai.type == 26) {
                buttonSwitch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }

            EnglishDetailActivity.bindTextRow(vh, ai, R.id.wgDetailView, 5);
            EnglishDetailActivity.bindTextRow(vh, ai, R.id.grammarView, 6);

            EnglishDetailActivity.bindAdSlot(vh, ai, position);
            EnglishDetailActivity.bindAdSlot(vh, ai, position);

            LinearLayout buttonPlay = vh.getView(R.id.buttonPlay);
            if (ai.type == 1) buttonPlay.setVisibility(View.VISIBLE);
            else buttonPlay.setVisibility(View.GONE);

            SuperButton tagView = vh.getView(R.id.tagView);
            if (null != tagView) {
                // The play button's listener is attached inside this null check, so it is set only
                // when tagView exists.
                tagView.setVisibility(ai.type == 1 ? View.VISIBLE : View.GONE);
                // With no parent article, the tag text is empty.
                String category = ai.article == null ? "" : ai.article.category;
                tagView.setText(category);
                tagView.setSolidColor(CommonConfigManager.Holder.INSTANCE.getColor(position, 3));
                tagView.applyShape();
                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                buttonPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }

            // This runs after bindTextRow, so the text set here replaces whatever bindTextRow put
            // on this view.
            TextView summaryView = vh.getView(R.id.suDetailView);
            if (null != summaryView) {
                String category = ai.article == null ? "" : ai.article.volume;
                // The volume goes inside the brackets before the item title. For example, volume
                // "Book 1" and title "Unit 2" give "【Book 1】Unit 2", and a null article gives
                // "【】Unit 2".
                summaryView.setText(String.format("【%s】%s", category, ai.title));
                summaryView.setVisibility(ai.type == 1 ? View.VISIBLE : View.GONE);

                summaryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }

            LinearLayout actionBlock2 = vh.getView(R.id.actionBlock2);
            if (ai.type == 23 || ai.type == 24)
                actionBlock2.setVisibility(View.VISIBLE);
            else actionBlock2.setVisibility(View.GONE);

            if (ai.type == 23 || ai.type == 24) {
                // Favorite state is keyed by strId, the id of the whole article, so every row of
                // type 23 or 24 shows the same state.
                boolean isFavorite = Favorites.FavoritesHolder.INSTANCE.isFavorite(strId);
                final TextView buttonFavorite = vh.getView(R.id.buttonFavorite);

                if (buttonFavorite != null) {
                    buttonFavorite.setText(isFavorite ? "已经收藏" : "添加收藏");
                }
                final ImageView starView = vh.getView(R.id.starView);
                final ImageView starSolidView = vh.getView(R.id.starSolidView);

                if (starView != null) starView.setVisibility(isFavorite ? View.GONE : View.VISIBLE);
                if (starSolidView != null)
                    starSolidView.setVisibility(isFavorite ? View.VISIBLE : View.GONE);

                actionBlock2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // action is the state after the tap. For example, when the article is not
                        // yet a favorite, action is true, toggleFavorite runs, and the label and
                        // both stars switch to the favorite look without the state being read
                        // again.
                        boolean action = !Favorites.FavoritesHolder.INSTANCE.isFavorite(strId);
                        if (Favorites.FavoritesHolder.INSTANCE.isFavorite(strId) != action) Favorites.FavoritesHolder.INSTANCE.toggleFavorite(GKRecommandDetailActivity.this, strId);

                        if (buttonFavorite != null) buttonFavorite.setText(action ? "已经收藏" : "添加收藏");
                        if (starView != null) starView.setVisibility(action ? View.GONE : View.VISIBLE);
                        if (starSolidView != null) starSolidView.setVisibility(action ? View.VISIBLE : View.GONE);
                    }
                });
            }
            LinearLayout gotoWordsBlock = vh.getView(R.id.gotoWordsBlock);
            if (ai.type == 23 || ai.type == 24) gotoWordsBlock.setVisibility(View.VISIBLE);
            else gotoWordsBlock.setVisibility(View.GONE);

            if (ai.type == 23 || ai.type == 24) {
                gotoWordsBlock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }

            LinearLayout pageArticle = vh.getView(R.id.pageArticle);
            if (ai.type == 7 && ai.relatedArticle != null) {
                pageArticle.setVisibility(View.VISIBLE);
                vh.setText(R.id.task_articleTitle, ai.relatedArticle.title);
                vh.setText(R.id.task_articleSummary, ai.relatedArticle.summary);
                vh.setText(R.id.task_articleFrom, ai.relatedArticle.category);
                vh.setText(R.id.task_articleAuthor, ai.relatedArticle.author);

                SuperButton fromButton = vh.getView(R.id.task_articleFrom);
                if (null != fromButton) {
                    fromButton.setSolidColor(CommonConfigManager.Holder.INSTANCE.getColor(position, 3));
                    fromButton.applyShape();
                    fromButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }

                TextView authorView = vh.getView(R.id.task_articleAuthor);
                if (null != authorView) {
                    authorView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }

                // The cover of the related article is resolved from its coverTitle and shown in
                // task_cover.
                String coverUri = PassageManager.getDrawableUri(context, ai.relatedArticle.coverTitle);

                ImageView taskCoverView = vh.getView(R.id.task_cover);
                ImageDisplayUtils.display(context, taskCoverView, coverUri);

                pageArticle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

            } else pageArticle.setVisibility(View.GONE);

            RecyclerView rvContentImages = vh.getView(R.id.rvContentImages);
            // Removing the decoration before adding it keeps a recycled nested list from holding
            // the same decoration twice.
            rvContentImages.removeItemDecoration(itemDecoration);
            rvContentImages.addItemDecoration(itemDecoration);
            // The one-column grid layout manager is set only once for each nested list and is kept
            // when the row is recycled.
            if (null == rvContentImages.getLayoutManager()) {
                GridLayoutManager layoutManager = new GridLayoutManager(GKRecommandDetailActivity.this, 1);
                rvContentImages.setLayoutManager(layoutManager);
            }

            // The pair's second value is cast to a raw List, and ImageBannerAdapter treats each
            // element as a path string.
            ClickableAdapter<String> adapter = new ImageBannerAdapter(GKRecommandDetailActivity.this, (List) item.second);
            adapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int index) {
                }

                @Override
                public void onCancel() {
                }
            });
            rvContentImages.setAdapter(adapter);
        }

    }

    /**
     * Binds each path string into contentImage using Glide.
     */
    public static final class ImageBannerAdapter extends BaseListAdapter {

        public ImageBannerAdapter(Context context, List data) {
            super(context, R.layout.list_item_article_image, data);
        }

        @Override
        public final void convert(ViewHolderHelper helper, Object src, final int position) {
            String path = (String) src;

            ImageView view = helper.getView(R.id.contentImage);

            // Glide ties the load to the view's lifecycle and shows the landscape placeholder
            // until the image arrives.
            Glide.
                    with(view).
                    load(path).
                    placeholder(R.drawable.default_placeholder_landscape).
                    into(view);
        }
    }

}
