/*
 * Wires PickStoreFragment to its layout. The search field and the list are looked up by id and
 * stored in the fragment's fields, and the back image gets a click listener that calls
 * onBackPress. unbind reverses both, nulling the fields and removing the listener, and throws if
 * it runs twice.
 */
package com.obnoto.paybox.fragments;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoto.paybox.R;

public class PickStoreFragment_ViewBinding implements Unbinder {
  private PickStoreFragment target;

  private View imgBackView;

  @UiThread
  public PickStoreFragment_ViewBinding(final PickStoreFragment target, View source) {
    this.target = target;

    View view;
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.rec_list = Utils.findRequiredViewAsType(source, R.id.rec_list, "field 'rec_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackPress'");
    imgBackView = view;
    // Clicks that arrive before the previous one has been handled are dropped by this debouncing
    // listener.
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
    PickStoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_search = null;
    target.rec_list = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
