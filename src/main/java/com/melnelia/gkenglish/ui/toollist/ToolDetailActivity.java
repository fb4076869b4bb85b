/*
 * Shows one tool article as a list of segment rows. loadTool reads the article id from the "bun"
 * bundle under "m_strId" and finds the article in ToolArticleRepository. It shows a SegmentAdapter
 * at once and again when the repository's ensureLoaded calls back, then runs the rebuild on the UI
 * thread. Each row binds text slots through PageDetailActivity helpers, a favorite card for item
 * types 23 and 24, a linked-passage card for type 7, and a nested image grid. loadTool runs from
 * initView and again from onNewIntent, so a reused screen reloads for the new id.
 */
package com.melnelia.gkenglish.ui.toollist;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.article.Favorites;
import app.article.Passage;
import app.article.PassageItem;
import app.article.PassageManager;
import app.article.ToolArticleRepository;
import app.support.ImageDisplayUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.ui.base.MyImgBaseActivity;
import com.melnelia.gkenglish.ui.pagelist.PageDetailActivity;
import com.umeng.analytics.MobclickAgent;

import util.KeyboardHelper;

import callback.DetailLoadCallback;

import decoration.GridSpacingDecoration;

import adapter.BaseListAdapter;
import adapter.ClickableAdapter;

import viewholder.ViewHolderHelper;

import java.util.HashMap;
import java.util.List;

public class ToolDetailActivity extends MyImgBaseActivity {
    /**
     * Set in initView and onResume, so it holds the shown detail activity, and cleared when that
     * activity is destroyed.
     */
    public static ToolDetailActivity instance;
    /**
     * Assigned before the repository lookup, so it holds the requested id even when no article
     * matches. The favorite cards check this id against Favorites.
     */
    public String toolId;
    /**
     * The article for toolId, or null when the lookup failed. SegmentAdapter builds its pairs from
     * it, and each row reads its item from it by position.
     */
    public Passage toolEntry;
    @BindView(R.id.rcv_toolDetail_segment)
    public RecyclerView mRvSegmentList;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    static {
        // Runs once when the class loads, so AppCompat views in every instance can inflate vector
        // resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // A touch-down outside the focused view hides the soft keyboard. Every event is still
        // passed to super, so normal touch handling is unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = this.getCurrentFocus();
            if (KeyboardHelper.isTouchOutside(currentFocus, event)) {
                KeyboardHelper.hideKeyboard(currentFocus);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first because loadTool reads the bundle through getIntent(). Without
        // it the previous id would be loaded again.
        setIntent(intent);
        loadTool();
    }

    @Override
    public final void onResume() {
        super.onResume();
        instance = this;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The field is cleared only while it still points here. Destroying an older screen
        // therefore does not wipe the reference to a newer one.
        if (instance == this) instance = null;
    }

    @Override
    public final void initView() {
        instance = this;
        // Views must be bound before setSupportActionBar and loadTool, which use toolbar and
        // mRvSegmentList.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        limitToolbarTitleSize(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        CommonConfigManager.Holder.INSTANCE.loadSettings();
        loadTool();
    }

    public final void loadTool() {
        HashMap<String, Object> map = new HashMap<>();
        // The analytics event is logged with an empty map on every call, before any check. It
        // fires even when the intent carries no bundle.
        MobclickAgent.onEventObject(selfActivity, "tool_detail_page", map);
        BaseBundle bundleExtra = getIntent().getBundleExtra("bun");
        // When the bundle is missing or the id matches no article, the method returns before
        // touching the toolbar, the list or the ad. Whatever was shown before stays.
        if (bundleExtra == null) {
            return;
        }
        String id = toolId = bundleExtra.getString("m_strId");
        ToolArticleRepository repository = ToolArticleRepository.InstanceHolder.INSTANCE;
        if ((this.toolEntry = repository.findArticle(id)) == null) {
            return;
        }
        // The repository outlives this screen, so it gets the application context.
        repository.context = getApplicationContext();
        // The rebuild is posted with runOnUiThread, so the list is changed on the UI thread
        // whichever thread calls back. Both callback strings are ignored, and the new adapter
        // reads toolEntry again.
        repository.ensureLoaded(toolId, new DetailLoadCallback() {
            @Override
            public final void onResult(String name, String content) {
                ToolDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        ToolDetailActivity activity = ToolDetailActivity.this;
                        activity.mRvSegmentList.removeAllViews();
                        SegmentAdapter adapter = activity.new SegmentAdapter();
                        activity.mRvSegmentList.setAdapter(adapter);
                    }
                });
            }
        });
        toolbar.setTitle(this.toolEntry.title);
        // The list is filled at once from what the repository holds now. The load callback later
        // replaces this adapter with a new one built from the same toolEntry.
        mRvSegmentList.setLayoutManager(new LinearLayoutManager(this));
        mRvSegmentList.removeAllViews();
        SegmentAdapter adapter = new SegmentAdapter();
        mRvSegmentList.setAdapter(adapter);
        showInterstitialAd();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_pagedetail;
    }

    /**
     * Has one row per pair from ToolArticleRepository.buildPairs(toolEntry). convert takes the
     * row's PassageItem from toolEntry at the same position and the image URLs from the pair's
     * second element, so both must line up by index.
     */
    public final class SegmentAdapter extends BaseListAdapter {
        public final ToolDetailActivity activity = ToolDetailActivity.this;
        /**
         * Each adapter holds one decoration with 8dp converted to pixels for both values. Every
         * row's inner list reuses it.
         */
        public GridSpacingDecoration decoration = new GridSpacingDecoration(com.blankj.utilcode.util.SizeUtils.dp2px(8f), com.blankj.utilcode.util.SizeUtils.dp2px(8f));

        public SegmentAdapter() {
            super(ToolDetailActivity.this, R.layout.item_page_segment,
                    ToolArticleRepository.buildPairs(ToolDetailActivity.this.toolEntry));
        }

        @Override
        public final void convert(ViewHolderHelper holder, Object raw, int position) {
            Pair pair = (Pair) raw;
            Passage entry = ToolDetailActivity.this.toolEntry;
            if (entry != null) {
                // If toolEntry or the item at this position is null, convert returns without
                // touching the row. A recycled row then keeps its earlier content.
                PassageItem passageItem = entry.getItem(position);
                if (passageItem != null) {
                    // Slots 0 to 3, 5 and 6 go to the six text views. Slot 4 is not bound here.
                    PageDetailActivity.bindRow(holder, passageItem, R.id.item_tvCountryBlankList1_content, 0);
                    PageDetailActivity.bindRow(holder, passageItem, R.id.item_tvCountryBlankList1_answer, 1);
                    PageDetailActivity.bindRow(holder, passageItem, R.id.item_tvCountryBlankList1_keyword, 2);
                    PageDetailActivity.bindRow(holder, passageItem, R.id.item_tvCountryBlankList1_gKeyword, 3);
                    PageDetailActivity.bindRow(holder, passageItem, R.id.item_tvCountryBlankList1_matchEdit, 5);
                    PageDetailActivity.bindRow(holder, passageItem, R.id.item_tvCountryBlankList1_note, 6);
                    PageDetailActivity.bindBannerSlot(holder, passageItem, position);
                    PageDetailActivity.bindBannerSlot(holder, passageItem, position);
                    View favoriteRow = holder.getView(R.id.ll_item_gkmaterial);
                    int itemType = passageItem.itemType;
                    // Only item types 23 and 24 show the favorite card. Its text, and which of the
                    // two icons is visible, follow Favorites for the screen's toolId, so every
                    // such row shows the same article-level state.
                    if (itemType != 23 && itemType != 24) {
                        favoriteRow.setVisibility(View.GONE);
                    } else {
                        favoriteRow.setVisibility(View.VISIBLE);
                        boolean favorite = Favorites.FavoritesHolder.INSTANCE.isFavorite(ToolDetailActivity.this.toolId);
                        TextView favoriteText = holder.getView(R.id.item_detailCard_tv);
                        if (favoriteText != null) {
                            favoriteText.setText(favorite ? "已经收藏" : "添加收藏");
                        }
                        ImageView addIcon = holder.getView(R.id.item_detailCard_dwIv);
                        ImageView removeIcon = holder.getView(R.id.item_detailCard_ddIv);
                        if (addIcon != null) {
                            addIcon.setVisibility(!favorite ? View.VISIBLE : View.GONE);
                        }
                        if (removeIcon != null) {
                            removeIcon.setVisibility(favorite ? View.VISIBLE : View.GONE);
                        }
                        // Each bind sets a new listener, which replaces the one left from the
                        // row's previous position.
                        favoriteRow.setOnClickListener(new DetailFavoriteClickListener(this, position, favoriteText, addIcon, removeIcon));
                    }
                    View itemCard = holder.getView(R.id.ll_item_diaryId);
                    // A type 7 row with a linked passage shows that passage's title, type and
                    // category image. A type 7 row whose passage is null falls into the hidden
                    // branch.
                    if (passageItem.itemType == 7 && passageItem.passage != null) {
                        itemCard.setVisibility(View.VISIBLE);
                        holder.setText(R.id.item_diaryName_tv, passageItem.passage.title);
                        holder.setText(R.id.item_language_tv, passageItem.passage.type);
                        String imageUrl = PassageManager.getDrawableUri(context, passageItem.passage.category);
                        ImageDisplayUtils.display(context, holder.getView(R.id.item_imgDiaryIcon_iv), imageUrl);
                        itemCard.setOnClickListener(new DetailItemClickListener(this, position));
                    } else {
                        itemCard.setVisibility(View.GONE);
                    }
                    RecyclerView recyclerView = holder.getView(R.id.rv_item_gkmContent_img);
                    // Removing the decoration before adding it keeps a recycled inner list from
                    // holding it twice and stacking its spacing.
                    recyclerView.removeItemDecoration(this.decoration);
                    recyclerView.addItemDecoration(this.decoration);
                    // The layout manager is set only the first time an inner list is bound. A
                    // one-column grid stacks the images vertically.
                    if (recyclerView.getLayoutManager() == null) {
                        recyclerView.setLayoutManager(new GridLayoutManager(ToolDetailActivity.this, 1));
                    }
                    // A fresh image adapter is made on each bind. The pair's second element must
                    // hold URL strings, since ImageUrlAdapter casts each item to String.
                    ClickableAdapter<String> imageAdapter = new ImageUrlAdapter(ToolDetailActivity.this, (List) pair.second);
                    imageAdapter.setOnItemClickListener(new DetailPageLoadCallback(this, position, pair));
                    recyclerView.setAdapter(imageAdapter);
                }
            }
        }
    }

    /**
     * Loads each URL into the row's image with Glide. The default background shows until the image
     * arrives.
     */
    public static final class ImageUrlAdapter extends BaseListAdapter {
        @Override
        public final void convert(ViewHolderHelper holder, Object raw, int position) {
            String url = (String) raw;
            ImageView view = holder.getView(R.id.item_imgImg_iv);
            Glide.with(view).load(url).placeholder(R.mipmap.app_img_default_bg).into(view);
        }

        public ImageUrlAdapter(Context context, List list) {
            super(context, R.layout.item_passage_container, list);
        }
    }
}
