/*
 * Ties a LoyaltyPointsFragment to its layout. The constructor puts the total, the list and the
 * empty-message views into the fragment's fields and sends img_back clicks to onBackPress().
 * unbind() nulls those fields, detaches the listener and marks itself spent by clearing target.
 * After that, any further unbind() throws.
 */
package com.obnoto.paybox.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoto.paybox.R;

/**
 * Binds the total, the list and the empty message, and wires img_back to onBackPress.
 */
public class LoyaltyPointsFragment_ViewBinding implements Unbinder {
  private LoyaltyPointsFragment target;

  /**
   * Held only so that unbind() can remove the listener it added.
   */
  private View imgBackView;

  @UiThread
  public LoyaltyPointsFragment_ViewBinding(final LoyaltyPointsFragment target, View source) {
    this.target = target;

    View view;
    target.txt_total = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txt_total'", TextView.class);
    target.rec_points = Utils.findRequiredViewAsType(source, R.id.rec_points, "field 'rec_points'", RecyclerView.class);
    target.txt_message = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txt_message'", TextView.class);
    // Also throws if img_back is absent; the quoted text names the method in that error.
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
    LoyaltyPointsFragment target = this.target;
    // Guards against unbinding twice, because target becomes null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_total = null;
    target.rec_points = null;
    target.txt_message = null;

    // Detaching the listener drops its reference to the fragment held by the view.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
