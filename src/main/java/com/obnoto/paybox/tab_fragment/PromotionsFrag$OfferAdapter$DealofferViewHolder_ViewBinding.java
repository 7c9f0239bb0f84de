/*
 * Links one promotion row's view fields to the views found in its layout, and clears them again.
 * The constructor looks up each id in the row view and casts it to the field's type, failing if a
 * view is missing or of another type. unbind sets every field to null and can succeed only once
 * per binding.
 */
package com.obnoto.paybox.tab_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnoto.paybox.R;

public class PromotionsFrag$OfferAdapter$DealofferViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private PromotionsFrag.OfferAdapter.DealofferViewHolder target;

  @UiThread
  public PromotionsFrag$OfferAdapter$DealofferViewHolder_ViewBinding(
      PromotionsFrag.OfferAdapter.DealofferViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is absent or the view is not
    // a TextView.
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_offer = Utils.findRequiredViewAsType(source, R.id.txt_offer, "field 'txt_offer'", TextView.class);
    target.txt_offer_validity = Utils.findRequiredViewAsType(source, R.id.txt_offer_validity, "field 'txt_offer_validity'", TextView.class);
    target.img_offer = Utils.findRequiredViewAsType(source, R.id.img_offer, "field 'img_offer'", ImageView.class);
    target.relative_row = Utils.findRequiredViewAsType(source, R.id.relative_row, "field 'relative_row'", RelativeLayout.class);
    target.linear_gradient = Utils.findRequiredViewAsType(source, R.id.linear_gradient, "field 'linear_gradient'", LinearLayout.class);
    target.txt_store_name = Utils.findRequiredViewAsType(source, R.id.txt_store_name, "field 'txt_store_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionsFrag.OfferAdapter.DealofferViewHolder target = this.target;
    // A second call finds the target already cleared and throws, rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // holder.
    this.target = null;

    target.txt_title = null;
    target.txt_offer = null;
    target.txt_offer_validity = null;
    target.img_offer = null;
    target.relative_row = null;
    target.linear_gradient = null;
    target.txt_store_name = null;
  }
}
