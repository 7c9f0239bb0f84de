/*
 * Finds the password and confirmation inputs in a ChangePasswordFrag layout and stores them in the
 * fragment. It routes taps on the back icon and the change button through debouncing listeners to
 * onBackPress and onChangeClick.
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
 * Binds the two password fields and the back and change clicks; unbind may run only once.
 */
public class ChangePasswordFrag_ViewBinding implements Unbinder {
  private ChangePasswordFrag target;

  private View imgBackView;

  private View btnChangeView;

  @UiThread
  public ChangePasswordFrag_ViewBinding(final ChangePasswordFrag target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException quoting its description when the id is missing or
    // of the wrong type, so the layout must hold every one of these views.
    target.edt_password = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edt_password'", EditText.class);
    target.edt_confirm_password = Utils.findRequiredViewAsType(source, R.id.edt_confirm_password, "field 'edt_confirm_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackPress'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change, "method 'onChangeClick'");
    btnChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_password = null;
    target.edt_confirm_password = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the fragment.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
  }
}
