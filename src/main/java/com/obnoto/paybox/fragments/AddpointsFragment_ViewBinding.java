/*
 * Looks up the code field and the two clickable views in an AddpointsFragment layout. It assigns
 * the field and attaches debouncing listeners that forward clicks to the fragment. unbind reverses
 * this once: it nulls the fragment's field and detaches both listeners.
 */
package com.obnoto.paybox.fragments;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoto.paybox.R;

/**
 * Binds the code input and wires btn_add to onAddClick and img_back to onBackPress.
 */
public class AddpointsFragment_ViewBinding implements Unbinder {
  private AddpointsFragment target;

  private View btnAddView;

  private View imgBackView;

  @UiThread
  public AddpointsFragment_ViewBinding(final AddpointsFragment target, View source) {
    this.target = target;

    View view;
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onAddClick'");
    btnAddView = view;
    // The debouncing listener ignores further clicks until the main thread has run once after the
    // first, so a fast double tap sends the code only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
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
    AddpointsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.edt_code = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
