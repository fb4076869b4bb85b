/*
 * Shows one article, picked by an id in the intent's "bun" bundle, as a list of mixed rows with a
 * share board, then requests an interstitial. loadSegment looks the article up in
 * EnglishArticleRepository and asks the repository to ensure it is loaded. The callback of that
 * request installs a fresh adapter on the UI thread. loadSegment then titles the toolbar and
 * installs a SegmentAdapter straight away. SegmentAdapter takes its data from
 * EnglishArticleRepository.buildPairs and, for each row, uses the article item at the same
 * position to choose which blocks are visible and which listeners they get. Each row also hosts a
 * nested image grid fed by ImageListAdapter from the pair's second value.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.content.Context;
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
import app.article.Article;
import app.article.ArticleItem;
import app.article.EnglishArticleRepository;
import app.article.Favorites;
import app.article.PassageManager;
import adapter.BaseListAdapter;
import adapter.ClickableAdapter;
import callback.DetailLoadCallback;
import com.bumptech.glide.Glide;
import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.shape.SuperButton;
import com.melnelia.gkenglish.ui.base.MyImgBaseActivity;
import com.umeng.socialize.UMShareAPI;
import app.support.ImageDisplayUtils;
import decoration.GridSpacingDecoration;
import util.KeyboardHelper;
import viewholder.ViewHolderHelper;

import java.util.List;

public class EnglishRecommandDetailActivity extends MyImgBaseActivity {
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Id read from the intent; it is also the key for the favorite state shown on type 23 and 24
     * rows.
     */
    public String segmentId;
    @BindView(R.id.m_block_share)
    public ViewGroup mBlockShare;
    @BindView(R.id.m_rvSegmentList)
    public RecyclerView mRvSegmentList;

    /**
     * The article on screen; SegmentAdapter builds its rows from it, so it must be set before any
     * adapter is constructed.
     */
    public Article segment;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * Static pointer set in initView; loadSegment passes it to the repository as its context.
     */
    public static EnglishRecommandDetailActivity instance;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press outside the focused view the keyboard is hidden; all events are then
        // dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (KeyboardHelper.isTouchOutside(view, ev)) {
                KeyboardHelper.hideKeyboard(view);
            }

            return super.dispatchTouchEvent(ev);
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.m3_activity_waiyu_recommend_detail;
    }

    @Override
    public final void initView() {
        EnglishRecommandDetailActivity.instance = this;
        ButterKnife.bind(this);

        setSupportActionBar(this.toolbar);
        this.limitToolbarTitleSize(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Settings load before the first adapter exists, since row binding reads ad and feature
        // flags and colors from the same config.
        CommonConfigManager.Holder.INSTANCE.loadSettings();

        this.loadSegment();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng share API so share flows started from this screen can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the following loadSegment read the new intent's bundle.
        this.setIntent(intent);
        this.loadSegment();
    }

    public final void loadSegment() {
        Intent intent = this.getIntent();
        BaseBundle bundle = intent.getBundleExtra("bun");
        // Without the bundle nothing changes, so the screen keeps its current article.
        if(bundle == null) {
            return;
        }

        this.segmentId = bundle.getString("m_strId");
        EnglishArticleRepository bookRepo = EnglishArticleRepository.InstanceHolder.INSTANCE;
        // An unknown id yields null and an early return, leaving the previous article and adapter
        // in place, although segmentId already holds the new id.
        this.segment = bookRepo.findArticle(this.segmentId);
        if(this.segment == null) {
            return;
        }

        bookRepo.context = EnglishRecommandDetailActivity.instance;
        // The callback ignores both strings and rebuilds the adapter on the UI thread, so the list
        // reflects the repository's state at the moment it fires.
        bookRepo.ensureLoaded(this.segment.key, new DetailLoadCallback() {
            @Override
            public void onResult(String first, String second) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EnglishRecommandDetailActivity.this.mRvSegmentList.removeAllViews();
                        SegmentAdapter adapter = EnglishRecommandDetailActivity.this.new SegmentAdapter();
                        EnglishRecommandDetailActivity.this.mRvSegmentList.setAdapter(adapter);
                    }
                });
            }
        });
        this.toolbar.setTitle(this.segment.title);
        this.mRvSegmentList.setLayoutManager(new LinearLayoutManager(this));
        // An adapter is installed right away from the article as it stands, so the list has
        // content before the callback replaces it.
        this.mRvSegmentList.removeAllViews();
        SegmentAdapter adapter = new SegmentAdapter();
        this.mRvSegmentList.setAdapter(adapter);

        this.initShareBoard(this.mBlockShare);
        // Share texts come from the article only when its shareTitle is non-empty; otherwise the
        // inherited fields keep their previous values.
        if((this.segment != null) && (!this.segment.shareTitle.isEmpty())) {
            this.shareTitle = this.segment.shareText;
            this.shareDescription = this.segment.shareTitle;
        }

        // The interstitial is requested only after the list and share board are set up.
        this.showInterstitialAd();
    }

    /**
     * Static, so it holds no activity reference; each element of its list must be an image URL
     * string.
     */
    public static final class ImageListAdapter extends BaseListAdapter {
        public ImageListAdapter(Context context, List list) {
            super(context, R.layout.m_simple_img_item, list);
        }

        @Override
        public final void convert(ViewHolderHelper holder, Object data, int position) {
            String url = (String) data;
            ImageView imageView = holder.getView(R.id.ivImg);
            // Glide shows the placeholder drawable until the image at the URL has loaded.
            Glide.with(imageView).load(url).placeholder(R.drawable.pic_defaut_btn).into(imageView);
        }
    }

    /**
     * Each data item is a Pair from buildPairs, while the row's look is decided by the article
     * item at the same position, so both lists must stay aligned.
     */
    public final class SegmentAdapter extends BaseListAdapter {
        public final EnglishRecommandDetailActivity activity = EnglishRecommandDetailActivity.this;
        /**
         * One decoration with 8dp spacing in both directions, shared by every nested image list.
         */
        public GridSpacingDecoration itemDecoration;

        public SegmentAdapter() {
            // buildPairs reads the segment field at construction time, so the adapter reflects the
            // article as it was when created.
            super(EnglishRecommandDetailActivity.this, R.layout.m_waiyu_layout_recommand_mixitem, EnglishArticleRepository.buildPairs(EnglishRecommandDetailActivity.this.segment));
            this.itemDecoration = new GridSpacingDecoration(com.blankj.utilcode.util.SizeUtils.dp2px(8f), com.blankj.utilcode.util.SizeUtils.dp2px(8f));
        }

        @Override
        public final void convert(ViewHolderHelper holder, Object data, final int position) {
            Pair pair = (Pair) data;
            if(EnglishRecommandDetailActivity.this.segment != null) {
                ArticleItem contentItem = EnglishRecommandDetailActivity.this.segment.getItem(position);
                // A null item leaves the recycled row as it was last bound.
                if(contentItem != null) {
                    LinearLayout layout = holder.getView(R.id.layout_contentitem_1);
                    if(contentItem.type == 0) {
                        layout.setVisibility(View.VISIBLE);
                    }
                    else {
                        layout.setVisibility(View.GONE);
                    }

                    // Text rows are bound by EnglishDetailActivity.bindTextRow, one call per view
                    // id and item type.
                    EnglishDetailActivity.bindTextRow(holder, contentItem, 2131297386, 0);
                    EnglishDetailActivity.bindTextRow(holder, contentItem, 2131297374, 1);
                    EnglishDetailActivity.bindTextRow(holder, contentItem, 2131297396, 2);
                    EnglishDetailActivity.bindTextRow(holder, contentItem, 2131297380, 3);
                    EnglishDetailActivity.bindTextRow(holder, contentItem, 2131297383, 26);
                    // Unlock state is per article category and is asked of AccountState once per
                    // bind.
                    boolean unlocked = AccountState.Holder.INSTANCE.isUnlocked(EnglishRecommandDetailActivity.this.segment.category);
                    LinearLayout openLayout = holder.getView(R.id.layout_open);
                    // For type 26 exactly one of the locked and unlocked blocks shows: unlocked
                    // false shows layout_open and true shows layout_opened; other types hide both.
                    if((contentItem.type == 26) && (!unlocked)) {
                        openLayout.setVisibility(View.VISIBLE);
                    }
                    else {
                        openLayout.setVisibility(View.GONE);
                    }

                    LinearLayout openButton = holder.getView(R.id.layout_open_btn);
                    // The listener is attached on every bind, whether or not the block is visible.
                    openButton.setOnClickListener(new RecommandDetailAdClickListener());
                    openLayout = holder.getView(R.id.layout_opened);
                    if((contentItem.type == 26) && (unlocked)) {
                        openLayout.setVisibility(View.VISIBLE);
                    }
                    else {
                        openLayout.setVisibility(View.GONE);
                    }

                    LinearLayout shareButton = holder.getView(R.id.layout_share_btn);
                    shareButton.setOnClickListener(new RecommandDetailShareClickListener());
                    CommonConfigManager config = CommonConfigManager.Holder.INSTANCE;
                    // The share button needs ads enabled and the feature flag on; if either is
                    // off, it is hidden.
                    shareButton.setVisibility(config.isAdEnabled() && config.isFeatureEnabled("1056") ? View.VISIBLE : View.GONE);
                    LinearLayout moreLayout = holder.getView(R.id.layout_btn_more);
                    if(contentItem.type == 26) {
                        moreLayout.setVisibility(View.VISIBLE);
                    }
                    else{
                        moreLayout.setVisibility(View.GONE);
                    }

                    LinearLayout moreOriginalLayout = holder.getView(R.id.layout_btn_more_original);
                    // Only type 26 rows get a listener on this button.
                    if(contentItem.type == 26) {
                        moreOriginalLayout.setOnClickListener(new RecommandDetailRetryClickListener(this));
                    }

                    EnglishDetailActivity.bindTextRow(holder, contentItem, 2131297381, 5);
                    EnglishDetailActivity.bindTextRow(holder, contentItem, 2131297392, 6);
                    EnglishDetailActivity.bindAdSlot(holder, contentItem, position);
                    EnglishDetailActivity.bindAdSlot(holder, contentItem, position);
                    layout = holder.getView(R.id.layout_title);
                    if(contentItem.type == 1) {
                        layout.setVisibility(View.VISIBLE);
                    }
                    else {
                        layout.setVisibility(View.GONE);
                    }

                    SuperButton btnCategory = holder.getView(R.id.tv_item_category);
                    if(btnCategory != null) {
                        btnCategory.setVisibility(contentItem.type == 1 ? View.VISIBLE : View.GONE);
                        // With no linked article the category is empty; the button and the
                        // enclosing title block both get listeners carrying that value.
                        String category = contentItem.article == null ? "" : contentItem.article.category;
                        btnCategory.setText(category);
                        btnCategory.setSolidColor(config.getColor(position,3));
                        btnCategory.applyShape();
                        btnCategory.setOnClickListener(new RecommandYearClickListener(this, category));
                        layout.setOnClickListener(new RecommandYearTapListener(this, category));
                    }

                    TextView tvTitle = holder.getView(R.id.tv_item_title);
                    if(tvTitle != null) {
                        String volume = contentItem.article == null ? "" : contentItem.article.volume;
                        // The title line combines the article's volume, or an empty string, with
                        // the item title.
                        tvTitle.setText(String.format("\u3010%s\u3011%s", volume, contentItem.title));
                        tvTitle.setVisibility(contentItem.type == 1 ? View.VISIBLE : View.GONE);
                        tvTitle.setOnClickListener(new RecommandTitleClickListener(this, contentItem));
                    }

                    layout = holder.getView(R.id.layout_favorite);
                    if((contentItem.type != 23) && (contentItem.type != 24)) {
                        layout.setVisibility(View.GONE);
                    }
                    else {
                        layout.setVisibility(View.VISIBLE);
                        // Favorite state is looked up by the whole article's id, not by row; the
                        // label and the two icons are switched to match, and the click listener
                        // receives those views.
                        boolean favorite = Favorites.FavoritesHolder.INSTANCE.isFavorite(EnglishRecommandDetailActivity.this.segmentId);
                        TextView favTag = holder.getView(R.id.tv_favorite_tag);
                        if(favTag != null) {
                            favTag.setText((favorite ? "已经收藏" : "添加收藏"));
                        }

                        ImageView normalImg = holder.getView(R.id.iv_Favorite_normal);
                        ImageView activeImg = holder.getView(R.id.iv_Favorite_active);
                        if(normalImg != null) {
                            normalImg.setVisibility(favorite ? View.GONE : View.VISIBLE);
                        }

                        if(activeImg != null) {
                            activeImg.setVisibility(favorite ? View.VISIBLE : View.GONE);
                        }

                        layout.setOnClickListener(new FavoriteToggleClickListener(this, position, favTag, normalImg, activeImg));
                    }

                    layout = holder.getView(R.id.layout_note);
                    if((contentItem.type != 23) && (contentItem.type != 24)) {
                        layout.setVisibility(View.GONE);
                    }
                    else {
                        layout.setVisibility(View.VISIBLE);
                        // The note block is shown for the same types 23 and 24 as the favorite
                        // block.
                        layout.setOnClickListener(new RecommandRefreshClickListener(this));
                    }

                    LinearLayout recommandLayout = holder.getView(R.id.layout_recommand);
                    // The recommendation card needs both type 7 and a related article; otherwise
                    // it is hidden.
                    if((contentItem.type != 7) || (contentItem.relatedArticle == null)) {
                        recommandLayout.setVisibility(View.GONE);
                    }
                    else {
                        recommandLayout.setVisibility(View.VISIBLE);
                        holder.setText(2131297393, contentItem.relatedArticle.title);
                        holder.setText(2131297390, contentItem.relatedArticle.summary);
                        holder.setText(2131297394, contentItem.relatedArticle.category);
                        holder.setText(2131297388, contentItem.relatedArticle.author);
                        SuperButton tvCategory = holder.getView(2131297394);
                        if(tvCategory != null) {
                            tvCategory.setSolidColor(config.getColor(position,3));
                            tvCategory.applyShape();
                            tvCategory.setOnClickListener(new RecommandYearItemClickListener(this, contentItem));
                        }

                        TextView tvInfoTitle = holder.getView(2131297388);
                        if(tvTitle != null) {
                            tvInfoTitle.setOnClickListener(new RecommandTypeClickListener(this, contentItem));
                        }

                        // The cover comes from the related article's coverTitle, resolved to a
                        // drawable URI.
                        String imgUri = PassageManager.getDrawableUri(this.context, contentItem.relatedArticle.coverTitle);
                        ImageDisplayUtils.display(this.context, holder.getView(R.id.iv_recommand_cover), imgUri);
                        recommandLayout.setOnClickListener(new RecommandDetailClickListener(this, position));
                    }

                    RecyclerView rvImages = holder.getView(R.id.rv_images);
                    // Removing before adding keeps a single copy of the shared decoration on a
                    // recycled nested list; the layout manager, a one-column grid, is created only
                    // when the list has none.
                    rvImages.removeItemDecoration(this.itemDecoration);
                    rvImages.addItemDecoration(this.itemDecoration);
                    if(rvImages.getLayoutManager() == null) {
                        rvImages.setLayoutManager(new GridLayoutManager(EnglishRecommandDetailActivity.this, 1));
                    }

                    // A fresh image adapter is built on every bind from the pair's second value,
                    // with a listener given the row position and the pair.
                    ClickableAdapter<String> imageAdapter = new ImageListAdapter(EnglishRecommandDetailActivity.this, (List) pair.second);
                    imageAdapter.setOnItemClickListener(new RecommandPageSelectListener(this, position, pair));
                    rvImages.setAdapter(imageAdapter);
                }
            }
        }
    }
}
