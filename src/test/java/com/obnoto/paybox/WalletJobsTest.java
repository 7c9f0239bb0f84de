/*
 * Robolectric tests for the wallet tab and the screens it opens: card info, removing a card,
 * redeeming, rules, point requests and the store picker. openWallet() logs in user 1, opens the
 * lin_ecard tab and waits for card rows. Some tests change server data directly through ApiClient
 * and then post a RefreshEvent on the default EventBus to make the wallet reload. The helpers
 * mirror HomeScreensTest's helpers, but rows() tolerates a missing fragment and row() scrolls
 * before looking a row up. Every click drains the main looper, so the effects of the click are
 * visible before the next assertion.
 */
package com.obnoto.paybox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;
import com.obnoto.paybox.events.RefreshEvent;
import com.obnoto.paybox.events.SelectStoreEvent;
import com.obnoto.paybox.fragments.RedeemRulesFrag;
import com.obnoto.paybox.model.RequestModel;
import com.obnoto.paybox.model.ecard.EcardModel;
import com.obnoto.paybox.retrofit.ApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The wallet tab and the screens it opens: redeem, rules, point requests and the store picker.
 */
public class WalletJobsTest extends PayboxTestBase {
    /**
     * Holds the receipt images for each test; JUnit deletes the folder afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void walletShowsTotalSearchesOpensInfoAndRefreshes() throws Exception {
        final MainActivity activity = openWallet();
        assertEquals("130", text(view(activity, "EcardsFragment", R.id.txt_total_loyalty)));
        // Typing into edt_search filters the card list at once; only one card matches.
        search(activity, "GREEN");
        assertEquals(1, rows(activity, "EcardsFragment", R.id.rec_ecard));
        click(row(activity, "EcardsFragment", R.id.rec_ecard, 0).findViewById(R.id.linInfo));
        waitUntil(() -> fragment(activity, "BrandDetailFrag") != null);
        assertEquals("Green Grocer", text(view(activity, "BrandDetailFrag", R.id.txt_store_name)));
        activity.onBackPressed();
        idle();

        // Adds points on the server behind the app's back. The RefreshEvent then makes the wallet
        // reload: the total rises by 15, from 130 to 145, the filter stays applied and the card's
        // balance reads 25.
        ApiClient.getClient().addPoints("1", "2", "GREEN15").execute();
        EventBus.getDefault().post(new RefreshEvent("Added"));
        waitUntil(() -> "145".equals(text(view(activity, "EcardsFragment", R.id.txt_total_loyalty))));
        assertEquals(1, rows(activity, "EcardsFragment", R.id.rec_ecard));
        assertEquals("25", text(row(activity, "EcardsFragment", R.id.rec_ecard, 0).findViewById(R.id.txt_balance)));
    }

    @Test
    public void removeTakesTheCardOutOfTheWalletAfterConfirming() throws Exception {
        final MainActivity activity = openWallet();
        // lin_add_wallet on a card that is already in the wallet opens a confirmation dialog whose
        // negative button reads "Remove".
        click(row(activity, "EcardsFragment", R.id.rec_ecard, 0).findViewById(R.id.lin_add_wallet));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Remove", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        waitUntil(() -> rows(activity, "EcardsFragment", R.id.rec_ecard) == 1);
        // Reads the wallet straight from the server to check that the removal was stored, not only
        // hidden on screen.
        List<EcardModel> wallet = ApiClient.getClient().getMyEcard("1").execute().body().getResult();
        assertEquals(1, wallet.size());
        assertEquals("Green Grocer", wallet.get(0).getStoreName());
        // The removed card stays out when the list is filtered again.
        search(activity, "cafe");
        assertEquals(0, rows(activity, "EcardsFragment", R.id.rec_ecard));
    }

    @Test
    public void walletScreensShowTheErrorMessageWhenTheServerAnswersWithAnErrorStatus() throws Exception {
        final MainActivity activity = openWallet();
        // The fragment keeps the apiService it already holds, so the field is set to a client
        // obtained after the URL change; this makes the remove call reach the path that answers
        // 404.
        serverAnswersNotFound();
        ((BaseFragment) fragment(activity, "EcardsFragment")).apiService = ApiClient.getClient();
        click(row(activity, "EcardsFragment", R.id.rec_ecard, 0).findViewById(R.id.lin_add_wallet));
        click(((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        // On the error status the app shows R.string.something, and both cards stay listed because
        // nothing is removed locally.
        waitUntil(() -> activity.getString(R.string.something).equals(toast(activity)));
        assertEquals(2, rows(activity, "EcardsFragment", R.id.rec_ecard));

        ((DialogFragment) fragment(activity, "TOAST")).dismiss();
        EventBus.getDefault().post(new RefreshEvent("Added"));
        // A refresh against the failing server hides the progress HUD and leaves the last total of
        // 130 shown.
        waitUntil(() -> !BaseFragment.kProgressHUD.isShowing());
        assertEquals("130", text(view(activity, "EcardsFragment", R.id.txt_total_loyalty)));
        // The store list of AddCardFragment must show the same error message.
        click(view(activity, "EcardsFragment", R.id.img_add_btn));
        click(view(activity, "AddCardFragment", R.id.lin_store));
        waitUntil(() -> activity.getString(R.string.something).equals(toast(activity)));
    }

    @Test
    public void redeemShowsBalanceRulesAndCode() throws Exception {
        // Marks stores 3 and 4 as favourites of user 1 on the server before the wallet loads, so
        // the searches below find those cards.
        ApiClient.getClient().setFavourite("1", "3").execute();
        ApiClient.getClient().setFavourite("1", "4").execute();
        final MainActivity activity = openWallet();
        search(activity, "breeze");
        click(row(activity, "EcardsFragment", R.id.rec_ecard, 0).findViewById(R.id.txt_redeem));
        final Spinner none = (Spinner) view(activity, "RedeemPointFrag", R.id.point_spinner);
        waitUntil(() -> none.getAdapter() != null);
        // With this card's spinner as loaded, Generate makes no code, so btn_generate stays
        // visible.
        click(view(activity, "RedeemPointFrag", R.id.btn_generate));
        assertEquals(View.VISIBLE, view(activity, "RedeemPointFrag", R.id.btn_generate).getVisibility());
        activity.onBackPressed();
        idle();

        search(activity, "style");
        click(row(activity, "EcardsFragment", R.id.rec_ecard, 0).findViewById(R.id.txt_redeem));
        TextView points = (TextView) view(activity, "RedeemPointFrag", R.id.txt_points);
        // A zero balance is shown in R.color.red.
        assertEquals("0", text(points));
        assertEquals(activity.getResources().getColor(R.color.red), points.getCurrentTextColor());
        activity.onBackPressed();
        idle();

        search(activity, "blue");
        click(row(activity, "EcardsFragment", R.id.rec_ecard, 0).findViewById(R.id.txt_redeem));
        final Spinner spinner = (Spinner) view(activity, "RedeemPointFrag", R.id.point_spinner);
        waitUntil(() -> spinner.getAdapter() != null);
        // Spinner item 1 is the reward costing 150 points.
        assertEquals("150", spinner.getAdapter().getItem(1));
        click(view(activity, "RedeemPointFrag", R.id.btn_generate));
        // Generating a code deducts the points on the server. The reloaded card then shows 70 and
        // the wallet total shows 80, and the redeem screen shows a 6-character code with the
        // regenerate option.
        waitUntil(() -> "70".equals(text(row(activity, "EcardsFragment", R.id.rec_ecard, 0).findViewById(R.id.txt_balance))));
        assertEquals(6, text(view(activity, "RedeemPointFrag", R.id.txt_code)).length());
        assertEquals(View.VISIBLE, view(activity, "RedeemPointFrag", R.id.lin_regenerate).getVisibility());
        assertEquals("80", text(view(activity, "EcardsFragment", R.id.txt_total_loyalty)));

        // Asking again for the 150-point reward with a balance of 70 must be refused with the
        // not-enough-points toast.
        spinner.setSelection(1);
        click(view(activity, "RedeemPointFrag", R.id.btn_code_again));
        waitUntil(() -> "You don't have enough points for this reward".equals(toast(activity)));
    }

    @Test
    public void rulesKeepOneGroupOpenAndShowTheServerMessage() throws Exception {
        final MainActivity activity = openWallet();
        click(row(activity, "EcardsFragment", R.id.rec_ecard, 0).findViewById(R.id.txt_rules));
        final ExpandableListView list = (ExpandableListView) view(activity, "RedeemRulesFrag", R.id.listview_faq);
        waitUntil(() -> list.getExpandableListAdapter() != null);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        // Expanding group 1 collapses group 0, so only one rules group is open at a time.
        list.expandGroup(0);
        list.expandGroup(1);
        assertFalse(list.isGroupExpanded(0));
        assertTrue(list.isGroupExpanded(1));

        // Opens the rules for an id the server answers with "Store not found"; the screen must
        // show that server message as a toast.
        activity.loadFullFragmentFromBottom(new RedeemRulesFrag("99"), "RedeemRulesFrag");
        waitUntil(() -> "Store not found".equals(toast(activity)));
    }

    @Test
    public void requestListsEarlierOnesAndUploadsPickedReceipts() throws Exception {
        // Granting both permissions up front lets the receipt button start the picker directly,
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        final MainActivity activity = openWallet();
        click(row(activity, "EcardsFragment", R.id.rec_ecard, 0).findViewById(R.id.linRequest));
        // The three earlier requests each get a title that depends on their status.
        waitUntil(() -> rows(activity, "RequestFragment", R.id.rvRequests) == 3);
        assertEquals("Requested Points - Waiting for approval.", requestTitle(activity, 0));
        assertEquals("Unfortunately Blue Cafe has rejected your point request. ", requestTitle(activity, 1));
        assertEquals("Congrats! 30 points have been added to your wallet.", requestTitle(activity, 2));

        click(view(activity, "RequestFragment", R.id.btnSubmit));
        assertEquals("Please Upload Receipt First", toast(activity));
        // One of the picked files does not exist, so the pick fails with R.string.something and
        // adds nothing; Submit still asks for a receipt.
        pick(activity, image("r0.jpg", Bitmap.CompressFormat.JPEG), new File(tmp.getRoot(), "gone.jpg"));
        assertEquals(activity.getString(R.string.something), toast(activity));
        click(view(activity, "RequestFragment", R.id.btnSubmit));
        assertEquals("Please Upload Receipt First", toast(activity));

        // The picked files are copied to cacheDir/images under their own names. While images are
        // listed, linearReceipt is hidden; deleting both images shows it again.
        pick(activity, image("r1.jpg", Bitmap.CompressFormat.JPEG), image("r2.png", Bitmap.CompressFormat.PNG));
        assertTrue(new File(activity.getCacheDir(), "images/r1.jpg").length() > 0);
        assertTrue(new File(activity.getCacheDir(), "images/r2.png").length() > 0);
        assertEquals(View.GONE, view(activity, "RequestFragment", R.id.linearReceipt).getVisibility());
        assertEquals(2, rows(activity, "RequestFragment", R.id.recyclerView));
        click(row(activity, "RequestFragment", R.id.recyclerView, 0).findViewById(R.id.imgDelete));
        assertEquals(1, rows(activity, "RequestFragment", R.id.recyclerView));
        click(row(activity, "RequestFragment", R.id.recyclerView, 0).findViewById(R.id.imgDelete));
        assertEquals(View.VISIBLE, view(activity, "RequestFragment", R.id.linearReceipt).getVisibility());

        // A successful submit closes RequestFragment and shows the confirmation. On the server the
        // new request comes first, with status Pending, making four requests in total.
        pick(activity, image("r3.jpg", Bitmap.CompressFormat.JPEG));
        click(view(activity, "RequestFragment", R.id.btnSubmit));
        waitUntil(() -> fragment(activity, "RequestFragment") == null);
        assertEquals("Your request has been sent. The store will check your receipt.", toast(activity));
        List<RequestModel> requests = ApiClient.getClient().getRequests("1", "1").execute().body().getRequestList();
        assertEquals(4, requests.size());
        assertEquals("Pending", requests.get(0).getStatus());
    }

    @Test
    public void pickStoreFiltersAndPostsThePick() throws Exception {
        final MainActivity activity = openWallet();
        click(view(activity, "EcardsFragment", R.id.img_add_btn));
        click(view(activity, "AddCardFragment", R.id.lin_store));
        // Waits for four stores; typing "seaside" then filters the list to one row.
        waitUntil(() -> rows(activity, "PickStoreFragment", R.id.rec_list) == 4);
        ((TextView) view(activity, "PickStoreFragment", R.id.edt_search)).setText("seaside");
        idle();
        assertEquals(1, rows(activity, "PickStoreFragment", R.id.rec_list));
        // The subscriber is unregistered in finally so that it does not stay on the shared default
        // bus for later tests if the click fails.
        Picks picks = new Picks();
        EventBus.getDefault().register(picks);
        try {
            click(row(activity, "PickStoreFragment", R.id.rec_list, 0).findViewById(R.id.rel_row));
        } finally {
            EventBus.getDefault().unregister(picks);
        }
        // The name is recorded during the click, so it can be read right away; picking also closes
        // PickStoreFragment.
        assertEquals("Sea Breeze Cafe", picks.names.get(0));
        assertNull(fragment(activity, "PickStoreFragment"));
    }

    public static class Picks {
        final List<String> names = new ArrayList<>();

        @Subscribe
        public void onPick(SelectStoreEvent event) {
            names.add(event.getStoreModel().getName());
        }
    }

    private MainActivity openWallet() throws Exception {
        logIn("1");
        final MainActivity activity = startMain();
        click(activity.findViewById(R.id.lin_ecard));
        // Waits until the card list has at least one row, which means the wallet request has been
        // answered.
        waitUntil(() -> rows(activity, "EcardsFragment", R.id.rec_ecard) > 0);
        return activity;
    }

    /**
     * Clicks linearReceipt, checks the picker was started for result 1001 and answers it with the files.
     */
    private void pick(MainActivity activity, File... files) {
        click(view(activity, "RequestFragment", R.id.linearReceipt));
        // The picker must have been started for result with request code 1001 and
        // ImagePickerActivity as the target. receiveResult then hands the activity the image paths
        // under the extra "ImagePickerImages".
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1001, started.requestCode);
        assertEquals(ImagePickerActivity.class.getName(), started.intent.getComponent().getClassName());
        ArrayList<Image> images = new ArrayList<>();
        for (File file : files) {
            images.add(new Image(file.getAbsolutePath()));
        }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("ImagePickerImages", images));
        idle();
    }

    private File image(String name, Bitmap.CompressFormat format) throws Exception {
        // Writes a 40x30 solid blue bitmap so each file is a real, non-empty image in the chosen
        // format; for PNG, the quality value 90 is ignored.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = tmp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        }
        return file;
    }

    private String requestTitle(MainActivity activity, int position) {
        return text(row(activity, "RequestFragment", R.id.rvRequests, position).findViewById(R.id.txtTitle));
    }

    private void search(MainActivity activity, String text) {
        ((TextView) view(activity, "EcardsFragment", R.id.edt_search)).setText(text);
        idle();
    }

    private static Fragment fragment(MainActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View view(MainActivity activity, String tag, int id) {
        return fragment(activity, tag).getView().findViewById(id);
    }

    private static int rows(MainActivity activity, String tag, int id) {
        Fragment fragment = fragment(activity, tag);
        // Returns -1 when the fragment, its view or the adapter is not there yet, so waits can
        // poll before the screen exists.
        if (fragment == null || fragment.getView() == null) {
            return -1;
        }
        RecyclerView.Adapter<?> adapter = ((RecyclerView) fragment.getView().findViewById(id)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static View row(MainActivity activity, String tag, int id, int position) {
        RecyclerView rec = (RecyclerView) view(activity, tag, id);
        // Scrolls so the row gets bound, and idles so the resulting layout runs before the view
        // holder is looked up; the lookup is null for a row that is not bound.
        rec.scrollToPosition(position);
        idle();
        return rec.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String toast(MainActivity activity) {
        Fragment toast = fragment(activity, "TOAST");
        // Returns null when no sheet is tagged TOAST or its view has been destroyed.
        return toast == null || toast.getView() == null ? null : text(toast.getView().findViewById(R.id.txt_msg));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
