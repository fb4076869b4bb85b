/*
 * Fills the bs_action_sheet layout from a SheetConfig: an optional action text styled by
 * config.style, then a list (built in bind) or a four-column grid (built in createGridView),
 * chosen by config.type. Either item view goes into rootView at child index 1 and uses
 * config.adapter, which is created and stored back in config when absent. bindViews must run
 * first, since bind uses the fields it sets.
 */
package app.sheet;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.holder.ViewHolderBase;

import app.sheetmodel.SheetConfig;

import app.util.DimensionUtils;

import app.widget.TouchDismissListener;

import com.melnelia.gkenglish.R;

public final class ActionSheetHolder extends ViewHolderBase<SheetConfig> {
    public TextView headerView;
    public TextView actionView;

    public ActionSheetHolder(Context context) {
        super(context);
    }

    @Override
    public final void bindViews() {
        headerView = rootView.findViewById(R.id.sheet_title_tv);
        rootView.findViewById(R.id.content_scrollview);
        actionView = rootView.findViewById(R.id.sheet_action_tv);
    }

    @Override
    public final int getLayoutResId() {
        // bind casts the root of this layout to ViewGroup and inserts the list or grid at child
        // index 1, directly after its first child.
        return R.layout.bs_action_sheet;
    }

    @Override
    public final void bind(final Context context, @Nullable final SheetConfig config) {
        if (TextUtils.isEmpty(null)) {
            headerView.setVisibility(View.GONE);
        } else {
            headerView.setText(null);
            headerView.setVisibility(View.VISIBLE);
        }

        // TextUtils.isEmpty treats both null and "" as empty, so the action row is shown only for
        // real text.
        if (!TextUtils.isEmpty(config.actionText)) {
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(config.actionText);
            actionView.setTextSize(config.style.actionTextSize);
            // actionTextColor is a color resource id resolved through the resources, not a packed
            // ARGB value.
            actionView.setTextColor(actionView.getContext().getResources().getColor(config.style.actionTextColor));
            actionView.setOnClickListener(new ActionClickListener(config));
        } else {
            actionView.setVisibility(View.GONE);
        }

        // Stays null for any type other than 12 and 13; then nothing is inserted and the
        // touch-listener step below is skipped.
        AdapterView adapterView = null;
        // 12 shows the items as a list, 13 as a grid
        if (config.type == 12) {
            adapterView = new ListView(context);
            adapterView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((ListView) adapterView).setDividerHeight(0);
            // The new adapter is written back into config, so a second bind with the same config
            // reuses it.
            if (config.adapter == null) {
                config.adapter = new ListItemAdapter(config.context);
            }
            ((ListView) adapterView).setAdapter(config.adapter);
            adapterView.setOnItemClickListener(new ListItemClickListener(config));
            ((ViewGroup) rootView).addView(adapterView, 1);
        } else if (config.type == 13) {
            adapterView = createGridView(config);
        }

        if (config.dialog instanceof com.google.android.material.bottomsheet.a_2 && adapterView != null) {
            adapterView.setOnTouchListener(new TouchDismissListener(adapterView));
        }

    }

    /**
     * Adds the grid to rootView itself and returns it; the margins and spacings are dp values from
     * config.style converted to pixels.
     */
    public final AdapterView createGridView(final SheetConfig config) {
        GridView v = new GridView(config.context);
        LinearLayout.LayoutParams layoutParams;
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DimensionUtils.dpToPx(config.style.gridTopMargin);
        layoutParams.bottomMargin = DimensionUtils.dpToPx(config.style.gridBottomMargin);
        layoutParams.rightMargin = layoutParams.leftMargin = DimensionUtils.dpToPx(config.style.gridSideMargin);
        v.setLayoutParams(layoutParams);
        // The column count is fixed: six items, for example, fill one row of four and a second row
        // of two.
        v.setNumColumns(4);
        v.setVerticalSpacing(DimensionUtils.dpToPx(config.style.gridVerticalSpacing));
        v.setHorizontalSpacing(DimensionUtils.dpToPx(config.style.gridHorizontalSpacing));

        if (config.adapter == null) {
            config.adapter = new GridItemAdapter(config.context, config);
        }
        v.setOnItemClickListener(new GridItemClickListener(config));

        v.setAdapter(config.adapter);

        ((ViewGroup) rootView).addView(v, 1);

        return v;
    }
}
