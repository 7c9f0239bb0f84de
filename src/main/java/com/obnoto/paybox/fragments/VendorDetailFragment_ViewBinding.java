/*
 * Connects a VendorDetailFragment to its view. Three views are looked up and written into the
 * fragment, and taps on the back image go to onBack, which dismisses the sheet. unbind clears
 * those fields and the listener, and a second call throws.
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
 * Binds the logo, name and detail views, and wires img_back to onBack().
 */
public class VendorDetailFragment_ViewBinding implements Unbinder {
  private VendorDetailFragment target;

  /**
   * Held so unbind can remove the listener that captures the fragment.
   */
  private View imgBackView;

  @UiThread
  public VendorDetailFragment_ViewBinding(final VendorDetailFragment target, View source) {
    this.target = target;

    View view;
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_detail = Utils.findRequiredViewAsType(source, R.id.txt_detail, "field 'txt_detail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBack'");
    imgBackView = view;
    // The debouncing listener ignores taps that arrive before it is re-enabled on the main thread,
    // so a fast double tap calls onBack once.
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
    VendorDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_logo = null;
    target.txt_name = null;
    target.txt_detail = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
