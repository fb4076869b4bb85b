/*
 * Shows a list of English items in a RecyclerView, where each row becomes a header, footer, custom
 * entry, VIP block, ad slot or detail card according to the item's type and title. initView binds
 * the views, installs the toolbar, creates the EnglishItemStore and layout manager, then calls
 * reloadList, which runs again for each new intent. reloadList rebuilds the store's mainItems,
 * wraps them in a fresh NewListAdapter and attaches a click callback. That callback opens the
 * custom list for type 22 items and the detail screen for titled items of types other than 20 and
 * 21. The static instance field points at the live activity: initView and onResume set it, and
 * onDestroy clears it only when it still points at that activity.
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

import app.article.PassageManager;
import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.shape.SuperButton;
import com.melnelia.gkenglish.ui.base.MyImgBaseActivity;
import app.support.CoverProvider;
import app.support.ImageDisplayUtils;
import app.support.EnglishItemStore;
import app.support.ListItem;
import layout.LayoutInflaterUtils;
import callback.ItemClickCallback;
import loader.ExpressBannerAdLoader;
import util.KeyboardHelper;

import java.util.List;

public class EnglishNewListActivity extends MyImgBaseActivity {
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Replaced by a fresh adapter on every reloadList; the click callback is attached to that new
     * instance.
     */
    public NewListAdapter adapter;
    /**
     * Holds the ExpressBannerAdLoader; onBindViewHolder creates it on the first ad-slot bind and
     * reuses it for later ones.
     */
    public ExpressBannerAdLoader imageLoader;
    /**
     * Owns the list on screen: after reloadList, mainItems is the same list object the adapter
     * draws and the click callback reads.
     */
    public EnglishItemStore listManager;

    @BindView(R.id.m_recyclerView)
    public RecyclerView m_recyclerView;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * Static pointer to the live screen: set in initView and onResume, cleared in onDestroy only
     * by the instance it points to.
     */
    public static EnglishNewListActivity instance;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, hides the soft keyboard when the touch lands outside the focused view; every
        // event, press or not, still goes through normal dispatch and its result is returned.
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
        return R.layout.m3_activity_waiyu_new_list;
    }

    @Override
    public final void initView() {
        // Set before anything else, because the layout manager below reads this static instance
        // as its context.
        EnglishNewListActivity.instance = this;
        // Binding fills toolbar and m_recyclerView; both are null until this call, so it must come
        // before the toolbar and adapter setup.
        ButterKnife.bind(this);

        setSupportActionBar(this.toolbar);
        // The action bar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.listManager = new EnglishItemStore();
        LinearLayoutManager layoutManager = new LinearLayoutManager(EnglishNewListActivity.instance);
        this.m_recyclerView.setLayoutManager(layoutManager);

        this.reloadList();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest intent; the list is then rebuilt from
        // scratch.
        this.setIntent(intent);
        this.reloadList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reclaims the static reference each time this screen comes to the front, in case another
        // instance replaced it in the meantime.
        instance = this;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The identity check stops an older instance that is being destroyed from clearing a newer
        // one that has already registered itself.
        if(instance == this) instance = null;
    }

    public final void reloadList() {
        // The loaded list is overwritten with the result of fillItems, and itemCount is taken
        // before buildItems, so it counts items before rearranging.
        this.m_recyclerView.removeAllViews();
        this.listManager.mainItems = this.listManager.fillItems(this.listManager.mainItems, false, 70);
        this.listManager.itemCount = this.listManager.mainItems.size();
        this.listManager.mainItems = this.listManager.buildItems(this.listManager.mainItems, 0);
        // A new adapter is created on every reload, so the listener has to be attached after this
        // line, as below.
        this.adapter = new NewListAdapter(this.listManager.mainItems);
        this.m_recyclerView.setAdapter(this.adapter);

        this.adapter.setOnItemClickListener(new ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                // Reads the store's list at click time, so the lookup uses whatever the latest
                // reload produced.
                List<ListItem> items = EnglishNewListActivity.this.listManager.mainItems;
                if(items == null) {
                    return;
                }

                // A null entry is ignored; positions come from the adapter, which shows this same
                // list.
                ListItem item = items.get(position);
                if(item == null) {
                    return;
                }

                int type = item.type;
                // Routing, traced: type 22 opens EnglishCustomListActivity with the item's key;
                // types 20 and 21 do nothing; an untitled item of any other type does nothing;
                // every remaining item, type 6 included, opens EnglishDetailActivity with its key.
                if(type == 22) {
                    EnglishNewListActivity.this.trackEvent("english_new_click_custom");
                    EnglishNewListActivity.this.startActivityWithId(EnglishCustomListActivity.class, item.key);
                    return;
                }

                if(type == 20) {
                    return;
                }

                if(type == 21) {
                    return;
                }

                // For types other than 6, untitled rows are the ones the adapter draws as ad
                // slots; here every untitled row is ignored.
                if((item.title == null) || (item.title.isEmpty())) {
                    return;
                }

                EnglishNewListActivity.this.trackEvent("english_new_click_detail");
                EnglishNewListActivity.this.startActivityWithId(EnglishDetailActivity.class, item.key);
            }
        });
    }

    /**
     * Every row inflates one layout that holds all sections; each bind shows at most one section
     * and hides the rest, because recycled holders would otherwise keep sections made visible for
     * an earlier item.
     */
    public final class NewListAdapter extends RecyclerView.Adapter {
        public final EnglishNewListActivity activity = EnglishNewListActivity.this;
        public List<ListItem> items;
        public ItemClickCallback onItemClickListener;

        public NewListAdapter(List<ListItem> items) {
            super();
            this.items = items;
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // The cast holds because onCreateViewHolder only ever creates NewListViewHolder.
            NewListViewHolder viewHolder = (NewListViewHolder)holder;
            ListItem item = this.items.get(position);
            // A null item returns without touching the holder, so a recycled row keeps whatever it
            // last showed.
            if(item != null) {
                // Type 22 shows the custom section, 20 the header, 21 the footer and 6 the VIP
                // block; any other type becomes an ad slot when untitled and a detail card
                // otherwise.
                if(item.type == 22) {
                    viewHolder.detailLayout.setVisibility(View.GONE);
                    viewHolder.setAdVisible(false);
                    viewHolder.footerLayout.setVisibility(View.GONE);
                    viewHolder.headerLayout.setVisibility(View.GONE);
                    viewHolder.vipLayout.setVisibility(View.GONE);
                    viewHolder.customLayout.setVisibility(View.VISIBLE);
                    viewHolder.customLayout.setOnClickListener(new NewListItemClickListener(this, viewHolder));
                }
                else if(item.type == 20) {
                    viewHolder.detailLayout.setVisibility(View.GONE);
                    viewHolder.setAdVisible(false);
                    viewHolder.footerLayout.setVisibility(View.GONE);
                    viewHolder.customLayout.setVisibility(View.GONE);
                    viewHolder.vipLayout.setVisibility(View.GONE);
                    viewHolder.headerLayout.setVisibility(View.VISIBLE);
                }
                else if(item.type == 21) {
                    viewHolder.detailLayout.setVisibility(View.GONE);
                    viewHolder.setAdVisible(false);
                    viewHolder.headerLayout.setVisibility(View.GONE);
                    viewHolder.customLayout.setVisibility(View.GONE);
                    viewHolder.vipLayout.setVisibility(View.GONE);
                    viewHolder.footerLayout.setVisibility(View.VISIBLE);
                }
                else if(item.type == 6) {
                    viewHolder.detailLayout.setVisibility(View.GONE);
                    viewHolder.setAdVisible(false);
                    viewHolder.headerLayout.setVisibility(View.GONE);
                    viewHolder.customLayout.setVisibility(View.GONE);
                    viewHolder.footerLayout.setVisibility(View.GONE);
                    viewHolder.vipLayout.setVisibility(View.VISIBLE);
                }
                else {
                    // an item without a title is shown as an ad slot
                    if((item.title == null) || (item.title.isEmpty())) {
                        viewHolder.detailLayout.setVisibility(View.GONE);
                        viewHolder.headerLayout.setVisibility(View.GONE);
                        viewHolder.footerLayout.setVisibility(View.GONE);
                        viewHolder.customLayout.setVisibility(View.GONE);
                        viewHolder.vipLayout.setVisibility(View.GONE);
                        boolean adFlag = item.hidden;
                        CommonConfigManager config = CommonConfigManager.Holder.INSTANCE;
                        // Example: with ads enabled and hidden false the flag becomes true and the
                        // ad views appear; hidden true or ads disabled gives false and they stay
                        // gone.
                        if((!config.isAdEnabled()) || (adFlag)) {
                            adFlag = false;
                        }
                        else {
                            adFlag = true;
                        }

                        viewHolder.setAdVisible(adFlag);
                        if(viewHolder.adCloseView != null) {
                            viewHolder.adCloseView.setVisibility(adFlag ? View.VISIBLE : View.GONE);
                            viewHolder.adCloseView.setOnClickListener(new NewListHideViewsClickListener(item, viewHolder));
                        }

                        if(EnglishNewListActivity.this.imageLoader == null) {
                            EnglishNewListActivity.this.imageLoader = new ExpressBannerAdLoader();
                        }

                        // load runs on every bind of an ad row, not only when the loader is first
                        // created, and fills adContainer using the configured banner id.
                        EnglishNewListActivity.this.imageLoader.load(CoverProvider.getActivity(EnglishNewListActivity.this), viewHolder.adContainer, CommonConfigManager.getBannerAdId(), 600, 90);
                        // Returning here skips the detail-card setup below.
                        return;
                    }

                    viewHolder.detailLayout.setVisibility(View.VISIBLE);
                    viewHolder.setAdVisible(false);
                    viewHolder.headerLayout.setVisibility(View.GONE);
                    viewHolder.footerLayout.setVisibility(View.GONE);
                    viewHolder.customLayout.setVisibility(View.GONE);
                    viewHolder.vipLayout.setVisibility(View.GONE);
                    viewHolder.title.setText(item.title);
                    viewHolder.subtitle.setText(item.subtitle);
                    viewHolder.tagText.setText(item.volume);
                    viewHolder.tagText.setOnClickListener(new NewListTypeClickListener(this, viewHolder));
                    // The button color is taken from the config's getColor for this row position.
                    viewHolder.actionButton.setSolidColor(CommonConfigManager.Holder.INSTANCE.getColor(position, 3));
                    viewHolder.actionButton.applyShape();
                    viewHolder.actionButton.setText(item.category);
                    viewHolder.actionButton.setOnClickListener(new NewListYearClickListener(this, viewHolder));
                    // The icon is resolved from the item's label to a drawable URI and then
                    // displayed in iconView.
                    String imageUri = PassageManager.getDrawableUri(EnglishNewListActivity.this, item.label);
                    ImageDisplayUtils.display(EnglishNewListActivity.this, viewHolder.iconView, imageUri);
                    viewHolder.detailLayout.setOnClickListener(new NewListPositionClickListener(this, viewHolder));
                }
            }
        }

        @Override
        @NonNull
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // viewType is ignored: every row uses the same item layout.
            View view = LayoutInflaterUtils.inflate(parent, R.layout.m_waiyu_layout_newlist_item, parent, false);
            return new NewListViewHolder(view);
        }

        @Override
        public final int getItemCount() {
            List<ListItem> items = this.items;
            // A null list reports zero rows instead of throwing.
            return items == null ? 0 : items.size();
        }

        public void setOnItemClickListener(ItemClickCallback listener) {
            this.onItemClickListener = listener;
        }

        public final class NewListViewHolder extends RecyclerView.ViewHolder {
            public FrameLayout adContainer;
            public View adCloseView;
            public ViewGroup adLayout;
            public SuperButton actionButton;
            public ViewGroup customLayout;
            public ViewGroup detailLayout;
            public ViewGroup footerLayout;
            public ViewGroup headerLayout;
            public ImageView iconView;
            public TextView subtitle;
            public TextView tagText;
            public TextView title;
            public ViewGroup vipLayout;

            public NewListViewHolder(@NonNull View view) {
                super(view);
                this.title = view.findViewById(R.id.title);
                this.subtitle = view.findViewById(R.id.subtitle);
                this.tagText = view.findViewById(R.id.tagText);
                this.actionButton = view.findViewById(R.id.action_button);
                this.iconView = view.findViewById(R.id.icon);
                this.detailLayout = view.findViewById(R.id.detail_layout);
                this.headerLayout = view.findViewById(R.id.header_layout);
                this.footerLayout = view.findViewById(R.id.footer_layout);
                this.customLayout = view.findViewById(R.id.custom_layout);
                this.vipLayout = view.findViewById(R.id.vip_layout);
                this.adContainer = view.findViewById(R.id.fl_index_container);
                this.adCloseView = view.findViewById(R.id.v_close);
                this.adLayout = view.findViewById(R.id.ad_layout);
            }

            public final void setAdVisible(boolean visible) {
                // All three ad views share one visibility: VISIBLE when visible, GONE when not.
                int layoutVisibility = View.GONE;
                // Each ad view is null-checked, since findViewById leaves the field null when the
                // inflated layout lacks that id.
                if(this.adContainer != null) {
                    this.adContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
                }

                if(this.adCloseView != null) {
                    this.adCloseView.setVisibility(visible ? View.VISIBLE : View.GONE);
                }

                if(this.adLayout != null) {
                    if(visible) {
                        layoutVisibility = View.VISIBLE;
                    }

                    this.adLayout.setVisibility(layoutVisibility);
                }
            }
        }

    }
}
