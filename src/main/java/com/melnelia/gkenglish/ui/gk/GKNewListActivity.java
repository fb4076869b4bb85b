/*
 * Shows a scrolling list of rows built by ListDataManager and sends taps on them to other screens.
 * initView binds the views, sets up the toolbar and a linear layout manager, and then calls
 * loadList. onNewIntent calls loadList again in the same way. loadList refills
 * listManager.mainItems, gives that same list to a new NewListAdapter and installs a click
 * callback that picks the target screen by item type. The adapter shows at most one inner block
 * per row, chosen by the item's type, its title and the ad settings, and each of its tap targets
 * passes the row position back to that callback. The static instance field is set in initView and
 * onResume, and onDestroy clears it only while it still points at this screen.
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

import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.shape.SuperButton;
import com.melnelia.gkenglish.ui.base.MyImgBaseActivity;
import com.umeng.analytics.MobclickAgent;

import app.article.PassageManager;
import loader.ExpressBannerAdLoader;
import app.support.CoverProvider;
import app.support.ImageDisplayUtils;
import app.support.ListDataManager;
import app.support.ListItem;
import layout.LayoutInflaterUtils;
import callback.ItemClickCallback;
import util.KeyboardHelper;

import java.util.HashMap;
import java.util.List;

public class GKNewListActivity extends MyImgBaseActivity {

    static {
        // Runs once when the class loads, before any screen builds its views, so AppCompat can
        // inflate vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    /**
     * Holds the screen last resumed; cleared when that screen is destroyed.
     */
    public static GKNewListActivity instance;

    @Override
    public final int getLayoutId() {
        // This layout must contain the toolbar and m_recyclerView ids, because the generated
        // binding throws when a required view is missing.
        return R.layout.c_activity_gk_new_list;
    }

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.m_recyclerView)
    public RecyclerView m_recyclerView;

    /**
     * Created in initView, and loadList both reads and replaces its mainItems, so loadList must
     * not run before initView.
     */
    public ListDataManager listManager;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on the first touch of a gesture: when KeyboardHelper finds the touch outside
        // the focused view, the keyboard is hidden. The event is still passed on in every case, so
        // normal dispatch continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardHelper.isTouchOutside(v, ev)) {
                KeyboardHelper.hideKeyboard(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent, and loadList then
        // rebuilds the list.
        setIntent(intent);
        loadList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume takes the static reference back, so when several copies of this screen exist
        // it names the one resumed most recently.
        instance = this;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The reference is cleared only if it still points here; a newer screen that has since
        // taken it keeps it.
        if (instance == this) instance = null;
    }

    @Override
    public final void initView() {
        // Set before anything else here, because the layout manager below reads this field.
        instance = this;
        // Binding must come before the toolbar and recycler view are used below, because both
        // fields stay null until then.
        ButterKnife.bind(this);

        this.setSupportActionBar(toolbar);
        // This depends on the action bar installed on the line above.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listManager = new ListDataManager();

        m_recyclerView.setLayoutManager(new LinearLayoutManager(instance));


        // The first fill happens here; later intents reach loadList through onNewIntent.
        loadList();
    }

    /**
     * Created on the first ad row that is bound, then reused for every later ad row on this
     * screen.
     */
    public ExpressBannerAdLoader imageLoader;

    public final void loadList() {
        // Logs a "gk_new_list" analytics event with an empty property map each time the list is
        // built or rebuilt.
        MobclickAgent.onEventObject(null, "gk_new_list", new HashMap<String, Object>());

        // Drops the old child views before the adapter is replaced.
        m_recyclerView.removeAllViews();
        // fillItems receives the current mainItems, false and 70, and its result replaces
        // mainItems; itemCount is then taken from the size of the new list.
        listManager.mainItems = listManager.fillItems(listManager.mainItems, false, 70);
        listManager.itemCount = listManager.mainItems.size();
        listManager.appendItems(listManager.mainItems);

        // The adapter holds the same list object as listManager.mainItems, so the adapter and the
        // click callback index the same list by position.
        adapter = new NewListAdapter(listManager.mainItems);
        m_recyclerView.setAdapter(adapter);

        // The bound row handlers read clickListener only when clicked, so setting the callback
        // after setAdapter still reaches every row.
        adapter.setOnItemClickListener(new ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                // Reads mainItems at click time, while position was captured when the row was
                // bound.
                List<ListItem> items = listManager.mainItems;
                if (items == null) return;

                ListItem item = items.get(position);
                if (item == null) return;

                // Routing by type: 22 opens GKCustomListActivity with the item key, and 20 and 21
                // do nothing. Any other item with a non-empty title opens GKDetailActivity with
                // its key. Items without a title fall through and do nothing.
                if (item.type == 22) {
                    GKNewListActivity.this.trackEvent("yuwen_new_click_custom");
                    GKNewListActivity.this.startActivityWithId(GKCustomListActivity.class, item.key);
                    return;
                } else if (item.type == 20) {
                    return;
                } else if (item.type == 21) {
                    return;
                }

                if (item.title != null && !item.title.isEmpty()) {
                    GKNewListActivity.this.trackEvent("yuwen_new_click_detail");
                    GKNewListActivity.this.startActivityWithId(GKDetailActivity.class, item.key);
                }
            }
        });

    }


    public NewListAdapter adapter;

    /**
     * Adapter with a single view type: every row inflates the same layout, and rows differ only in
     * which inner block is visible.
     */
    public final class NewListAdapter extends RecyclerView.Adapter {

        public final GKNewListActivity activity = GKNewListActivity.this;
        public List<ListItem> items;
        /**
         * Set by setOnItemClickListener and may be null, so every forwarding click handler checks
         * it first.
         */
        public ItemClickCallback clickListener;

        public NewListAdapter(List<ListItem> items) {
            this.items = items;
        }

        @Override
        public final int getItemCount() {
            // A null list counts as zero rows.
            return null == items ? 0 : items.size();
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // The cast holds because onCreateViewHolder only creates ItemViewHolder.
            final ItemViewHolder vh = (ItemViewHolder) holder;
            final ListItem item = items.get(position);
            // A null entry returns early, so the row keeps the visibility and text from its
            // previous binding.
            if (item == null) return;

            // Each branch sets every block's visibility because rows are recycled: a view last
            // used for a title row or an ad row must have those blocks hidden again. Types 22, 20,
            // 21 and 6 are checked before the title, so those items show their own block even when
            // they have a title.
            if (item.type == 22) {
                vh.textBlock.setVisibility(View.GONE);
                vh.setAdVisible(false);
                vh.typeTwentyOneBlock.setVisibility(View.GONE);
                vh.typeTwentyBlock.setVisibility(View.GONE);
                vh.typeSixBlock.setVisibility(View.GONE);
                vh.customBlock.setVisibility(View.VISIBLE);

                vh.customBlock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured at bind time, and that value is what the callback
                        // receives.
                        if (clickListener != null) clickListener.onItemClick(position);
                    }
                });


            } else if (item.type == 20) {
                vh.textBlock.setVisibility(View.GONE);
                vh.setAdVisible(false);
                vh.typeTwentyOneBlock.setVisibility(View.GONE);
                vh.customBlock.setVisibility(View.GONE);
                vh.typeSixBlock.setVisibility(View.GONE);
                vh.typeTwentyBlock.setVisibility(View.VISIBLE);

            } else if (item.type == 21) {
                vh.textBlock.setVisibility(View.GONE);
                vh.setAdVisible(false);
                vh.typeTwentyBlock.setVisibility(View.GONE);
                vh.customBlock.setVisibility(View.GONE);
                vh.typeSixBlock.setVisibility(View.GONE);
                vh.typeTwentyOneBlock.setVisibility(View.VISIBLE);

            } else if (item.type == 6) {
                vh.textBlock.setVisibility(View.GONE);
                vh.setAdVisible(false);
                vh.typeTwentyBlock.setVisibility(View.GONE);
                vh.customBlock.setVisibility(View.GONE);
                vh.typeTwentyOneBlock.setVisibility(View.GONE);
                vh.typeSixBlock.setVisibility(View.VISIBLE);

            } else if (item.title != null && !item.title.isEmpty()) {
                vh.textBlock.setVisibility(View.VISIBLE);
                vh.setAdVisible(false);
                vh.typeTwentyBlock.setVisibility(View.GONE);
                vh.typeTwentyOneBlock.setVisibility(View.GONE);
                vh.customBlock.setVisibility(View.GONE);
                vh.typeSixBlock.setVisibility(View.GONE);

                vh.titleView.setText(item.title);
                vh.subtitleView.setText(item.subtitle);
                // The detail line shows the item's volume.
                vh.detailView.setText(item.volume);
                vh.detailView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) clickListener.onItemClick(position);
                    }
                });

                // The button color is looked up from the row position and 3, and applyShape is
                // called after it is set.
                vh.actionButton.setSolidColor(CommonConfigManager.Holder.INSTANCE.getColor(position, 3));
                vh.actionButton.applyShape();
                vh.actionButton.setText(item.category);
                vh.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) clickListener.onItemClick(position);
                    }
                });

                // The cover URI is resolved from the item's label and then loaded into coverView.
                String coverUri = PassageManager.getDrawableUri(GKNewListActivity.this, item.label);
                ImageDisplayUtils.display(GKNewListActivity.this, vh.coverView, coverUri);

                // The custom block, the detail text, the action button and the whole text block
                // all report the same position.
                vh.textBlock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) clickListener.onItemClick(position);
                    }
                });

            } else {
                // Rows without a title hold a banner ad.
                vh.textBlock.setVisibility(View.GONE);
                vh.typeTwentyBlock.setVisibility(View.GONE);
                vh.typeTwentyOneBlock.setVisibility(View.GONE);
                vh.customBlock.setVisibility(View.GONE);
                vh.typeSixBlock.setVisibility(View.GONE);

                // The ad shows only when ads are enabled in config and the item is not marked
                // hidden. For example, with ads enabled and item.hidden true, adShow is false, so
                // the container, the close icon and the ad block are all GONE.
                boolean hiddenAdItem = item.hidden;
                boolean adShow = (CommonConfigManager.Holder.INSTANCE.isAdEnabled() && !hiddenAdItem);
                vh.setAdVisible(adShow);
                if (vh.adCloseView != null) {
                    vh.adCloseView.setVisibility(adShow ? View.VISIBLE : View.GONE);
                    // The close listener is given both this item and this holder.
                    vh.adCloseView.setOnClickListener(new NewListHideViewsClickListener(item, vh));
                }

                if (imageLoader == null) imageLoader = new ExpressBannerAdLoader();
                // A banner load into this row's container is requested on every bind of a row
                // without a title, whatever adShow is, using the configured banner id and a size
                // of 600 by 90.
                imageLoader.load(CoverProvider.getActivity(GKNewListActivity.this), vh.adContainer, CommonConfigManager.getBannerAdId(), 600, 90);
            }

        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row uses the same layout whatever viewType is.
            View view = LayoutInflaterUtils.inflate(parent, R.layout.list_item_new_gk, parent, false);
            return new ItemViewHolder(view);
        }

        public void setOnItemClickListener(ItemClickCallback listener) {
            // Replaces any earlier listener. Rows already bound pick up the new one on their next
            // click, because they read this field at click time.
            this.clickListener = listener;
        }

        /**
         * Looks up every block once per inflated row. findViewById returns null for ids the layout
         * lacks, so the ad views are null-checked before use.
         */
        public final class ItemViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView;
            public TextView subtitleView;
            public TextView detailView;
            public SuperButton actionButton;
            public ImageView coverView;

            public ViewGroup textBlock;
            public ViewGroup typeTwentyBlock;
            public ViewGroup typeTwentyOneBlock;
            public ViewGroup customBlock;
            public ViewGroup typeSixBlock;

            public FrameLayout adContainer;
            public View adCloseView;
            public ViewGroup adBlock;

            /**
             * Shows or hides the container, the close icon and the ad block together, skipping any
             * that is absent.
             */
            public final void setAdVisible(boolean visible) {
                if (adContainer != null) adContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
                if (adCloseView != null) adCloseView.setVisibility(visible ? View.VISIBLE : View.GONE);

                if (adBlock != null) adBlock.setVisibility(visible ? View.VISIBLE : View.GONE);
            }

            public ItemViewHolder(@NonNull View view) {
                super(view);

                this.titleView = view.findViewById(R.id.titleView);
                this.subtitleView = view.findViewById(R.id.subTitleView);
                this.detailView = view.findViewById(R.id.detailView);
                this.actionButton = view.findViewById(R.id.actionButton);
                this.coverView = view.findViewById(R.id.coverView);
                this.textBlock = view.findViewById(R.id.textBlock);
                this.typeTwentyBlock = view.findViewById(R.id.typeTwentyBlock);
                this.typeTwentyOneBlock = view.findViewById(R.id.typeTwentyOneBlock);
                this.customBlock = view.findViewById(R.id.customBlock);
                this.typeSixBlock = view.findViewById(R.id.typeSixBlock);
                // The ad container is found under the id nativeExpressContainer.
                this.adContainer = view.findViewById(R.id.nativeExpressContainer);
                this.adCloseView = view.findViewById(R.id.iv_close);
                this.adBlock = view.findViewById(R.id.adBlock);
            }

        }

    }
}
