/*
 * Shows the articles whose volume field matches a category id taken from the launching intent, as
 * a RecyclerView list with banner rows mixed in. loadList reads the id from the intent's "bun"
 * bundle and filters ArticleManager's articles, skipping those CommonConfigManager hides. It then
 * adds empty-title placeholder items, passes the list through ListDataManager.appendItems and
 * stores the result back in listData.mainItems. TypeListAdapter draws each ListItem according to
 * its type, and the click callback reads the same mainItems list by position to open a detail or
 * custom list screen.
 */
package com.melnelia.gkenglish.ui.gk;

import android.content.Intent;
import android.os.Bundle;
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

import app.article.Article;
import app.article.ArticleManager;
import app.article.PassageManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.shape.SuperButton;
import com.melnelia.gkenglish.ui.base.MyImgBaseActivity;

import util.KeyboardHelper;
import loader.ExpressBannerAdLoader;
import layout.LayoutInflaterUtils;
import app.support.CoverProvider;
import app.support.ImageDisplayUtils;
import app.support.ListDataManager;
import app.support.ListItem;
import callback.ItemClickCallback;

import java.util.List;
import java.util.Vector;

public class GKTypeListActivity extends MyImgBaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.list_recyclerview)
    public RecyclerView m_recyclerView;

    /**
     * Created when the first banner row is bound, then reused for every later banner row of this
     * activity.
     */
    public ExpressBannerAdLoader imageLoader;
    /**
     * Holds mainItems and itemCount; it is created once in initView and reused by every loadList
     * call, which empties its list first.
     */
    public ListDataManager listData;
    public TypeListAdapter adapter;
    /**
     * Assigned only when the intent carries the "bun" bundle, so a new intent without that bundle
     * reloads the previous category; null means an empty, unfiltered list.
     */
    public String categoryId;
    /**
     * Points at the most recently initialised or resumed activity; onDestroy clears it only if it
     * still points at the activity being destroyed, so closing an older instance does not drop a
     * newer one.
     */
    public static GKTypeListActivity instance;

    static
    {
        // Runs once when the class loads, before any instance exists; this AppCompat switch is
        // process-wide, so it also holds for other activities.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public final boolean dispatchTouchEvent( MotionEvent ev )
    {
        // Only the initial press is checked, and the event is always passed on to super, so hiding
        // the keyboard never consumes the touch.
        if ( ev.getAction() == MotionEvent.ACTION_DOWN )
        {
            final View view = getCurrentFocus();
            if ( KeyboardHelper.isTouchOutside( view, ev ) )
            {
                KeyboardHelper.hideKeyboard( view );
            }
        }
        return super.dispatchTouchEvent( ev );
    }

    @Override
    public final void onNewIntent( Intent intent )
    {
        super.onNewIntent( intent );
        // loadList reads getIntent(), so without this call the category from the original launch
        // intent would be loaded again.
        setIntent( intent );
        loadList();
    }

    @Override
    public final void initView()
    {
        // The static instance is set before binding because the layout manager uses it as its
        // context.
        instance = this;
        ButterKnife.bind( this );

        setSupportActionBar( toolbar );
        // The action bar exists here only because the bound toolbar was just installed, which is
        // why ButterKnife.bind must come first; before it, toolbar is null.
        getSupportActionBar().setDisplayHomeAsUpEnabled( true );
        // Must exist before loadList, which dereferences listData without a null check.
        listData = new ListDataManager();

        m_recyclerView.setLayoutManager( new LinearLayoutManager( instance ) );

        loadList();

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Restores the static reference when this activity comes back to the front, for example
        // after a newer instance set it and was later destroyed, leaving it null.
        instance = this;
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        if ( instance == this ) instance = null;
    }

    /**
     * Rebuilds the whole list from the current intent on every call (from initView and
     * onNewIntent) and installs a fresh adapter and click callback each time. For example, with 15
     * matching articles there are 17 items before appendItems: placeholders follow the 7th and
     * 14th articles. The title still reports 15.
     */
    public final void loadList()
    {
        {
            Intent intent = getIntent();
            if ( intent != null )
            {
                Bundle bun = intent.getBundleExtra( "bun" );
                if ( bun != null )
                {
                    // Bundle.getString returns null when "m_strId" is absent, which sends the
                    // method into the empty, unfiltered branch below.
                    categoryId = bun.getString( "m_strId" );
                }
            }
        }

        m_recyclerView.removeAllViews();
        if ( listData.mainItems == null )
        {
            listData.mainItems = new Vector<>();
        }
        // Clearing keeps the same list object instead of replacing it, so the null-category branch
        // hands the adapter an empty list.
        if ( !listData.mainItems.isEmpty() )
        {
            listData.mainItems.clear();
        }

        List<ListItem> typeList;
        if ( categoryId == null )
        {
            // With no category, the adapter gets the just-cleared empty list and the generic title
            // is used; itemCount keeps whatever value it had before.
            typeList = listData.mainItems;
        }
        else
        {
            // itemCount counts only matching articles, never placeholders, so the toolbar shows
            // the real article count.
            listData.itemCount = 0;
            // Articles are read by index from 0 to getArticleCount() - 1; null articles and those
            // without a volume are skipped.
            int articleCount = ArticleManager.SingletonHolder.instance.getArticleCount();
            int placeholderCount = 0;
            for ( int index = 0; index < articleCount; index++ )
            {
                Article article = ArticleManager.SingletonHolder.instance.getArticle( index );
                if ( article != null && article.volume != null )
                {
                    // Matches on type, not category; an article without a type is skipped above.
                    if ( !CommonConfigManager.Holder.INSTANCE.isHidden( article.key ) && article.volume.equalsIgnoreCase( categoryId ) )
                    {
                        ListItem item = listData.toItem( article );
                        listData.mainItems.add( item );
                        // After this add, the size check below inserts a placeholder whenever the
                        // size reaches 7 modulo 8. The 7th article makes the size 7 and its
                        // placeholder makes it 8; the 14th article makes it 15, so placeholders
                        // land at indexes 7, 15, 23 and so on.
                        listData.itemCount++;
                        // an item with an empty title is shown as a banner row
                        if ( listData.mainItems.size() % 8 == 7 )
                        {
                            Article placeholder = new Article();
                            placeholder.title = "";
                            ListItem placeholderItem = listData.toItem( placeholder );
                            listData.mainItems.add( placeholderItem );
                            placeholderCount++;
                        }
                    }
                }
            }
            // With fewer than seven matches the loop added no placeholder, so one is appended at
            // the end; with zero matches this placeholder is the only item.
            if ( placeholderCount < 1 )
            {
                Article placeholder = new Article();
                placeholder.title = "";
                ListItem placeholderItem = listData.toItem( placeholder );
                listData.mainItems.add( placeholderItem );
            }
            typeList = listData.mainItems;
            // appendItems may return to the same list; mainItems is reassigned afterwards so the
            // click callback indexes the prepared list the adapter shows.
            typeList = listData.appendItems( typeList );
            listData.mainItems = typeList;
        }

        // The adapter keeps this list reference rather than a copy, so it shows exactly the items
        // the click callback looks up in mainItems.
        adapter = new TypeListAdapter( typeList );
        m_recyclerView.setAdapter( adapter );

        // The callback is stored on the adapter, whose row listeners are built from the adapter
        // and holder. Clicks on type 20, type 21 and empty-title rows do nothing. Type 22 opens
        // GKCustomListActivity; any other row opens GKDetailActivity; both pass item.key.
        adapter.setOnItemClickListener( new ItemClickCallback()
        {
            @Override
            public final void onItemClick( int position )
            {
                if ( listData.mainItems == null )
                {
                    return;
                }

                // The position is used directly as an index into mainItems, which is the list
                // passed to the adapter, so the two must stay the same object.
                ListItem item = listData.mainItems.get( position );
                if ( item == null )
                {
                    return;
                }

                if (item.type == 22)
                {
                    trackEvent("yuwen_type_click_custom");
                    startActivityWithId(GKCustomListActivity.class, item.key);
                }
                else if (item.type == 20)
                {
                    return;
                }
                else if (item.type == 21)
                {
                    return;
                }
                else
                {
                    if (item.title == null || item.title.isEmpty())
                    {
                        return;
                    }

                    trackEvent("yuwen_type_click_detail");
                    startActivityWithId(GKDetailActivity.class, item.key);
                }
            }
        } );

        // The title is set after the adapter, and a type-21 header row copies whatever title the
        // toolbar holds when that row is bound. %s takes the category id and %d the article count,
        // e.g. 15 when 15 articles matched.
        if ( categoryId != null && !categoryId.isEmpty() )
        {
            toolbar.setTitle( String.format( "高考语文满分作文-%s(%d篇)", categoryId, listData.itemCount ) );
        }
        else
        {
            toolbar.setTitle( String.format( "历年高考语文满分作文" ) );
        }
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.gk_onetype_list_activity;
    }

    /**
     * Every row inflates the same gk_oneyear_list_item layout; onBindViewHolder then picks which
     * of its sections to show from item.type and the title.
     */
    public final class TypeListAdapter extends RecyclerView.Adapter
    {
        public final GKTypeListActivity activity = GKTypeListActivity.this;
        public List<ListItem> items;
        public ItemClickCallback itemClickListener;

        public TypeListAdapter( List<ListItem> list )
        {
            items = list;
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType )
        {
            View view = LayoutInflaterUtils.inflate( parent, R.layout.gk_oneyear_list_item, parent, false );
            return new TypeItemHolder( view );
        }

        @Override
        public final void onBindViewHolder( @NonNull RecyclerView.ViewHolder holder, int position )
        {
            TypeItemHolder vh = (TypeItemHolder) holder;
            // items is the list handed over by loadList; a null entry leaves the recycled row
            // exactly as it was last bound.
            ListItem item = items.get( position );
            if ( item == null )
            {
                return;
            }

            // Each branch sets the visibility of every section because RecyclerView reuses
            // holders; a section left untouched would keep the state of the row type it last
            // showed.
            if (item.type == 22)
            {
                vh.contentLayout.setVisibility(View.GONE);
                vh.setBannerVisible(false);
                vh.headerLayout.setVisibility(View.GONE);
                vh.typeLayout.setVisibility(View.GONE);
                vh.emptyLayout.setVisibility(View.GONE);
                vh.customLayout.setVisibility(View.VISIBLE);

                vh.customLayout.setOnClickListener(new TypeItemClickListener(this, vh));
            }
            else if (item.type == 20)
            {
                vh.contentLayout.setVisibility(View.GONE);
                vh.setBannerVisible(false);
                vh.headerLayout.setVisibility(View.GONE);
                vh.customLayout.setVisibility(View.GONE);
                vh.emptyLayout.setVisibility(View.GONE);
                vh.typeLayout.setVisibility(View.VISIBLE);
            }
            else if (item.type == 21)
            {
                vh.contentLayout.setVisibility(View.GONE);
                vh.setBannerVisible(false);
                vh.typeLayout.setVisibility(View.GONE);
                vh.customLayout.setVisibility(View.GONE);
                vh.emptyLayout.setVisibility(View.GONE);
                vh.headerLayout.setVisibility(View.VISIBLE);
                vh.headerText.setText(toolbar.getTitle());
            }
            else if (item.type == 6)
            {
                vh.contentLayout.setVisibility(View.GONE);
                vh.setBannerVisible(false);
                vh.typeLayout.setVisibility(View.GONE);
                vh.customLayout.setVisibility(View.GONE);
                vh.headerLayout.setVisibility(View.GONE);
                vh.emptyLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                if (item.title == null || item.title.isEmpty())
                {
                    vh.contentLayout.setVisibility(View.GONE);
                    vh.typeLayout.setVisibility(View.GONE);
                    vh.headerLayout.setVisibility(View.GONE);
                    vh.customLayout.setVisibility(View.GONE);
                    vh.emptyLayout.setVisibility(View.GONE);

                    // Banner views appear only when ads are enabled in CommonConfigManager and
                    // this item is not marked hidden.
                    boolean visible = (CommonConfigManager.Holder.INSTANCE.isAdEnabled() && !item.hidden);
                    vh.setBannerVisible(visible);
                    if (vh.bannerDivider != null)
                    {
                        vh.bannerDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
                        // The divider's listener receives this item and holder, and a new listener
                        // is created on each bind.
                        vh.bannerDivider.setOnClickListener(new TypeHintDismissListener(item, vh));
                    }
                    // A single loader is created lazily and shared by all banner rows of this
                    // activity.
                    if ( imageLoader == null )
                    {
                        imageLoader = new ExpressBannerAdLoader();
                    }

                    imageLoader.load( CoverProvider.getActivity( GKTypeListActivity.this ), vh.bannerFrame, CommonConfigManager.getBannerAdId(), 600, 90 );
                }
                else
                {
                    vh.contentLayout.setVisibility(View.VISIBLE);
                    vh.setBannerVisible(false);
                    vh.typeLayout.setVisibility(View.GONE);
                    vh.headerLayout.setVisibility(View.GONE);
                    vh.customLayout.setVisibility(View.GONE);
                    vh.emptyLayout.setVisibility(View.GONE);

                    vh.titleView.setText(item.title);
                    vh.subtitleView.setText(item.subtitle);
                    vh.infoView.setText(item.volume);

                    vh.infoView.setOnClickListener(new TypeItemOpenListener(this, vh));
                    // The button colour is looked up from the row position through
                    // CommonConfigManager.getColor.
                    vh.actionButton.setSolidColor(CommonConfigManager.Holder.INSTANCE.getColor(position, 3));
                    vh.actionButton.applyShape();
                    vh.actionButton.setText(item.category);
                    vh.actionButton.setOnClickListener(new TypeYearClickListener(this, vh));

                    // The thumbnail URI is derived from item.label by PassageManager.
                    ImageDisplayUtils.display(GKTypeListActivity.this, vh.thumbnail, PassageManager.getDrawableUri(GKTypeListActivity.this, item.label));
                    // The row click listener gets this adapter and holder, and a new one is
                    // created on every bind.
                    vh.contentLayout.setOnClickListener(new TypeRowClickListener(this, vh));
                }
            }
        }

        @Override
        public final int getItemCount()
        {
            // A null list is reported as zero rows.
            return items == null ? 0 : items.size();
        }

        public void setOnItemClickListener( ItemClickCallback listener )
        {
            itemClickListener = listener;
        }

        /**
         * Looks up all section views once per inflated row. findViewById returns null for an id
         * the layout lacks, and setBannerVisible tolerates that for the three banner views.
         * onBindViewHolder dereferences the other fields directly, so the layout must contain
         * them.
         */
        public final class TypeItemHolder extends RecyclerView.ViewHolder
        {
            public TextView titleView;
            public TextView subtitleView;
            public TextView infoView;
            public SuperButton actionButton;
            public TextView headerText;
            public ImageView thumbnail;
            public ViewGroup contentLayout;
            public ViewGroup typeLayout;
            public ViewGroup headerLayout;
            public ViewGroup customLayout;
            public ViewGroup emptyLayout;
            public FrameLayout bannerFrame;
            public View bannerDivider;
            public ViewGroup bannerContainer;

            public final void setBannerVisible(boolean visible)
            {
                if(bannerFrame != null)
                {
                    bannerFrame.setVisibility(visible ? View.VISIBLE : View.GONE);
                }

                if(bannerDivider != null)
                {
                    bannerDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
                }

                if(bannerContainer != null)
                {
                    bannerContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }

            public TypeItemHolder( @NonNull View itemView )
            {
                super( itemView );
                titleView = itemView.findViewById(R.id.type_title);
                subtitleView = itemView.findViewById(R.id.type_subtitle);
                infoView = itemView.findViewById(R.id.type_more);
                actionButton = itemView.findViewById(R.id.type_button);
                headerText = itemView.findViewById(R.id.header_text);
                thumbnail = itemView.findViewById(R.id.type_image);

                contentLayout = itemView.findViewById(R.id.list_content);
                typeLayout = itemView.findViewById(R.id.type_content);
                headerLayout = itemView.findViewById(R.id.ads_content);
                customLayout = itemView.findViewById(R.id.custom_year);
                emptyLayout = itemView.findViewById(R.id.empty_content);

                bannerFrame = itemView.findViewById(R.id.banner_frame);
                bannerDivider = itemView.findViewById(R.id.banner_line);
                bannerContainer = itemView.findViewById(R.id.banner_layout);
            }
        }
    }
}
