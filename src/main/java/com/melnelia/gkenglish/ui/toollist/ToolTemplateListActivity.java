/*
 * Shows a list screen for one tool passage named by the intent. loadToolFromIntent finds the
 * passage, builds ListItem rows from its id range, blank banner rows and optional random extra
 * articles, stores them on the EnglishItemStore, and hands them to a new TemplateAdapter. The
 * adapter shows one section of a shared row layout per item type. It attaches click listeners that
 * call the activity's ItemClickCallback, which opens the custom list or a tool detail screen. The
 * static instance field supplies the Context for image and banner work.
 */
package com.melnelia.gkenglish.ui.toollist;

import android.content.Intent;
import android.os.BaseBundle;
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

import app.article.Passage;
import app.article.PassageManager;
import app.article.ToolArticleRepository;
import callback.ItemClickCallback;
import app.support.CoverProvider;
import app.support.EnglishItemStore;
import app.support.ImageDisplayUtils;
import app.support.ListItem;
import app.support.RandomUtils;
import layout.LayoutInflaterUtils;
import loader.ExpressBannerAdLoader;
import util.KeyboardHelper;

import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.ui.base.MyImgBaseActivity;
import com.melnelia.gkenglish.ui.gkenglish.EnglishCustomListActivity;

import java.util.List;
import java.util.Vector;

public class ToolTemplateListActivity extends MyImgBaseActivity {

	static {
		// Runs once when the class loads, letting AppCompat inflate vector drawables from
		// resources for the whole process.
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}

	@BindView(R.id.tl_toolbar)
	public Toolbar toolbar;
	@BindView(R.id.recycler_view)
	public RecyclerView m_recyclerView;

	/**
	 * Assigned in initView and onResume to the shown activity and cleared when it is destroyed; it
	 * is used as the Context for the layout manager, image URLs and banner loading.
	 */
	public static ToolTemplateListActivity instance;

	/**
	 * Created in initView and kept across new intents. Its extraItems list holds the rows that the
	 * click callback reads.
	 */
	public EnglishItemStore dataManager;
	public TemplateAdapter adapter;
	/**
	 * Created lazily when the first banner row is bound, then reused by later ones.
	 */
	public ExpressBannerAdLoader imageLoader;

	public Passage currentTool;

	@Override
	public final int getLayoutId() {
		return R.layout.vk_layout_toollist;
	}

	@Override
	public final void initView() {
		// Set before loadToolFromIntent, because the layout manager and later row binding use it
		// as the Context.
		instance = this;

		ButterKnife.bind(this);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		//configure recyclerview
		LinearLayoutManager manager = null;

		dataManager = new EnglishItemStore();
		manager = new LinearLayoutManager(instance);
		m_recyclerView.setLayoutManager(manager);
		loadToolFromIntent();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Reassigned on each resume so that the activity being shown is the shared Context.
		instance = this;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Cleared only while it still points at this activity, so destroying an older activity
		// does not wipe the value a newer one set.
		if (instance == this) instance = null;
	}

	/**
	 * Reads "m_strId" from the "bun" bundle extra, finds that passage, titles the toolbar with it
	 * and rebuilds the rows. It returns early and leaves the current list in place when the bundle
	 * or the passage is missing.
	 */
	public final void loadToolFromIntent() {
		Intent intent = getIntent();
		BaseBundle extras = intent.getBundleExtra("bun");
		if (extras == null)
			return;

		String strId = extras.getString("m_strId");

		currentTool = ToolArticleRepository.InstanceHolder.INSTANCE.findArticle(strId);
		if (currentTool == null)
			return;

		toolbar.setTitle(currentTool.title);

		//clear data;
		m_recyclerView.removeAllViews();

		RecyclerView recyclerView = m_recyclerView;

		EnglishItemStore manager = dataManager;
		String toolRange = currentTool.type;

		List<ListItem> itemList;

		// An existing row list is emptied and reused, so the same list object stays in the store
		// across new intents.
		if (manager.extraItems != null)
			itemList = manager.extraItems;
		else
			itemList = new Vector<ListItem>();

		if (!itemList.isEmpty())
			itemList.clear();

		// Every list starts with one type 22 row, which is bound as the action section that opens
		// the custom list.
		ListItem customListItem = new ListItem();
		customListItem.type = 22;
		itemList.add(customListItem);

		ListItem listItem;

		// the range is written as "first-last" article ids
		if (toolRange.contains("-")) {
			String[] range = toolRange.split("-");

			if (range.length > 1) {
				String strFirst = range[0].trim();
				String strSecond = range[1].trim();

				// Both ends must parse as integers; otherwise Integer.parseInt throws
				// NumberFormatException, which is not caught here. The ends are inclusive, so
				// "12-15" looks up ids 12 to 15, while "15-12" adds nothing.
				int i = Integer.parseInt(strFirst);
				int j = Integer.parseInt(strSecond);

				for (; i <= j; i++) {
					Passage passage = ToolArticleRepository.InstanceHolder.INSTANCE.findArticle(String.format("%d", i));
					if (passage == null)
						continue;

					// Missing passages and passages the config marks hidden are skipped.
					if (!CommonConfigManager.Holder.INSTANCE.isHidden(passage.id)) {
						itemList.add(manager.toJItem(passage));
						// A blank row follows whenever the size reaches 7 modulo 8. With the
						// leading row and six passages the size is 7, so a blank row makes it 8;
						// the next blank row comes at size 15, after seven more passages.
						if (itemList.size() % 8 == 7) {

							listItem = new ListItem();
							listItem.title = "";
							listItem.subtitle = null;

							itemList.add(listItem);
						}
					}
				}
			}
		}

		// A list of fewer than 30 rows, counting the leading and blank rows, gets a type 6
		// separator and up to 12 sampled articles when the config enables this. The samples use
		// the same hidden check and banner spacing.
		if (itemList.size() < 30) {
			if (CommonConfigManager.Holder.INSTANCE.extendEnabled) {
				ListItem separatorItem = new ListItem();
				separatorItem.type = 6;
				itemList.add(separatorItem);
				
				List<Integer> sampleIndexes = RandomUtils.randomSample(ToolArticleRepository.InstanceHolder.INSTANCE.getArticleCount(), 12);

				for (int i = 0; i < sampleIndexes.size(); ++i) {
					Passage article = ToolArticleRepository.InstanceHolder.INSTANCE.getArticle(sampleIndexes.get(i));
					if (article == null)
						continue;

					if (!CommonConfigManager.Holder.INSTANCE.isHidden(article.id)) {
						itemList.add(manager.toJItem(article));

						if (itemList.size() % 8 == 7) {
							ListItem item = new ListItem();
							item.title = "";
							item.subtitle = null;

							itemList.add(item);
						}
					}
				}
			}
		}

		// Stored back so that the click callback below reads the same list the adapter shows.
		manager.extraItems = itemList;

		adapter = new TemplateAdapter(itemList);
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(new ItemClickCallback() {

			@Override
			public void onItemClick(int position) {
				EnglishItemStore itemStore = dataManager;

				List<ListItem> items = itemStore.extraItems;
				if (items == null)
					return;

				ListItem item = items.get(position);
				if (item == null)
					return;

				// Type 22 opens EnglishCustomListActivity with the item's key. Types 20 and 21 and
				// untitled rows ignore the click. Every other row opens ToolDetailActivity with
				// its key.
				if (item.type == 22) {

					startActivityWithId(EnglishCustomListActivity.class, item.key);
					return;
				}

				if (item.type == 20) {

					return;
				}

				if (item.type == 21) {
					// no need do sth
					return;
				}

				if (item.title == null || item.title.isEmpty())
					return;

				startActivityWithId(ToolDetailActivity.class, item.key);
			}
		});
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent ev) {
		// Only a press outside the focused view hides the soft keyboard. The event is then always
		// passed to super, so normal touch handling continues.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (KeyboardHelper.isTouchOutside(v, ev))
				KeyboardHelper.hideKeyboard(v);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent must come first because loadToolFromIntent reads getIntent(); without it, the
		// old extras would be loaded again.
		setIntent(intent);
		loadToolFromIntent();
	}

	/**
	 * Binds each ListItem onto one shared row layout that has five sections plus banner views. The
	 * item type decides which section is visible, and each branch also hides the others because
	 * holders are recycled between rows of different types.
	 */
	public final class TemplateAdapter extends RecyclerView.Adapter {

		public List<ListItem> items;

		public TemplateAdapter(List<ListItem> data) {
			items = data;
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
			View view = LayoutInflaterUtils.inflate(viewGroup, R.layout.vk_item_tool_template_list, viewGroup, false);
			TemplateViewHolder viewHolder = new TemplateViewHolder(view);
			return viewHolder;
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			@NonNull TemplateViewHolder viewHolder = (TemplateViewHolder)holder;


			ListItem item = items.get(position);
			if (item == null)
				return;

			// Type 22 shows only the action section; types 20, 21 and 6 below likewise show only
			// the stats, custom and extra sections.
			if (item.type == 22) {
				viewHolder.tipLayout.setVisibility(View.GONE);
				viewHolder.setCardVisible(false);
				viewHolder.customLayout.setVisibility(View.GONE);
				viewHolder.statsLayout.setVisibility(View.GONE);
				viewHolder.extraLayout.setVisibility(View.GONE);
				viewHolder.actionLayout.setVisibility(View.VISIBLE);
				viewHolder.actionLayout.setOnClickListener(new TemplateCustomListClickListener(this, viewHolder));
				return;
			}

			if (item.type == 20) {
				viewHolder.tipLayout.setVisibility(View.GONE);
				viewHolder.setCardVisible(false);
				viewHolder.customLayout.setVisibility(View.GONE);
				viewHolder.actionLayout.setVisibility(View.GONE);
				viewHolder.extraLayout.setVisibility(View.GONE);
				viewHolder.statsLayout.setVisibility(View.VISIBLE);
				return;
			}

			if (item.type == 21) {
				viewHolder.tipLayout.setVisibility(View.GONE);
				viewHolder.setCardVisible(false);
				viewHolder.statsLayout.setVisibility(View.GONE);
				viewHolder.actionLayout.setVisibility(View.GONE);
				viewHolder.extraLayout.setVisibility(View.GONE);
				viewHolder.customLayout.setVisibility(View.VISIBLE);
				// The custom section is labelled with the toolbar's current title.
				viewHolder.categoryText.setText(toolbar.getTitle());
				return;
			}

			if (item.type == 6) {
				viewHolder.tipLayout.setVisibility(View.GONE);
				viewHolder.setCardVisible(false);
				viewHolder.statsLayout.setVisibility(View.GONE);
				viewHolder.actionLayout.setVisibility(View.GONE);
				viewHolder.customLayout.setVisibility(View.GONE);
				viewHolder.extraLayout.setVisibility(View.VISIBLE);
				return;
			}

			// an item without a title is a banner card
			if (item.title == null || item.title.isEmpty()) {
				viewHolder.tipLayout.setVisibility(View.GONE);
				viewHolder.statsLayout.setVisibility(View.GONE);
				viewHolder.customLayout.setVisibility(View.GONE);
				viewHolder.actionLayout.setVisibility(View.GONE);
				viewHolder.extraLayout.setVisibility(View.GONE);

				// The card is shown only when the config enables ads and the card has not been
				// closed through TemplateCustomCardClickListener.
				boolean hidden = item.hidden;
				boolean cardEnabled = CommonConfigManager.Holder.INSTANCE.isAdEnabled() && !hidden;
				viewHolder.setCardVisible(cardEnabled);
				if (viewHolder.closeButton != null) {
					viewHolder.closeButton.setVisibility(cardEnabled ? View.VISIBLE : View.GONE);
					viewHolder.closeButton.setOnClickListener(new TemplateCustomCardClickListener(item, viewHolder));
				}

				if (imageLoader == null)
					imageLoader = new ExpressBannerAdLoader();

				imageLoader.load(CoverProvider.getActivity(instance), viewHolder.adContainer, CommonConfigManager.getBannerAdId(), 600, 90);
				return;
			}

			// Ordinary rows show only the tip section, with a title, a subtitle and an icon
			// resolved from the item's label.
			viewHolder.tipLayout.setVisibility(View.VISIBLE);
			viewHolder.setCardVisible(false);
			viewHolder.statsLayout.setVisibility(View.GONE);
			viewHolder.customLayout.setVisibility(View.GONE);
			viewHolder.actionLayout.setVisibility(View.GONE);
			viewHolder.extraLayout.setVisibility(View.GONE);

			viewHolder.titleText.setText(item.title);
			viewHolder.subtitleText.setText(item.subtitle);

			String url = PassageManager.getDrawableUri(instance, item.label);
			ImageDisplayUtils.display(instance, viewHolder.iconImage, url);

			viewHolder.tipLayout.setOnClickListener(new TemplateItemClickListener(this, viewHolder));
		}

		/**
		 * findViewById returns null for ids the layout lacks, which is why the banner views are
		 * null-checked before use.
		 */
		public final class TemplateViewHolder extends RecyclerView.ViewHolder {

			public TextView titleText;
			public TextView subtitleText;
			public TextView categoryText;
			public ImageView iconImage;

			public ViewGroup tipLayout;
			public ViewGroup statsLayout;
			public ViewGroup customLayout;
			public ViewGroup actionLayout;
			public ViewGroup extraLayout;

			public FrameLayout adContainer;
			public View closeButton;
			public ViewGroup bannerContainer;

			public TemplateViewHolder(@NonNull View itemView) {
				super(itemView);

				titleText = itemView.findViewById(R.id.item_tool_title);
				subtitleText = itemView.findViewById(R.id.item_tool_subtitle);
				categoryText = itemView.findViewById(R.id.item_tool_category);
				iconImage = itemView.findViewById(R.id.item_tool_icon);

				tipLayout = itemView.findViewById(R.id.template_tipLayout);
				statsLayout = itemView.findViewById(R.id.template_stats_layout);
				customLayout = itemView.findViewById(R.id.template_custom_layout);
				actionLayout = itemView.findViewById(R.id.template_action_layout);
				extraLayout = itemView.findViewById(R.id.template_extra_layout);

				adContainer = itemView.findViewById(R.id.ad_container);
				closeButton = itemView.findViewById(R.id.banner_close_btn);
				bannerContainer = itemView.findViewById(R.id.banner_container);
			}

			public final void setCardVisible(boolean enabled) {
				if (adContainer != null)
					adContainer.setVisibility(enabled ? View.VISIBLE : View.GONE);
				if (closeButton != null)
					closeButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
				if (bannerContainer != null)
					bannerContainer.setVisibility(enabled ? View.VISIBLE : View.GONE);
			}
		}

		@Override
		public int getItemCount() {
			// A null list counts as empty.
			return items == null ? 0 : items.size();
		}

		/**
		 * Set by loadToolFromIntent right after construction. Both row click listeners call it
		 * without a null check.
		 */
		public ItemClickCallback itemClickListener;

		public void setOnItemClickListener(ItemClickCallback listener) {
			this.itemClickListener = listener;
		}

	}
}
