/*
 * Holds the icon and title views of a bs_item_icon_text sheet row; bind checks that its argument
 * is a SheetItem, and applyStyle sizes the text and icon from a SheetStyle.
 */
package app.sheet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.holder.ViewHolderBase;

import app.sheetmodel.SheetStyle;

import app.util.DimensionUtils;

import com.melnelia.gkenglish.R;

import java.util.Objects;

public final class IconTextHolder extends ViewHolderBase {
    public ImageView iconView;
    public TextView titleView;

    public IconTextHolder(Context context) {
        super(context);
    }

    @Override
    public final void bindViews() {
        iconView = (ImageView) rootView.findViewById(R.id.icon_view);
        titleView = (TextView) rootView.findViewById(R.id.sheet_item_title_tv);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.bs_item_icon_text;
    }

    @Override
    public final void bind(Context context, Object config) {
        // Same contract as IconHolder: a null or non-SheetItem argument fails here before any view
        // changes.
        Objects.requireNonNull((SheetItem) config);
        iconView.setVisibility(View.GONE);
        titleView.setText(null);
    }

    public final void applyStyle(final SheetStyle config) {
        titleView.setTextSize(config.itemTextSize);
        titleView.setTextColor(titleView.getContext().getResources().getColor(config.itemTextColor));

        // Assumes the icon sits in a LinearLayout; any other params type throws ClassCastException
        // here.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iconView.getLayoutParams();
        if (lp == null) {
            // Used only when the icon has no params yet; width and height are overwritten below,
            // so only the margins keep their default of zero.
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        lp.bottomMargin = DimensionUtils.dpToPx(config.iconBottomMargin);
        // The same dp value for width and height keeps the icon square.
        lp.width = DimensionUtils.dpToPx(config.iconSize);
        lp.height = DimensionUtils.dpToPx(config.iconSize);
        iconView.setLayoutParams(lp);
    }
}
