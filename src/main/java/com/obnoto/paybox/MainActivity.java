/*
 * Hosts the bottom tab bar and two fragment containers: frame_main holds the current tab's screen
 * and frame_full holds screens stacked above it. Each tab click swaps frame_main through
 * changeFragment, which first empties the back stack, then recolours the five icon and label pairs
 * so only the chosen one uses colorPrimary. The wallet and profile tabs check the is_login
 * preference and otherwise slide LoginFragment up from the bottom. Back unwinds stacked screens
 * first, then returns to the home tab, and only then exits on a second press within two seconds.
 */
package com.obnoto.paybox;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnoto.paybox.fragments.CardFragment;
import com.obnoto.paybox.fragments.NotificationFrag;
import com.obnoto.paybox.helper.SecurePreferences;
import com.obnoto.paybox.login.LoginFragment;
import com.obnoto.paybox.tab_fragment.EcardsFragment;
import com.obnoto.paybox.tab_fragment.HomeFragment;
import com.obnoto.paybox.tab_fragment.ProfileFragment;
import com.obnoto.paybox.tab_fragment.PromotionsFrag;

public class MainActivity extends AppCompatActivity {
    @BindView(R.id.img_home)
    ImageView img_home;
    @BindView(R.id.txt_home)
    TextView txt_home;
    @BindView(R.id.img_stores)
    ImageView img_stores;
    @BindView(R.id.txt_stores)
    TextView txt_stores;
    @BindView(R.id.img_promotions)
    ImageView img_promotions;
    @BindView(R.id.txt_promotions)
    TextView txt_promotions;
    @BindView(R.id.img_ecard)
    ImageView img_ecard;
    @BindView(R.id.txt_ecard)
    TextView txt_ecard;
    @BindView(R.id.img_profile)
    ImageView img_profile;
    @BindView(R.id.txt_profile)
    TextView txt_profile;

    /**
     * Set by the first back press on the home tab and cleared by a Handler 2000 ms later, so
     * exiting takes two presses inside that window.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Only the promotions label is marked selected; a TextView that ellipsizes with a marquee
        // scrolls only while selected.
        txt_promotions.setSelected(true);

        // Home is opened directly rather than through onHomeClick, so the tab colours stay as the
        // layout defines them.
        changeFragment(new HomeFragment(), "HomeFragment");

        // Notifications open over home when the extra From equals "1", ignoring case. A missing
        // From gives null from getStringExtra, and "1".equalsIgnoreCase(null) is false, so nothing
        // extra opens.
        if (getIntent().getExtras() != null) {
            if ("1".equalsIgnoreCase(getIntent().getStringExtra("From"))) {
                loadFullFragmentFromBottom(new NotificationFrag(2), "NotificationFrag");
            }
        }
    }

    /**
     * The same slide-up pattern as BaseFragment.loadFullFragmentFromBottom, run on this activity's
     * support fragment manager.
     */
    public void loadFullFragmentFromBottom(Fragment mainFragment, String tag) {
        FragmentTransaction mainFragTransaction = getSupportFragmentManager().beginTransaction();
        mainFragTransaction.setCustomAnimations(R.anim.anim_slide_up, R.anim.anim_slide_down, R.anim.anim_slide_up, R.anim.anim_slide_down);
        mainFragTransaction.add(R.id.frame_full, mainFragment, tag);
        mainFragTransaction.addToBackStack(null);
        mainFragTransaction.commit();
    }

    /**
     * Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back-stack entry, so a
     * login or notification screen in frame_full is dropped along with the tab change. The replace
     * itself is not added to the back stack, so back never returns to an earlier tab.
     */
    private void changeFragment(Fragment targetFragment, String tag) {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_main, targetFragment, tag);
        fragmentTransaction.commit();
    }

    /**
     * Also called from onBackPressed when the back stack is empty and another tab is showing.
     */
    @OnClick(R.id.lin_home)
    public void onHomeClick() {
        changeFragment(new HomeFragment(), "HomeFragment");

        // Each tab gets an icon tint through setColorFilter and a label text colour, and both
        // resolve the same colour resource.
        img_home.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        txt_home.setTextColor(getResources().getColor(R.color.colorPrimary));

        img_stores.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_text));
        txt_stores.setTextColor(getResources().getColor(R.color.gray_text));

        img_promotions.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_text));
        txt_promotions.setTextColor(getResources().getColor(R.color.gray_text));

        img_ecard.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_text));
        txt_ecard.setTextColor(getResources().getColor(R.color.gray_text));

        img_profile.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_text));
        txt_profile.setTextColor(getResources().getColor(R.color.gray_text));
    }

    @OnClick(R.id.lin_store)
    public void onStoresClick() {
        changeFragment(new CardFragment(), "CardFragment");

        img_home.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_text));
        txt_home.setTextColor(getResources().getColor(R.color.gray_text));

        img_stores.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        txt_stores.setTextColor(getResources().getColor(R.color.colorPrimary));

        img_promotions.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_text));
        txt_promotions.setTextColor(getResources().getColor(R.color.gray_text));

        img_ecard.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_text));
        txt_ecard.setTextColor(getResources().getColor(R.color.gray_text));

        img_profile.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_text));
        txt_profile.setTextColor(getResources().getColor(R.color.gray_text));

    }

    @OnClick(R.id.lin_promotions)
    public void onPromotionsClick() {
        // The bar click passes an empty filter. openPromotions is public so other screens can open
        // this tab with a filter of their own.
        openPromotions("");
    }

    /**
     * A new PromotionsFrag is built on every call, so a different filter always replaces the tab's
     * content instead of updating the existing fragment.
     */
    public void openPromotions(String filter) {
        changeFragment(new PromotionsFrag(filter), "PromotionsFrag");

        img_home.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_text));
        txt_home.setTextColor(getResources().getColor(R.color.gray_text));

        img_stores.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_text));
        txt_stores.setTextColor(getResources().getColor(R.color.gray_text));

        img_promotions.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        txt_promotions.setTextColor(getResources().getColor(R.color.colorPrimary));

        img_ecard.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_text));
        txt_ecard.setTextColor(getResources().getColor(R.color.gray_text));

        img_profile.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_text));
        txt_profile.setTextColor(getResources().getColor(R.color.gray_text));
    }

    /**
     * is_login defaults to false, so with nothing stored the tab bar is left as it is and
     * LoginFragment slides over the current screen.
     */
    @OnClick(R.id.lin_ecard)
    public void wallet() {
        if (SecurePreferences.getBooleanPreference(getApplicationContext(), "is_login", false)) {
            changeFragment(new EcardsFragment(), "EcardsFragment");

            img_home.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_text));
            txt_home.setTextColor(getResources().getColor(R.color.gray_text));

            img_stores.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_text));
            txt_stores.setTextColor(getResources().getColor(R.color.gray_text));

            img_promotions.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_text));
            txt_promotions.setTextColor(getResources().getColor(R.color.gray_text));

            img_ecard.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            txt_ecard.setTextColor(getResources().getColor(R.color.colorPrimary));

            img_profile.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_text));
            txt_profile.setTextColor(getResources().getColor(R.color.gray_text));
        } else {
            openLoginFragment();
        }
    }

    /**
     * Guarded the same way as wallet: without a stored true is_login only the login screen opens.
     */
    @OnClick(R.id.lin_profile)
    public void onProfileClick() {
        if (SecurePreferences.getBooleanPreference(getApplicationContext(), "is_login", false)) {
            changeFragment(new ProfileFragment(), "ProfileFragment");

            img_home.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_text));
            txt_home.setTextColor(getResources().getColor(R.color.gray_text));

            img_stores.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_text));
            txt_stores.setTextColor(getResources().getColor(R.color.gray_text));

            img_promotions.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_text));
            txt_promotions.setTextColor(getResources().getColor(R.color.gray_text));

            img_ecard.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_text));
            txt_ecard.setTextColor(getResources().getColor(R.color.gray_text));

            img_profile.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            txt_profile.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            openLoginFragment();
        }
    }

    /**
     * Stacked in frame_full on the back stack, so back or any later tab change removes it again.
     */
    public void openLoginFragment() {
        loadFullFragmentFromBottom(new LoginFragment(), "LoginFragment");
    }

    /**
     * Passes every activity result to each fragment held directly by this activity's manager. Each
     * fragment therefore receives all request codes and has to pick out its own.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Example: after opening with From "1", the first back goes to NotificationFrag.onBackPress.
     * Once the stack is empty on home, one press sets the flag and shows the toast, and a second
     * press within two seconds calls super, which closes the activity.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Looked up by the tag used in onCreate. While that fragment exists it handles back,
            // even if other screens are stacked above it.
            Fragment notificationFragment = getSupportFragmentManager().findFragmentByTag("NotificationFrag");

            if (notificationFragment != null) {
                NotificationFrag frag = (NotificationFrag) notificationFragment;
                frag.onBackPress();
            } else
                getSupportFragmentManager().popBackStack();
        } else if (getSupportFragmentManager().findFragmentByTag("HomeFragment") == null) {
            // Switching to home also recolours the bar, so the next press reaches the exit branch.
            onHomeClick();
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            // A Handler made with no argument uses the current thread's Looper, which here is the
            // main thread running onBackPressed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }
}
