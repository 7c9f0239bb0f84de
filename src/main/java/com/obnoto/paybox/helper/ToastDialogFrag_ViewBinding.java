/*
 * Connects ToastDialogFrag to its inflated layout: the constructor finds the message text and card
 * views, stores them in the fragment's fields, and routes taps on the close icon to onCloseClick.
 * unbind reverses this and may run only once.
 */
package com.obnoto.paybox.helper;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoto.paybox.R;

public class ToastDialogFrag_ViewBinding implements Unbinder {
  private ToastDialogFrag target;

  private View view7f0800e6;

  @UiThread
  public ToastDialogFrag_ViewBinding(final ToastDialogFrag target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout makes this lookup throw, and the description string names the
    // field in that error.
    target.txt_msg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txt_msg'", TextView.class);
    target.card_msg = Utils.findRequiredViewAsType(source, R.id.card_msg, "field 'card_msg'", CardView.class);
    view = Utils.findRequiredView(source, R.id.ic_close, "method 'onCloseClick'");
    view7f0800e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToastDialogFrag target = this.target;
    // target is cleared before the fields, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_msg = null;
    target.card_msg = null;

    view7f0800e6.setOnClickListener(null);
    view7f0800e6 = null;
  }
}
