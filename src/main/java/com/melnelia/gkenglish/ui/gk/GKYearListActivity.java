/*
 * Lists the articles whose category matches an id taken from the launching intent, as RecyclerView
 * rows with banner placeholders mixed in. loadList reads the id from the intent's "bun" bundle and
 * filters ArticleManager's articles, skipping those CommonConfigManager hides. It then adds
 * empty-title placeholders, passes the list through ListDataManager.appendItems and stores the
 * result back in listData.mainItems. YearListAdapter chooses each row's visible section from the
 * item's type, and the click callback reads the same mainItems list by position to open a detail
 * or custom list screen.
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

public class GKYearListActivity extends MyImgBaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Created once in initView; each loadList call empties and refills its mainItems and resets
     * itemCount for a category.
     */
    public ListDataManager listData;
    @BindView(R.id.list_recyclerview)
    public RecyclerView m_recyclerView;
    /**
     * Built lazily by the first bound banner row and shared by all later ones.
     */
    public ExpressBannerAdLoader imageLoader;
    public YearListAdapter adapter;
    /**
     * Changes only when an intent carries the "bun" bundle, so a later intent without it reloads
     * the same category; null gives an empty list and the generic title.
     */
    public String categoryId;
    /**
     * Tracks the last initialised or resumed activity; onDestroy nulls it only when it still
     * refers to the activity going away.
     */
    public static GKYearListActivity instance;

    static
    {
        // Executes once at class load; the AppCompat vector setting is global to the process, not
        // just this screen.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled( true );
    }

    @Override
    public final boolean dispatchTouchEvent( MotionEvent ev )
    {
        // The check runs only on the initial press, and super always receives the event, so the
        // touch still reaches its target.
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
        // Replacing the stored intent is what lets loadList, which calls getIntent(), see the new
        // category.
        setIntent( intent );
        loadList();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        instance = this;
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        if ( instance == this ) instance = null;
    }

    @Override
    public final void initView()
    {
        // Set before the layout manager is built below, because that manager takes the static
        // instance as its context.
        instance = this;
        ButterKnife.bind( this );

        setSupportActionBar( toolbar );

        // Depends on setSupportActionBar having just installed the bound toolbar; without the
        // bind, toolbar would be null.
        getSupportActionBar().setDisplayHomeAsUpEnabled( true );

        // loadList dereferences listData right away, so it has to be created first.
        listData = new ListDataManager();

        m_recyclerView.setLayoutManager( new LinearLayoutManager( instance ) );

        loadList();
    }

    /**
     * Rebuilds the list from the current intent and installs a new adapter, click callback and
     * title on every call. For example, 8 matching articles give articles at indexes 0–6, a
     * placeholder at 7 and the 8th article at 8, and the title counts 8.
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
                    // A missing "m_strId" key yields null here, which selects the empty branch
                    // below.
                    categoryId = bun.getString( "m_strId" );
                }
            }
        }

        m_recyclerView.removeAllViews();
        if ( listData.mainItems == null )
        {
            listData.mainItems = new Vector<>();
        }
        // Clearing keeps the same object, so the null-category branch shows an empty list.
        if ( !listData.mainItems.isEmpty() )
        {
            listData.mainItems.clear();
        }

        List<ListItem> list;
        if ( categoryId == null )
        {
            // No category means no filtering: the empty list is shown and itemCount is not reset.
            list = listData.mainItems;
        }
        else
        {
            // Only real articles are counted; placeholders are left out so the title reports the
            // true article count.
            listData.itemCount = 0;
            // Each index below getArticleCount() is read once; null articles and those without a
            // category are skipped.
            int articleCount = ArticleManager.SingletonHolder.instance.getArticleCount();
            int placeholderCount = 0;
            for ( int index = 0; index < articleCount; index++ )
            {
                Article article = ArticleManager.SingletonHolder.instance.getArticle( index );
                if ( article != null && article.category != null )
                {
                    if ( !CommonConfigManager.Holder.INSTANCE.isHidden( article.key ) && article.category.equalsIgnoreCase( categoryId ) )
                    {
                        ListItem item = listData.toItem( article );
                        listData.mainItems.add( item );
                        // The size check below fires at sizes 7, 15, 23 and so on: after the 7th
                        // article the size is 7, so a placeholder makes it 8; after the 14th
                        // article it is 15, so another follows.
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
            // If fewer than seven articles matched, no placeholder was added in the loop, so one
            // goes at the end; with no matches it is the only item.
            if ( placeholderCount < 1 )
            {
                Article placeholder = new Article();
                placeholder.title = "";
                ListItem placeholderItem = listData.toItem( placeholder );
                listData.mainItems.add( placeholderItem );
            }
            list = listData.mainItems;
            // mainItems is reassigned after appendItems so click positions index the exact list
            // the adapter displays.
            list = listData.appendItems( list );
            listData.mainItems = list;
        }

        // The adapter stores this list reference directly, so adapter rows and mainItems positions
        // refer to the same entries.
        adapter = new YearListAdapter( list );
        m_recyclerView.setAdapter( adapter );

        // Type 22 opens GKCustomListActivity and untyped rows with a title open GKDetailActivity,
        // each logging an event and passing item.key. Type 20, type 21 and empty-title rows ignore
        // the click.
        adapter.setOnItemClickListener( new ItemClickCallback()
        {
            @Override
            public final void onItemClick( int position )
            {
                if ( listData.mainItems == null )
                {
                    return;
                }

                // The position indexes mainItems directly, so it must be the same list given to the
                // adapter.
                ListItem item = listData.mainItems.get( position );
                if ( item == null )
                {
                    return;
                }

                if (item.type == 22)
                {
                    trackEvent("yuwen_year_click_custom");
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

                    trackEvent("yuwen_year_click_detail");
                    startActivityWithId(GKDetailActivity.class, item.key);
                }
            }
        } );

        // The format puts the category id before the fixed text and the article count in the %d
        // slot, e.g. 8 for eight matches. A type-21 header row copies this title when it is bound.
        if ( categoryId != null &&  !categoryId.isEmpty() )
        {
            toolbar.setTitle( String.format( "%s年高考语文满分作文(%d篇)", categoryId, listData.itemCount ) );
        }
        else
        {
            toolbar.setTitle( String.format( "历年高考语文满分作文" ) );
        }
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.gk_oneyear_list_activity;
    }

    /**
     * All rows share the gk_oneyear_list_item layout; binding shows exactly one section chosen by
     * item.type, or by the title for other types.
     */
    public final class YearListAdapter extends RecyclerView.Adapter
    {
        public final GKYearListActivity activity = GKYearListActivity.this;
        public List<ListItem> items;
        public ItemClickCallback itemClickListener;

        public YearListAdapter( List<ListItem> list )
        {
            items = list;
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType )
        {
            View view = LayoutInflaterUtils.inflate( parent, R.layout.gk_oneyear_list_item, parent, false );
            return new YearItemHolder( view );
        }

        @Override
        public final void onBindViewHolder( @NonNull RecyclerView.ViewHolder holder, int position )
        {
            YearItemHolder vh = (YearItemHolder) holder;
            // A null entry returns early, leaving a recycled holder showing its previous row.
            ListItem item = items.get( position );
            if ( item == null )
            {
                return;
            }

            // Every branch sets all sections, because a reused holder would otherwise keep
            // sections made visible for another row type.
            if (item.type == 22)
            {
                vh.contentLayout.setVisibility(View.GONE);
                vh.setBannerVisible(false);
                vh.headerLayout.setVisibility(View.GONE);
                vh.typeLayout.setVisibility(View.GONE);
                vh.emptyLayout.setVisibility(View.GONE);
                vh.customLayout.setVisibility(View.VISIBLE);

                vh.customLayout.setOnClickListener(new YearItemClickListener(this, vh));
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
                // The header shows the toolbar title as it is when the row is bound.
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

                    // Banner views are visible only with ads enabled in CommonConfigManager and
                    // the item not marked hidden.
                    boolean visible = (CommonConfigManager.Holder.INSTANCE.isAdEnabled() && ! item.hidden);
                    vh.setBannerVisible(visible);
                    if (vh.bannerDivider != null)
                    {
                        vh.bannerDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
                        // A new listener is created on each bind and is given this item and
                        // holder.
                        vh.bannerDivider.setOnClickListener(new YearHideViewsClickListener(item, vh));
                    }
                    // The loader is created on first use and reused for every banner row bound
                    // afterwards.
                    if (imageLoader == null)
                    {
                        imageLoader = new ExpressBannerAdLoader();
                    }

                    imageLoader.load( CoverProvider.getActivity( GKYearListActivity.this ), vh.bannerFrame, CommonConfigManager.getBannerAdId(), 600, 90 );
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

                    vh.infoView.setOnClickListener(new YearTypeClickListener(this, vh));
                    // The colour comes from CommonConfigManager.getColor with the row position.
                    vh.actionButton.setSolidColor(CommonConfigManager.Holder.INSTANCE.getColor(position, 3));
                    vh.actionButton.applyShape();
                    vh.actionButton.setText(item.category);
                    vh.actionButton.setOnClickListener(new YearYearClickListener(this, vh));

                    // PassageManager turns item.label into the image URI shown in the thumbnail.
                    ImageDisplayUtils.display(GKYearListActivity.this, vh.thumbnail, PassageManager.getDrawableUri(GKYearListActivity.this, item.label));
                    vh.contentLayout.setOnClickListener(new YearRowClickListener(this, vh));
                }
            }
        }

        @Override
        public final int getItemCount()
        {
            // Reports zero rows when no list was given.
            return items == null ? 0 : items.size();
        }

        public void setOnItemClickListener( ItemClickCallback listener )
        {
            itemClickListener = listener;
        }

        /**
         * Finds every section view once when a row is inflated. Missing ids leave fields null.
         * Only the three banner views are null-checked, in setBannerVisible, so the layout must
         * provide the rest.
         */
        public final class YearItemHolder extends RecyclerView.ViewHolder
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

            public YearItemHolder( @NonNull View itemView )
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
