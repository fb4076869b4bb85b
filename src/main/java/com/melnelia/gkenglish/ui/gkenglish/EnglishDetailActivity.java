/*
 * Shows one article as a vertical list of typed rows and wires each row's actions. initView binds
 * the views, sets up the toolbar and loads settings, then calls loadSegments. loadSegments reads
 * the article id from the "bun" bundle extra, looks the article up in the repository and fills the
 * list right away. When the repository's asynchronous load reports back, a fresh adapter replaces
 * the first one. SegmentAdapter.convert uses each item's type code to pick which sub-blocks show,
 * handing plain text rows to bindTextRow and ad rows to bindAdSlot. The static instance,
 * adProvider and imageLoader fields are shared across instances, so each ad helper is built once
 * and reused.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import app.ad.AdProvider;
import app.ad.AdProviderDefault;
import loader.ExpressBannerAdLoader;
import app.article.ArticleItem;
import app.article.Article;
import app.article.EnglishArticleRepository;
import app.article.Favorites;
import app.article.PassageManager;
import app.support.ImageDisplayUtils;
import ads.gromore.GromoreBannerAd;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.shape.SuperButton;
import com.melnelia.gkenglish.ui.base.MyImgBaseActivity;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import adapter.BaseListAdapter;
import adapter.ClickableAdapter;
import viewholder.ViewHolderHelper;
import account.AccountState;
import callback.DetailLoadCallback;
import decoration.GridSpacingDecoration;
import clicklistener.AdCloseClickListener;
import util.KeyboardHelper;

public class EnglishDetailActivity extends MyImgBaseActivity {
    /**
     * Holds the most recent activity to run initView. The repository context and the static ad
     * helpers below read it, so it always points at the latest instance.
     */
    public static EnglishDetailActivity instance = null;
    /**
     * Built lazily by bindAdSlot on the first type 9 row and never reset in this class, so later
     * screens reuse the same loader.
     */
    public static ExpressBannerAdLoader imageLoader;
    /**
     * Chosen once on the first type 8 row from config key "1032". It is only built while null, so
     * a later config change does not swap the provider.
     */
    public static AdProvider adProvider;
    @BindView(R.id.block_share)
    public ViewGroup mBlockShare;
    @BindView(R.id.tb_head)
    public Toolbar toolbar;
    @BindView(R.id.recycler_view)
    public RecyclerView mRvSegmentList;
    /**
     * Stays null or stale when the intent has no "bun" bundle or the id matches no article.
     * loadSegments then returns before building a new adapter.
     */
    public Article segment;
    public String segmentId;

    static {
        // Lets AppCompat inflate vector drawables referenced from resources. It sits in a static
        // block so it runs once at class load, before any layout of this screen is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public final int getLayoutId() {
        return 2131492897;
    }

    @Override
    public final void initView() {
        // Set first so the repository context and bindAdSlot's ad calls, both reached from
        // loadSegments, see this activity.
        instance = this;
        
        // Fills the @BindView fields through EnglishDetailActivity_ViewBinding. The toolbar and
        // list calls below would hit null fields without it.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        limitToolbarTitleSize(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Loaded ahead of loadSegments, because every row reads ad flags, feature switches and
        // colours from this manager.
        CommonConfigManager.Holder.INSTANCE.loadSettings();

        loadSegments();
    }

    /**
     * Needs initView to have bound the views. It quietly leaves the screen as it is when the
     * bundle or article is missing. Otherwise it draws the list at once from what the repository
     * already holds, and ensureLoaded's callback rebuilds the adapter later with the loaded data.
     * onNewIntent calls it again for a new article.
     */
    public final void loadSegments() {
        Intent intent = getIntent();
        BaseBundle bun = intent.getBundleExtra("bun");
        if (bun == null) return;

        segmentId = bun.getString("m_strId");
        segment = EnglishArticleRepository.InstanceHolder.INSTANCE.findArticle(this.segmentId);
        if (segment == null) {
            return;
        }

        // The repository gets this activity as its context before ensureLoaded runs, so the load
        // works against the current screen.
        EnglishArticleRepository.InstanceHolder.INSTANCE.context = instance;
        // The callback ignores articleId and status, so every result rebuilds the list. It
        // switches to runOnUiThread because the result may arrive on another thread.
        EnglishArticleRepository.InstanceHolder.INSTANCE.ensureLoaded(segmentId, new DetailLoadCallback() {
            @Override
            public void onResult(String articleId, String status) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRvSegmentList.removeAllViews();
                        // A new adapter is needed because SegmentAdapter snapshots
                        // buildPairs(segment) in its constructor and would not see data loaded
                        // afterwards.
                        SegmentAdapter adapter = new SegmentAdapter();
                        mRvSegmentList.setAdapter(adapter);
                    }
                });
            }
        });
        toolbar.setTitle(segment.title);

        // A fresh layout manager is set on each call, including repeat calls from onNewIntent.
        mRvSegmentList.setLayoutManager(new LinearLayoutManager(this));
        mRvSegmentList.removeAllViews();

        SegmentAdapter adapter = new SegmentAdapter();
        mRvSegmentList.setAdapter(adapter);

        initShareBoard(mBlockShare);

        // Share text changes only when the article has a non-empty shareTitle. The base field
        // shareTitle takes the article's shareText, and shareDescription takes its shareTitle.
        if (segment != null && !segment.shareTitle.isEmpty()) {
            shareTitle = segment.shareText;
            shareDescription = segment.shareTitle;
        }

        showInterstitialAd();
    }

    

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the Umeng share SDK so share flows started from the share board can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent inside loadSegments reads the new extras
        // instead of the first article's.
        setIntent(intent);
        //use the new intent
        loadSegments();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard hides once per gesture that starts outside
        // the focused view. The event is still dispatched, so the touch itself works as normal.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardHelper.isTouchOutside(v, ev)) {
                KeyboardHelper.hideKeyboard(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Binds one row per pair from buildPairs(segment). The row's ArticleItem comes from
     * segment.getItem(position), so the pair list and the article's items must line up by index.
     */
    public final class SegmentAdapter extends BaseListAdapter {
        public final EnglishDetailActivity activity = EnglishDetailActivity.this;
        /**
         * One decoration is shared by every nested tag list this adapter binds, with 8dp passed
         * for both spacing arguments.
         */
        public GridSpacingDecoration itemDecoration = new GridSpacingDecoration(SizeUtils.dp2px(8f), SizeUtils.dp2px(8f));

        public SegmentAdapter() {
            super(EnglishDetailActivity.this, 2131492983, EnglishArticleRepository.buildPairs(segment));
        }

        @Override
        public final void convert(ViewHolderHelper helper, Object model, int position) {
            // pair.second holds the list of tag strings for the nested grid near the end of this
            // method.
            Pair pair = (Pair) model;
            if (segment != null) {
                ArticleItem item = segment.getItem(position);

                if (item != null) {
                    LinearLayout layout = helper.getView(R.id.layoutIntro);
                    // Each block is set to VISIBLE or GONE on every bind because recycled holders
                    // keep their last state. Type 0 shows the intro block.
                    if(item.type == 0)
                        layout.setVisibility(View.VISIBLE);
                    else
                        layout.setVisibility(View.GONE);

                    // Each text row is tied to one type code. For example, an item of type 2 shows
                    // only tv_article_content_cn, and the other rows hide.
                    bindTextRow(helper, item, R.id.tv_article_title, 0);
                    bindTextRow(helper, item, R.id.tv_article_type, 1);
                    
                    bindTextRow(helper, item, R.id.tv_article_content_cn, 2);
                    bindTextRow(helper, item, R.id.tv_article_translator, 3);
                    bindTextRow(helper, item, R.id.tv_article_subtitle, 26);
                    
                    
                    // For type 26 rows the category's unlock state chooses between the play block
                    // (when locked) and the finish block (when unlocked). The two never show
                    // together.
                    boolean isLogin = AccountState.Holder.INSTANCE.isUnlocked(segment.category);
                    LinearLayout rowPlay = helper.getView(R.id.block_begin_play);
                    if(item.type == 26 && isLogin==false)
                        rowPlay.setVisibility(View.VISIBLE);
                    else
                        rowPlay.setVisibility(View.GONE);

                    LinearLayout layoutAd = helper.getView(R.id.layout_ad);
                    layoutAd.setOnClickListener(new DetailAdClickListener());

                    LinearLayout layoutFinish = helper.getView(R.id.layout_finish);
                    if(item.type == 26 && isLogin==true)
                        layoutFinish.setVisibility(View.VISIBLE);
                    else
                        layoutFinish.setVisibility(View.GONE);

                    LinearLayout layout_share = helper.getView(R.id.layout_share);
                    layout_share.setOnClickListener(new DetailShareClickListener());
                    // The share block needs ads enabled and feature "1056" on. Either one off
                    // hides it.
                    boolean isShare = CommonConfigManager.Holder.INSTANCE.isAdEnabled()
                            && CommonConfigManager.Holder.INSTANCE.isFeatureEnabled("1056");
                    layout_share.setVisibility(isShare ? View.VISIBLE: View.GONE);

                    LinearLayout row_action = helper.getView(R.id.block_action_row);
                    if(item.type == 26)
                        row_action.setVisibility(View.VISIBLE);
                    else
                        row_action.setVisibility(View.GONE);

                    LinearLayout layoutRetry = helper.getView(R.id.layout_retry);
                    if(item.type == 26){
                        layoutRetry.setOnClickListener(new DetailRetryClickListener(this));
                    }
                    
                    bindTextRow(helper, item, R.id.tv_article_content_en, 5);
                    
                    bindTextRow(helper, item, R.id.tv_article_source, 6);

                    bindAdSlot(helper, item, position);
                    bindAdSlot(helper, item, position);

                    //super
                    LinearLayout layoutSuper = helper.getView(R.id.item_super);
                    if(item.type == 1) {
                        layoutSuper.setVisibility(View.VISIBLE);
                    }else {
                        layoutSuper.setVisibility(View.GONE);
                    }


                    SuperButton superButton = helper.getView(R.id.tv_super_des);
                    if(superButton!=null) {
                        superButton.setVisibility(item.type == 1 ? View.VISIBLE:View.GONE);
                        // The item's article category becomes the button label, or an empty label
                        // when the item has no article. The same string goes to both click
                        // listeners.
                        String year = ( (item.article==null) ? "" : item.article.category);
                        superButton.setText(year);
                        // The fill colour is looked up by row position, with 0 as the second
                        // argument.
                        superButton.setSolidColor(CommonConfigManager.Holder.INSTANCE.getColor(position,0));
                        superButton.applyShape();

                        superButton.setOnClickListener(new DetailYearClickListener(this,year));
                        layoutSuper.setOnClickListener(new DetailYearTapListener(this,year));
                    }


                    TextView typeView = helper.getView(R.id.tv_article_type);
                    if(typeView != null) {
                        String tag = (item.article==null) ? "" : item.article.category;
                        // With category "2020" and title "Reading A" the label reads
                        // "【2020】Reading A". It is visible only on type 1 rows.
                        typeView.setText(String.format("【%s】%s", tag,item.title));
                        typeView.setVisibility(item.type == 1 ? View.VISIBLE:View.GONE);
                        typeView.setOnClickListener(new DetailTypeTapListener(this,item));
                    }

                    LinearLayout layout_favorite = helper.getView(R.id.item_favorite);
                    // The favourite and return blocks appear only on types 23 and 24. The
                    // favourite state is keyed by segmentId, so it covers the whole article, not
                    // the single row.
                    if(item.type == 23 ||item.type == 24)
                    {
                        layout_favorite.setVisibility(View.VISIBLE);
                        boolean isFavor = Favorites.FavoritesHolder.INSTANCE.isFavorite(segmentId);
                        TextView tv_favorite = helper.getView(R.id.tv_favor_des);
                        if(tv_favorite!=null){
                            tv_favorite.setText( isFavor? "已经收藏":"添加收藏");
                        }

                        ImageView addIcon = helper.getView(R.id.iv_icon_add);
                        ImageView removeIcon = helper.getView(R.id.iv_icon_remove);
                        if(addIcon!=null)
                            addIcon.setVisibility( isFavor? View.GONE:View.VISIBLE);

                        if(removeIcon!=null)
                            removeIcon.setVisibility( isFavor? View.VISIBLE:View.GONE);

                        // The listener gets the row position, the label and both icons.
                        layout_favorite.setOnClickListener(new FavoriteClickListener(this,position,tv_favorite,addIcon,removeIcon));
                    }else{
                        layout_favorite.setVisibility(View.GONE);
                    }

                    //return learning
                    LinearLayout layout_return_learn = helper.getView(R.id.item_return_learn);
                    if(item.type == 23 || item.type == 24) {
                        layout_return_learn.setVisibility(View.VISIBLE);

                        layout_return_learn.setOnClickListener(new DetailShareBoardClickListener(this));

                    }else{
                        layout_return_learn.setVisibility(View.GONE);
                    }

                    //recommand
                    LinearLayout layout_recommand = helper.getView(R.id.item_recom_article);
                    // The recommendation block needs type 7 and a non-null relatedArticle. Missing
                    // either one hides it.
                    if(item.type == 7 && item.relatedArticle!=null) {
                        layout_recommand.setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_recom_content_title,item.relatedArticle.title);
                        helper.setText(R.id.tv_recom_content_author,item.relatedArticle.summary);
                        helper.setText(R.id.tv_recom_content_subtitle,item.relatedArticle.category);
                        helper.setText(R.id.tv_recom_content_more,item.relatedArticle.headline);
                        SuperButton superButtonItem = helper.getView(R.id.tv_recom_content_subtitle);
                        if(superButtonItem!=null) {
                            superButtonItem.setSolidColor(CommonConfigManager.Holder.INSTANCE.getColor(position,3));
                            superButtonItem.applyShape();
                            superButtonItem.setOnClickListener(new DetailRelatedYearClickListener(this,item));
                        }

                        TextView moreView = helper.getView(R.id.tv_recom_content_more);
                        if(typeView != null) {
                            moreView.setOnClickListener(new DetailRelatedYearClickListener(this,item));
                        }

                        // The cover is resolved from the related article's coverTitle through
                        // PassageManager, then loaded into the head image.
                        String coverUri = PassageManager.getDrawableUri(context,item.relatedArticle.coverTitle);
                        ImageDisplayUtils.display( context,helper.getView(R.id.iv_recom_content_head),coverUri);

                        layout_recommand.setOnClickListener(new DetailRecommandClickListener(this,position));
                    }else{
                        layout_recommand.setVisibility(View.GONE);
                    }



                    RecyclerView recommendationRecyclerView = helper.getView(R.id.act_drill_item_recommendation_RecyclerView);
                    // Removing before adding keeps exactly one copy of the shared decoration on a
                    // recycled nested list. Adding alone would stack the spacing on each rebind.
                    recommendationRecyclerView.removeItemDecoration(itemDecoration);
                    recommendationRecyclerView.addItemDecoration(itemDecoration);
                    // The single-column grid manager is set only the first time a nested list is
                    // bound.
                    if(recommendationRecyclerView.getLayoutManager() == null) {
                        recommendationRecyclerView.setLayoutManager(new GridLayoutManager(EnglishDetailActivity.this, 1));
                    }
                    
                    // A new nested adapter is built on every bind from this row's tag list. The
                    // click listener gets the position and pair.
                    ClickableAdapter<String> adapter = new SegmentTagAdapter(EnglishDetailActivity.this, (List) pair.second);
                    adapter.setOnItemClickListener(new DetailPageSelectListener(this,position,pair));
                    recommendationRecyclerView.setAdapter(adapter);


                }
            }
        }

       



    }

    /**
     * Shows the item's title in the given row only when item.type equals the row's type code, and
     * hides the row otherwise. It does nothing when the layout has no such view. For example, an
     * item of type 3 bound to tv_article_translator with code 3 becomes visible.
     */
    public static void bindTextRow(ViewHolderHelper helper, ArticleItem item, int rowId, int type) {
        TextView row = helper.getView(rowId);
        if (row == null) return;
        if (item.type == type) {
            row.setText(item.title);
            row.setVisibility(View.VISIBLE);
        } else {
            row.setVisibility(View.GONE);
        }
    }

    /**
     * First sets the wrapper, ad area and close button from showAd, which means ads are enabled
     * and the item is not selected. Then type 8 rows load through adProvider and type 9 rows
     * through imageLoader, while any other type ends with all three hidden. Returns early when the
     * layout has no ad area.
     */
    public static void bindAdSlot(ViewHolderHelper helper, ArticleItem item, int position) {
        FrameLayout adArea = helper.getView(R.id.adArea);
        View adCloseAd = helper.getView(R.id.tv_adCloseAd);
        ViewGroup wrapper = helper.getView(R.id.adWrapper);
        if (adArea == null) return;

        boolean isExpanded = item.selected;
        boolean showAd = CommonConfigManager.Holder.INSTANCE.isAdEnabled()  && !isExpanded;
        
        if(wrapper!=null)
            wrapper.setVisibility(showAd ? View.VISIBLE : View.GONE);
           
        adArea.setVisibility(showAd ? View.VISIBLE : View.GONE);
        
        // 关闭按钮仅在广告可见时显示
        if(adCloseAd!=null){
            adCloseAd.setVisibility(showAd ? View.VISIBLE : View.GONE);
            // The close listener receives the item and the three ad views it controls.
            adCloseAd.setOnClickListener(new AdCloseClickListener(item, adCloseAd, adArea, wrapper));
        }



        if (item.type == 8) {
            if (adProvider == null) {
                // A config value of "1" (case-insensitive) selects the GroMore banner. Any other
                // value gives the default provider.
                boolean useGroMoreBanner = CommonConfigManager.Holder.INSTANCE.getString("1032").equalsIgnoreCase("1");
                adProvider = useGroMoreBanner ? new GromoreBannerAd() : new AdProviderDefault();
            }
            // Even positions request slot "1409" with 150 and odd positions slot "1410" with 300.
            // For example, row 4 gets "1409" and 150.
            if (position % 2 == 0) {
                // The static instance is passed as the host activity.
                adProvider.showBanner(instance, adArea, "1409", 150);
            } else {
                adProvider.showBanner(instance, adArea, "1410", 300);
            }
        } else if (item.type == 9) {
            if (imageLoader == null) imageLoader = new ExpressBannerAdLoader();
            // Uses the banner id from config with 600 and 300 as the size arguments.
            imageLoader.load(instance, adArea, CommonConfigManager.getBannerAdId(), 600, 300);
            
        } else {
            adCloseAd.setVisibility(View.GONE);
            adArea.setVisibility(View.GONE);
            if(wrapper !=null)
                wrapper.setVisibility(View.GONE);
        }
    }

    /**
     * Each model is a string handed to Glide as the image source. Being static, it holds no
     * reference to the outer activity.
     */
    public static final class SegmentTagAdapter extends BaseListAdapter {
        public SegmentTagAdapter(Context context, List tags) {
            super(context, 2131492992, tags);
        }

        @Override
        public final void convert(ViewHolderHelper helper, Object model, int position) {
            String tag = (String) model;
            ImageView imageView = helper.getView(R.id.ivTag);
            // Glide.with(imageView) ties the request to the view's lifecycle. The placeholder
            // shows until the image loads.
            Glide.with(imageView).load(tag).placeholder(2131623936).into(imageView);
        }
    }

    
}
