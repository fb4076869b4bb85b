/*
 * Fills OpenVIPActivity's view fields from a source view and clears them again. The constructor
 * looks up each required id in source and casts it to the field's type. unbind drops the target
 * reference first and then nulls every field, so a second unbind throws.
 */
package com.melnelia.gkenglish.ui.open_vip;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelia.gkenglish.R;

public class OpenVIPActivity_ViewBinding implements Unbinder {
    public OpenVIPActivity target;

    @UiThread
    public OpenVIPActivity_ViewBinding(OpenVIPActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mBtnBuy = Utils.findRequiredViewAsType(source, R.id.buy, "field 'mBtnBuy'", Button.class);
        target.blockSelected1 = Utils.findRequiredViewAsType(source, R.id.select_block_1, "field 'blockSelected1'", ViewGroup.class);
        target.blockSelected2 = Utils.findRequiredViewAsType(source, R.id.select_block_2, "field 'blockSelected2'", ViewGroup.class);
        target.block1 = Utils.findRequiredViewAsType(source, R.id.block_1, "field 'block1'", ViewGroup.class);
        target.block2 = Utils.findRequiredViewAsType(source, R.id.block_2, "field 'block2'", ViewGroup.class);
        target.mTvOrigPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_original_price_1, "field 'mTvOrigPrice1'", TextView.class);
        target.mTvOrigPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_original_price_2, "field 'mTvOrigPrice2'", TextView.class);
        target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
        target.m_recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'm_recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        OpenVIPActivity target = this.target;
        // A cleared target marks the binding as already used, so a repeated unbind throws instead
        // of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before its fields, so after one unbind this binding holds no
        // reference to the activity.
        this.target = null;
        target.toolbar = null;
        target.mBtnBuy = null;
        target.blockSelected1 = null;
        target.blockSelected2 = null;
        target.block1 = null;
        target.block2 = null;
        target.mTvOrigPrice1 = null;
        target.mTvOrigPrice2 = null;
        target.mTvDes = null;
        target.m_recyclerView = null;
    }
}
