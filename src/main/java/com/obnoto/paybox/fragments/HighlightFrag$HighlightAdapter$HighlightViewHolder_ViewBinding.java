/*
 * Fills the four view fields of a highlight row holder from its item view when the holder is
 * built, and nulls them again in unbind. No clicks are bound here; the adapter sets the row's
 * click on each bind.
 */
package com.obnoto.paybox.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnoto.paybox.R;

/**
 * Binds the row, image, title and description of a highlight row.
 */
public class HighlightFrag$HighlightAdapter$HighlightViewHolder_ViewBinding implements Unbinder {
  private HighlightFrag.HighlightAdapter.HighlightViewHolder target;

  @UiThread
  public HighlightFrag$HighlightAdapter$HighlightViewHolder_ViewBinding(
      HighlightFrag.HighlightAdapter.HighlightViewHolder target, View source) {
    this.target = target;

    // The ids come from the pickstore_item_design layout that HighlightFrag inflates, so the
    // address view ends up holding the highlight description.
    target.rel_row = Utils.findRequiredViewAsType(source, R.id.rel_row, "field 'rel_row'", RelativeLayout.class);
    target.img_store = Utils.findRequiredViewAsType(source, R.id.img_store, "field 'img_store'", ImageView.class);
    target.txt_store_name = Utils.findRequiredViewAsType(source, R.id.txt_store_name, "field 'txt_store_name'", TextView.class);
    target.txt_store_address = Utils.findRequiredViewAsType(source, R.id.txt_store_address, "field 'txt_store_address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HighlightFrag.HighlightAdapter.HighlightViewHolder target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_row = null;
    target.img_store = null;
    target.txt_store_name = null;
    target.txt_store_address = null;
  }
}
