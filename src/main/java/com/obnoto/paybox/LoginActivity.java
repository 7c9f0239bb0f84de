package com.obnoto.paybox;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obnoto.paybox.login.LoginFragment;

/**
 * Shown after a logout. Its frame_full holds the login screen and the screens opened from it.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_full, new LoginFragment(), "LoginFragment").commit();
    }
}
