/*
 * Click listener that forwards every tap to the shared SessionManager's openVipPage, ignoring the
 * view.
 */
package com.melnelia.gkenglish;

import android.view.View;

import account.SessionManager;

public final class OpenVipClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View v) {
		SessionManager manager = SessionManager.Holder.INSTANCE;
		manager.openVipPage();
	}
}
