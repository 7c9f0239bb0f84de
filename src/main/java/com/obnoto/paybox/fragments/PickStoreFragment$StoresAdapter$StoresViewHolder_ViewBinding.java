/*
 * Connects one store row's views to the fields of a StoresViewHolder and clears them again. The
 * constructor looks up each of the five views by id inside the row view and fails if one is
 * missing or has another type. unbind nulls every field and may run only once per binding.
 */
package com.obnoto.paybox.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnoto.paybox.R;

public class PickStoreFragment$StoresAdapter$StoresViewHolder_ViewBinding implements Unbinder {
  private PickStoreFragment.StoresAdapter.StoresViewHolder target;

  @UiThread
  public PickStoreFragment$StoresAdapter$StoresViewHolder_ViewBinding(
      PickStoreFragment.StoresAdapter.StoresViewHolder target, View source) {
    this.target = target;

    target.rel_row = Utils.findRequiredViewAsType(source, R.id.rel_row, "field 'rel_row'", RelativeLayout.class);
    target.img_store = Utils.findRequiredViewAsType(source, R.id.img_store, "field 'img_store'", ImageView.class);
    target.txt_store_name = Utils.findRequiredViewAsType(source, R.id.txt_store_name, "field 'txt_store_name'", TextView.class);
    target.txt_store_address = Utils.findRequiredViewAsType(source, R.id.txt_store_address, "field 'txt_store_address'", TextView.class);
    target.img_select = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'img_select'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickStoreFragment.StoresAdapter.StoresViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once. Clearing this.target before the fields marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_row = null;
    target.img_store = null;
    target.txt_store_name = null;
    target.txt_store_address = null;
    target.img_select = null;
  }
}
