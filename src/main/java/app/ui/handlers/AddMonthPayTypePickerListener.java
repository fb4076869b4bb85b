package app.ui.handlers;

import android.view.View;

import app.article.MonthPayStore;

import com.melnelia.gkenglish.data.MonthPayData;
import com.melnelia.gkenglish.ui.settings.AddMonthPayActivity;

import java.util.ArrayList;

import dialog.ActivityHolder;

import callback.DetailLoadCallback;

public final class AddMonthPayTypePickerListener implements View.OnClickListener {
    public final AddMonthPayActivity activity;

    public AddMonthPayTypePickerListener(AddMonthPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<String> subtitles = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        // The count comes from loanOptions, but getLoanIcon is called for the same indices. Both must
        // cover every index below this size.
        int size = MonthPayStore.SingletonHolder.instance.loanOptions.size();
        for (int i = 0; i < size; i++) {
            MonthPayStore store = MonthPayStore.SingletonHolder.instance;
            subtitles.add(store.getLoanIcon(i));
            titles.add(store.getTitle(i));
        }
        // The picker uses this static host. Only onSelected resets it to null; onCancel leaves it
        // set.
        ActivityHolder.activity = activity.currentActivity;
        ActivityHolder.showPicker(subtitles, titles, new DetailLoadCallback() {
            @Override
            public final void onCancel() {
            }

            @Override
            public final void onSelected(int index) {
                MonthPayData data = activity.data;
                // The typed title is cleared only when the type actually changes. Re-picking the
                // same type keeps it.
                if (index != data.typeIndex) {
                    data.title = "";
                }
                data.typeIndex = index;
                activity.refreshViews();
                ActivityHolder.activity = null;
            }
        }).show();
    }
}
