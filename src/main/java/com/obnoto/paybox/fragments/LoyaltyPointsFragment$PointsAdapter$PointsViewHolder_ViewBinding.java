/*
 * Fills one loyalty card row's holder with its logo image and two text views, found by id in the
 * row view. unbind() nulls them again.
 */
package com.obnoto.paybox.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnoto.paybox.R;

/**
 * Binds the logo, store name and balance of one card row.
 */
public class LoyaltyPointsFragment$PointsAdapter$PointsViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(); that is how a repeated unbind() is caught.
   */
  private LoyaltyPointsFragment.PointsAdapter.PointsViewHolder target;

  @UiThread
  public LoyaltyPointsFragment$PointsAdapter$PointsViewHolder_ViewBinding(
      LoyaltyPointsFragment.PointsAdapter.PointsViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is of another type.
    target.img_store = Utils.findRequiredViewAsType(source, R.id.img_store, "field 'img_store'", ImageView.class);
    target.txt_store_name = Utils.findRequiredViewAsType(source, R.id.txt_store_name, "field 'txt_store_name'", TextView.class);
    target.txt_balance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'txt_balance'", TextView.class);
  }

  @Override
  public void unbind() {
    LoyaltyPointsFragment.PointsAdapter.PointsViewHolder target = this.target;
    // Throws on a second call, since target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_store = null;
    target.txt_store_name = null;
    target.txt_balance = null;
  }
}
