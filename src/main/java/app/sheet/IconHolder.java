/*
 * Holds the icon and title views of a bs_item_icon sheet row; bind accepts a raw Object that must
 * be a SheetItem.
 */
package app.sheet;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.holder.ViewHolderBase;

import com.melnelia.gkenglish.R;

import java.util.Objects;

public final class IconHolder extends ViewHolderBase {
    public ImageView iconView;
    public TextView titleView;

    public IconHolder(Context context) {
        super(context);
    }

    @Override
    public final void bindViews() {
        // These lookups read rootView, so this must run before bind uses the fields.
        iconView = (ImageView) rootView.findViewById(R.id.icon_view);
        titleView = (TextView) rootView.findViewById(R.id.sheet_item_title_tv);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.bs_item_icon;
    }

    @Override
    public final void bind(Context context, Object config) {
        // Throws ClassCastException for a non-SheetItem and NullPointerException for null, before
        // any view is touched.
        Objects.requireNonNull((SheetItem) config);
        iconView.setVisibility(View.GONE);
        titleView.setText(null);
    }
}
