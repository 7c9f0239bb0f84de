/*
 * Signs a user in with email and password. onLoginClick checks the fields and the network and
 * posts the credentials. On success it writes the login state to SecurePreferences, then leaves
 * through onBackPress. How it leaves depends on the host activity: it either pops this fragment
 * off MainActivity's back stack or starts MainActivity and finishes the current activity. Server
 * errors show the response's message, and transport errors show the throwable's message.
 */
package com.obnoto.paybox.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obnoto.paybox.BaseFragment;
import com.obnoto.paybox.MainActivity;
import com.obnoto.paybox.R;
import com.obnoto.paybox.helper.NetworkConnection;
import com.obnoto.paybox.helper.SecurePreferences;
import com.obnoto.paybox.model.UserModel;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginFragment extends BaseFragment {
    @BindView(R.id.edt_email)
    EditText edt_email;
    @BindView(R.id.edt_password)
    EditText edt_password;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the activity's inflater rather than the one passed in; the container only
        // supplies layout params, so the view is not attached here.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.login_fragment, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void initView() {

    }

    /**
     * Over the tabs of MainActivity the screen just slides away; in LoginActivity the tabs are
     * started anew.
     */
    @OnClick(R.id.img_close)
    @Override
    public void onBackPress() {
        if (getActivity() instanceof MainActivity) {
            getFragmentManager().popBackStack();
        } else {
            startActivity(new Intent(getActivity(), MainActivity.class));
            getActivity().finish();
        }
    }

    @OnClick(R.id.txt_forgot)
    public void onForgotClick() {
        loadFullFragment(new ForgetPasswordFragment(), "ForgetPasswordFragment");
    }

    @OnClick(R.id.btn_login)
    public void onLoginClick() {
        // The email is trimmed here and again when sent, but the password is never trimmed, so a
        // password of only spaces passes this check and is sent as typed.
        if (edt_email.getText().toString().trim().isEmpty()) {
            showMessage(getResources().getString(R.string.enteremail), 1);
        } else if (edt_password.getText().toString().isEmpty()) {
            showMessage(getResources().getString(R.string.enterpassword), 1);
        } else if (NetworkConnection.hasConnection(getActivity())) {
            showProgressDialog();
            apiService.login(edt_email.getText().toString().trim(), edt_password.getText().toString()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Hidden before parsing, so the dialog closes even if the body cannot be read
                    // or parsed.
                    hideProgressDialog();
                    try {
                        JSONObject obj = new JSONObject(response.body().string());
                        // success is an int flag, and 1 is the only value treated as a signed-in
                        // result; any other value shows the server's message instead.
                        if (obj.getInt("success") == 1) {
                            String user_data = obj.getJSONObject("result").toString();
                            UserModel userModel = new Gson().fromJson(user_data, UserModel.class);
                            SecurePreferences.savePreferences(getActivity(), "is_login", true);
                            SecurePreferences.savePreferences(getActivity(), "user_id", userModel.getId());
                            SecurePreferences.savePreferences(getActivity(), "user_data", user_data);
                            // number_verified is true only when is_phone_varified is the string
                            // "1"; null or any other value gives false without throwing.
                            SecurePreferences.savePreferences(getActivity(), "number_verified", "1".equals(userModel.getIs_phone_varified()));
                            // The preferences are written first so that whatever screen
                            // onBackPress returns to can already read the new login state.
                            onBackPress();
                        } else {
                            showMessage(obj.getString("message"), 1);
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
