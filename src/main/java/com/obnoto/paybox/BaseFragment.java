/*
 * Base for the app's screens: it gives each subclass an API client, one blocking progress HUD
 * shared by all fragments, a message dialog, keyboard hiding, logout, and three ways to stack a
 * full-screen fragment over the current content. Subclasses must supply onCreateView, onBackPress
 * and initView. All three loaders add into frame_full and push onto the back stack, so the host
 * activity's back handling removes the stacked screens one at a time. hideProgressDialog reads the
 * shared HUD directly, so showProgressDialog must have run at least once before it.
 */
package com.obnoto.paybox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.obnoto.paybox.helper.SecurePreferences;
import com.obnoto.paybox.helper.ToastDialogFrag;
import com.obnoto.paybox.retrofit.ApiClient;
import com.obnoto.paybox.retrofit.ApiInterface;

public abstract class BaseFragment extends Fragment {
    public ApiInterface apiService = ApiClient.getClient();
    /**
     * Static, so every fragment shares one HUD: a screen that asks while it shows keeps it, and the
     * first hideProgressDialog closes it.
     */
    static KProgressHUD kProgressHUD;

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState);

    /**
     * MainActivity calls this on the fragment tagged NotificationFrag instead of popping the back
     * stack itself.
     */
    public abstract void onBackPress();

    public abstract void initView();

    /**
     * Adds rather than replaces, so the current screen stays underneath and comes back on back.
     * The four animations are enter, exit, pop-enter and pop-exit, in that order.
     */
    public void loadFullFragment(Fragment mainFragment, String tag) {
        FragmentTransaction mainFragTransaction = getFragmentManager().beginTransaction();
        mainFragTransaction.setCustomAnimations(R.anim.slide_in, R.anim.back_slide_in, R.anim.slide_out, R.anim.back_slide_out);
        mainFragTransaction.add(R.id.frame_full, mainFragment, tag);
        mainFragTransaction.addToBackStack(null);
        mainFragTransaction.commit();
    }

    /**
     * Same as loadFullFragment but vertical: enter and pop-enter share the slide-up animation, and
     * exit and pop-exit share the slide-down one.
     */
    public void loadFullFragmentFromBottom(Fragment mainFragment, String tag) {
        FragmentTransaction mainFragTransaction = getFragmentManager().beginTransaction();
        mainFragTransaction.setCustomAnimations(R.anim.anim_slide_up, R.anim.anim_slide_down, R.anim.anim_slide_up, R.anim.anim_slide_down);
        mainFragTransaction.add(R.id.frame_full, mainFragment, tag);
        mainFragTransaction.addToBackStack(null);
        mainFragTransaction.commit();
    }

    public void loadFullFragmentNoAnimation(Fragment mainFragment, String tag) {
        FragmentTransaction mainFragTransaction = getFragmentManager().beginTransaction();
        mainFragTransaction.add(R.id.frame_full, mainFragment, tag);
        mainFragTransaction.addToBackStack(null);
        mainFragTransaction.commit();
    }

    public void showProgressDialog() {
        // A HUD already showing is kept, so no hideProgressDialog loses track of one on screen.
        if (kProgressHUD == null || !kProgressHUD.isShowing()) {
            kProgressHUD = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setCancellable(false)
                    .setAnimationSpeed(5)
                    .setDimAmount(0.5f);
            kProgressHUD.show();
        }
    }

    /**
     * Only dismisses when the HUD is on screen, so calling this twice in a row does nothing the
     * second time.
     */
    public void hideProgressDialog() {
        if (kProgressHUD.isShowing()) {
            kProgressHUD.dismiss();
        }
    }

    public void showMessage(String msg,int type) {
        new ToastDialogFrag(type, msg).show(getFragmentManager(), "TOAST");
    }

    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The window's own token, so this also works when no view has focus.
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Clears the stored preferences first, then opens LoginActivity and finishes the host so back
     * cannot return to the signed-in screens.
     */
    public void logout() {
        SecurePreferences.clearSecurepreference(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().finish();
    }
}
