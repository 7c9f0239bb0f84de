/*
 * Robolectric tests of the main tab bar and the browsing screens (Home, Cards, Filter and
 * Promotions), driven from MainActivity against the server PayboxTestBase provides. Each
 * interaction goes through click, which calls loaded to wait until the shared progress dialog has
 * closed, so the next step starts only after the previous request has answered. Screens are found
 * by fragment tag, and rows are read from their adapters or visible children. inWallet asks the
 * server directly to confirm what the UI changed.
 */
package com.obnoto.paybox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obnoto.paybox.fragments.PromotionsDetailFragment;
import com.obnoto.paybox.model.ecard.EcardModel;
import com.obnoto.paybox.retrofit.ApiClient;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Issue 2's tab bar and issue 3's browse jobs (Home, Cards, Filter, Promotions), run from MainActivity.
 */
public class BrowseJobsTest extends PayboxTestBase {
    /**
     * Replaced by rotate in the promotions test, so the helpers look in the current activity.
     */
    private MainActivity main;

    private void start() throws Exception {
        main = startMain();
        loaded();
    }

    /** Runs the looper until the progress dialog of the last request is gone. */
    private void loaded() throws Exception {
        // Idles first so work posted by the last step runs, then waits on the static progress
        // dialog that screens share. The final 50 ms idle lets callbacks posted after the dialog
        // closes update the views.
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> BaseFragment.kProgressHUD == null || !BaseFragment.kProgressHUD.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private Fragment frag(String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Unchecked cast: asking for the wrong view type fails only where the result is used.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T view(String tag, int id) {
        return (T) frag(tag).getView().findViewById(id);
    }

    private void click(View v) throws Exception {
        v.performClick();
        loaded();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Store names the Cards list shows. */
    private List<String> stores() {
        ExpandableListView list = view("CardFragment", R.id.expandablelist);
        List<String> names = new ArrayList<>();
        // Asks the adapter for each group view with no recycled view, so rows scrolled off screen
        // are included; a missing adapter gives an empty list.
        for (int i = 0; list.getExpandableListAdapter() != null && i < list.getExpandableListAdapter().getGroupCount(); i++) {
            names.add(text(list.getExpandableListAdapter().getGroupView(i, false, null, list), R.id.txt_store_name));
        }
        return names;
    }

    /** The detail panel of a store row in Cards, tapping the row first when it is closed. */
    private View panel(int group) throws Exception {
        ExpandableListView list = view("CardFragment", R.id.expandablelist);
        // Flat positions count open panels. With every group closed and the list at the top, group
        // 2 sits at flat 2, and its panel, once opened, at child index 3.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        if (!list.isGroupExpanded(group)) {
            // Tapping a group row toggles it, and the list closes any other open store, as the
            // one-row-open assertions check.
            list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, group);
            loaded();
        }
        // getChildAt indexes only the visible rows, hence the first-visible offset.
        return list.getChildAt(flat + 1 - list.getFirstVisiblePosition());
    }

    /** Whether the server has that store's card in the user's wallet. */
    private boolean inWallet(String userId, String storeId) throws Exception {
        // Runs the my_ecard call synchronously on the test thread, independent of what the screen
        // shows.
        for (EcardModel card : ApiClient.getClient().getMyEcard(userId).execute().body().getResult()) {
            if (card.getStoreId().equals(storeId)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tabsSwitchScreensAndWalletAndProfileNeedLogin() throws Exception {
        start();
        click(main.findViewById(R.id.lin_store));
        assertTrue(frag("CardFragment").isAdded());
        // The selected tab's label takes colorPrimary.
        assertEquals(main.getResources().getColor(R.color.colorPrimary), ((TextView) main.findViewById(R.id.txt_stores)).getCurrentTextColor());
        click(main.findViewById(R.id.lin_promotions));
        assertNull(frag("CardFragment"));
        assertTrue(frag("PromotionsFrag").isAdded());
        click(main.findViewById(R.id.lin_ecard));
        // While logged out, the wallet and profile tabs show LoginFragment in place of their
        // screens.
        assertTrue(frag("LoginFragment").isAdded());
        assertNull(frag("EcardsFragment"));
        main.onBackPressed();
        loaded();
        assertNull(frag("LoginFragment"));
        click(main.findViewById(R.id.lin_profile));
        assertTrue(frag("LoginFragment").isAdded());

        // After logIn, the same tabs open their real screens without restarting the activity.
        logIn("1");
        click(main.findViewById(R.id.lin_ecard));
        assertNull(frag("LoginFragment"));
        assertTrue(frag("EcardsFragment").isAdded());
        click(main.findViewById(R.id.lin_profile));
        assertTrue(frag("ProfileFragment").isAdded());
        click(main.findViewById(R.id.lin_home));
        assertTrue(frag("HomeFragment").isAdded());

        // Home's answer, arriving once its tab is left, changes nothing.
        main.findViewById(R.id.lin_home).performClick();
        main.onStoresClick();
        // Gives Home's request time to answer on the network thread before the looper delivers the
        // reply.
        Thread.sleep(300);
        loaded();
        assertTrue(frag("CardFragment").isAdded());
    }

    @Test
    public void homeShowsItsRowsAndOpensCategoryStoresAndOfferDetail() throws Exception {
        logIn("1");
        start();
        RecyclerView categories = view("HomeFragment", R.id.rec_category);
        // Counts and labels come from the server's data for user 1.
        assertEquals(4, categories.getAdapter().getItemCount());
        assertEquals("Near Me", text(categories.getChildAt(0), R.id.txt_cat_name));
        assertEquals(2, ((RecyclerView) view("HomeFragment", R.id.rec_offer)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) view("HomeFragment", R.id.rec_vendors)).getAdapter().getItemCount());
        assertEquals("130", text(frag("HomeFragment").getView(), R.id.txt_available_counter));
        assertEquals("2", text(frag("HomeFragment").getView(), R.id.txt_shop_counter));
        assertEquals("2", text(frag("HomeFragment").getView(), R.id.txt_favourite_counter));
        assertEquals("2", text(frag("HomeFragment").getView(), R.id.txt_counter));
        assertEquals(View.VISIBLE, view("HomeFragment", R.id.card_counter).getVisibility());
        assertNull(frag("AddMobileFragment"));
        // No update prompt for this server version.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A category tile opens CardFragment filtered to that category.
        click(categories.getChildAt(1));
        assertEquals("Cafe", text(frag("CardFragment").getView(), R.id.txt_cat_name));
        assertEquals(Arrays.asList("Blue Cafe", "Sea Breeze Cafe"), stores());
        main.onBackPressed();
        loaded();

        click(((RecyclerView) view("HomeFragment", R.id.rec_offer)).getChildAt(0));
        // The offer detail is also shown under the TOAST tag, so that tag does not only mean a
        // message.
        PromotionsDetailFragment detail = (PromotionsDetailFragment) frag("TOAST");
        assertEquals("Morning coffee deal", text(detail.getView(), R.id.txt_title));
        assertEquals("£2", text(detail.getView(), R.id.txt_offer));
    }

    @Test
    public void homeAsksForUpdateAbove27AndSendsUnverifiedUserToAddMobile() throws Exception {
        // Version 27 from the server shows no update prompt; after switching to 28, the next Home
        // load shows one.
        server.setAndroidAppVersion(27);
        logIn("2");
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // User 2 has no verified number, so Home sends them to AddMobileFragment.
        assertTrue(frag("AddMobileFragment").isAdded());

        server.setAndroidAppVersion(28);
        click(main.findViewById(R.id.lin_home));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals("Paybox update", shadowOf(prompt).getTitle().toString());
    }

    @Test
    public void cardsOpenOneStoreAtATimeSearchAndAddToWallet() throws Exception {
        logIn("1");
        start();
        click(main.findViewById(R.id.lin_store));
        assertEquals(4, stores().size());
        // User 1 holds 120 points at the first store.
        assertEquals("120", text(panel(0), R.id.txt_balance));
        panel(1);
        ExpandableListView list = view("CardFragment", R.id.expandablelist);
        assertTrue(list.isGroupExpanded(1));
        assertFalse(list.isGroupExpanded(0));

        ((TextView) view("CardFragment", R.id.edt_search)).setText("shoes");
        loaded();
        assertEquals(Arrays.asList("Style Hub"), stores());
        View styleHub = panel(0);
        assertEquals(View.VISIBLE, styleHub.findViewById(R.id.txt_add_to_wallet).getVisibility());
        click(styleHub.findViewById(R.id.lin_add_wallet));
        assertTrue(inWallet("1", "3"));
        // Style Hub is now the only row, so its open panel sits at flat 1.
        assertEquals(View.GONE, list.getChildAt(1 - list.getFirstVisiblePosition()).findViewById(R.id.txt_add_to_wallet).getVisibility());
    }

    @Test
    public void cardsShowTheErrorMessageWhenTheServerAnswersWithAnErrorStatus() throws Exception {
        logIn("1");
        start();
        click(main.findViewById(R.id.lin_store));
        ((TextView) view("CardFragment", R.id.edt_search)).setText("shoes");
        loaded();
        View styleHub = panel(0);
        // The fragment keeps the ApiInterface it made earlier, so it is given a fresh one from
        // ApiClient, which reads the base URL again on each getClient call.
        serverAnswersNotFound();
        ((BaseFragment) frag("CardFragment")).apiService = ApiClient.getClient();
        click(styleHub.findViewById(R.id.lin_add_wallet));
        // The error status reaches the user as the generic something message.
        assertEquals(main.getString(R.string.something), text(frag("TOAST").getView(), R.id.txt_msg));

        ((DialogFragment) frag("TOAST")).dismiss();
        click(main.findViewById(R.id.lin_store));
        // Reopening the Cards tab makes a new stores request, which fails the same way.
        assertEquals(main.getString(R.string.something), text(frag("TOAST").getView(), R.id.txt_msg));
    }

    @Test
    public void guestSeesZeroBalanceAndIsAskedToLogInForTheWallet() throws Exception {
        start();
        click(main.findViewById(R.id.lin_store));
        View blueCafe = panel(0);
        // With no one logged in, the panel shows a balance of 0.
        assertEquals("0", text(blueCafe, R.id.txt_balance));
        click(blueCafe.findViewById(R.id.lin_add_wallet));
        assertTrue(frag("LoginFragment").isAdded());
    }

    @Test
    public void storePanelOpensRulesRequestAndRedeemOfItsStore() throws Exception {
        logIn("1");
        start();
        click(main.findViewById(R.id.lin_store));
        // Each panel action opens its own screen for this store: rules, point requests, then
        // redeem.
        click(panel(0).findViewById(R.id.txt_rules));
        ExpandableListView rules = view("RedeemRulesFrag", R.id.listview_faq);
        assertEquals("Free coffee", text(rules.getChildAt(0), R.id.txt_header_title_big));
        main.onBackPressed();

        click(panel(0).findViewById(R.id.linRequest));
        RecyclerView requests = view("RequestFragment", R.id.rvRequests);
        assertEquals("Requested Points - Waiting for approval.", text(requests.getChildAt(0), R.id.txtTitle));
        main.onBackPressed();

        click(panel(0).findViewById(R.id.txt_redeem));
        // The redeem screen starts from the store's current balance.
        assertEquals("120", text(frag("RedeemPointFrag").getView(), R.id.txt_points));
        click(view("RedeemPointFrag", R.id.btn_generate));
        // The generated redeem code is six characters long.
        assertEquals(6, text(frag("RedeemPointFrag").getView(), R.id.txt_code).length());
        main.onBackPressed();
        loaded();
        // The balance drops by 50, from 120 to 70, and the panel shows the new value after going
        // back.
        assertEquals("70", text(panel(0), R.id.txt_balance));
    }

    @Test
    public void filterSendsCategoryToCardsAndResetShowsAll() throws Exception {
        start();
        click(main.findViewById(R.id.lin_store));
        click(view("CardFragment", R.id.relative_filter));
        click(view("FiltetFrag", R.id.linear_category));
        // Picks the second category row; only Green Grocer belongs to it.
        click(((RecyclerView) view("FiltetFrag", R.id.recyclerView)).getChildAt(1));
        click(view("FiltetFrag", R.id.linear_apply));
        assertNull(frag("FiltetFrag"));
        assertEquals(Arrays.asList("Green Grocer"), stores());

        click(view("CardFragment", R.id.relative_filter));
        // Kept in a local so its state can still be read if reset removes the fragment.
        Fragment filter = frag("FiltetFrag");
        ((RadioButton) ((RadioGroup) view("FiltetFrag", R.id.radio_group)).getChildAt(1)).setChecked(true);
        click(view("FiltetFrag", R.id.linear_reset));
        assertEquals(4, stores().size());
        Field sortedBy = filter.getClass().getDeclaredField("sorted_by");
        sortedBy.setAccessible(true);
        // Reset sets the chosen sort back to -1 after the second option was checked.
        assertEquals(-1, sortedBy.getInt(filter));
    }

    @Test
    public void cardsShowNoStoresMessageWhenNoneIsInRange() throws Exception {
        // Edinburgh: no store lies within 10 miles.
        prefs().edit().putString("latitude", "55.9533").putString("longtitude", "-3.1883").commit();
        start();
        click(main.findViewById(R.id.lin_store));
        click(view("CardFragment", R.id.relative_filter));
        ((SeekBar) view("FiltetFrag", R.id.seekbar_distance)).setProgress(10);
        click(view("FiltetFrag", R.id.linear_apply));
        assertEquals(View.VISIBLE, view("CardFragment", R.id.txt_message).getVisibility());
        assertEquals(0, ((ExpandableListView) view("CardFragment", R.id.expandablelist)).getCount());
    }

    @Test
    public void promotionsListOffersOpenDetailAndShowEmptyMessage() throws Exception {
        start();
        click(main.findViewById(R.id.lin_promotions));
        RecyclerView offers = view("PromotionsFrag", R.id.rec_promotion);
        assertEquals(2, offers.getAdapter().getItemCount());
        // The empty message stays hidden while offers exist.
        assertEquals(View.GONE, view("PromotionsFrag", R.id.txt_message).getVisibility());
        click(offers.getChildAt(1));
        assertEquals("Spring sale", text(frag("TOAST").getView(), R.id.txt_title));
        assertEquals("20% OFF", text(frag("TOAST").getView(), R.id.txt_offer));
        // The detail survives the activity being recreated.
        main = rotate();
        loaded();
        assertEquals("Spring sale", text(frag("TOAST").getView(), R.id.txt_title));

        // Category 4 has no offers, so the list should come back empty.
        main.openPromotions("4");
        loaded();
        // The shared progress dialog may be closed by another screen's answer first.
        waitUntil(() -> view("PromotionsFrag", R.id.txt_message).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) view("PromotionsFrag", R.id.rec_promotion)).getAdapter().getItemCount());
    }

    @Test
    public void noConnectionShowsTheNoInternetMessage() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks both network types as disconnected and clears the active network, so any
        // connectivity check sees no connection.
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            NetworkInfo info = cm.getNetworkInfo(type);
            if (info != null) {
                shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
            }
        }
        shadowOf(cm).setActiveNetworkInfo(null);
        start();
        // The message shows in the TOAST fragment without any server contact.
        assertEquals(main.getString(R.string.nointernet), text(frag("TOAST").getView(), R.id.txt_msg));
        // Home gets no data, so the category list never gets an adapter.
        assertNull(((RecyclerView) view("HomeFragment", R.id.rec_category)).getAdapter());
    }
}
