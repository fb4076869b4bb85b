/*
 * Shows a recommended tool article as segment rows. loadTool reads "m_strId" from the "bun"
 * bundle, finds the article in ToolArticleRepository, and shows a SegmentAdapter at once and again
 * when ensureLoaded calls back. Rows bind text slots through PageDetailActivity, a favorite card
 * for item types 23 and 24, a linked-passage card for type 7 with a drawable from PassageManager,
 * and an inner image grid. onNewIntent stores the new intent before reloading, so the new id is
 * used.
 */
package com.melnelia.gkenglish.ui.toollist;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.ui.base.MyImgBaseActivity;
import com.melnelia.gkenglish.ui.pagelist.PageDetailActivity;
import com.umeng.analytics.MobclickAgent;

import util.KeyboardHelper;

import callback.DetailLoadCallback;

import decoration.GridSpacingDecoration;

import adapter.BaseListAdapter;

import viewholder.ViewHolderHelper;

import java.util.HashMap;
import java.util.List;

public class ToolRecommandDetailActivity extends MyImgBaseActivity {
    public static final int DEFAULT_TYPE = 0;
    static
    {
        // Runs once at class load, so AppCompat views on this screen can inflate vector resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @BindView(R.id.toolbar) public Toolbar toolbar;
    @BindView(R.id.rcv_toolDetail_segment) public RecyclerView mRvSegmentList;

    public ToolRecommandDetailActivity instance;

    public Passage toolEntry;
    /**
     * Assigned before the lookup, so it keeps the requested id even when no article matches. The
     * favorite cards look this id up in Favorites.
     */
    public String toolId;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // A touch-down outside the focused view hides the keyboard. Every event still goes to
        // super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = this.getCurrentFocus();
            if (KeyboardHelper.isTouchOutside(view, event)) {
            KeyboardHelper.hideKeyboard(view);
            }
        }


        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent must be stored first because loadTool reads its bundle through
        // getIntent().
        this.setIntent(intent);
        loadTool();
    }

    @Override
    public final void initView() {
        instance = this;
        // ButterKnife binds toolbar and mRvSegmentList here, before this method and loadTool use
        // them.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        loadTool();

    }

    public final void loadTool() {
        HashMap<String, Object> m_hashMap = new HashMap<>();
        // The analytics event is logged on every call with an empty map, before the bundle check.
        MobclickAgent.onEventObject(super.selfActivity, "tool_rec_detail_page", m_hashMap);
        Intent intent = getIntent();
        BaseBundle bundle = intent.getBundleExtra("bun");
        // A missing bundle or an unknown id ends the method early. The toolbar title, the list and
        // the interstitial ad are then left untouched.
        if (bundle == null) return;
        String id = bundle.getString("m_strId");
        toolId = id;
        toolEntry = ToolArticleRepository.InstanceHolder.INSTANCE.findArticle(id);
        if (toolEntry == null) return;

        ToolArticleRepository.InstanceHolder.INSTANCE.context = getApplicationContext();
        ToolArticleRepository.InstanceHolder.INSTANCE.ensureLoaded(toolEntry.id, new DetailLoadCallback() {
            @Override
            public void onResult(String titleFromRemote, String summaryFromRemote) {
                // The rebuild is posted to the UI thread. Both callback strings are ignored, and
                // the new adapter reads toolEntry again.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 重新刷新全部
                        mRvSegmentList.removeAllViews();
                        SegmentAdapter adapter = new SegmentAdapter();
                        mRvSegmentList.setAdapter(adapter);
                    }
                });
            }
        });

        toolbar.setTitle(toolEntry.title);
        // The first adapter uses whatever toolEntry holds now. The load callback later replaces
        // it.
        mRvSegmentList.setLayoutManager(new LinearLayoutManager(this));
        mRvSegmentList.removeAllViews();
        SegmentAdapter adapter = new SegmentAdapter();
        mRvSegmentList.setAdapter(adapter);
        showInterstitialAd();

    }

    /**
     * Row data are the pairs from buildPairs(toolEntry). convert takes the PassageItem at the same
     * position from toolEntry and the image URLs from the pair's second element, so both must line
     * up by index.
     */
    public final class SegmentAdapter extends BaseListAdapter
    {
        public final ToolRecommandDetailActivity activity = ToolRecommandDetailActivity.this;
        public GridSpacingDecoration decoration = new GridSpacingDecoration (com.blankj.utilcode.util.SizeUtils.dp2px(8f), com.blankj.utilcode.util.SizeUtils.dp2px(8f));

        public SegmentAdapter()
        {
            super (ToolRecommandDetailActivity.this, R.layout.item_page_segment, ToolArticleRepository.buildPairs(toolEntry));
        }

        @Override
        public final void convert(ViewHolderHelper holder, Object raw, int position) {
            Pair pair = (Pair) raw;

            // With no article, convert returns and a recycled row keeps its earlier content.
            if (toolEntry == null) return;
            PassageItem item = toolEntry.getItem(position);
            if (item != null) {
                // The counter binds slots 0 to 3, skips 4 with the bare increment, then binds 5
                // and 6. Moving any line here shifts every slot after it.
                int m_dPos = 0;
                PageDetailActivity.bindRow (holder, item, R.id.item_tvCountryBlankList1_content, m_dPos ++);
                PageDetailActivity.bindRow (holder, item, R.id.item_tvCountryBlankList1_answer, m_dPos ++);
                PageDetailActivity.bindRow (holder, item, R.id.item_tvCountryBlankList1_keyword, m_dPos ++);
                PageDetailActivity.bindRow (holder, item, R.id.item_tvCountryBlankList1_gKeyword, m_dPos ++);
                m_dPos ++;
                PageDetailActivity.bindRow (holder, item, R.id.item_tvCountryBlankList1_matchEdit, m_dPos ++);
                PageDetailActivity.bindRow (holder, item, R.id.item_tvCountryBlankList1_note, m_dPos ++);

                PageDetailActivity.bindBannerSlot(holder, item, position);
                PageDetailActivity.bindBannerSlot(holder, item, position);

                View itemCard = holder.getView(R.id.ll_item_gkmaterial);
                // The favorite card appears only for item types 23 and 24. Its text and visible
                // icon follow Favorites for the screen's toolId, not for the individual row.
                if (item.itemType == 23
                        || item.itemType == 24)
                {
                    itemCard.setVisibility(View.VISIBLE);

                    boolean fav = Favorites.FavoritesHolder.INSTANCE.isFavorite(toolId);
                    TextView textView = holder.getView(R.id.item_detailCard_tv);
                    if (textView != null) {
                        textView.setText(fav ? "已经收藏" : "添加收藏");
                    }

                    ImageView ivAdd = holder.getView(R.id.item_detailCard_dwIv);
                    ImageView ivDel = holder.getView(R.id.item_detailCard_ddIv);
                    if (ivAdd != null) ivAdd.setVisibility(fav ? View.GONE : View.VISIBLE);
                    if (ivDel != null) ivDel.setVisibility(fav ? View.VISIBLE : View.GONE);

                    // Each bind replaces the row's click listener, so a recycled row never keeps
                    // the previous position.
                    itemCard.setOnClickListener(new RecommandFavoriteClickListener(this, position, textView, ivAdd, ivDel));
                }
                else
                {
                    itemCard.setVisibility(View.GONE);
                }

                // The same local is reused for the linked-passage card. A type 7 row without a
                // passage is hidden.
                itemCard = holder.getView(R.id.ll_item_diaryId);
                if (item.itemType == 7 && item.passage != null)
                {
                    Passage special = item.passage;
                    itemCard.setVisibility(View.VISIBLE);
                    holder.setText(R.id.item_diaryName_tv, special.title);
                    holder.setText(R.id.item_language_tv, special.type);

                    // The icon is a Drawable looked up in PassageManager by the passage's
                    // category, not an image URL.
                    Drawable drawable = PassageManager.ManagerHolder.INSTANCE.getDrawable(special.category);
                    ImageView iv = holder.getView(R.id.item_imgDiaryIcon_iv);
                    iv.setImageDrawable(drawable);

                    itemCard.setOnClickListener(new RecommandItemClickListener(this, position));
                }
                else
                {
                    itemCard.setVisibility(View.GONE);
                }

                RecyclerView rcv = holder.getView(R.id.rv_item_gkmContent_img);
                // Removing the decoration before adding it keeps a recycled inner list from
                // holding it twice and stacking its spacing.
                rcv.removeItemDecoration(decoration);
                rcv.addItemDecoration(decoration);

                // Set only on the first bind of an inner list; a one-column grid stacks the images
                // vertically.
                if (rcv.getLayoutManager() == null)
                {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(ToolRecommandDetailActivity.this, 1);
                    rcv.setLayoutManager(gridLayoutManager);
                }

                // The pair's second element must hold URL strings, since ImageUrlAdapter casts
                // each item to String.
                ImageUrlAdapter imgUrlAdapter = new ImageUrlAdapter(ToolRecommandDetailActivity.this, (List<String>)pair.second);
                imgUrlAdapter.setOnItemClickListener(new RecommandPageLoadCallback(this, position, pair));
                rcv.setAdapter(imgUrlAdapter);
            }
        }
    }

    /**
     * Each item is a URL that Glide loads into the row image. The default background shows while
     * the image loads.
     */
    public static final class ImageUrlAdapter extends BaseListAdapter
    {
        @Override
        public final void convert(ViewHolderHelper holder, Object raw, int position) {
            String imgUrl = (String) raw;

            ImageView iv = holder.getView(R.id.item_imgImg_iv);
            Glide.with(iv).load(imgUrl).placeholder(R.mipmap.app_img_default_bg).into(iv);
        }

        public ImageUrlAdapter(Context context, List<String> imgUrls) {
            super(context, R.layout.item_passage_container, imgUrls);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_pagedetail;
    }
}
