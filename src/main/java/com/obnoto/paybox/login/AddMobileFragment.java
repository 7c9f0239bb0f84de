/*
 * Lets the user enter a mobile number, prefilled from the stored user profile, and on verify opens
 * VerificationFragment with it. The profile is the JSON stored under user_data, decoded with Gson
 * into a UserModel.
 */
package com.obnoto.paybox.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obnoto.paybox.BaseFragment;
import com.obnoto.paybox.R;
import com.obnoto.paybox.helper.SecurePreferences;
import com.obnoto.paybox.model.UserModel;

public class AddMobileFragment extends BaseFragment {

    @BindView(R.id.edt_code)
    EditText edt_code;

    @BindView(R.id.txt_mobile_message)
    TextView txt_mobile_message;
    String country_code = "+44";
    String mobile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.addmobile_fragment, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }



    @Override
    public void initView() {

        // Only a non-empty telephone replaces the field's text; otherwise the layout's own text
        // stays.
        UserModel userModel = new Gson().fromJson(SecurePreferences.getStringPreference(getActivity(), "user_data"), UserModel.class);
        if (userModel.getTelephone() != null && !userModel.getTelephone().isEmpty()) {
            edt_code.setText(userModel.getTelephone());
        }
    }
    @Override
    @OnClick(R.id.img_back)
    public void onBackPress() {
       getFragmentManager().popBackStack();
    }

    @OnClick(R.id.btn_verify)
    public void onVerify() {
        // Emptiness is judged on trimmed text, but the untrimmed text is what goes on to
        // VerificationFragment, together with the value 2.
        if (!edt_code.getText().toString().trim().isEmpty()) {
            loadFullFragment(new VerificationFragment(2,edt_code.getText().toString()), "VerificationFragment");
        } else
            showMessage(getResources().getString(R.string.enterphone), 1);
    }


}
