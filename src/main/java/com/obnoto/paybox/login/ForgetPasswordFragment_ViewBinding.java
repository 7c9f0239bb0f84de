/*
 * Wires ForgetPasswordFragment to its layout: the constructor fills the mobile field, the code
 * field and the code row, and routes taps on the close icon and the recover button to onCloseClick
 * and onLoginClick. unbind clears these fields and listeners once, after which the fragment's view
 * fields are null and must not be used.
 */
package com.obnoto.paybox.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoto.paybox.R;

public class ForgetPasswordFragment_ViewBinding implements Unbinder {
  private ForgetPasswordFragment target;

  private View view7f0800ff;

  private View view7f080062;

  @UiThread
  public ForgetPasswordFragment_ViewBinding(final ForgetPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.edt_mobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edt_mobile'", EditText.class);
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", EditText.class);
    // onLoginClick picks its branch from this view's visibility, so it has to be bound here.
    target.linear_otp = Utils.findRequiredViewAsType(source, R.id.linear_otp, "field 'linear_otp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onCloseClick'");
    view7f0800ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recover, "method 'onLoginClick'");
    view7f080062 = view;
    // Both click views get the library's debouncing listener, which forwards the tap to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordFragment target = this.target;
    // Clearing target before the views makes a repeated unbind fail at once instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_mobile = null;
    target.edt_code = null;
    target.linear_otp = null;

    view7f0800ff.setOnClickListener(null);
    view7f0800ff = null;
    view7f080062.setOnClickListener(null);
    view7f080062 = null;
  }
}
