/*
 * Attaches a BrandDetailFrag to its inflated layout. Four display views are assigned straight to
 * the fragment, and three clickable views get debouncing listeners that forward to its handlers.
 * The heart view is both a field and a click target, so it is found once and then cast. unbind
 * clears all five fields and the three listeners, and refuses a second call.
 */
package com.obnoto.paybox.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoto.paybox.R;

/**
 * Binds the store views and wires img_favorite to onFavouriteClick, txt_offers to onOffersClick and
 * img_back to onBackPress.
 */
public class BrandDetailFrag_ViewBinding implements Unbinder {
  private BrandDetailFrag target;

  private View imgFavoriteView;

  private View txtOffersView;

  private View imgBackView;

  @UiThread
  public BrandDetailFrag_ViewBinding(final BrandDetailFrag target, View source) {
    this.target = target;

    View view;
    target.img_store = Utils.findRequiredViewAsType(source, R.id.img_store, "field 'img_store'", ImageView.class);
    target.txt_store_name = Utils.findRequiredViewAsType(source, R.id.txt_store_name, "field 'txt_store_name'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.txt_detail = Utils.findRequiredViewAsType(source, R.id.txt_detail, "field 'txt_detail'", TextView.class);
    // The description names both uses, so a missing img_favorite id reports the field and the
    // method in one error.
    view = Utils.findRequiredView(source, R.id.img_favorite, "field 'img_favorite' and method 'onFavouriteClick'");
    // castView throws if the found view is not an ImageView, which gives the same early failure
    // that findRequiredViewAsType gives for the other fields.
    target.img_favorite = Utils.castView(view, R.id.img_favorite, "field 'img_favorite'", ImageView.class);
    imgFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavouriteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_offers, "method 'onOffersClick'");
    txtOffersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOffersClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackPress'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandDetailFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the fragment's fields are cleared, so any later unbind throws
    // at the check above instead of clearing twice.
    this.target = null;

    target.img_store = null;
    target.txt_store_name = null;
    target.txt_address = null;
    target.txt_detail = null;
    target.img_favorite = null;

    imgFavoriteView.setOnClickListener(null);
    imgFavoriteView = null;
    txtOffersView.setOnClickListener(null);
    txtOffersView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
