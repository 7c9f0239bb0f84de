/*
 * Connects HighlightDetailFragment's four text views to views in its layout and sends img_back
 * clicks to onBack. Lookups fail with the description text if an id is missing or has the wrong
 * type. unbind clears the fields and the listener and may run only once.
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

public class HighlightDetailFragment_ViewBinding implements Unbinder {
  private HighlightDetailFragment target;

  /**
   * Kept only so that unbind can remove the listener from img_back.
   */
  private View view2131230972;

  @UiThread
  public HighlightDetailFragment_ViewBinding(final HighlightDetailFragment target, View source) {
    this.target = target;

    View view;
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_offer = Utils.findRequiredViewAsType(source, R.id.txt_offer, "field 'txt_offer'", TextView.class);
    target.txt_offer_validity = Utils.findRequiredViewAsType(source, R.id.txt_offer_validity, "field 'txt_offer_validity'", TextView.class);
    target.txt_offer_description = Utils.findRequiredViewAsType(source, R.id.txt_offer_description, "field 'txt_offer_description'", TextView.class);
    // img_back has no field in the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBack'");
    view2131230972 = view;
    // The debouncing listener drops repeat clicks until the main thread re-enables them, so
    // onBack's dismiss runs once per tap burst.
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
    HighlightDetailFragment target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    target.txt_offer = null;
    target.txt_offer_validity = null;
    target.txt_offer_description = null;

    // The listener is removed first so the view stops calling into the fragment.
    view2131230972.setOnClickListener(null);
    view2131230972 = null;
  }
}
