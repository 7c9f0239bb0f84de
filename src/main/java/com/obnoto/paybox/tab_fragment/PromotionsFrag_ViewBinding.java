/*
 * Fills the promotions fragment's RecyclerView and empty-message fields from its layout, and
 * clears them on unbind. unbind throws if called twice, because the first call drops the target
 * reference.
 */
package com.obnoto.paybox.tab_fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnoto.paybox.R;

public class PromotionsFrag_ViewBinding implements Unbinder {
  private PromotionsFrag target;

  @UiThread
  public PromotionsFrag_ViewBinding(PromotionsFrag target, View source) {
    this.target = target;

    // Both views are required. A layout that lacks either id, or holds a view of another type
    // there, makes construction throw.
    target.rec_promotion = Utils.findRequiredViewAsType(source, R.id.rec_promotion, "field 'rec_promotion'", RecyclerView.class);
    target.txt_message = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txt_message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionsFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec_promotion = null;
    target.txt_message = null;
  }
}
