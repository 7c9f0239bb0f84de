/*
 * Connects a LoginFragment to its view. The two text fields are written into the fragment, and
 * three click targets each get a debouncing listener that calls one fragment method. Each
 * clickable view is also kept in its own field, because unbind needs it to remove the listener,
 * which holds the fragment.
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
 * Binds the email and password fields and the close, forgot-password and login clicks; unbind may
 * run only once.
 */
public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View imgCloseView;

  private View txtForgotView;

  private View btnLoginView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails here with the quoted description, before any
    // listener is set.
    target.edt_email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email'", EditText.class);
    target.edt_password = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edt_password'", EditText.class);
    // The local view is reused for each click target; what unbind relies on is the copy stored in
    // the matching field.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onBackPress'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_forgot, "method 'onForgotClick'");
    txtForgotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginClick'");
    btnLoginView = view;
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
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind hit the exception above.
    this.target = null;

    target.edt_email = null;
    target.edt_password = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    txtForgotView.setOnClickListener(null);
    txtForgotView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
