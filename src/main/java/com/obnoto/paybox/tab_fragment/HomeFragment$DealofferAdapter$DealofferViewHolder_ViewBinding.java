/*
 * Fills the seven view fields of a DealofferViewHolder from the inflated deal row, looking each
 * one up by id and expected type, and nulls them on unbind. The binder keeps the holder in target
 * between those two calls. Binding must run against a row that has every id, since a missing id or
 * a wrong view type stops it with an exception.
 */
package com.obnoto.paybox.tab_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnoto.paybox.R;

public class HomeFragment$DealofferAdapter$DealofferViewHolder_ViewBinding implements Unbinder {
  private HomeFragment.DealofferAdapter.DealofferViewHolder target;

  public HomeFragment$DealofferAdapter$DealofferViewHolder_ViewBinding(
      HomeFragment.DealofferAdapter.DealofferViewHolder target, View source) {
    this.target = target;

    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_offer = Utils.findRequiredViewAsType(source, R.id.txt_offer, "field 'txt_offer'", TextView.class);
    target.txt_offer_validity = Utils.findRequiredViewAsType(source, R.id.txt_offer_validity, "field 'txt_offer_validity'", TextView.class);
    target.img_offer = Utils.findRequiredViewAsType(source, R.id.img_offer, "field 'img_offer'", ImageView.class);
    target.relative_row = Utils.findRequiredViewAsType(source, R.id.relative_row, "field 'relative_row'", RelativeLayout.class);
    // linear_gradient is the layout whose background the offer adapter replaces with a two-colour
    // gradient.
    target.linear_gradient = Utils.findRequiredViewAsType(source, R.id.linear_gradient, "field 'linear_gradient'", LinearLayout.class);
    target.txt_store_name = Utils.findRequiredViewAsType(source, R.id.txt_store_name, "field 'txt_store_name'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment.DealofferAdapter.DealofferViewHolder target = this.target;
    // A repeated unbind finds target already null and throws, so the binder can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
