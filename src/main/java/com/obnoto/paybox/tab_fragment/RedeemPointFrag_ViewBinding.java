/*
 * Connects RedeemPointFrag's fields and click handlers to the views in its layout, and undoes both
 * in unbind. Each click goes through a DebouncingOnClickListener to the matching fragment method:
 * btn_generate to onGenerateClick, btn_code_again to onGenerareAgain and img_back to onBackPress.
 * The clickable views are kept in fields so that unbind can remove their listeners.
 */
package com.obnoto.paybox.tab_fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoto.paybox.R;

public class RedeemPointFrag_ViewBinding implements Unbinder {
  private RedeemPointFrag target;

  /**
   * The three view fields hold the clickable views until unbind removes their listeners.
   */
  private View view2131230814;

  private View view2131230816;

  private View view2131230972;

  @UiThread
  public RedeemPointFrag_ViewBinding(final RedeemPointFrag target, View source) {
    this.target = target;

    // Reused for each clickable view that is looked up.
    View view;
    target.lin_regenerate = Utils.findRequiredViewAsType(source, R.id.lin_regenerate, "field 'lin_regenerate'", LinearLayout.class);
    target.point_spinner = Utils.findRequiredViewAsType(source, R.id.point_spinner, "field 'point_spinner'", Spinner.class);
    target.txt_code = Utils.findRequiredViewAsType(source, R.id.txt_code, "field 'txt_code'", TextView.class);
    // btn_generate is both a field and a click target, so it is found once as a plain View, cast
    // for the field and then given a listener.
    view = Utils.findRequiredView(source, R.id.btn_generate, "field 'btn_generate' and method 'onGenerateClick'");
    target.btn_generate = Utils.castView(view, R.id.btn_generate, "field 'btn_generate'", Button.class);
    view2131230816 = view;
    // DebouncingOnClickListener filters repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenerateClick();
      }
    });
    target.txt_points = Utils.findRequiredViewAsType(source, R.id.txt_points, "field 'txt_points'", TextView.class);
    // btn_code_again has only a click handler and no field, so it is found but not cast.
    view = Utils.findRequiredView(source, R.id.btn_code_again, "method 'onGenerareAgain'");
    view2131230814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenerareAgain();
      }
    });
    // img_back is handled the same way, with a click handler and no field.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackPress'");
    view2131230972 = view;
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
    RedeemPointFrag target = this.target;
    // A repeated unbind throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_regenerate = null;
    target.point_spinner = null;
    target.txt_code = null;
    target.btn_generate = null;
    target.txt_points = null;

    // Removing the listeners stops the views from calling into the fragment after unbind.
    view2131230816.setOnClickListener(null);
    view2131230816 = null;
    view2131230814.setOnClickListener(null);
    view2131230814 = null;
    view2131230972.setOnClickListener(null);
    view2131230972 = null;
  }
}
