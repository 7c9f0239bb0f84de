/*
 * Robolectric tests that drive MainActivity's Home tab and the screens it opens: notifications,
 * the address picker, the card filter, highlights and new vendors. Each test talks to the
 * PayboxServer that PayboxTestBase starts. The helpers find fragments by their fragment-manager
 * tag and then find views inside them. After each click they drain the main looper so that
 * fragment transactions and posted work finish before any assertion runs. home() and
 * fromNotification() set up preferences or an intent and wait until the lists have adapters. The
 * tests then check the text on screen and the saved SharedPreferences.
 */
package com.obnoto.paybox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class HomeScreensTest extends PayboxTestBase {

    /**
     * Returns null when no fragment has that tag; tests use this to check that a screen has
     * closed.
     */
    private static Fragment fragment(FragmentActivity a, String tag) {
        return a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View view(FragmentActivity a, String tag, int id) {
        // Throws NullPointerException if the fragment is absent or its view is not yet created, so
        // call it only for screens that are already open.
        return fragment(a, tag).getView().findViewById(id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void click(View v) {
        v.performClick();
        // Draining the main looper runs the fragment transactions and callbacks the click posted;
        // without it, the assertions would see the screen as it was before the click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int count(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        // Returns -1 when no adapter is set yet, so a wait on ">= 0" means "the adapter is
        // attached", even when the list is empty.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** Lays the list out and returns the row at that position. */
    private static View row(View list, int position) {
        RecyclerView rec = (RecyclerView) list;
        // Measuring and laying out at a fixed 1080x1920 makes the RecyclerView bind view holders
        // now; without a layout pass, findViewHolderForAdapterPosition returns null. The requested
        // position must fall inside that area.
        rec.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rec.layout(0, 0, 1080, 1920);
        return rec.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String toast(FragmentActivity a) {
        Fragment f = fragment(a, "TOAST");
        // Returns the message of the sheet tagged TOAST, or null when none is showing.
        return f == null ? null : text(f.getView(), R.id.txt_msg);
    }

    private static Address address(String line, double latitude, double longitude, String postcode) {
        Address address = new Address(Locale.UK);
        address.setAddressLine(0, line);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setPostalCode(postcode);
        return address;
    }

    /** Sets what the open address picker's Geocoder finds, types the text and searches. */
    private static void search(FragmentActivity a, String text, Address... matches) throws Exception {
        Fragment pick = fragment(a, "PickAddressFragment");
        // getDeclaredField looks only at the picker's own class, not its superclasses, so renaming
        // or moving the geocoder field makes this helper throw NoSuchFieldException.
        Field geocoder = pick.getClass().getDeclaredField("geocoder");
        geocoder.setAccessible(true);
        // The shadow Geocoder answers with exactly these matches. Passing none gives an empty
        // result, which the "zzz" case uses to get the no-match toast.
        shadowOf((Geocoder) geocoder.get(pick)).setFromLocation(Arrays.asList(matches));
        ((TextView) view(a, "PickAddressFragment", R.id.edt_search)).setText(text);
        click(view(a, "PickAddressFragment", R.id.img_search));
    }

    /** Alice at Trafalgar Square, with Home loaded. */
    private MainActivity home() throws Exception {
        // Logs in seed user 1 and gives the app a saved location before MainActivity starts, so
        // Home loads for that position.
        logIn("1");
        // The keys are spelled exactly as the assertions below read them back, including
        // "longtitude"; a key spelled differently would be a different preference.
        prefs().edit().putString("latitude", "51.5074").putString("longtitude", "-0.1278")
                .putString("user_address", "Trafalgar Square, London").commit();
        final MainActivity main = startMain();
        // Waits until Home's rec_store list has an adapter, which means the Home request has been
        // answered.
        waitUntil(() -> count(view(main, "HomeFragment", R.id.rec_store)) >= 0);
        return main;
    }

    /** Starts MainActivity as a notification tap does; once Home and the list are answered, no dialog is left. */
    private MainActivity fromNotification() throws Exception {
        // The extra From="1" makes MainActivity open NotificationFrag on top of Home, which is why
        // the wait below needs both lists to be ready.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("From", "1");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitUntil(() -> count(view(main, "NotificationFrag", R.id.rec_list)) >= 0
                && count(view(main, "HomeFragment", R.id.rec_store)) >= 0);
        // Each dialog shown so far, such as a progress dialog, must be closed once both answers
        // have arrived.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
        return main;
    }

    @Test
    public void bellListsNotificationsNewestFirstAndClearsBadge() throws Exception {
        // Runs before any login, because the base class clears preferences; in that state the
        // notification screen shows its message view.
        assertEquals(View.VISIBLE, view(fromNotification(), "NotificationFrag", R.id.txt_message).getVisibility());

        final MainActivity main = home();
        // The badge count comes from the seed data. Opening the notification list must hide
        // card_counter, as checked after the rows load.
        assertEquals("2", text(fragment(main, "HomeFragment").getView(), R.id.txt_counter));
        click(view(main, "HomeFragment", R.id.rel_notification));
        waitUntil(() -> count(view(main, "NotificationFrag", R.id.rec_list)) == 3);
        // Row 0 is the newest notification, so its date is the latest of the three rows.
        View first = row(view(main, "NotificationFrag", R.id.rec_list), 0);
        assertEquals("Request rejected", text(first, R.id.txt_title));
        assertEquals("Blue Cafe rejected a point request.", text(first, R.id.txt_detail));
        assertEquals("09 Mar 2021 11:00:00", text(first, R.id.txt_date));
        assertEquals(View.GONE, view(main, "HomeFragment", R.id.card_counter).getVisibility());

        // Back must remove NotificationFrag. Launching from a notification a second time then
        // checks that no dialog is left open again.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragment(main, "NotificationFrag"));
        fromNotification();
    }

    @Test
    public void pickedAddressReloadsHomeAndGoesToCards() throws Exception {
        final MainActivity main = home();
        // Keeps the current adapter so that a reload can be detected by identity, because Home
        // sets a new adapter on rec_category when it reloads.
        final Object before = ((RecyclerView) view(main, "HomeFragment", R.id.rec_category)).getAdapter();
        click(view(main, "HomeFragment", R.id.txt_location));
        search(main, "zzz");
        assertEquals("No matching address found", toast(main));

        // Two matches are offered and the first is picked; its coordinates and postcode must then
        // appear in preferences as the same digits.
        search(main, "Downing", address("10 Downing Street, London", 51.5034, -0.1276, "SW1A 2AA"),
                address("Downing Road, Dagenham", 51.5386, 0.1395, "RM10 8XX"));
        assertEquals(2, count(view(main, "PickAddressFragment", R.id.rec_list)));
        click(row(view(main, "PickAddressFragment", R.id.rec_list), 0));
        assertNull(fragment(main, "PickAddressFragment"));
        // Picking closes the picker first; the new category adapter then shows that Home has
        // reloaded for the new address.
        waitUntil(() -> ((RecyclerView) view(main, "HomeFragment", R.id.rec_category)).getAdapter() != before);
        assertEquals("10 Downing Street, London", text(fragment(main, "HomeFragment").getView(), R.id.txt_location));
        assertEquals("51.5034", prefs().getString("latitude", ""));
        assertEquals("-0.1276", prefs().getString("longtitude", ""));

        // The store list sends the saved postcode with every request.
        assertEquals("SW1A 2AA", prefs().getString("user_address_postcode", ""));
        // The Cards tab must show the same picked location.
        click(main.findViewById(R.id.lin_store));
        assertEquals("10 Downing Street, London", text(fragment(main, "CardFragment").getView(), R.id.txt_location));
    }

    @Test
    public void filterLocationReloadsCards() throws Exception {
        final MainActivity main = home();
        click(main.findViewById(R.id.lin_store));
        final ExpandableListView stores = (ExpandableListView) view(main, "CardFragment", R.id.expandablelist);
        waitUntil(() -> stores.getExpandableListAdapter() != null);
        // Four store groups are shown before any filter is applied.
        assertEquals(4, stores.getExpandableListAdapter().getGroupCount());

        click(view(main, "CardFragment", R.id.relative_filter));
        // Tapping the filter's search field opens PickAddressFragment, which search() then works
        // on.
        click(view(main, "FiltetFrag", R.id.edt_search));
        search(main, "Brighton", address("Old Steine, Brighton", 50.8225, -0.1372, "BN1 1EJ"),
                address("Brighton Road, Crawley", 51.1091, -0.1872, "RH10 6AA"));
        click(row(view(main, "PickAddressFragment", R.id.rec_list), 0));
        assertEquals("Old Steine, Brighton", text(fragment(main, "FiltetFrag").getView(), R.id.txt_searched_location));
        ((SeekBar) view(main, "FiltetFrag", R.id.seekbar_distance)).setProgress(10);
        click(view(main, "FiltetFrag", R.id.linear_apply));

        waitUntil(() -> stores.getExpandableListAdapter().getGroupCount() == 1);
        ExpandableListAdapter adapter = stores.getExpandableListAdapter();
        // Calling getGroupView directly with a null convertView inflates the group row so its text
        // can be read without a layout pass.
        assertEquals("Sea Breeze Cafe", text(adapter.getGroupView(0, false, null, stores), R.id.txt_store_name));
        assertEquals("Old Steine, Brighton", text(fragment(main, "CardFragment").getView(), R.id.txt_location));
    }

    @Test
    public void highlightsRowOpensHighlight() throws Exception {
        final MainActivity main = home();
        View rec = view(main, "HomeFragment", R.id.rec_store);
        assertEquals(2, count(rec));
        assertEquals("Coffee week", text(row(rec, 0), R.id.txt_name));
        // Clicking card_row in a highlights row opens the TOAST-tagged sheet with the offer's
        // title and description; the description is trimmed before comparing.
        click(row(rec, 0).findViewById(R.id.card_row));
        View sheet = fragment(main, "TOAST").getView();
        assertEquals("Coffee week", text(sheet, R.id.txt_title));
        assertEquals("Double points on every coffee this week.", text(sheet, R.id.txt_offer_description).trim());
    }

    @Test
    public void viewAllHighlightsOpensOne() throws Exception {
        final MainActivity main = home();
        click(view(main, "HomeFragment", R.id.txt_view_all));
        // "View all" opens HighlightFrag with the same two highlights, and the empty-list message
        // stays hidden.
        View rec = view(main, "HighlightFrag", R.id.rec_list);
        assertEquals(2, count(rec));
        assertEquals(View.GONE, view(main, "HighlightFrag", R.id.txt_message).getVisibility());
        assertEquals("New in town", text(row(rec, 1), R.id.txt_store_name));
        click(row(rec, 1));
        assertEquals("New in town", text(fragment(main, "TOAST").getView(), R.id.txt_title));
        // After rotate() recreates the activity, the restored sheet must still show the same
        // title.
        assertEquals("New in town", text(fragment(rotate(), "TOAST").getView(), R.id.txt_title));
    }

    @Test
    public void newVendorOpensSheet() throws Exception {
        final MainActivity main = home();
        View rec = view(main, "HomeFragment", R.id.rec_vendors);
        assertEquals(4, count(rec));
        // Opening a vendor's sheet, closing it with img_back and opening it again checks that the
        // sheet can be reopened and that it survives a rotation.
        click(row(rec, 0).findViewById(R.id.card_row));
        View sheet = fragment(main, "TOAST").getView();
        assertEquals("Style Hub", text(sheet, R.id.txt_name));
        assertEquals("Clothes and shoes for all seasons.", text(sheet, R.id.txt_detail).trim());
        click(sheet.findViewById(R.id.img_back));
        assertNull(fragment(main, "TOAST"));
        click(row(rec, 0).findViewById(R.id.card_row));
        assertEquals("Style Hub", text(fragment(rotate(), "TOAST").getView(), R.id.txt_name));
    }
}
