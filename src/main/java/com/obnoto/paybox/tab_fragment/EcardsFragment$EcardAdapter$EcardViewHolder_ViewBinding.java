/*
 * Copies twelve views out of a card row layout into the fields of an
 * EcardsFragment.EcardAdapter.EcardViewHolder, and clears them again on unbind. The constructor
 * runs every lookup once, when the holder binds its item view, and unbind may run only once after
 * that.
 */
package com.obnoto.paybox.tab_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnoto.paybox.R;

public class EcardsFragment$EcardAdapter$EcardViewHolder_ViewBinding implements Unbinder {
  /**
   * Null only after unbind, which is how a second unbind call is detected.
   */
  private EcardsFragment.EcardAdapter.EcardViewHolder target;

  public EcardsFragment$EcardAdapter$EcardViewHolder_ViewBinding(
      EcardsFragment.EcardAdapter.EcardViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from source or the view
    // has another type, so a layout that drops or retypes any of these views fails when the row is
    // created instead of leaving a null field.
    target.txt_add_point = Utils.findRequiredViewAsType(source, R.id.txt_add_point, "field 'txt_add_point'", LinearLayout.class);
    target.txt_redeem = Utils.findRequiredViewAsType(source, R.id.txt_redeem, "field 'txt_redeem'", LinearLayout.class);
    target.txt_history = Utils.findRequiredViewAsType(source, R.id.txt_history, "field 'txt_history'", LinearLayout.class);
    target.txt_rules = Utils.findRequiredViewAsType(source, R.id.txt_rules, "field 'txt_rules'", LinearLayout.class);
    target.linInfo = Utils.findRequiredViewAsType(source, R.id.linInfo, "field 'linInfo'", LinearLayout.class);
    target.linRequest = Utils.findRequiredViewAsType(source, R.id.linRequest, "field 'linRequest'", LinearLayout.class);
    target.txt_store_name = Utils.findRequiredViewAsType(source, R.id.txt_store_name, "field 'txt_store_name'", TextView.class);
    target.txt_balance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'txt_balance'", TextView.class);
    target.lin_add_wallet = Utils.findRequiredViewAsType(source, R.id.lin_add_wallet, "field 'lin_add_wallet'", LinearLayout.class);
    target.relative_card = Utils.findRequiredViewAsType(source, R.id.relative_card, "field 'relative_card'", RelativeLayout.class);
    target.card_row = Utils.findRequiredViewAsType(source, R.id.card_row, "field 'card_row'", CardView.class);
    target.img_store_image = Utils.findRequiredViewAsType(source, R.id.img_store_image, "field 'img_store_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    EcardsFragment.EcardAdapter.EcardViewHolder target = this.target;
    // A second unbind throws instead of quietly doing nothing, because the first call has already
    // set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the holder's references to the row's views.
    target.txt_add_point = null;
    target.txt_redeem = null;
    target.txt_history = null;
    target.txt_rules = null;
    target.linInfo = null;
    target.linRequest = null;
    target.txt_store_name = null;
    target.txt_balance = null;
    target.lin_add_wallet = null;
    target.relative_card = null;
    target.card_row = null;
    target.img_store_image = null;
  }
}
