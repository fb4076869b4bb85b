package app.ui.handlers;

import android.view.View;

import app.article.MonthPayStore;

import com.melnelia.gkenglish.data.MonthPayData;
import com.melnelia.gkenglish.ui.settings.AddCreditActivity;

import java.util.ArrayList;

import dialog.ActivityHolder;

import callback.DetailLoadCallback;

public final class AddCreditTypeClickListener implements View.OnClickListener {
    public final AddCreditActivity activity;

    public AddCreditTypeClickListener(AddCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<String> subtitles = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        // The count comes from the creditOptions list, but getTitle is called for the same indices.
        // Every index below this size must be valid for both getters.
        int size = MonthPayStore.SingletonHolder.instance.creditOptions.size();
        for (int i = 0; i < size; i++) {
            MonthPayStore store = MonthPayStore.SingletonHolder.instance;
            subtitles.add(store.getCreditIcon(i));
            titles.add(store.getTitle(i));
        }
        // The picker uses this static host. Only onSelected resets it to null; onCancel leaves it
        // set.
        ActivityHolder.activity = activity.currentActivity;
        // subtitles and titles are parallel: entry i of each describes option i.
        ActivityHolder.showPicker(subtitles, titles, new DetailLoadCallback() {
            @Override
            public final void onCancel() {
            }

            @Override
            public final void onSelected(int index) {
                MonthPayData payData = activity.payData;
                // The typed title is reset on every selection, even when the same type is picked
                // again.
                payData.title = "";
                payData.typeIndex = index;
                activity.refreshForm();
                ActivityHolder.activity = null;
            }
        }).show();
    }
}
