/*
 * Binds a new-vendor row's logo image, name and detail text views and its clickable card into a
 * VendorViewHolder, and nulls them on unbind. It uses the same ids as the highlight-row binder, so
 * both row layouts must define img_highlight, txt_name, txt_address and card_row.
 */
package com.obnoto.paybox.tab_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnoto.paybox.R;

public class HomeFragment$VendorAdapter$VendorViewHolder_ViewBinding implements Unbinder {
  private HomeFragment.VendorAdapter.VendorViewHolder target;

  public HomeFragment$VendorAdapter$VendorViewHolder_ViewBinding(
      HomeFragment.VendorAdapter.VendorViewHolder target, View source) {
    this.target = target;

    target.img_highlight = Utils.findRequiredViewAsType(source, R.id.img_highlight, "field 'img_highlight'", ImageView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.card_row = Utils.findRequiredViewAsType(source, R.id.card_row, "field 'card_row'", CardView.class);
  }

  @Override
  public void unbind() {
    HomeFragment.VendorAdapter.VendorViewHolder target = this.target;
    // A repeated unbind throws, because target was set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_highlight = null;
    target.txt_name = null;
    target.txt_address = null;
    target.card_row = null;
  }
}
