/*
 * Connects an inflated AddCardFragment layout to the fragment. The constructor looks up each
 * required view, stores the image and name views in the fragment's fields, and installs debouncing
 * click listeners that call the fragment's handlers. The three clickable views are kept in fields
 * only so unbind can later detach their listeners. unbind must run once, after which the fragment
 * no longer holds any of these views.
 */
package com.obnoto.paybox.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoto.paybox.R;

/**
 * Binds the picked-store views and wires lin_store to onPickClick, btn_add to onAddClick and
 * img_back to onBackPress.
 */
public class AddCardFragment_ViewBinding implements Unbinder {
  private AddCardFragment target;

  private View linStoreView;

  private View btnAddView;

  private View imgBackView;

  @UiThread
  public AddCardFragment_ViewBinding(final AddCardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the layout lacks the
    // id or the view has another type, so a renamed id fails at bind time rather than later.
    target.img_store = Utils.findRequiredViewAsType(source, R.id.img_store, "field 'img_store'", ImageView.class);
    target.txt_store_name = Utils.findRequiredViewAsType(source, R.id.txt_store_name, "field 'txt_store_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_store, "method 'onPickClick'");
    linStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onAddClick'");
    btnAddView = view;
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
    AddCardFragment target = this.target;
    // A second unbind reaches this check and throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_store = null;
    target.txt_store_name = null;

    linStoreView.setOnClickListener(null);
    linStoreView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
