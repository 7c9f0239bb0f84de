/*
 * Fills the receipt image, delete button and row layout fields of one thumbnail holder from its
 * row view by resource id, and nulls them again on unbind. Construction must come before unbind,
 * and unbind may run only once.
 */
package com.obnoto.paybox.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnoto.paybox.R;

public class RequestFragment$ImagesAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RequestFragment.ImagesAdapter.ItemViewHolder target;

  @UiThread
  public RequestFragment$ImagesAdapter$ItemViewHolder_ViewBinding(RequestFragment.ImagesAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing from the row or the view is of another class; the quoted text
    // only names the field in that error.
    target.imgReceipt = Utils.findRequiredViewAsType(source, R.id.imgReceipt, "field 'imgReceipt'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    target.relative_row = Utils.findRequiredViewAsType(source, R.id.relative_row, "field 'relative_row'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RequestFragment.ImagesAdapter.ItemViewHolder target = this.target;
    // Because target is cleared just below, a second unbind lands on this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgReceipt = null;
    target.imgDelete = null;
    target.relative_row = null;
  }
}
