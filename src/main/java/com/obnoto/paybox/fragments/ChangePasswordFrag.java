/*
 * Checks that a password was typed and that the confirmation matches it exactly. It then sends the
 * mobile number and password to the change-password API and reads the raw JSON reply. The server's
 * message is shown for every parsed reply. On success this screen is popped, plus one more
 * back-stack entry when from is 1. mobile and from are set only by the two-argument constructor.
 */
package com.obnoto.paybox.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnoto.paybox.BaseFragment;
import com.obnoto.paybox.R;
import com.obnoto.paybox.helper.NetworkConnection;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sets a new password for the account registered with the given mobile number.
 */
public class ChangePasswordFrag extends BaseFragment {
    @BindView(R.id.edt_password)
    EditText edt_password;
    @BindView(R.id.edt_confirm_password)
    EditText edt_confirm_password;
    String mobile;
    /**
     * 1 when opened by ForgetPasswordFragment.
     */
    int from;

    public ChangePasswordFrag() {
    }

    @SuppressLint("ValidFragment")
    public ChangePasswordFrag(String mobile, int from) {
        // Stored only in fields, so an instance rebuilt through the no-argument constructor has a
        // null mobile and from set to 0.
        this.mobile = mobile;
        this.from = from;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.changepassword_frag, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void initView() {

    }

    @OnClick(R.id.img_back)
    @Override
    public void onBackPress() {
        getFragmentManager().popBackStack();
    }

    @OnClick(R.id.btn_change)
    public void onChangeClick() {
        String password = edt_password.getText().toString();
        // Only an empty password is refused. The text is not trimmed, so spaces count as
        // characters here and in the match below.
        if (password.isEmpty()) {
            showMessage(getResources().getString(R.string.enterpassword), 1);
        } else if (!password.equals(edt_confirm_password.getText().toString())) {
            showMessage(getResources().getString(R.string.passwordnotmatch), 1);
        } else if (NetworkConnection.hasConnection(getActivity())) {
            // The dialog appears only once both checks pass and a connection exists.
            showProgressDialog();
            apiService.changePassword(mobile, password).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Hidden first so that the dialog closes even when the reply body cannot be
                    // parsed.
                    hideProgressDialog();
                    try {
                        JSONObject obj = new JSONObject(response.body().string());
                        showMessage(obj.getString("message"), 1);
                        // A success other than 1 keeps this screen open, with the message already
                        // shown.
                        if (obj.getInt("success") == 1) {
                            getFragmentManager().popBackStack();
                            // Opened from the forgot-password screen, that screen goes too, back to login.
                            if (from == 1) {
                                getFragmentManager().popBackStack();
                            }
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    hideProgressDialog();
                    showMessage(t.getMessage(), 1);
                }
            });
        } else {
            showMessage(getResources().getString(R.string.nointernet), 1);
        }
    }
}
