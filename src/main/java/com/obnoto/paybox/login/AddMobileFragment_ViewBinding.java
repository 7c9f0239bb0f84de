/*
 * Wires AddMobileFragment to its layout: it fills edt_code and txt_mobile_message and sends taps
 * on the verify button and back icon to onVerify and onBackPress. The two click views are kept in
 * fields so unbind can detach their listeners.
 */
package com.obnoto.paybox.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoto.paybox.R;

public class AddMobileFragment_ViewBinding implements Unbinder {
  private AddMobileFragment target;

  private View view7f080067;

  private View view7f0800fc;

  @UiThread
  public AddMobileFragment_ViewBinding(final AddMobileFragment target, View source) {
    this.target = target;

    View view;
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", EditText.class);
    target.txt_mobile_message = Utils.findRequiredViewAsType(source, R.id.txt_mobile_message, "field 'txt_mobile_message'", TextView.class);
    // Each tap goes through the binding library's debouncing listener and then to the fragment
    // method.
    view = Utils.findRequiredView(source, R.id.btn_verify, "method 'onVerify'");
    view7f080067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerify();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackPress'");
    view7f0800fc = view;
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
    AddMobileFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_code = null;
    target.txt_mobile_message = null;

    view7f080067.setOnClickListener(null);
    view7f080067 = null;
    view7f0800fc.setOnClickListener(null);
    view7f0800fc = null;
  }
}
