/*
 * Binds MainActivity's views: ButterKnife.bind(this) in onCreate leads to this class. It stores
 * the ten tab icon and label views in the activity's fields and attaches click listeners to the
 * five tab containers, and each listener calls the matching MainActivity method. The container
 * views are kept in fields only so unbind can detach their listeners. unbind clears every
 * reference set here and can succeed only once.
 */
package com.obnoto.paybox;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the marker that the bindings are gone.
   */
  private MainActivity target;

  private View linHomeView;
  private View linStoreView;
  private View linPromotionsView;
  private View linEcardView;
  private View linProfileView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window through the decor view, so it only finds the views after
    // setContentView has added the layout.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.img_home = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'img_home'", ImageView.class);
    target.txt_home = Utils.findRequiredViewAsType(source, R.id.txt_home, "field 'txt_home'", TextView.class);
    target.img_stores = Utils.findRequiredViewAsType(source, R.id.img_stores, "field 'img_stores'", ImageView.class);
    target.txt_stores = Utils.findRequiredViewAsType(source, R.id.txt_stores, "field 'txt_stores'", TextView.class);
    target.img_promotions = Utils.findRequiredViewAsType(source, R.id.img_promotions, "field 'img_promotions'", ImageView.class);
    target.txt_promotions = Utils.findRequiredViewAsType(source, R.id.txt_promotions, "field 'txt_promotions'", TextView.class);
    target.img_ecard = Utils.findRequiredViewAsType(source, R.id.img_ecard, "field 'img_ecard'", ImageView.class);
    target.txt_ecard = Utils.findRequiredViewAsType(source, R.id.txt_ecard, "field 'txt_ecard'", TextView.class);
    target.img_profile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'img_profile'", ImageView.class);
    target.txt_profile = Utils.findRequiredViewAsType(source, R.id.txt_profile, "field 'txt_profile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_home, "method 'onHomeClick'");
    linHomeView = view;
    // The debouncing listener ignores further clicks on this or any other debounced view until a
    // reset it posts to the main thread runs, so a quick double tap calls onHomeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_store, "method 'onStoresClick'");
    linStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStoresClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_promotions, "method 'onPromotionsClick'");
    linPromotionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPromotionsClick();
      }
    });
    // The lin_ecard container is wired to wallet, not to a method named after the id.
    view = Utils.findRequiredView(source, R.id.lin_ecard, "method 'wallet'");
    linEcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_profile, "method 'onProfileClick'");
    linProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClick();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_home = null;
    target.txt_home = null;
    target.img_stores = null;
    target.txt_stores = null;
    target.img_promotions = null;
    target.txt_promotions = null;
    target.img_ecard = null;
    target.txt_ecard = null;
    target.img_profile = null;
    target.txt_profile = null;

    // Listeners are removed as well as the references nulled, because each listener holds target
    // and would otherwise keep the activity reachable from these views.
    linHomeView.setOnClickListener(null);
    linHomeView = null;
    linStoreView.setOnClickListener(null);
    linStoreView = null;
    linPromotionsView.setOnClickListener(null);
    linPromotionsView = null;
    linEcardView.setOnClickListener(null);
    linEcardView = null;
    linProfileView.setOnClickListener(null);
    linProfileView = null;
  }
}
