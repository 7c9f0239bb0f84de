/*
 * Fills the store logo, title and date fields of one request-row holder from its row view by
 * resource id, and nulls them on unbind. A second unbind throws because the stored holder is
 * cleared first.
 */
package com.obnoto.paybox.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnoto.paybox.R;

public class RequestFragment$RequestsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RequestFragment.RequestsAdapter.ItemViewHolder target;

  @UiThread
  public RequestFragment$RequestsAdapter$ItemViewHolder_ViewBinding(RequestFragment.RequestsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view class throws here, so row_item_request must contain all three
    // views.
    target.imgStore = Utils.findRequiredViewAsType(source, R.id.imgStore, "field 'imgStore'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtDateTime = Utils.findRequiredViewAsType(source, R.id.txtDateTime, "field 'txtDateTime'", TextView.class);
  }

  @Override
  public void unbind() {
    RequestFragment.RequestsAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgStore = null;
    target.txtTitle = null;
    target.txtDateTime = null;
  }
}
