/*
 * Connects a TransactionHistoryFrag to its inflated layout. The constructor looks up five views by
 * id and stores them straight into the fragment's fields, then puts a click listener on the back
 * image. unbind undoes each of those steps. The fragment must keep this object and call unbind
 * exactly once; after that its view fields are null again.
 */
package com.obnoto.paybox.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoto.paybox.R;

/**
 * Binds the store header, the list and the empty message, and wires img_back to onBackPress.
 */
public class TransactionHistoryFrag_ViewBinding implements Unbinder {
  private TransactionHistoryFrag target;

  /**
   * Kept only so unbind can detach the listener, which holds a reference to the fragment.
   */
  private View imgBackView;

  @UiThread
  public TransactionHistoryFrag_ViewBinding(final TransactionHistoryFrag target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if source has no such id or the view has
    // another type, so a layout change shows up at bind time.
    target.img_store = Utils.findRequiredViewAsType(source, R.id.img_store, "field 'img_store'", ImageView.class);
    target.txt_store_name = Utils.findRequiredViewAsType(source, R.id.txt_store_name, "field 'txt_store_name'", TextView.class);
    target.txt_balance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'txt_balance'", TextView.class);
    target.rec_history = Utils.findRequiredViewAsType(source, R.id.rec_history, "field 'rec_history'", RecyclerView.class);
    target.txt_message = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txt_message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackPress'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionHistoryFrag target = this.target;
    // Because target is cleared first, a second unbind throws here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_store = null;
    target.txt_store_name = null;
    target.txt_balance = null;
    target.rec_history = null;
    target.txt_message = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
