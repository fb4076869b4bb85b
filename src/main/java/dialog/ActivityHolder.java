/*
 * Shows a list picker dialog over the activity stored in the static field. The two factories only
 * build a Picker; show reads the activity at that moment and builds an AlertDialog. It uses plain
 * text items when no icon list is given, and otherwise an adapter of icon rows. A choice dismisses
 * the dialog and then reports the index. A cancel reports onCancel instead.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnelia.gkenglish.R;

import java.util.List;

import app.article.PassageManager;
import app.support.ImageDisplayUtils;
import callback.DetailLoadCallback;

/**
 * Option pickers over the activity in `activity`: a plain list of texts, or texts with icons
 * (drawable names). The choice goes to callback.onSelected(index), closing without one to
 * callback.onCancel().
 */
public final class ActivityHolder {
    /**
     * Must be set to a live activity before show runs. A Picker reads it when shown, not when
     * built.
     */
    public static Activity activity;

    /**
     * Builds the picker without showing it; the caller must call show.
     */
    public static Picker showSinglePicker(List<String> titles, DetailLoadCallback callback) {
        return new Picker(null, titles, callback);
    }

    public static Picker showPicker(List<String> icons, List<String> titles, DetailLoadCallback callback) {
        return new Picker(icons, titles, callback);
    }

    public static final class Picker {
        public final List<String> icons;
        public final List<String> titles;
        public final DetailLoadCallback callback;

        public Picker(List<String> icons, List<String> titles, DetailLoadCallback callback) {
            this.icons = icons;
            this.titles = titles;
            this.callback = callback;
        }

        public void show() {
            // Copied once, so the adapter and the builder use the same activity even if the field
            // changes later.
            final Activity host = activity;
            DialogInterface.OnClickListener onChoice = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Dismiss does not fire the cancel listener, so each choice reaches only
                    // onSelected.
                    dialog.dismiss();
                    callback.onSelected(which);
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(host);
            if (icons == null) {
                builder.setItems(titles.toArray(new String[0]), onChoice);
            } else {
                builder.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        // The count follows titles; icons may be shorter and are guarded below.
                        return titles.size();
                    }

                    @Override
                    public Object getItem(int position) {
                        return titles.get(position);
                    }

                    @Override
                    public long getItemId(int position) {
                        return position;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // A recycled row is reused as it is, so every view in it is set again
                        // below.
                        View row = convertView != null ? convertView
                                : LayoutInflater.from(host).inflate(R.layout.item_picker_icon, parent, false);
                        ((TextView) row.findViewById(R.id.picker_title)).setText(titles.get(position));
                        ImageView iconView = row.findViewById(R.id.picker_icon);
                        // Example: with 3 titles and 2 icons, row 2 gets null and its image is
                        // cleared.
                        String icon = position < icons.size() ? icons.get(position) : null;
                        if (icon != null && !icon.isEmpty()) {
                            ImageDisplayUtils.display(host, iconView, PassageManager.getDrawableUri(host, icon));
                        } else {
                            // Clearing stops a recycled row from showing the icon of the row it
                            // held before.
                            iconView.setImageDrawable(null);
                        }
                        return row;
                    }
                }, onChoice);
            }
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    callback.onCancel();
                }
            });
            builder.show();
        }
    }
}
