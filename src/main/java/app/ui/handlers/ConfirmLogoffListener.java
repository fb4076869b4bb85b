/*
 * Confirms log-off: empties and saves the month-pay and credit-pay lists in the shared store,
 * clears the login, toasts, then has the settings fragment rebuild its views.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.View;

import app.article.MonthPayStore;
import app.support.CoverProvider;

import com.melnelia.gkenglish.ui.settings.SettingsFragment;

import account.LoginState;

public final class ConfirmLogoffListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public ConfirmLogoffListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Context context = this.fragment.context;
        MonthPayStore store = MonthPayStore.SingletonHolder.instance;
        // The store gets the fragment's context before its lists are cleared and saved.
        store.context = context;
        store.monthPays.clear();
        store.creditPays.clear();
        store.saveMonthPays();
        store.saveCreditPays();
        LoginState.Holder.INSTANCE.clearLogin(true);
        CoverProvider.showToast(this.fragment.rootView.getContext(), "数据清理成功！");
        // These run after clearLogin, so the fragment redraws in the logged-out state.
        this.fragment.bindUserInfo();
        this.fragment.applyWindowStyle();
        this.fragment.setupMainList();
    }
}
