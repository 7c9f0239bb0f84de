/*
 * Wires RedeemRulesFrag to its layout. The expandable list is looked up by id into listview_faq,
 * and the back image gets a debouncing click listener that calls onBackPress. unbind nulls the
 * field, removes the listener and throws if the binding was already released.
 */
package com.obnoto.paybox.fragments;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoto.paybox.R;

public class RedeemRulesFrag_ViewBinding implements Unbinder {
  private RedeemRulesFrag target;

  private View imgBackView;

  @UiThread
  public RedeemRulesFrag_ViewBinding(final RedeemRulesFrag target, View source) {
    this.target = target;

    View view;
    target.listview_faq = Utils.findRequiredViewAsType(source, R.id.listview_faq, "field 'listview_faq'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackPress'");
    imgBackView = view;
    // Clicks that arrive before the previous one was handled are dropped, so a fast double tap
    // pops the back stack once.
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
    RedeemRulesFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview_faq = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
