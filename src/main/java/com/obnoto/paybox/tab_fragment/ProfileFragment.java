/*
 * Shows the logged-in user's name, email and telephone from the stored user JSON, and logs out
 * when the button is pressed.
 */
package com.obnoto.paybox.tab_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obnoto.paybox.BaseFragment;
import com.obnoto.paybox.R;
import com.obnoto.paybox.helper.SecurePreferences;
import com.obnoto.paybox.model.UserModel;

public class ProfileFragment extends BaseFragment {
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_email)
    TextView txt_email;
    @BindView(R.id.txt_phone)
    TextView txt_phone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through the activity's inflater instead of the one passed in. Binding must come
        // before initView, which writes to the bound labels.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.profile_fragment, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Shows the user saved at login, or after a number was verified.
     */
    @Override
    public void initView() {
        // Needs user_data in SecurePreferences; if it is absent, Gson returns null and the next
        // line throws.
        UserModel userModel = new Gson().fromJson(SecurePreferences.getStringPreference(getActivity(), "user_data"), UserModel.class);
        txt_name.setText(userModel.getName());
        txt_email.setText(userModel.getEmail());
        txt_phone.setText(userModel.getTelephone());
    }

    @Override
    public void onBackPress() {

    }

    /**
     * AccountScreensTest shows that logout starts LoginActivity, finishes MainActivity and clears
     * is_login.
     */
    @OnClick(R.id.btn_logout)
    public void onLogoutClick() {
        logout();
    }
}
