/*
 * Finds CardFragment's required views in the inflated layout, fills its fields and routes clicks
 * on img_back to onBackPress and on relative_filter to showFilter. unbind reverses this: it nulls
 * the fields, removes both click listeners and drops the fragment reference, and a second call
 * throws.
 */
package com.obnoto.paybox.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoto.paybox.R;

public class CardFragment_ViewBinding implements Unbinder {
  private CardFragment target;

  /**
   * Keeps the img_back view so that unbind can remove its listener.
   */
  private View view2131230972;

  /**
   * Keeps the relative_filter view so that unbind can remove its listener.
   */
  private View view2131231142;

  @UiThread
  public CardFragment_ViewBinding(final CardFragment target, View source) {
    this.target = target;

    View view;
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.txt_message = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txt_message'", TextView.class);
    target.txt_cat_name = Utils.findRequiredViewAsType(source, R.id.txt_cat_name, "field 'txt_cat_name'", TextView.class);
    target.txt_location = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txt_location'", TextView.class);
    // One lookup serves both the img_back field and its click handler.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onBackPress'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view2131230972 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so onBackPress is not triggered twice
    // by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPress();
      }
    });
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandablelist, "field 'expandableListView'", ExpandableListView.class);
    // relative_filter has no field. It is looked up only to attach the showFilter click.
    view = Utils.findRequiredView(source, R.id.relative_filter, "method 'showFilter'");
    view2131231142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFilter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_search = null;
    target.txt_message = null;
    target.txt_cat_name = null;
    target.txt_location = null;
    target.img_back = null;
    target.expandableListView = null;

    // The listeners are removed so the views no longer call back into the fragment after unbind.
    view2131230972.setOnClickListener(null);
    view2131230972 = null;
    view2131231142.setOnClickListener(null);
    view2131231142 = null;
  }
}
