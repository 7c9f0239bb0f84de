/*
 * Stands in for Firebase Auth's phone provider: instead of an SMS, the code is written to the log
 * (tag "PhoneAuth") and the callbacks are called on the main looper.
 */
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.UUID;

public class PhoneAuthProvider {
    private static final SecureRandom random = new SecureRandom();

    public static void verifyPhoneNumber(final PhoneAuthOptions options) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (options.phoneNumber == null || !options.phoneNumber.matches("\\+[0-9]{8,15}")) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    options.callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                            "The format of the phone number provided is incorrect."));
                }
            });
            return;
        }
        final String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        options.auth.sentCodes.put(verificationId, code);
        Log.i("PhoneAuth", "Verification code for " + options.phoneNumber + ": " + code);
        // Only onCodeSent follows here. This stub never calls onVerificationCompleted, whereas
        // Firebase calls it on instant verification or when it retrieves the SMS automatically.
        handler.post(new Runnable() {
            @Override
            public void run() {
                options.callbacks.onCodeSent(verificationId, new ForceResendingToken());
            }
        });
    }

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        if (code == null || code.isEmpty()) {
            throw new IllegalArgumentException("A credential needs a non-empty code");
        }
        return new PhoneAuthCredential(verificationId, code);
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
