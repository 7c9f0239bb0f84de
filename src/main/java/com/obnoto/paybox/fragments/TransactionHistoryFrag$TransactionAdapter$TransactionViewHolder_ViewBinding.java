/*
 * Binds a transaction row holder's kind, date and points text views from the row layout, and
 * unbind() nulls them. A second unbind() throws because target is cleared on the first.
 */
package com.obnoto.paybox.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnoto.paybox.R;

/**
 * Binds the kind, date and points of one transaction row.
 */
public class TransactionHistoryFrag$TransactionAdapter$TransactionViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind() sets it to null.
   */
  private TransactionHistoryFrag.TransactionAdapter.TransactionViewHolder target;

  @UiThread
  public TransactionHistoryFrag$TransactionAdapter$TransactionViewHolder_ViewBinding(
      TransactionHistoryFrag.TransactionAdapter.TransactionViewHolder target, View source) {
    this.target = target;

    // Required lookups; a missing id or a non-TextView throws with the field named.
    target.txt_kind = Utils.findRequiredViewAsType(source, R.id.txt_kind, "field 'txt_kind'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_points = Utils.findRequiredViewAsType(source, R.id.txt_points, "field 'txt_points'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionHistoryFrag.TransactionAdapter.TransactionViewHolder target = this.target;
    // This check is what makes a repeated unbind() fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_kind = null;
    target.txt_date = null;
    target.txt_points = null;
  }
}
