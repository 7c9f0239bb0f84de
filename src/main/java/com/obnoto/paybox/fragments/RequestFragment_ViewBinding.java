/*
 * Wires RequestFragment's views to its fields and click handlers: it stores the two lists and the
 * receipt area, then attaches debounced click listeners. Taps on the receipt area, the back button
 * and the submit button call the fragment's matching methods. The three clickable views are kept
 * in fields so unbind can detach their listeners after clearing the fragment's fields.
 * Construction must come before unbind, and unbind may run only once.
 */
package com.obnoto.paybox.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoto.paybox.R;

public class RequestFragment_ViewBinding implements Unbinder {
  private RequestFragment target;

  private View linearReceiptView;

  private View imgBackView;

  private View btnSubmitView;

  @UiThread
  public RequestFragment_ViewBinding(final RequestFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // linearReceipt is both a field and a click target, so it is found untyped first, then cast,
    // and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.linearReceipt, "field 'linearReceipt' and method 'onLinearPickImageClick'");
    target.linearReceipt = Utils.castView(view, R.id.linearReceipt, "field 'linearReceipt'", LinearLayout.class);
    linearReceiptView = view;
    // Drops repeat clicks that arrive before it re-enables on the main thread, so a quick double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinearPickImageClick();
      }
    });
    target.rvRequests = Utils.findRequiredViewAsType(source, R.id.rvRequests, "field 'rvRequests'", RecyclerView.class);
    // img_back and btnSubmit have no fields in the fragment, so only their views are kept here for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackPress'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    RequestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.linearReceipt = null;
    target.rvRequests = null;

    // Removing the listeners stops these views from calling into the fragment after unbind.
    linearReceiptView.setOnClickListener(null);
    linearReceiptView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
