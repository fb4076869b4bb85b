/*
 * Shows the privacy policy as a list. loadPassages runs on every resume and new intent. The first
 * time, it fills a Passage from the asset passage/pa.dat and keeps it on the shared
 * PassageManager. Each call then attaches a new PassageAdapter over that Passage's sections. Each
 * row binds text from one PassageItem and holds a single-column inner list of images from its
 * Pair. Taps on those images reach UserPrivateItemClickListener.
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
import decoration.GridSpacingDecoration;
import util.KeyboardHelper;
import adapter.BaseListAdapter;
import adapter.ClickableAdapter;
import util.AdLogger;
import viewholder.ViewHolderHelper;

import java.io.InputStream;
import java.util.List;

public class UserPrivateActivity extends MyImgBaseActivity {
    static {
        // Runs once at class load and enables AppCompat vector drawables from resources for the
        // whole process.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    //region fields
    @BindView(R.id.toolbar_user_private)
    public Toolbar toolbar;
    //endregion

    //region runtime
    public static final int DEFAULT_INDEX = 0;

    /**
     * Assigned in initView and used by loadPassages as the manager's context, so it is null until
     * initView has run.
     */
    public UserPrivateActivity activity;

    // cached passages
    public Passage passages;
    //endregion

    //region lifecycle
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Only a down touch is checked: one that lands outside the focused view hides the soft
        // keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardHelper.isTouchOutside(v, event)) {
                KeyboardHelper.hideKeyboard(v);
            }
        }
        // The touch always continues to the normal dispatch, even after the keyboard is hidden.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        loadPassages();
    }

    @Override
    public final void onResume() {
        super.onResume();

        loadPassages();
    }
    //endregion

    //region overridden
    @Override
    public final int getLayoutId() {
        return R.layout.activity_user_private;
    }

    @Override
    public final void initView() {
        this.activity = this;

        // The toolbar field is filled by bind, so bind has to run before setSupportActionBar.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        limitToolbarTitleSize(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    //endregion

    //region ui
    public final void loadPassages() {
        PassageManager manager = PassageManager.ManagerHolder.INSTANCE;
        manager.context = this.activity;
        Passage privacy = manager.userPrivate;
        if (privacy == null) {
            (manager.userPrivate = new Passage()).title = "pa";
            String path = String.format("passage/%s.dat", "pa");
            try (InputStream stream = manager.context.getResources().getAssets().open(path)) {
                byte[] bytes = new byte[stream.available()];
                stream.read(bytes);
                String content = AdLogger.decode(bytes);
                // plain passages contain headings, others have to be decoded first
                if (!content.contains("<h1>")) {
                    content = CommonConfigManager.Holder.INSTANCE.decode(content);
                }
                // \r is removed, each tab becomes four spaces, and U+3000 becomes an ordinary
                // space.
                String text = content.replace("\r", "").replace("\t", "    ").replace("\u3000", " ");
                // Content that is a single line produces no items.
                if (text.contains("\n")) {
                    String[] lines = text.split("\n");
                    for (int i = 0; i < lines.length; i++) {
                        String line = lines[i];
                        // lines starting with "//" are comments
                        if (line.indexOf("//") != 0) {
                            String trimmed = line.trim();
                            if (!trimmed.isEmpty()) {
                                // An escaped backslash-n written in the file turns into a real
                                // newline in the entry.
                                String entry = trimmed.replace("\\n", "\n");
                                // <pic> wins over <h1> because it is tested first. For example,
                                // "<pic>b.png" becomes itemType 4 with content
                                // resolveImage("b.png").
                                if (entry.contains("<pic>")) {
                                    String picture = entry.replace("<pic>", "");
                                    PassageItem item = new PassageItem();
                                    manager.userPrivate.addItem(item);
                                    item.itemType = 4;
                                    item.content = manager.resolveImage(picture);
                                } else if (entry.contains("<h1>")) {
                                    PassageItem item = new PassageItem();
                                    manager.userPrivate.addItem(item);
                                    item.itemType = 2;
                                    item.title = entry.replace("<h1>", "").trim();
                                } else {
                                    PassageItem item = new PassageItem();
                                    manager.userPrivate.addItem(item);
                                    item.itemType = 3;
                                    item.title = entry;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            privacy = manager.userPrivate;
        }
        // The adapter constructor reads passages, so the field is assigned before the adapter is
        // created.
        passages = privacy;
        if (privacy == null) return;

        // init rv_page
        RecyclerView rv_page = findViewById(R.id.rv_user_private);
        // The layout manager and adapter are replaced on each call, so every resume rebuilds the
        // list.
        rv_page.setLayoutManager(new LinearLayoutManager(this));
        PassageAdapter list_adapter = new PassageAdapter();
        rv_page.setAdapter(list_adapter);
    }
    //endregion

    //region categorized list
    public final class PassageAdapter extends BaseListAdapter {
        public final UserPrivateActivity activity = UserPrivateActivity.this;
        /**
         * A single decoration with 8 dp spacing in both directions, shared across all inner lists.
         */
        public GridSpacingDecoration divider = new GridSpacingDecoration(com.blankj.utilcode.util.SizeUtils.dp2px(8f), com.blankj.utilcode.util.SizeUtils.dp2px(8f));

        public PassageAdapter() {
            // Each row is a Pair from buildSectionList, and its second element holds that row's
            // image locations.
            super(UserPrivateActivity.this, R.layout.item_folder, PassageManager.buildSectionList(passages));
        }

        @Override
        public final void convert(ViewHolderHelper helper, final Object item, final int position) {
            Pair state = (Pair) item;
            if (passages == null) return;
            // The same row position indexes the Passage's items. If there is no item at that
            // index, the row is left unbound.
            PassageItem page = passages.getItem(position);
            if (page == null) return;
            PageDetailActivity.bindRow(helper, page, R.id.tv, 0);
            PageDetailActivity.bindRow(helper, page, R.id.tv_example, 1);
            PageDetailActivity.bindRow(helper, page, R.id.tv_translation, 2);
            PageDetailActivity.bindRow(helper, page, R.id.tv_collection, 3);
            PageDetailActivity.bindRow(helper, page, R.id.tv_notes, 5);
            PageDetailActivity.bindRow(helper, page, R.id.tv_info, 6);
            LinearLayout expand = helper.getView(R.id.expand);
            // expand may be absent from the layout, in which case it is skipped. ll_item below is
            // assumed present.
            if (expand != null) expand.setVisibility(View.GONE);

            LinearLayout ll_item = helper.getView(R.id.ll_item);
            ll_item.setVisibility(View.GONE); // never show

            // init rv_folder
            RecyclerView rv_folder = helper.getView(R.id.rv_folder);

            // Taking the decoration off first stops a recycled inner list from holding it twice.
            rv_folder.removeItemDecoration(divider);
            rv_folder.addItemDecoration(divider);
            // A layout manager is set only when none exists yet, and span count 1 makes one
            // column.
            if (rv_folder.getLayoutManager() == null)
                rv_folder.setLayoutManager(new GridLayoutManager(UserPrivateActivity.this, 1));

            ClickableAdapter<String> clickAdapter = new ImageListAdapter(UserPrivateActivity.this, (List) state.second);
            // The listener carries the outer row position and that row's Pair.
            clickAdapter.setOnItemClickListener(new UserPrivateItemClickListener(this, position, state));
            rv_folder.setAdapter(clickAdapter);
        }
    }

    public static final class ImageListAdapter extends BaseListAdapter {
        public ImageListAdapter(Context context, List<String> data) {
            super(context, R.layout.item_shelf, data);
        }

        @Override
        public final void convert(ViewHolderHelper helper, Object item, final int position) {
            String file = (String) item;
            ImageView iv = helper.getView(R.id.iv_cover);
            // Glide shows bkg_empty until this image loads, and it binds the request to the view's
            // lifecycle.
            Glide.with(iv)
                    .load(file)
                    .placeholder(R.mipmap.bkg_empty)
                    .into(iv);
        }
    }
    //endregion
}
