/*
 * Wires a PickAddressFragment to its layout. The constructor finds the search box, the
 * current-location label and the list as required views. It then attaches three debouncing click
 * listeners, to img_back, img_search and lin_current_location, each calling one fragment method.
 * unbind() nulls the three fields, removes each listener and clears target, and that last step
 * makes a repeated unbind() throw.
 */
package com.obnoto.paybox.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoto.paybox.R;

/**
 * Binds the search box, the current-location label and the list, and wires img_back to
 * onBackPress(), img_search to search() and lin_current_location to pickCurrentLocation().
 */
public class PickAddressFragment_ViewBinding implements Unbinder {
  private PickAddressFragment target;

  /**
   * The three clickable views are kept so that unbind() can remove the listener from each.
   */
  private View imgBackView;
  private View imgSearchView;
  private View linCurrentLocationView;

  @UiThread
  public PickAddressFragment_ViewBinding(final PickAddressFragment target, View source) {
    this.target = target;

    View view;
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.txt_current_location = Utils.findRequiredViewAsType(source, R.id.txt_current_location, "field 'txt_current_location'", TextView.class);
    target.rec_list = Utils.findRequiredViewAsType(source, R.id.rec_list, "field 'rec_list'", RecyclerView.class);
    // The view variable is reused for each clickable view; each value is copied to its own field
    // before the next lookup replaces it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackPress'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPress();
      }
    });
    // A debounced tap on img_search runs search(), so a quick double tap starts only one lookup.
    view = Utils.findRequiredView(source, R.id.img_search, "method 'search'");
    imgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    // Makes the whole current-location row one click target for pickCurrentLocation().
    view = Utils.findRequiredView(source, R.id.lin_current_location, "method 'pickCurrentLocation'");
    linCurrentLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickCurrentLocation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PickAddressFragment target = this.target;
    // Throws on a second call, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_search = null;
    target.txt_current_location = null;
    target.rec_list = null;

    // Each listener is removed before its field is dropped, so the views stop referring to the
    // fragment.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
    linCurrentLocationView.setOnClickListener(null);
    linCurrentLocationView = null;
  }
}
