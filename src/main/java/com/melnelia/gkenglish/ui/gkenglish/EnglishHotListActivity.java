/*
 * Shows a single scrolling list of hot items. initView binds the views, creates an
 * EnglishItemStore and calls loadList, which fills and arranges the store's mainItems and gives
 * that same list to HotListAdapter. Each item's type code chooses which of five row blocks shows,
 * and untitled items of other types become banner ad rows. loadList also registers an
 * ItemClickCallback that opens EnglishCustomListActivity or EnglishDetailActivity with the item's
 * key. onNewIntent reruns loadList, and the static instance follows the resumed screen.
 */
package com.melnelia.gkenglish.ui.gkenglish;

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
import app.support.CoverProvider;
import app.support.EnglishItemStore;
import app.support.ImageDisplayUtils;
import app.support.ListItem;
import app.article.PassageManager;
import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.shape.SuperButton;
import com.melnelia.gkenglish.ui.base.MyImgBaseActivity;

import java.util.List;

import layout.LayoutInflaterUtils;
import util.KeyboardHelper;
import callback.ItemClickCallback;

public class EnglishHotListActivity extends MyImgBaseActivity {
    @BindView(R.id.m_recyclerView)
    public RecyclerView m_recyclerView;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * Static handle to the screen last resumed; cleared when that screen is destroyed.
     */
    public static EnglishHotListActivity instance = null;
    /**
     * Holds mainItems and itemCount. Each initView creates a new store, while loadList calls reuse
     * it.
     */
    public EnglishItemStore manager;

    /**
     * Created on the first ad row and reused for every later ad row on this screen.
     */
    public ExpressBannerAdLoader adHelper;
    public HotListAdapter adapter;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public final int getLayoutId() {
        return 2131492898;
    }

    @Override
    public final void initView() {
        instance = this;
        
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        manager = new EnglishItemStore();

        LinearLayoutManager layoutManager = new LinearLayoutManager(instance);
        m_recyclerView.setLayoutManager(layoutManager);

        loadList();
    }

    public final void loadList() {
        m_recyclerView.removeAllViews();
        // itemCount is taken before buildItems, so it counts the built items, not the arranged
        // list.
        manager.mainItems = manager.fillItems(manager.mainItems, false,70);
        manager.itemCount = manager.mainItems.size();
        manager.mainItems = manager.buildItems(manager.mainItems,0);

        // The adapter holds the same list object as manager.mainItems, so the click callback below
        // reads items at the same indices the adapter shows.
        adapter = new HotListAdapter(manager.mainItems);

        m_recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                List<ListItem> items = manager.mainItems;
                if (items == null) return;
                // A null list or null entry is ignored, so a tap on it does nothing.
                ListItem item = items.get(position);
                if (item == null) return;

                // Type 22 opens the custom list and types 20 and 21 do nothing. Any other item
                // opens the detail screen only if its title is non-empty, so untitled ad rows
                // ignore taps.
                if (item.type == 22) {
                    trackEvent("english_hot_click_custom");
                    startActivityWithId(EnglishCustomListActivity.class, item.key);
                } else if (item.type == 20) {
                } else if (item.type == 21) {
                } else if (item.title != null && !item.title.isEmpty()) {
                    trackEvent("english_hot_click_detail");
                     startActivityWithId(EnglishDetailActivity.class, item.key);
                }
            }
        });
    }



    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardHelper.isTouchOutside(v,ev)) {
                KeyboardHelper.hideKeyboard(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        loadList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on every resume so the handle follows whichever hot list screen is in the
        // foreground.
        instance = this;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared only when it still points here, so destroying an older screen does not wipe the
        // handle of a newer one.
        if (instance == this) instance = null;
    }


    /**
     * Every holder inflates the same layout holding all blocks, and onBindViewHolder leaves
     * exactly one block visible per item.
     */
    public final class HotListAdapter extends RecyclerView.Adapter {
        public final EnglishHotListActivity activity = EnglishHotListActivity.this;

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            HotListViewHolder itemHolder = (HotListViewHolder) holder;
            ListItem item = items.get(position);
            if (item == null) return;

            // Each branch sets all five rows and the ad block explicitly, because a recycled
            // holder keeps whatever the last item showed.
            if (item.type == 22) {
                itemHolder.primaryRow.setVisibility(View.GONE);
                itemHolder.setAdVisible(false);

                itemHolder.tertiaryRow.setVisibility(View.GONE);
                itemHolder.secondaryRow.setVisibility(View.GONE);
                itemHolder.quinaryRow.setVisibility(View.GONE);
                itemHolder.quaternaryRow.setVisibility(View.VISIBLE);
                
                itemHolder.quaternaryRow.setOnClickListener(new HotListItemClickListener(this, itemHolder));
            } else if (item.type == 20) {
                itemHolder.primaryRow.setVisibility(View.GONE);
                itemHolder.setAdVisible(false);
                itemHolder.tertiaryRow.setVisibility(View.GONE);
                itemHolder.quaternaryRow.setVisibility(View.GONE);
                itemHolder.quinaryRow.setVisibility(View.GONE);
                itemHolder.secondaryRow.setVisibility(View.VISIBLE);
                
            } else if (item.type == 21) {
                itemHolder.primaryRow.setVisibility(View.GONE);
                itemHolder.setAdVisible(false);
                itemHolder.secondaryRow.setVisibility(View.GONE);
                itemHolder.quaternaryRow.setVisibility(View.GONE);
                itemHolder.quinaryRow.setVisibility(View.GONE);
                itemHolder.tertiaryRow.setVisibility(View.VISIBLE);
                

            } else if (item.type == 6) {
                itemHolder.primaryRow.setVisibility(View.GONE);
                itemHolder.setAdVisible(false);
                itemHolder.secondaryRow.setVisibility(View.GONE);
                itemHolder.quaternaryRow.setVisibility(View.GONE);
                itemHolder.tertiaryRow.setVisibility(View.GONE);
                itemHolder.quinaryRow.setVisibility(View.VISIBLE);
                
            } else if (item.title == null || item.title.isEmpty()) {
                itemHolder.primaryRow.setVisibility(View.GONE);
                itemHolder.secondaryRow.setVisibility(View.GONE);
                itemHolder.tertiaryRow.setVisibility(View.GONE);
                itemHolder.quaternaryRow.setVisibility(View.GONE);
                itemHolder.quinaryRow.setVisibility(View.GONE);
                
                // The ad is hidden when ads are disabled or the item's hidden flag is set. The
                // close button follows the same rule.
                boolean showAd = CommonConfigManager.Holder.INSTANCE.isAdEnabled()  && !item.hidden;
                
                itemHolder.setAdVisible(showAd);

                if(itemHolder.adCloseView!=null){
                    itemHolder.adCloseView.setVisibility(showAd ? View.VISIBLE : View.GONE);
                    itemHolder.adCloseView.setOnClickListener(new HotListHideViewsClickListener(item, itemHolder));
                }
                
                if(adHelper == null)
                    adHelper = new ExpressBannerAdLoader();
                // Loads a banner with the config banner id and 600 by 90 into this holder's
                // container.
                adHelper.load(CoverProvider.getActivity(EnglishHotListActivity.this),itemHolder.adContainer,CommonConfigManager.getBannerAdId(), 600, 90);
            } else {
                itemHolder.primaryRow.setVisibility(View.VISIBLE);
                itemHolder.setAdVisible(false);
                itemHolder.secondaryRow.setVisibility(View.GONE);
                itemHolder.tertiaryRow.setVisibility(View.GONE);
                itemHolder.quaternaryRow.setVisibility(View.GONE);
                itemHolder.quinaryRow.setVisibility(View.GONE);
                

                itemHolder.titleView.setText(item.title);
                itemHolder.subtitleView.setText(item.subtitle);
                itemHolder.tagView.setText(item.volume);
                itemHolder.tagView.setOnClickListener(new HotListTypeClickListener(this, itemHolder));
                
                itemHolder.actionButton.setSolidColor(CommonConfigManager.Holder.INSTANCE.getColor(position, 3));
                itemHolder.actionButton.applyShape();
                itemHolder.actionButton.setText(item.category);
                itemHolder.actionButton.setOnClickListener(new HotListYearClickListener(this, itemHolder));



                // The icon is resolved from item.label through PassageManager, then displayed.
                String imageUri = PassageManager.getDrawableUri(EnglishHotListActivity.this, item.label);
                ImageDisplayUtils.display(EnglishHotListActivity.this, itemHolder.iconView, imageUri);

                itemHolder.primaryRow.setOnClickListener(new HotListPositionClickListener(this, itemHolder));
            }
        }

        @Override
        public final int getItemCount() {
            // A null list counts as empty, so the list shows nothing.
            return items == null ? 0 : items.size();
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The same layout is inflated for every viewType.
            View view = LayoutInflaterUtils.inflate(parent, 2131492986, parent, false);
            return new HotListViewHolder(view);
        }

        public List<ListItem> items;
        public ItemClickCallback itemClickListener;

        public void setOnItemClickListener(ItemClickCallback listener) {
            itemClickListener = listener;
        }

        public HotListAdapter(List<ListItem> data) {
            this.items = data;
        }

        public final class HotListViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView subtitleView;
            public TextView tagView;
            public ImageView iconView;
            public SuperButton actionButton;
            
            public ViewGroup primaryRow;
            public ViewGroup secondaryRow;
            public ViewGroup tertiaryRow;
            public ViewGroup quaternaryRow;
            public ViewGroup quinaryRow;
            
            public View adCloseView;
            public FrameLayout adContainer;
            public ViewGroup adBlock;

            public HotListViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_title_view);
                subtitleView = itemView.findViewById(R.id.tv_subtitle_view);
                tagView = itemView.findViewById(R.id.tv_tag_view);
                actionButton = itemView.findViewById(R.id.tv_action_button);
                iconView = itemView.findViewById(R.id.iv_icon_view);
                
                primaryRow = itemView.findViewById(R.id.ll_primary_row);
                secondaryRow = itemView.findViewById(R.id.ll_secondary_row);
                tertiaryRow = itemView.findViewById(R.id.ll_tertiary_row);
                quaternaryRow = itemView.findViewById(R.id.ll_quaternary_row);
                quinaryRow = itemView.findViewById(R.id.ll_quinary_row);

                adContainer = itemView.findViewById(R.id.adArea);
                adCloseView = itemView.findViewById(R.id.tv_adCloseAd);
                adBlock = itemView.findViewById(R.id.adWrapper);
            }

            /**
             * Switches the ad container, close button and wrapper together, skipping any the
             * layout lacks.
             */
            public final void setAdVisible(boolean visible) {
                if(adContainer!=null)
                    adContainer.setVisibility(visible? View.VISIBLE:View.GONE);
                if(adCloseView!=null)
                    adCloseView.setVisibility(visible? View.VISIBLE:View.GONE);
                if(adBlock!=null)
                    adBlock.setVisibility(visible? View.VISIBLE:View.GONE);
            }
        }
    }
}
