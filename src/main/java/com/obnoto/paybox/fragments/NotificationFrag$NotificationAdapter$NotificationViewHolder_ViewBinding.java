/*
 * Binds the three text views of a notification row holder to views in the row layout and clears
 * them on unbind(). The target field is non-null only while the row is bound.
 */
package com.obnoto.paybox.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnoto.paybox.R;

/**
 * Binds the title, message and date of a notification row.
 */
public class NotificationFrag$NotificationAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), which makes a second unbind() detectable.
   */
  private NotificationFrag.NotificationAdapter.NotificationViewHolder target;

  @UiThread
  public NotificationFrag$NotificationAdapter$NotificationViewHolder_ViewBinding(
      NotificationFrag.NotificationAdapter.NotificationViewHolder target, View source) {
    this.target = target;

    // Every lookup is required; a missing id or a wrong view type throws with the field's name.
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_detail = Utils.findRequiredViewAsType(source, R.id.txt_detail, "field 'txt_detail'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationFrag.NotificationAdapter.NotificationViewHolder target = this.target;
    // A repeated unbind() throws here, since target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    target.txt_detail = null;
    target.txt_date = null;
  }
}
