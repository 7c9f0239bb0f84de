/*
 * Looks up the image, the two text views and the card of a highlight row by id, stores them in a
 * RecStoreViewHolder, and clears the same four fields on unbind. Binding throws if the row lacks
 * an id or holds a view of another type. The quoted field name is only used in that error message.
 */
package com.obnoto.paybox.tab_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnoto.paybox.R;

public class HomeFragment$RecStoreAdapter$RecStoreViewHolder_ViewBinding implements Unbinder {
  private HomeFragment.RecStoreAdapter.RecStoreViewHolder target;

  public HomeFragment$RecStoreAdapter$RecStoreViewHolder_ViewBinding(
      HomeFragment.RecStoreAdapter.RecStoreViewHolder target, View source) {
    this.target = target;

    target.img_highlight = Utils.findRequiredViewAsType(source, R.id.img_highlight, "field 'img_highlight'", ImageView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.card_row = Utils.findRequiredViewAsType(source, R.id.card_row, "field 'card_row'", CardView.class);
  }

  @Override
  public void unbind() {
    HomeFragment.RecStoreAdapter.RecStoreViewHolder target = this.target;
    // Nulling target before the fields means any later unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_highlight = null;
    target.txt_name = null;
    target.txt_address = null;
    target.card_row = null;
  }
}
