/*
 * Shows one passage as a list of typed segment rows. initView wires the toolbar and the list and
 * calls loadPage. onNewIntent stores the new intent and calls loadPage again. loadPage reads the
 * id from the intent, looks up the passage in the PassageManager singleton and asks it to load the
 * passage. It sets a fresh SegmentAdapter right away and sets another one when the load callback
 * fires. SegmentAdapter's convert shows or hides parts of each row by PassageItem.itemType: text
 * parts, banner slots, a favourite toggle and a related-passage card. Each row also gets an image
 * grid fed by its section pair, and a tap on an image opens the viewer. The static instance and
 * bannerLoader are shared across rows and pages.
 */
package com.melnelia.gkenglish.ui.pagelist;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.article.Favorites;
import app.article.Passage;
import app.article.PassageItem;
import app.article.PassageManager;
import app.support.CoverProvider;
import app.support.ImageDisplayUtils;

import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.ui.base.MyImgBaseActivity;
import com.melnelia.gkenglish.ui.toollist.ToolDetailActivity;

import util.KeyboardHelper;

import callback.DetailLoadCallback;

import decoration.GridSpacingDecoration;

import adapter.BaseListAdapter;
import adapter.ClickableAdapter;

import imageloader.ImageLoader;
import loader.ImageViewer;
import loader.RequestParams;
import progress.ProgressListener;
import strategy.ImageStrategy;

import viewholder.ViewHolderHelper;

import java.util.List;

/**
 * Detail page for one passage (tab "双语阅读"), picked by the "m_strId" string inside the "bun"
 * bundle extra. Same rows as ToolDetailActivity; the body comes from passage/p<id>.dat.
 */
public class PageDetailActivity extends MyImgBaseActivity {
    /**
     * Set in initView before loadPage runs. loadPage hands it to PassageManager as its context,
     * and the favourite click passes it to Favorites. It holds the page that most recently ran
     * initView.
     */
    public static PageDetailActivity instance;
    /**
     * Shared by the banner rows of bindBannerSlot.
     */
    public static loader.ExpressBannerAdLoader bannerLoader;
    /**
     * Set by loadPage from the bundle. Favourite checks and toggles use it, so they refer to this
     * page's passage.
     */
    public String passageId;
    /**
     * Null until loadPage's lookup succeeds. SegmentAdapter's constructor and convert both read
     * it.
     */
    public Passage passage;
    public RecyclerView mRvSegmentList;
    public Toolbar toolbar;

    /**
     * Shows the view only on rows of the given type, with the row's title as text. A view the
     * row's layout lacks is skipped.
     */
    public static void bindRow(ViewHolderHelper helper, PassageItem item, int viewId, int itemType) {
        TextView view = helper.getView(viewId);
        if (view == null) return;
        // Example: for a row with itemType 2, convert passes six text views, and only the keyword
        // view is shown with the title; the other five are set GONE.
        if (item.itemType == itemType) {
            view.setText(item.title);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Banner slot of rows 8 and 9, shown when ads are on and the user has not closed it
     * (PassageItem.expanded). A layout without adArea is skipped.
     */
    public static void bindBannerSlot(ViewHolderHelper helper, final PassageItem item, int position) {
        final FrameLayout adArea = helper.getView(R.id.adArea);
        final View adClose = helper.getView(R.id.tv_adCloseAd);
        final ViewGroup wrapper = helper.getView(R.id.adWrapper);
        if (adArea == null) return;

        // showAd needs all three conditions: a banner row type (8 or 9), ads enabled in config,
        // and a slot not yet closed. Example: itemType 8 with ads on and expanded false shows the
        // slot. After the close click sets expanded, the next bind of that item hides it.
        boolean showAd = (item.itemType == 8 || item.itemType == 9)
                && CommonConfigManager.Holder.INSTANCE.isAdEnabled() && !item.expanded;
        if (wrapper != null)
            wrapper.setVisibility(showAd ? View.VISIBLE : View.GONE);
        adArea.setVisibility(showAd ? View.VISIBLE : View.GONE);
        if (adClose != null) {
            adClose.setVisibility(showAd ? View.VISIBLE : View.GONE);
            // The listener is set on every bind, including hidden slots. It marks the item, not
            // the view, so rebinding the same item keeps the slot closed.
            adClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.expanded = true;
                    adClose.setVisibility(View.GONE);
                    adArea.setVisibility(View.GONE);
                    if (wrapper != null)
                        wrapper.setVisibility(View.GONE);
                }
            });
        }
        // Hidden slots stop here, so no ad is requested for them.
        if (!showAd) return;
        // Created lazily, then shared by every row and page through the static field.
        if (bannerLoader == null) bannerLoader = new loader.ExpressBannerAdLoader();
        // The width is 600 in both cases. The height is 90 for type 8 and 300 for type 9.
        bannerLoader.load(CoverProvider.getActivity(adArea.getContext()), adArea,
                CommonConfigManager.getBannerAdId(), 600, item.itemType == 8 ? 90 : 300);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Only a finger-down is checked. When KeyboardHelper reports the touch outside the focused
        // view, the keyboard is hidden. The event is still passed on, so the tap itself works as
        // usual.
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
        // loadPage reads getIntent(), so the new intent is stored first.
        setIntent(intent);
        loadPage();
    }

    @Override
    public final void initView() {
        // Must come before loadPage, which gives instance to PassageManager as its context.
        instance = this;
        toolbar = findViewById(R.id.toolbar);
        mRvSegmentList = findViewById(R.id.rcv_toolDetail_segment);
        setSupportActionBar(toolbar);
        limitToolbarTitleSize(toolbar);
        // Not null here because setSupportActionBar ran two lines above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loadPage();
    }

    /**
     * Reloads the page from the current intent; nothing changes when the bundle is missing or the
     * id matches no passage.
     */
    public final void loadPage() {
        BaseBundle bundleExtra = getIntent().getBundleExtra("bun");
        if (bundleExtra == null) {
            return;
        }
        // passageId is written before the lookup, so it holds the new id even when no passage
        // matches.
        String id = passageId = bundleExtra.getString("m_strId");
        PassageManager manager = PassageManager.ManagerHolder.INSTANCE;
        // passage is overwritten by the lookup result before the null check. On a miss it becomes
        // null, and convert then returns early for every row.
        if ((this.passage = manager.findPassage(id)) == null) {
            return;
        }
        // The shared manager takes this page as its context before loading.
        manager.context = instance;
        // Asset passages are parsed at once; a remote passage calls back after its download.
        manager.loadPassage(passageId, new DetailLoadCallback() {
            @Override
            public final void onResult(String name, String content) {
                PageDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        mRvSegmentList.removeAllViews();
                        mRvSegmentList.setAdapter(new SegmentAdapter());
                    }
                });
            }
        });
        // The adapter is set at once from the passage as it stands now. When the load callback
        // fires, it swaps in a rebuilt adapter.
        toolbar.setTitle(this.passage.title);
        mRvSegmentList.setLayoutManager(new LinearLayoutManager(this));
        mRvSegmentList.removeAllViews();
        mRvSegmentList.setAdapter(new SegmentAdapter());
        showInterstitialAd();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_pagedetail;
    }

    /**
     * One row per pair of buildSectionList; the row at a position reads passage.getItem at the
     * same position.
     */
    public final class SegmentAdapter extends BaseListAdapter {
        /**
         * The outer activity, read by the click listeners created in convert.
         */
        public final PageDetailActivity activity = PageDetailActivity.this;
        /**
         * 8dp column and row gaps for each row's inner image grid, converted to pixels once per
         * adapter.
         */
        public GridSpacingDecoration decoration = new GridSpacingDecoration(com.blankj.utilcode.util.SizeUtils.dp2px(8f), com.blankj.utilcode.util.SizeUtils.dp2px(8f));

        public SegmentAdapter() {
            // The section list fixes the row count. convert matches each row position with
            // passage.getItem at the same index.
            super(PageDetailActivity.this, R.layout.item_page_segment,
                    PassageManager.buildSectionList(PageDetailActivity.this.passage));
        }

        @Override
        public final void convert(ViewHolderHelper holder, Object raw, final int position) {
            // pair.second is the list handed to the image grid and, on a tap, to the image viewer.
            final Pair pair = (Pair) raw;
            Passage entry = activity.passage;
            if (entry == null) return;
            final PassageItem passageItem = entry.getItem(position);
            if (passageItem == null) return;
            bindRow(holder, passageItem, R.id.item_tvCountryBlankList1_content, 0);
            bindRow(holder, passageItem, R.id.item_tvCountryBlankList1_answer, 1);
            bindRow(holder, passageItem, R.id.item_tvCountryBlankList1_keyword, 2);
            bindRow(holder, passageItem, R.id.item_tvCountryBlankList1_gKeyword, 3);
            bindRow(holder, passageItem, R.id.item_tvCountryBlankList1_matchEdit, 5);
            bindRow(holder, passageItem, R.id.item_tvCountryBlankList1_note, 6);
            bindBannerSlot(holder, passageItem, position);

            // Shown only for item types 23 and 24. The state belongs to the page's passage, not
            // the row, so every favourite row on the page shows the same state.
            View favoriteRow = holder.getView(R.id.ll_item_gkmaterial);
            if (passageItem.itemType != 23 && passageItem.itemType != 24) {
                favoriteRow.setVisibility(View.GONE);
            } else {
                favoriteRow.setVisibility(View.VISIBLE);
                final TextView favoriteText = holder.getView(R.id.item_detailCard_tv);
                final ImageView addIcon = holder.getView(R.id.item_detailCard_dwIv);
                final ImageView removeIcon = holder.getView(R.id.item_detailCard_ddIv);
                showFavorite(favoriteText, addIcon, removeIcon);
                favoriteRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Filed as a passage favourite (type 2) by Favorites.getFavoriteType.
                        Favorites.FavoritesHolder.INSTANCE.toggleFavorite(PageDetailActivity.instance, activity.passageId);
                        // Redrawn right after the toggle, so the label and icons follow the new
                        // stored state.
                        showFavorite(favoriteText, addIcon, removeIcon);
                    }
                });
            }

            View itemCard = holder.getView(R.id.ll_item_diaryId);
            // Needs type 7 and a linked passage. The card shows the linked passage's title, its
            // type and an icon resolved from its category. A tap starts this activity with the
            // linked passage's id.
            if (passageItem.itemType == 7 && passageItem.passage != null) {
                itemCard.setVisibility(View.VISIBLE);
                holder.setText(R.id.item_diaryName_tv, passageItem.passage.title);
                holder.setText(R.id.item_language_tv, passageItem.passage.type);
                String imageUrl = PassageManager.getDrawableUri(context, passageItem.passage.category);
                ImageDisplayUtils.display(context, holder.getView(R.id.item_imgDiaryIcon_iv), imageUrl);
                itemCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.startActivityWithId(PageDetailActivity.class, passageItem.passage.id);
                    }
                });
            } else {
                itemCard.setVisibility(View.GONE);
            }

            RecyclerView recyclerView = holder.getView(R.id.rv_item_gkmContent_img);
            // Removing before adding keeps a recycled inner list from collecting the same
            // decoration twice.
            recyclerView.removeItemDecoration(this.decoration);
            recyclerView.addItemDecoration(this.decoration);
            // The layout manager is set once per inner list. With one span the grid is a single
            // column, so the decoration adds only a top gap to images after the first.
            if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(new GridLayoutManager(PageDetailActivity.this, 1));
            }
            // A new image adapter is built on every bind from this row's pair.
            ClickableAdapter<String> imageAdapter = new ToolDetailActivity.ImageUrlAdapter(PageDetailActivity.this, (List) pair.second);
            imageAdapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int index) {
                    // The tapped index and the same list go to the activity's viewer controller,
                    // so it opens at the tapped image. The cast expects the tapped view's parent
                    // to be the inner RecyclerView.
                    ImageViewer loader = activity.controller;
                    RequestParams.RequestBuilder builder = new RequestParams.RequestBuilder();
                    builder.progressListener = new ProgressListener();
                    builder.imageStrategy = new ImageStrategy();
                    Context applicationContext = activity.getApplicationContext();
                    builder.imageLoader = new ImageLoader(applicationContext);
                    builder.position = index;
                    builder.items = (List) pair.second;
                    loader.load(builder.build((RecyclerView) view.getParent()));
                    loader.show();
                }

                @Override
                public void onCancel() {
                }
            });
            recyclerView.setAdapter(imageAdapter);
        }

        /**
         * Label and icons follow the stored state of this page's passage.
         */
        public final void showFavorite(TextView favoriteText, ImageView addIcon, ImageView removeIcon) {
            // Null views are skipped. When the passage is a favourite, the first label and the
            // remove icon show; otherwise the second label and the add icon show.
            boolean favorite = Favorites.FavoritesHolder.INSTANCE.isFavorite(activity.passageId);
            if (favoriteText != null) {
                favoriteText.setText(favorite ? "已经收藏" : "添加收藏");
            }
            if (addIcon != null) {
                addIcon.setVisibility(favorite ? View.GONE : View.VISIBLE);
            }
            if (removeIcon != null) {
                removeIcon.setVisibility(favorite ? View.VISIBLE : View.GONE);
            }
        }
    }
}
