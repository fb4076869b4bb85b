/*
 * Shows a document parsed from a bundled asset as a scrolling list, reloading the list on every
 * resume and every new intent. loadPassage reuses the passage cached on the shared PassageManager,
 * or builds it once from the asset by sorting each line into picture, heading or body items. It
 * then stores the passage in `pages` and sets a fresh PassageAdapter on the recycler view. The
 * adapter's section list is built from `pages`, and each row binds its PassageItem into six views
 * plus a nested grid whose PictureAdapter loads image URLs with Glide.
 */
package com.melnelia.gkenglish.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.article.Passage;
import app.article.PassageItem;
import app.article.PassageManager;
import com.bumptech.glide.Glide;
import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.ui.base.MyImgBaseActivity;
import com.melnelia.gkenglish.ui.pagelist.PageDetailActivity;
import util.KeyboardHelper;
import util.AdLogger;
import decoration.GridSpacingDecoration;
import adapter.BaseListAdapter;
import adapter.ClickableAdapter;
import viewholder.ViewHolderHelper;

import java.io.InputStream;
import java.util.List;

public class ChildPrivateActivity extends MyImgBaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Set to this in initView; loadPassage passes it to the manager as its context, so initView
     * has to run before the first load.
     */
    public ChildPrivateActivity activity;

    /**
     * Shared with PassageAdapter, whose constructor and convert both read it, so it must be
     * assigned before the adapter is created.
     */
    public Passage pages;
    public static final int defaultIndex = 0;
    static {
        // Runs once when the class loads, letting AppCompat inflate vector drawables from
        // resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Only a finger-down can dismiss the keyboard; every event still goes on to the superclass
        // so normal touch handling is unchanged.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            if (KeyboardHelper.isTouchOutside(currentFocus, motionEvent)) {
                KeyboardHelper.hideKeyboard(currentFocus);
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new one.
        setIntent(intent);
        loadPassage();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Once the manager holds a passage, later loads skip the asset and only rebuild the
        // adapter.
        loadPassage();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_child_private;
    }

    @Override
    public final void initView() {
        activity = this;
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public final void loadPassage() {
        PassageManager manager = PassageManager.ManagerHolder.INSTANCE;
        manager.context = activity;
        Passage passage = manager.privacyPassage;
        // The parsed passage is cached on the singleton manager, so the asset is read at most once
        // while that cache stays set.
        if (passage == null) {
            // The empty passage is stored before reading. If reading fails part way, the items
            // added so far stay cached and are not re-read on later loads.
            manager.privacyPassage = new Passage();
            manager.privacyPassage.id = "ca";
            String path = String.format("passage/%s.dat", "ca");
            try (InputStream stream = manager.context.getResources().getAssets().open(path)) {
                // The buffer is sized from available() and filled with a single read.
                byte[] bytes = new byte[stream.available()];
                stream.read(bytes);
                String text = AdLogger.decode(bytes);
                // Text without a heading tag after the first decode gets a second decoding pass
                // from CommonConfigManager.
                if (!text.contains("<h1>")) {
                    text = CommonConfigManager.Holder.INSTANCE.decode(text);
                }
                // Drops carriage returns, turns each tab into four spaces and each ideographic
                // space U+3000 into an ASCII space.
                String content = text.replace("\r", "").replace("\t", "    ").replace("\u3000", " ");
                // Content with no newline adds no items at all, so a single-line file yields an
                // empty passage.
                if (content.contains("\n")) {
                    String[] lines = content.split("\n");
                    for (int i = 0; i < lines.length; i++) {
                        String line = lines[i];
                        // lines starting with "//" are comments in the data file
                        if (line.indexOf("//") != 0) {
                            String trimmed = line.trim();
                            if (!trimmed.isEmpty()) {
                                // Escaped newline sequences in the file become real line breaks
                                // within one item.
                                String row = trimmed.replace("\\n", "\n");
                                // The picture tag is checked first, so a row holding both tags
                                // becomes a picture. Example: "<pic>a.png" gives type 4 with
                                // content resolveImage("a.png").
                                if (row.contains("<pic>")) {
                                    String picture = row.replace("<pic>", "");
                                    PassageItem item = new PassageItem();
                                    manager.privacyPassage.addItem(item);
                                    item.itemType = 4;
                                    item.content = manager.resolveImage(picture);
                                } else if (row.contains("<h1>")) {
                                    PassageItem item = new PassageItem();
                                    manager.privacyPassage.addItem(item);
                                    item.itemType = 2;
                                    // Example: "<h1> Intro" gives a type 2 item titled "Intro".
                                    item.title = row.replace("<h1>", "").trim();
                                } else {
                                    PassageItem item = new PassageItem();
                                    manager.privacyPassage.addItem(item);
                                    item.itemType = 3;
                                    // Any other non-empty row becomes a type 3 item carrying the
                                    // whole row as its title.
                                    item.title = row;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Errors are only printed, and the method goes on to show whatever was parsed.
                e.printStackTrace();
            }
            passage = manager.privacyPassage;
        }
        pages = passage;
        if (passage == null) {
            return;
        }
        // A new layout manager and adapter are set on each load, replacing the previous ones.
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        PassageAdapter adapter = new PassageAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Each element of the section list is a Pair whose second value is cast to a list and given to
     * PictureAdapter as picture URLs.
     */
    public final class PassageAdapter extends BaseListAdapter {
        public final ChildPrivateActivity activity = ChildPrivateActivity.this;
        /**
         * A single 8dp-by-8dp spacing instance is reused for every row's inner grid.
         */
        public GridSpacingDecoration itemDecoration = new GridSpacingDecoration(com.blankj.utilcode.util.SizeUtils.dp2px(8f), com.blankj.utilcode.util.SizeUtils.dp2px(8f));
        public PassageAdapter() {
            super(ChildPrivateActivity.this, R.layout.cell_page_detail,
                    PassageManager.buildSectionList(pages));
        }

        @Override
        public final void convert(ViewHolderHelper helper, Object item, int position) {
            Pair pair = (Pair) item;
            Passage passage = pages;
            if (passage == null) {
                return;
            }
            // The adapter position is used directly as the passage item index; a position with no
            // item leaves the row unbound.
            PassageItem passageItem = passage.getItem(position);
            if (passageItem == null) {
                return;
            }
            // The same item is bound into six views, each with its own index argument to bindRow.
            PageDetailActivity.bindRow(helper, passageItem, R.id.translateLeftView, 0);
            PageDetailActivity.bindRow(helper, passageItem, R.id.mainLeftView, 1);
            PageDetailActivity.bindRow(helper, passageItem, R.id.translateCenterView, 2);
            PageDetailActivity.bindRow(helper, passageItem, R.id.mainCenterView, 3);
            PageDetailActivity.bindRow(helper, passageItem, R.id.mainRightView, 5);
            PageDetailActivity.bindRow(helper, passageItem, R.id.translateRightView, 6);
            LinearLayout adContainer = helper.getView(2131297389);
            // This container is hidden on every row.
            adContainer.setVisibility(View.GONE);
            RecyclerView recyclerView = helper.getView(R.id.recycler);

            // Removing before adding keeps a recycled row from gaining a second copy of the same
            // spacing.
            recyclerView.removeItemDecoration(itemDecoration);
            recyclerView.addItemDecoration(itemDecoration);

            // A recycled row keeps its existing single-column grid; only a fresh row gets one.
            if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(new GridLayoutManager(ChildPrivateActivity.this, 1));
            }
            // A new picture adapter is created on every bind, and its click listener receives this
            // row's position and pair.
            ClickableAdapter<String> dataAdapter = new PictureAdapter(ChildPrivateActivity.this, (List) pair.second);
            dataAdapter.setOnItemClickListener(new ChildPrivateItemClickListener(this, position, pair));
            recyclerView.setAdapter(dataAdapter);
        }
    }

    /**
     * Every item is cast to a String and loaded as an image URL, with a placeholder shown until
     * Glide finishes.
     */
    public static final class PictureAdapter extends BaseListAdapter {

        public PictureAdapter(Context context, List datas) {
            super(context, R.layout.list_item_card_wall_chooser, datas);
        }

        @Override
        public final void convert(ViewHolderHelper helper, Object item, int position) {
            String url = (String) item;
            ImageView imageView = helper.getView(R.id.iv_cover);

            Glide.with(imageView)
                    .load(url)
                    .placeholder(2131623936)
                    .into(imageView);
        }
    }
}
