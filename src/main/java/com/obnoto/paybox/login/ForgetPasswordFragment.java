/*
 * Resets a forgotten password by proving ownership of a phone number. The first tap on the recover
 * button asks the server about the number; unless the server answers success 1, a Firebase SMS
 * code is requested for the number with a fixed country prefix. When the code is sent, the code
 * row appears and the number is locked, so the next tap signs in with the typed code, and a
 * successful sign-in opens ChangePasswordFrag. mAuth, mVerificationId and progressDialog carry
 * state between these steps and are set in sendOTP and its callbacks.
 */
package com.obnoto.paybox.login;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.obnoto.paybox.fragments.ChangePasswordFrag;
import com.obnoto.paybox.helper.NetworkConnection;

import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPasswordFragment extends BaseFragment {
    @BindView(R.id.edt_mobile)
    EditText edt_mobile;
    @BindView(R.id.edt_code)
    EditText edt_code;
    @BindView(R.id.linear_otp)
    LinearLayout linear_otp;
    int from;
    ProgressDialog progressDialog;
   /**
    * Prepended to the typed digits, both in the number sent to Firebase and in the progress
    * message.
    */
   String country_code = "+44";

    /**
     * Set by onCodeSent; with the typed code it forms the credential.
     */
    private String mVerificationId;
    private PhoneAuthProvider.ForceResendingToken mResendToken;
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    /**
     * Assigned in sendOTP, so signInWithPhoneAuthCredential depends on sendOTP having run first.
     */
    private FirebaseAuth mAuth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.forgetpassword_fragment, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onBackPress() {
        getFragmentManager().popBackStack();
    }

    @OnClick(R.id.img_close)
    public void onCloseClick() {
        onBackPress();
    }

    @OnClick(R.id.btn_recover)
    public void onLoginClick() {
        // The code row's visibility is the state switch: hidden means the number has not been
        // checked yet, visible means a code is awaited.
        if (linear_otp.getVisibility() == View.VISIBLE) {
            // Relies on mVerificationId having been set by onCodeSent, since the code row only
            // becomes visible there. An empty code makes no credential, so it counts as invalid.
            if (edt_code.getText().toString().isEmpty()) {
                Toast.makeText(getActivity(), "Invalid Code", Toast.LENGTH_SHORT).show();
            } else {
                signInWithPhoneAuthCredential(PhoneAuthProvider.getCredential(mVerificationId, edt_code.getText().toString()));
            }
        } else {
            if (NetworkConnection.hasConnection(getActivity())) {
                showProgressDialog();
                // The empty first argument and the trimmed number go to checkMobile; the reply is
                // read as raw JSON text.
                apiService.checkMobile("", edt_mobile.getText().toString().trim()).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        hideProgressDialog();
                        try {
                            // A null body, as Retrofit gives for an error status, throws here and
                            // ends in the catch.
                            String body = response.body().string();
                            JSONObject obj = new JSONObject(body);
                            // A success of 1 shows the server message and stops here; any other
                            // value goes on to send the code. An unreadable answer shows the
                            // generic error message.
                            if (obj.getInt("success") == 1) {
                                showMessage(obj.getString("message"), 1);
                            } else {
                                sendOTP();
                            }
                        } catch (Exception e) {
                            // getResources fails once the fragment is detached, so the message is
                            // skipped if the call finishes after that.
                            if (getActivity() != null) {
                                showMessage(getResources().getString(R.string.something), 1);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        hideProgressDialog();
                        // Network or conversion failures show the throwable's message as is.
                        showMessage(t.getMessage(), 1);
                    }
                });
            } else {
                showMessage(getResources().getString(R.string.nointernet), 1);
            }
        }
    }
    private void sendOTP() {

        mAuth = FirebaseAuth.getInstance();

        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            // Fires when Firebase verifies the number without the user typing a code, which skips
            // the code row.
            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                signInWithPhoneAuthCredential(credential);
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                // Dismisses the dialog built at the end of sendOTP; failures of other types only
                // close it, with no message.
                progressDialog.dismiss();
                if (e instanceof FirebaseAuthInvalidCredentialsException) {
                    Toast.makeText(getActivity(), "Invalid Number", Toast.LENGTH_SHORT).show();
                } else if (e instanceof FirebaseTooManyRequestsException) {
                    Toast.makeText(getActivity(), "SMS Limit Over", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                progressDialog.dismiss();
                // onLoginClick reads mVerificationId as soon as a code is entered into the row
                // shown next.
                mVerificationId = verificationId;
                mResendToken = token;
                linear_otp.setVisibility(View.VISIBLE);
                // Locking the field keeps the number that callNext later passes on the same as the
                // one the code was sent to.
                edt_mobile.setEnabled(false);
            }
        };
        // Untrimmed text is used here, while the progress message and callNext trim it.
        String phone_no = country_code + edt_mobile.getText().toString();
        PhoneAuthOptions options =
                PhoneAuthOptions.newBuilder(mAuth)
                        .setPhoneNumber(phone_no)
                        .setTimeout(60L, TimeUnit.SECONDS)
                        .setActivity(getActivity())
                        .setCallbacks(mCallbacks)
                        .build();
        PhoneAuthProvider.verifyPhoneNumber(options);
        // Each callback dismisses this dialog, so it must exist before any of them runs.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("We've sent a verification code\nto " + country_code + edt_mobile.getText().toString().trim());
        progressDialog.show();
    }
    /**
     * Used by both automatic verification and the typed-code path; the dialog is dismissed in
     * either outcome, and the listener is bound to the activity's lifecycle.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential).addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                progressDialog.dismiss();
                if (task.isSuccessful()) {
                    callNext();
                } else {
                    if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                        Toast.makeText(getActivity(), "Invalid Code", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
    private void callNext() {
        // Passes the trimmed number and the value 1 to ChangePasswordFrag.
        loadFullFragment(new ChangePasswordFrag(edt_mobile.getText().toString().trim(),1), "ChangePasswordFrag");
    }
}
