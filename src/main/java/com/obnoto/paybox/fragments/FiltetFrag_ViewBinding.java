/*
 * Connects FiltetFrag's fields to views in its layout and routes clicks on those views to its
 * handler methods. unbind undoes both. Views are looked up by id in source, and a missing view or
 * a wrong type makes the lookup fail with the given description in its message. Each view that
 * gets a click listener is also kept in its own field, so unbind can remove that listener.
 */
package com.obnoto.paybox.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoto.paybox.R;

public class FiltetFrag_ViewBinding implements Unbinder {
  private FiltetFrag target;

  /**
   * Holds the linear_short_by view so unbind can clear its listener. The fields below do the same
   * for the other clicked views.
   */
  private View view2131231062;

  private View view2131231046;

  private View view2131231048;

  private View view2131231054;

  private View view2131230910;

  private View view2131230972;

  private View view2131231044;

  private View view2131231058;

  @UiThread
  public FiltetFrag_ViewBinding(final FiltetFrag target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txt_distance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txt_distance'", TextView.class);
    target.txt_searched_location = Utils.findRequiredViewAsType(source, R.id.txt_searched_location, "field 'txt_searched_location'", TextView.class);
    target.seekbar_distance = Utils.findRequiredViewAsType(source, R.id.seekbar_distance, "field 'seekbar_distance'", SeekBar.class);
    // The view is a field and a click target, so it is found once, cast for the field, and then
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.linear_short_by, "field 'linear_short_by' and method 'linear_sory_by'");
    target.linear_short_by = Utils.castView(view, R.id.linear_short_by, "field 'linear_short_by'", LinearLayout.class);
    view2131231062 = view;
    // DebouncingOnClickListener drops further clicks on any of these listeners until the main
    // thread re-enables them, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linear_sory_by();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_category, "field 'linear_category' and method 'linear_category'");
    target.linear_category = Utils.castView(view, R.id.linear_category, "field 'linear_category'", LinearLayout.class);
    view2131231046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linear_category();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_distance, "field 'linear_distance' and method 'linear_distance'");
    target.linear_distance = Utils.castView(view, R.id.linear_distance, "field 'linear_distance'", LinearLayout.class);
    view2131231048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linear_distance();
      }
    });
    // These three panels get fields only; the tab handlers toggle their visibility.
    target.linear_sort_view = Utils.findRequiredViewAsType(source, R.id.linear_sort_view, "field 'linear_sort_view'", LinearLayout.class);
    target.linear_category_view = Utils.findRequiredViewAsType(source, R.id.linear_category_view, "field 'linear_category_view'", LinearLayout.class);
    target.linear_distance_view = Utils.findRequiredViewAsType(source, R.id.linear_distance_view, "field 'linear_distance_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_location, "field 'linear_location' and method 'linear_location'");
    target.linear_location = Utils.castView(view, R.id.linear_location, "field 'linear_location'", LinearLayout.class);
    view2131231054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linear_location();
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_search, "field 'edt_search' and method 'searchLocation'");
    target.edt_search = Utils.castView(view, R.id.edt_search, "field 'edt_search'", TextView.class);
    view2131230910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchLocation();
      }
    });
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    // img_back has no field in FiltetFrag; only its click is bound, to onBackPress.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackPress'");
    view2131230972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPress();
      }
    });
    // The apply and reset buttons are likewise click-only, with no field.
    view = Utils.findRequiredView(source, R.id.linear_apply, "method 'apply'");
    view2131231044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apply();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_reset, "method 'reset'");
    view2131231058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FiltetFrag target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding views of a destroyed layout.
    target.recyclerView = null;
    target.txt_distance = null;
    target.txt_searched_location = null;
    target.seekbar_distance = null;
    target.linear_short_by = null;
    target.linear_category = null;
    target.linear_distance = null;
    target.linear_sort_view = null;
    target.linear_category_view = null;
    target.linear_distance_view = null;
    target.linear_location = null;
    target.edt_search = null;
    target.radio_group = null;

    // Each listener is removed before its view reference is dropped. Otherwise the view would
    // still hold a listener that calls into the fragment.
    view2131231062.setOnClickListener(null);
    view2131231062 = null;
    view2131231046.setOnClickListener(null);
    view2131231046 = null;
    view2131231048.setOnClickListener(null);
    view2131231048 = null;
    view2131231054.setOnClickListener(null);
    view2131231054 = null;
    view2131230910.setOnClickListener(null);
    view2131230910 = null;
    view2131230972.setOnClickListener(null);
    view2131230972 = null;
    view2131231044.setOnClickListener(null);
    view2131231044 = null;
    view2131231058.setOnClickListener(null);
    view2131231058 = null;
  }
}
