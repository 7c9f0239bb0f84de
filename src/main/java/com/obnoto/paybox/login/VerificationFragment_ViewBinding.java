/*
 * Connects a VerificationFragment to its view. The code field is written into the fragment, and
 * the back image and the verify button each get a debouncing listener that calls onBackPress or
 * onVerifyClick. Both clickable views are kept so unbind can remove their listeners, which hold
 * the fragment.
 */
package com.obnoto.paybox.login;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoto.paybox.R;

/**
 * Binds the code field and the back and verify clicks; unbind may run only once.
 */
public class VerificationFragment_ViewBinding implements Unbinder {
  private VerificationFragment target;

  private View imgBackView;

  private View btnVerifyView;

  @UiThread
  public VerificationFragment_ViewBinding(final VerificationFragment target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout has no edt_code or that view is not an
    // EditText.
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackPress'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_verify, "method 'onVerifyClick'");
    btnVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listeners are removed just below, so onVerifyClick cannot be reached by a tap once
    // edt_code is null.
    target.edt_code = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnVerifyView.setOnClickListener(null);
    btnVerifyView = null;
  }
}
