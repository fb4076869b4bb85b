/*
 * Lists the English articles whose category matches a year id from the launching intent, placing
 * empty-title ad rows among them. initView binds the views and calls loadList, and onNewIntent
 * stores the new intent before calling loadList again. loadList refills dataManager.mainItems from
 * EnglishArticleRepository, wraps that list in a new YearAdapter and then sets the toolbar title.
 * All rows inflate one layout, and onBindViewHolder makes one section visible according to item
 * type or an empty title. The click callback indexes mainItems, so it only works while the adapter
 * holds that same list.
 */
package com.melnelia.gkenglish.ui.gkenglish;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import app.article.Article;
import app.article.EnglishArticleRepository;
import app.article.PassageManager;

import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.shape.SuperButton;
import com.melnelia.gkenglish.ui.base.MyImgBaseActivity;
import loader.ExpressBannerAdLoader;
import app.support.CoverProvider;
import app.support.ImageDisplayUtils;
import app.support.EnglishItemStore;
import app.support.ListItem;
import util.KeyboardHelper;
import layout.LayoutInflaterUtils;
import callback.ItemClickCallback;

import java.util.List;
import java.util.Vector;

public class EnglishYearListActivity extends MyImgBaseActivity {
	
	// Variables
	public static EnglishYearListActivity instance;
	/**
	 * Set by ButterKnife.bind in initView; it is null before that call.
	 */
	@BindView(R.id.toolbar)
	public Toolbar toolbar;
	@BindView(R.id.list)
	public RecyclerView m_recyclerView;
	/**
	 * Category to filter by, taken from the "m_strId" string of the "bun" bundle; when it is null,
	 * no rows are built.
	 */
	public String strId;
	/**
	 * mainItems is shared by the adapter and the click callback; itemCount holds only the number
	 * of matched articles.
	 */
	public EnglishItemStore dataManager;
	/**
	 * Created lazily on the first ad-row bind and reused after that.
	 */
	public ExpressBannerAdLoader imageLoader;
	public YearAdapter adapter;
	
	static {
		// Static initializer, run once at class load, that lets AppCompat load vector drawables
		// from resources.
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}
	
	/**
	 * Layout inflated by the base activity; it has to contain the toolbar and list ids, because
	 * both bindings are required.
	 */
	@Override
	public final int getLayoutId() {
		return R.layout.activity_year;
	}
	
	/**
	 * Views are bound first because setSupportActionBar, the layout manager and loadList all need
	 * them.
	 */
	@Override
	public final void initView() {
		
		// Used as the Context by the adapter and the ad loader, so it refers to whichever activity
		// ran initView last.
		instance = this;
		ButterKnife.bind(this);
		
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		dataManager = new EnglishItemStore();
		
		RecyclerView.LayoutManager layoutManager = new androidx.recyclerview.widget.LinearLayoutManager(instance);
		m_recyclerView.setLayoutManager(layoutManager);
		
		loadList();
	}
	
	/**
	 * loadList reads getIntent(), so setIntent must come first or the old extras would be used.
	 */
	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		loadList();
	}
	
	/**
	 * Rebuilds every row and a new adapter each time; a null strId leaves mainItems cleared and
	 * empty, and the toolbar shows the generic title.
	 */
	public final void loadList() {
		Intent intent = getIntent();
		// Without a "bun" bundle, strId is not reset and the previous year stays in effect.
		if (intent != null) {
			Bundle bundle = intent.getBundleExtra("bun");
			if (bundle != null) {
				strId = bundle.getString("m_strId");
			}
		}
		m_recyclerView.removeAllViews();
		if (dataManager.mainItems == null) {
			dataManager.mainItems = new Vector<>();
		}
		if (!dataManager.mainItems.isEmpty()) {
			// mainItems is reused across reloads, so old rows are dropped before rebuilding.
			dataManager.mainItems.clear();
		}
		List<ListItem> items;
		if (strId == null) {
			items = dataManager.mainItems;
		} else {
			// Only articles add to itemCount, so the count in the title never includes ad rows.
			dataManager.itemCount = 0;
			int count = EnglishArticleRepository.InstanceHolder.INSTANCE.getArticleCount();
			int adCount = 0;
			// Walks every repository article by index; an article with a null category, or one
			// that CommonConfigManager marks hidden, is skipped.
			for (int index = 0; index < count; index++) {
				Article article = EnglishArticleRepository.InstanceHolder.INSTANCE.getArticle(index);
				if (article != null && article.category != null) {
					if (!CommonConfigManager.Holder.INSTANCE.isHidden(article.key) && article.category.equalsIgnoreCase(strId)) {
						ListItem listItem = dataManager.toItem(article);
						dataManager.mainItems.add(listItem);
						dataManager.itemCount++;
						// rows with an empty title are shown as ad slots
						if (dataManager.mainItems.size() % 8 == 7) {
							// Example: the 7th match makes the size 7, so an ad lands at index 7;
							// the 14th match makes the size 15, so the next ad lands at index 15,
							// one ad in every eight rows.
							Article adArticle = new Article();
							adArticle.title = "";
							ListItem adItem = dataManager.toItem(adArticle);
							dataManager.mainItems.add(adItem);
							adCount++;
						}
					}
				}
			}
			// make sure the list has at least one ad slot
			if (adCount < 1) {
				// Fewer than seven matches means the loop added no ad, so a single ad row is
				// appended; with no matches, that ad is the only row.
				Article adArticle = new Article();
				adArticle.title = "";
				ListItem adItem = dataManager.toItem(adArticle);
				dataManager.mainItems.add(adItem);
			}
			// buildItems may reorder or add rows, so the click handler must read the same list
			// the adapter holds.
			items = dataManager.mainItems = dataManager.buildItems(dataManager.mainItems, 0);
		}
		// A new adapter replaces the previous one on every reload.
		adapter = new YearAdapter(items);
		m_recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(new ItemClickCallback() {
			@Override
			public void onItemClick(int position) {
				// Positions refer to mainItems after buildItems; any other list would give the
				// wrong row.
				if (dataManager.mainItems == null) {
					return;
				}
				// Vector.get throws if position is out of range, so the position must come from
				// the list currently shown.
				ListItem item = dataManager.mainItems.get(position);
				if (item == null) {
					return;
				}
				// Type 22 opens the custom list and types 20 and 21 are ignored; other rows open
				// the detail screen only when they have a title, so ad rows do nothing.
				if (item.type == 22) {
					trackEvent("english_year_click_custom");
					// Handle custom item click
					startActivityWithId(EnglishCustomListActivity.class, item.key);
				} else if (item.type == 20) {
				} else if (item.type == 21) {
				} else {
					String title = item.title;
					if (title == null || title.isEmpty()) {
						return;
					}
					trackEvent("english_year_click_detail");
					startActivityWithId(EnglishDetailActivity.class, item.key);
				}
			}
		});
		if (strId != null && !strId.isEmpty()) {
			// Example: strId "2019" with 12 matches gives "2019年高考英语满分作文(12篇)".
			toolbar.setTitle(String.format("%s年高考英语满分作文(%d篇)", strId, dataManager.itemCount));
		} else {
			toolbar.setTitle(String.format("历年高考英语满分作文"));
		}
	}
	
	/**
	 * On each press, hides the keyboard if the touch is outside the focused view; the event then
	 * always goes on to the normal dispatch.
	 */
	@Override
	public final boolean dispatchTouchEvent(MotionEvent ev) {
		// 点击屏幕，获得当前的焦点
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Null when no view has focus; it is passed to KeyboardHelper unchanged.
			View currentFocus = getCurrentFocus();
			
			if (KeyboardHelper.isTouchOutside(currentFocus, ev)) {
				// 隐藏输入法
				KeyboardHelper.hideKeyboard(currentFocus);
			}
		}
		
		return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * Every row uses one layout, and binding toggles which part of it shows.
	 */
	public final class YearAdapter extends RecyclerView.Adapter {
		public final EnglishYearListActivity activity = EnglishYearListActivity.this;
		/**
		 * Holds the same object as dataManager.mainItems, which keeps click and bind positions in
		 * step.
		 */
		public List<ListItem> items;
		
		public YearAdapter(List<ListItem> items) {
			this.items = items;
		}
		
		/**
		 * Caches each section's view once; only the three ad views are null-checked later.
		 */
		public final class YearViewHolder extends RecyclerView.ViewHolder {
			public TextView m_txtTitle;
			public TextView m_txtSubtitle;
			public TextView m_txtDetail;
			public SuperButton m_Button;
			public TextView m_txtHeader;
			public ImageView m_imgThumb;
			public ViewGroup layout_item;
			public ViewGroup layout_section;
			public ViewGroup layout_title;
			public ViewGroup layout_custom;
			public ViewGroup layout_footer;
		    public FrameLayout adContainer;
		    public View adCloseView;
		    public ViewGroup adLayout;
			public YearViewHolder(@NonNull View itemView) {
				
				super(itemView);
				
				m_txtTitle = itemView.findViewById(R.id.txt_name);
				m_txtSubtitle = itemView.findViewById(R.id.txt_subtitle);
				m_txtDetail = itemView.findViewById(R.id.txt_desp);
				m_Button = itemView.findViewById(R.id.action_button);
				m_txtHeader = itemView.findViewById(R.id.txt_Header);
				m_imgThumb = itemView.findViewById(R.id.thumb_imgview);
				layout_item = itemView.findViewById(R.id.layout_item);
				layout_section = itemView.findViewById(R.id.layout_section);
				layout_title = itemView.findViewById(R.id.layout_title);
				layout_custom = itemView.findViewById(R.id.layout_custom);
				layout_footer = itemView.findViewById(R.id.layout_footer);
				adContainer = itemView.findViewById(R.id.ad_container);
				adCloseView = itemView.findViewById(R.id.ad_close);
				adLayout = itemView.findViewById(R.id.layout_ad);
			}
			
			 /**
			  * Toggles the ad container, close button and ad layout as one unit, skipping any view
			  * that was not found.
			  */
			 public final void setAdVisible(boolean bshow) {
				if(adContainer != null) {
					adContainer.setVisibility(bshow ? View.VISIBLE:View.GONE);
				}

				if(adCloseView != null) {
					adCloseView.setVisibility(bshow ? View.VISIBLE:View.GONE);
				}

				if(adLayout != null) {
					adLayout.setVisibility(bshow ? View.VISIBLE:View.GONE);
				}
			}
		}
		
		/**
		 * Assigned in loadList; the listener objects built during binding receive this adapter,
		 * which gives them a path to it.
		 */
		public ItemClickCallback itemClickListener;
		
		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			// One layout serves every viewType.
			View v = LayoutInflaterUtils.inflate(parent, R.layout.layout_article_item, parent, false);
			return new YearViewHolder(v);
		}
		
		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			// Safe to cast, since onCreateViewHolder only creates YearViewHolder.
			final YearAdapter.YearViewHolder viewHolder = (YearAdapter.YearViewHolder)holder;
			ListItem item = items.get(position);
			if (item == null) {
				return;
			}
			// Recycled holders keep their old visibility, so every branch sets all sections
			// explicitly.
			if (item.type == 22) {
				viewHolder.layout_item.setVisibility(View.GONE);
				viewHolder.setAdVisible(false);
				viewHolder.layout_title.setVisibility(View.GONE);
				viewHolder.layout_section.setVisibility(View.GONE);
				viewHolder.layout_footer.setVisibility(View.GONE);
				viewHolder.layout_custom.setVisibility(View.VISIBLE);
				viewHolder.layout_custom.setOnClickListener(new YearListItemClickListener(this, viewHolder));
			} else if (item.type == 20) {
				viewHolder.layout_item.setVisibility(View.GONE);
				viewHolder.setAdVisible(false);
				viewHolder.layout_title.setVisibility(View.GONE);
				viewHolder.layout_custom.setVisibility(View.GONE);
				viewHolder.layout_footer.setVisibility(View.GONE);
				viewHolder.layout_section.setVisibility(View.VISIBLE);
			} else if (item.type == 21) {
				viewHolder.layout_item.setVisibility(View.GONE);
				viewHolder.setAdVisible(false);
				viewHolder.layout_section.setVisibility(View.GONE);
				viewHolder.layout_custom.setVisibility(View.GONE);
				viewHolder.layout_footer.setVisibility(View.GONE);
				viewHolder.layout_title.setVisibility(View.VISIBLE);
				// The title row shows the toolbar title as it is at bind time, as set by loadList.
				viewHolder.m_txtHeader.setText(toolbar.getTitle());
			} else if (item.type == 6) {
				viewHolder.layout_item.setVisibility(View.GONE);
				viewHolder.setAdVisible(false);
				viewHolder.layout_section.setVisibility(View.GONE);
				viewHolder.layout_custom.setVisibility(View.GONE);
				viewHolder.layout_title.setVisibility(View.GONE);
				viewHolder.layout_footer.setVisibility(View.VISIBLE);
			} else if (item.title == null || item.title.isEmpty()) {
				viewHolder.layout_item.setVisibility(View.GONE);
				viewHolder.layout_section.setVisibility(View.GONE);
				viewHolder.layout_title.setVisibility(View.GONE);
				viewHolder.layout_custom.setVisibility(View.GONE);
				viewHolder.layout_footer.setVisibility(View.GONE);
				// The ad is visible only if ads are enabled and the item is not hidden; the close
				// button's listener keeps this item and holder.
				boolean bshow = CommonConfigManager.Holder.INSTANCE.isAdEnabled() && !item.hidden;
                viewHolder.setAdVisible(bshow);
                if(viewHolder.adCloseView != null) {
                    viewHolder.adCloseView.setVisibility(bshow?View.VISIBLE:View.GONE);
                    viewHolder.adCloseView.setOnClickListener(new YearListHideViewsClickListener(item, viewHolder));
                }
                
                if(imageLoader == null) {
                	imageLoader = new ExpressBannerAdLoader();
				}
                // The ExpressBannerAdLoader is created lazily and shared by all ad rows of this adapter.
                imageLoader.load(CoverProvider.getActivity(instance), viewHolder.adContainer, CommonConfigManager.getBannerAdId(), 600, 90);
            } else {
				// Article row: fills the title, subtitle and volume texts, and labels the button
				// with the category.
				viewHolder.layout_item.setVisibility(View.VISIBLE);
                viewHolder.setAdVisible(false);
                viewHolder.layout_section.setVisibility(View.GONE);
				viewHolder.layout_title.setVisibility(View.GONE);
				viewHolder.layout_custom.setVisibility(View.GONE);
				viewHolder.layout_footer.setVisibility(View.GONE);
				viewHolder.m_txtTitle.setText(item.title);
				viewHolder.m_txtSubtitle.setText(item.subtitle);
				viewHolder.m_txtDetail.setText(item.volume);
				viewHolder.m_txtDetail.setOnClickListener(new YearListTypeClickListener(this, viewHolder));
				// The button's solid color is chosen per row position by
				// CommonConfigManager.getColor.
				viewHolder.m_Button.setSolidColor(CommonConfigManager.Holder.INSTANCE.getColor(position, 3));
                viewHolder.m_Button.applyShape();
				viewHolder.m_Button.setText(item.category);
				viewHolder.m_Button.setOnClickListener(new YearListYearClickListener(this, viewHolder));
				// The thumbnail URI comes from item.label and is displayed in m_imgThumb.
				String url = PassageManager.getDrawableUri(instance, item.label);
				ImageDisplayUtils.display(instance, viewHolder.m_imgThumb, url);
				viewHolder.layout_item.setOnClickListener(new YearListPositionClickListener(this, viewHolder));
			}
		}
		
		@Override
		public int getItemCount() {
			// Returns 0 when the list is null.
			return items == null ? 0: items.size();
		}
		
		public void setOnItemClickListener(ItemClickCallback listener) {
			this.itemClickListener = listener;
		}
	}
}
