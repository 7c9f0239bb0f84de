/*
 * Verifies a phone number with Firebase phone auth and then records it on the server. initView
 * calls sendOTP as soon as the view exists. sendOTP requests a code for the fixed prefix plus
 * mobile and shows a dialog until Firebase reports back. onCodeSent keeps the verification id,
 * which onVerifyClick later combines with the typed code. Either automatic verification or a
 * successful sign-in leads to callNext, which posts the number and, on success, updates the stored
 * user and leaves this screen.
 */
package com.obnoto.paybox.login;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.obnoto.paybox.BaseFragment;
import com.obnoto.paybox.R;
import com.obnoto.paybox.helper.NetworkConnection;
import com.obnoto.paybox.helper.SecurePreferences;

import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a code to the number and, once the code is confirmed, stores the number for the user.
 */
public class VerificationFragment extends BaseFragment {
    @BindView(R.id.edt_code)
    EditText edt_code;
    /**
     * 2 when opened by AddMobileFragment.
     */
    int from;
    /**
     * The number without its prefix: it is dialled as country_code + mobile but sent to the server
     * alone.
     */
    String mobile;
    /**
     * Shown by sendOTP and dismissed by each Firebase callback that ends the wait.
     */
    ProgressDialog progressDialog;
    /**
     * A fixed prefix; with mobile 7123456789, the number sent to Firebase is +447123456789.
     */
    String country_code = "+44";

    /**
     * Null until onCodeSent runs; onVerifyClick needs it to build the credential.
     */
    private String mVerificationId;
    private FirebaseAuth mAuth;

    public VerificationFragment() {
    }

    /**
     * from and mobile are kept only in fields, not in the arguments, so an instance rebuilt
     * through the empty constructor has from 0 and mobile null.
     */
    @SuppressLint("ValidFragment")
    public VerificationFragment(int from, String mobile) {
        this.from = from;
        this.mobile = mobile;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.verification_fragment, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void initView() {
        sendOTP();
    }

    @OnClick(R.id.img_back)
    @Override
    public void onBackPress() {
        getFragmentManager().popBackStack();
    }

    @OnClick(R.id.btn_verify)
    public void onVerifyClick() {
        // An empty code makes no credential, so it counts as invalid.
        if (edt_code.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Invalid Code", Toast.LENGTH_SHORT).show();
            return;
        }
        // The typed code is trimmed here too, so surrounding spaces do not make a correct code
        // fail.
        mAuth.signInWithCredential(PhoneAuthProvider.getCredential(mVerificationId, edt_code.getText().toString().trim()))
                .addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            callNext();
                        } else if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                            Toast.makeText(getActivity(), "Invalid Code", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void sendOTP() {
        mAuth = FirebaseAuth.getInstance();
        PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                progressDialog.dismiss();
                callNext();
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                progressDialog.dismiss();
                // Only these two failure types show a message; any other failure just closes the
                // dialog.
                if (e instanceof FirebaseAuthInvalidCredentialsException) {
                    Toast.makeText(getActivity(), "Invalid Number", Toast.LENGTH_SHORT).show();
                } else if (e instanceof FirebaseTooManyRequestsException) {
                    Toast.makeText(getActivity(), "SMS Limit Over", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                progressDialog.dismiss();
                mVerificationId = verificationId;
            }
        };
        // Firebase waits up to 60 seconds for automatic code retrieval before leaving the user to
        // type the code.
        PhoneAuthOptions options =
                PhoneAuthOptions.newBuilder(mAuth)
                        .setPhoneNumber(country_code + mobile)
                        .setTimeout(60L, TimeUnit.SECONDS)
                        .setActivity(getActivity())
                        .setCallbacks(callbacks)
                        .build();
        PhoneAuthProvider.verifyPhoneNumber(options);
        // The callbacks above dismiss this dialog, so they rely on being delivered after this
        // method has returned and the field is set.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("We've sent a verification code\nto " + country_code + mobile);
        progressDialog.show();
    }

    /**
     * Stores the number for the user and goes back to the app, past AddMobileFragment when it
     * opened this screen.
     */
    private void callNext() {
        // Needs the user_id saved by an earlier login; the number posted is mobile without
        // country_code.
        if (NetworkConnection.hasConnection(getActivity())) {
            showProgressDialog();
            apiService.updateMobile(SecurePreferences.getStringPreference(getActivity(), "user_id"), mobile).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    hideProgressDialog();
                    try {
                        JSONObject obj = new JSONObject(response.body().string());
                        // The server's message is shown whether or not the update succeeded.
                        showMessage(obj.getString("message"), 1);
                        if (obj.getInt("success") == 1) {
                            // Then user_data is replaced with the returned result, so it no longer
                            // holds the copy saved at login.
                            SecurePreferences.savePreferences(getActivity(), "number_verified", true);
                            SecurePreferences.savePreferences(getActivity(), "user_data", obj.getJSONObject("result").toString());
                            getFragmentManager().popBackStack();
                            if (from == 2) {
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
