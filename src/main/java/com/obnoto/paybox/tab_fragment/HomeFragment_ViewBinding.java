/*
 * Wires HomeFragment's layout to its fields and click handlers: the constructor looks up each view
 * in source, stores it on the fragment, and attaches debounced listeners that call the fragment's
 * handler methods. Views that are click targets are also kept in this object, so unbind can detach
 * their listeners after the fragment's fields are gone. It must be built from an inflated layout
 * that contains every id used here.
 */
package com.obnoto.paybox.tab_fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoto.paybox.R;

/**
 * Binds HomeFragment's views and routes its clicks through debouncing listeners. unbind reverses
 * this and may run only once.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this as its already-cleared check.
   */
  private HomeFragment target;

  /**
   * Each of these holds a click target so unbind can set its listener to null. For txt_location
   * and edt_search it is the same object as the fragment field.
   */
  private View txtLocationView;
  private View edtSearchView;
  private View linLoyaltyPointsView;
  private View linPayboxWalletView;
  private View relNotificationView;
  private View txtViewAllView;
  private View txtViewAllPromotionsView;

  /**
   * Lookups run in this order, so a missing id fails at that point, with the fields before it
   * already assigned.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type; the quoted description only feeds that message.
    target.rec_category = Utils.findRequiredViewAsType(source, R.id.rec_category, "field 'rec_category'", RecyclerView.class);
    target.lin_counter_section = Utils.findRequiredViewAsType(source, R.id.lin_counter_section, "field 'lin_counter_section'", LinearLayout.class);
    target.txt_avail_point = Utils.findRequiredViewAsType(source, R.id.txt_avail_point, "field 'txt_avail_point'", TextView.class);
    target.rec_offer = Utils.findRequiredViewAsType(source, R.id.rec_offer, "field 'rec_offer'", RecyclerView.class);
    // txt_location and edt_search are both fields and click targets, so each is found once and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.txt_location, "field 'txt_location' and method 'getLocation'");
    target.txt_location = Utils.castView(view, R.id.txt_location, "field 'txt_location'", TextView.class);
    txtLocationView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable posted by the previous debounced click, across all such listeners. This is why the
    // tests' click helpers idle the looper between clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getLocation();
      }
    });
    target.rec_store = Utils.findRequiredViewAsType(source, R.id.rec_store, "field 'rec_store'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.edt_search, "field 'edt_search' and method 'openSearch'");
    target.edt_search = Utils.castView(view, R.id.edt_search, "field 'edt_search'", EditText.class);
    edtSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSearch();
      }
    });
    target.txt_counter = Utils.findRequiredViewAsType(source, R.id.txt_counter, "field 'txt_counter'", TextView.class);
    target.card_counter = Utils.findRequiredViewAsType(source, R.id.card_counter, "field 'card_counter'", CardView.class);
    target.txt_available_counter = Utils.findRequiredViewAsType(source, R.id.txt_available_counter, "field 'txt_available_counter'", TextView.class);
    target.txt_shop_counter = Utils.findRequiredViewAsType(source, R.id.txt_shop_counter, "field 'txt_shop_counter'", TextView.class);
    target.txt_favourite_counter = Utils.findRequiredViewAsType(source, R.id.txt_favourite_counter, "field 'txt_favourite_counter'", TextView.class);
    target.txt_deal_message = Utils.findRequiredViewAsType(source, R.id.txt_deal_message, "field 'txt_deal_message'", TextView.class);
    target.rec_vendors = Utils.findRequiredViewAsType(source, R.id.rec_vendors, "field 'rec_vendors'", RecyclerView.class);
    target.relative_vendors = Utils.findRequiredViewAsType(source, R.id.relative_vendors, "field 'relative_vendors'", RelativeLayout.class);
    target.rec_popular = Utils.findRequiredViewAsType(source, R.id.rec_popular, "field 'rec_popular'", RecyclerView.class);
    // The remaining click targets have no field and are looked up only for their handlers.
    view = Utils.findRequiredView(source, R.id.lin_loyalty_points, "method 'onpointClick'");
    linLoyaltyPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onpointClick();
      }
    });
    // lin_paybox_wallet triggers onFavClick; the handler name does not follow the view id, so this
    // line is where that pairing is defined.
    view = Utils.findRequiredView(source, R.id.lin_paybox_wallet, "method 'onFavClick'");
    linPayboxWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_notification, "method 'showNotifications'");
    relNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNotifications();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_view_all, "method 'viewAllStore'");
    txtViewAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewAllStore();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_view_all_promotions, "method 'viewAllPromotions'");
    txtViewAllPromotionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewAllPromotions();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the fragment's fields can still
    // be nulled below.
    HomeFragment target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the fragment holds no view after its layout is gone. Adapters or
    // other state set elsewhere on these views are left as they are.
    target.rec_category = null;
    target.lin_counter_section = null;
    target.txt_avail_point = null;
    target.rec_offer = null;
    target.txt_location = null;
    target.rec_store = null;
    target.edt_search = null;
    target.txt_counter = null;
    target.card_counter = null;
    target.txt_available_counter = null;
    target.txt_shop_counter = null;
    target.txt_favourite_counter = null;
    target.txt_deal_message = null;
    target.rec_vendors = null;
    target.relative_vendors = null;
    target.rec_popular = null;

    // Uses the views stored in this object, not the fragment fields just nulled, to detach each
    // debounced listener and drop the last reference.
    txtLocationView.setOnClickListener(null);
    txtLocationView = null;
    edtSearchView.setOnClickListener(null);
    edtSearchView = null;
    linLoyaltyPointsView.setOnClickListener(null);
    linLoyaltyPointsView = null;
    linPayboxWalletView.setOnClickListener(null);
    linPayboxWalletView = null;
    relNotificationView.setOnClickListener(null);
    relNotificationView = null;
    txtViewAllView.setOnClickListener(null);
    txtViewAllView = null;
    txtViewAllPromotionsView.setOnClickListener(null);
    txtViewAllPromotionsView = null;
  }
}
