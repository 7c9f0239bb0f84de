/*
 * Robolectric tests that drive the account flows through the real screens against the server
 * PayboxTestBase provides: email login, logout and login again, password reset by verification
 * code, and adding a telephone number to an unverified account. Helpers find fragments by tag,
 * click and then idle the main looper so posted work runs, and read messages from the fragment
 * tagged TOAST. Server replies arrive off the main thread, so any step that depends on the server
 * uses waitUntil rather than a plain assertion.
 */
package com.obnoto.paybox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class AccountScreensTest extends PayboxTestBase {

    private static Fragment fragment(FragmentActivity a, String tag) {
        return a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Looks inside the fragment's own view, so the fragment must be added and have a view, or this
     * throws NullPointerException.
     */
    private static View view(FragmentActivity a, String tag, int id) {
        return fragment(a, tag).getView().findViewById(id);
    }

    private static void click(View v) {
        v.performClick();
        // Idling runs work posted by the click, including the debounced listener's re-enable, so
        // the next click is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(FragmentActivity a, String tag, int id, String text) {
        ((TextView) view(a, tag, id)).setText(text);
    }

    /**
     * App messages appear in a fragment tagged TOAST rather than as Android toasts; returns null
     * when none is shown. Android toasts are read with ShadowToast instead.
     */
    private static String toast(FragmentActivity a) {
        Fragment f = fragment(a, "TOAST");
        return f == null ? null : ((TextView) f.getView().findViewById(R.id.txt_msg)).getText().toString();
    }

    /** The last code the phone sign-in stand-in sent to that number. */
    private static String sentCode(String phone) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PhoneAuth");
        // Scans newest first, so a code resent to the same number wins. It takes the last six
        // characters, so a line ending in ": 482917" yields 482917.
        for (int i = logs.size() - 1; i >= 0; i--) {
            if (logs.get(i).msg.startsWith("Verification code for " + phone + ":")) {
                return logs.get(i).msg.substring(logs.get(i).msg.length() - 6);
            }
        }
        return null;
    }

    private void logInWith(final FragmentActivity a, String email, String password) {
        type(a, "LoginFragment", R.id.edt_email, email);
        type(a, "LoginFragment", R.id.edt_password, password);
        click(view(a, "LoginFragment", R.id.btn_login));
    }

    @Test
    public void logInReachesWalletAndProfile() throws Exception {
        final MainActivity main = startMain();
        click(main.findViewById(R.id.lin_ecard));
        // An empty form is rejected on the device with the enteremail message.
        click(view(main, "LoginFragment", R.id.btn_login));
        assertEquals(main.getString(R.string.enteremail), toast(main));

        logInWith(main, "alice@example.com", "wrong");
        waitUntil(() -> "Invalid email or password".equals(toast(main)));
        assertFalse(prefs().getBoolean("is_login", false));

        logInWith(main, "alice@example.com", "secret1");
        // The login fragment closing shows the server accepted the login; user 1 arrives already
        // verified.
        waitUntil(() -> fragment(main, "LoginFragment") == null);
        assertEquals("1", prefs().getString("user_id", ""));
        assertTrue(prefs().getBoolean("number_verified", false));

        click(main.findViewById(R.id.lin_ecard));
        assertNotNull(fragment(main, "EcardsFragment"));
        click(main.findViewById(R.id.lin_profile));
        assertEquals("Alice Smith", ((TextView) view(main, "ProfileFragment", R.id.txt_name)).getText().toString());
        assertEquals("7700900001", ((TextView) view(main, "ProfileFragment", R.id.txt_phone)).getText().toString());
    }

    @Test
    public void logOutToLoginActivityAndLogInAgain() throws Exception {
        logIn("1");
        MainActivity main = startMain();
        click(main.findViewById(R.id.lin_profile));
        click(view(main, "ProfileFragment", R.id.btn_logout));
        Intent next = shadowOf(main).getNextStartedActivity();
        // Logout hands over to LoginActivity and finishes MainActivity instead of switching tabs.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(prefs().getBoolean("is_login", false));

        // Builds LoginActivity from the intent MainActivity started, as the system would.
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        logInWith(login, "alice@example.com", "secret1");
        waitUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs().getBoolean("is_login", false));
    }

    @Test
    public void forgotPasswordThroughCodeToNewPassword() throws Exception {
        final MainActivity main = startMain();
        click(main.findViewById(R.id.lin_profile));
        click(view(main, "LoginFragment", R.id.txt_forgot));
        type(main, "ForgetPasswordFragment", R.id.edt_mobile, "7700900001");
        click(view(main, "ForgetPasswordFragment", R.id.btn_recover));
        waitUntil(() -> view(main, "ForgetPasswordFragment", R.id.linear_otp).getVisibility() == View.VISIBLE);
        // Pressing recover with the code field empty gives an Android toast, not the TOAST
        // fragment.
        click(view(main, "ForgetPasswordFragment", R.id.btn_recover));
        assertEquals("Invalid Code", ShadowToast.getTextOfLatestToast());
        ((BaseFragment) fragment(main, "ForgetPasswordFragment")).hideKeyBoard();
        // The number is typed without a country code but looked up with a +44 prefix, which the
        // app adds before sending.
        type(main, "ForgetPasswordFragment", R.id.edt_code, sentCode("+447700900001"));
        click(view(main, "ForgetPasswordFragment", R.id.btn_recover));
        waitUntil(() -> fragment(main, "ChangePasswordFrag") != null);

        type(main, "ChangePasswordFrag", R.id.edt_password, "newpass1");
        type(main, "ChangePasswordFrag", R.id.edt_confirm_password, "newpass2");
        click(view(main, "ChangePasswordFrag", R.id.btn_change));
        // Asserted without waiting, so the mismatch is caught before any request is made.
        assertEquals(main.getString(R.string.passwordnotmatch), toast(main));

        type(main, "ChangePasswordFrag", R.id.edt_confirm_password, "newpass1");
        click(view(main, "ChangePasswordFrag", R.id.btn_change));
        waitUntil(() -> fragment(main, "ChangePasswordFrag") == null && fragment(main, "ForgetPasswordFragment") == null);
        assertEquals("Your password has been changed", toast(main));

        logInWith(main, "alice@example.com", "newpass1");
        waitUntil(() -> prefs().getBoolean("is_login", false));
    }

    @Test
    public void addMobileNumberThroughCodeVerifiesAccount() throws Exception {
        logIn("2");
        final MainActivity main = startMain();
        // User 2 has no verified number, so opening MainActivity brings up AddMobileFragment by
        // itself.
        waitUntil(() -> fragment(main, "AddMobileFragment") != null);
        // On this screen the number goes in the field with id edt_code.
        type(main, "AddMobileFragment", R.id.edt_code, "7700900022");
        click(view(main, "AddMobileFragment", R.id.btn_verify));
        waitUntil(() -> sentCode("+447700900022") != null);
        String code = sentCode("+447700900022");
        click(view(main, "VerificationFragment", R.id.btn_verify));
        assertEquals("Invalid Code", ShadowToast.getTextOfLatestToast());

        // Changes only the last digit, wrapping 9 to 0, so 482917 becomes 482918 and a near miss
        // is also refused.
        type(main, "VerificationFragment", R.id.edt_code, code.substring(0, 5) + (code.charAt(5) - '0' + 1) % 10);
        click(view(main, "VerificationFragment", R.id.btn_verify));
        assertEquals("Invalid Code", ShadowToast.getTextOfLatestToast());

        type(main, "VerificationFragment", R.id.edt_code, code);
        click(view(main, "VerificationFragment", R.id.btn_verify));
        waitUntil(() -> fragment(main, "VerificationFragment") == null && fragment(main, "AddMobileFragment") == null);
        assertTrue(prefs().getBoolean("number_verified", false));
        assertTrue(prefs().getString("user_data", "").contains("7700900022"));
        // Checks the server's record, not just the local copy in user_data.
        assertEquals("7700900022", server.user("2").get("telephone").getAsString());

        final MainActivity again = startMain();
        // Waits for Home to finish loading, then idles once more so any AddMobileFragment
        // transaction would already have run before asserting it did not.
        waitUntil(() -> ((RecyclerView) again.findViewById(R.id.rec_category)).getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragment(again, "AddMobileFragment"));
    }
}
