/*
 * Puts a category row's image, name label and clickable row layout into the CategoryViewHolder
 * fields by id, and nulls them again on unbind. ButterKnife.bind(this, view) in the holder's
 * constructor creates this binder. Each lookup throws if the id is missing from the row or the
 * view has another type.
 */
package com.obnoto.paybox.tab_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnoto.paybox.R;

public class HomeFragment$CategoryAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private HomeFragment.CategoryAdapter.CategoryViewHolder target;

  public HomeFragment$CategoryAdapter$CategoryViewHolder_ViewBinding(
      HomeFragment.CategoryAdapter.CategoryViewHolder target, View source) {
    this.target = target;

    target.img_category = Utils.findRequiredViewAsType(source, R.id.img_category, "field 'img_category'", ImageView.class);
    target.txt_cat_name = Utils.findRequiredViewAsType(source, R.id.txt_cat_name, "field 'txt_cat_name'", TextView.class);
    target.lin_cat_row = Utils.findRequiredViewAsType(source, R.id.lin_cat_row, "field 'lin_cat_row'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment.CategoryAdapter.CategoryViewHolder target = this.target;
    // Because target is cleared first, a second unbind call throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_category = null;
    target.txt_cat_name = null;
    target.lin_cat_row = null;
  }
}
