/*
 * Connects one category row's views to a StoresViewHolder and later disconnects them. The
 * constructor finds each of the three views by id inside the row's view and stores it in the
 * holder. unbind clears those fields again.
 */
package com.obnoto.paybox.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnoto.paybox.R;

public class FiltetFrag$CategoryAdapter$StoresViewHolder_ViewBinding implements Unbinder {
  private FiltetFrag.CategoryAdapter.StoresViewHolder target;

  public FiltetFrag$CategoryAdapter$StoresViewHolder_ViewBinding(
      FiltetFrag.CategoryAdapter.StoresViewHolder target, View source) {
    this.target = target;

    target.txt_category_name = Utils.findRequiredViewAsType(source, R.id.txt_category_name, "field 'txt_category_name'", TextView.class);
    target.chk_check = Utils.findRequiredViewAsType(source, R.id.chk_check, "field 'chk_check'", CheckBox.class);
    target.relative_row = Utils.findRequiredViewAsType(source, R.id.relative_row, "field 'relative_row'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FiltetFrag.CategoryAdapter.StoresViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_category_name = null;
    target.chk_check = null;
    target.relative_row = null;
  }
}
