/*
 * Wires PromotionsDetailFragment to its layout. Four text views are looked up by id into the
 * fragment's fields, and the back image gets a click listener that calls onBack. unbind nulls
 * those fields, detaches the listener and throws if the binding was already released.
 */
package com.obnoto.paybox.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoto.paybox.R;

public class PromotionsDetailFragment_ViewBinding implements Unbinder {
  private PromotionsDetailFragment target;

  private View imgBackView;

  @UiThread
  public PromotionsDetailFragment_ViewBinding(final PromotionsDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_offer = Utils.findRequiredViewAsType(source, R.id.txt_offer, "field 'txt_offer'", TextView.class);
    target.txt_offer_validity = Utils.findRequiredViewAsType(source, R.id.txt_offer_validity, "field 'txt_offer_validity'", TextView.class);
    target.txt_offer_description = Utils.findRequiredViewAsType(source, R.id.txt_offer_description, "field 'txt_offer_description'", TextView.class);
    // The view is kept in imgBackView because unbind must reach it later to remove the click
    // listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBack'");
    imgBackView = view;
    // Clicks that arrive before the previous one was handled are dropped, so a fast double tap
    // does not call onBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionsDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    target.txt_offer = null;
    target.txt_offer_validity = null;
    target.txt_offer_description = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
