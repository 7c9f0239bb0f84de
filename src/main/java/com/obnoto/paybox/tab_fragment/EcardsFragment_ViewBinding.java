/*
 * Binds the fragment's list, total points label and search views by id, and routes clicks on the
 * add button to onaddClick. unbind, allowed only once, clears those fields and removes the click
 * listener.
 */
package com.obnoto.paybox.tab_fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoto.paybox.R;

public class EcardsFragment_ViewBinding implements Unbinder {
  private EcardsFragment target;

  /**
   * Kept only so unbind can detach the click listener from the add button.
   */
  private View view7f0800f9;

  public EcardsFragment_ViewBinding(final EcardsFragment target, View source) {
    this.target = target;

    View view;
    target.rec_ecard = Utils.findRequiredViewAsType(source, R.id.rec_ecard, "field 'rec_ecard'", RecyclerView.class);
    target.txt_total_loyalty = Utils.findRequiredViewAsType(source, R.id.txt_total_loyalty, "field 'txt_total_loyalty'", TextView.class);
    target.img_search = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'img_search'", ImageView.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    // Only presence is checked here, not type, because this view only receives a click listener.
    view = Utils.findRequiredView(source, R.id.img_add_btn, "method 'onaddClick'");
    view7f0800f9 = view;
    // DebouncingOnClickListener passes clicks on through doClick and merges taps that arrive in a
    // quick burst into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onaddClick();
      }
    });
  }

  @Override
  public void unbind() {
    EcardsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec_ecard = null;
    target.txt_total_loyalty = null;
    target.img_search = null;
    target.edt_search = null;

    // Removing the listener drops the reference to target that the anonymous listener holds.
    view7f0800f9.setOnClickListener(null);
    view7f0800f9 = null;
  }
}
