/*
 * Connects BarViewHolder's txt_message and seekbar fields to the matching views in a bar row,
 * requiring both ids to exist, and nulls them again on unbind.
 */
package com.obnoto.paybox.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.warkiz.widget.IndicatorSeekBar;
import com.obnoto.paybox.R;

public class CardFragment$BarAdapter$BarViewHolder_ViewBinding implements Unbinder {
  private CardFragment.BarAdapter.BarViewHolder target;

  @UiThread
  public CardFragment$BarAdapter$BarViewHolder_ViewBinding(CardFragment.BarAdapter.BarViewHolder target,
      View source) {
    this.target = target;

    target.txt_message = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txt_message'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", IndicatorSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardFragment.BarAdapter.BarViewHolder target = this.target;
    // Unbinding works only once. A second call throws, because the target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_message = null;
    target.seekbar = null;
  }
}
