/*
 * Drives MainActivity's wallet, store and loyalty screens under Robolectric after logging in as
 * user "1". Each step looks up a fragment by tag, clicks a view inside it and checks the texts,
 * counts and visibilities it shows. Every click idles the main looper so that posted fragment
 * transactions take effect before the next lookup. List rows are reached by scrolling and then
 * letting a 50 ms frame pass. Checks that depend on loaded data first wait, through the inherited
 * waitUntil, for a count or text to appear.
 */
package com.obnoto.paybox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obnoto.paybox.helper.SecurePreferences;

import java.time.Duration;
import java.time.LocalDate;
import java.util.TimeZone;

import org.junit.Test;

public class WalletScreensTest extends PayboxTestBase {

    /**
     * Gives null when no fragment with that tag is attached, which is how the tests check that a
     * screen has closed.
     */
    private static Fragment fragment(FragmentActivity a, String tag) {
        return a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View view(FragmentActivity a, String tag, int id) {
        // Throws NullPointerException if the tagged fragment is absent or has no view yet, so use
        // it only once that screen is shown.
        return fragment(a, tag).getView().findViewById(id);
    }

    private static void click(View v) {
        v.performClick();
        // Idling runs every task already posted to the main looper, such as fragment transactions
        // the click committed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static String toast(FragmentActivity a) {
        Fragment f = fragment(a, "TOAST");
        // The message comes from the fragment tagged TOAST; null means none is attached, so
        // assertNull can check that no message appeared.
        return f == null ? null : text(f.getView().findViewById(R.id.txt_msg));
    }

    /** Lets the next frame lay out what changed. */
    private static void frame() {
        // Advances the looper clock by 50 ms and runs the delayed tasks that fall due, including
        // the layout pass that binds new rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition is null for a row that is not laid out, so the list is
        // scrolled and given a frame first; if the row is still unbound, the .itemView access
        // throws.
        list.scrollToPosition(position);
        frame();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(RecyclerView list) {
        // -1 while no adapter is set, so a wait on a count such as 2 cannot pass before the list
        // is wired up.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Alice's Wallet tab once her two cards are shown. */
    private RecyclerView openWallet(MainActivity main) throws Exception {
        click(main.findViewById(R.id.lin_ecard));
        final RecyclerView cards = (RecyclerView) view(main, "EcardsFragment", R.id.rec_ecard);
        // The test expects user 1 to have exactly two cards.
        waitUntil(() -> count(cards) == 2);
        return cards;
    }

    @Test
    public void addCardThroughStorePicker() throws Exception {
        logIn("1");
        final MainActivity main = startMain();
        final RecyclerView cards = openWallet(main);
        click(view(main, "EcardsFragment", R.id.img_add_btn));
        // Adding before a store is chosen must give this message.
        click(view(main, "AddCardFragment", R.id.btn_add));
        assertEquals("Please select a store", toast(main));

        click(view(main, "AddCardFragment", R.id.lin_store));
        final RecyclerView stores = (RecyclerView) view(main, "PickStoreFragment", R.id.rec_list);
        waitUntil(() -> count(stores) == 4);
        click(row(stores, 2));
        // Picking a row closes the picker by itself and fills the store into the add screen.
        assertNull(fragment(main, "PickStoreFragment"));
        assertEquals("Style Hub", text(view(main, "AddCardFragment", R.id.txt_store_name)));

        click(view(main, "AddCardFragment", R.id.btn_add));
        // The new card is appended, so with two cards already shown it becomes position 2.
        waitUntil(() -> fragment(main, "AddCardFragment") == null && count(cards) == 3);
        assertEquals("Style Hub", text(row(cards, 2).findViewById(R.id.txt_store_name)));
        click(row(cards, 2).findViewById(R.id.txt_history));
        assertEquals(View.VISIBLE, view(main, "TransactionHistoryFrag", R.id.txt_message).getVisibility());
    }

    @Test
    public void addPointsByCodeOnce() throws Exception {
        // A fixed UTC zone makes the history time at row 1 format as 09:15 AM on any host.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        logIn("1");
        final MainActivity main = startMain();
        final RecyclerView cards = openWallet(main);
        // Card 0's add-points link opens AddpointsFragment.
        click(row(cards, 0).findViewById(R.id.txt_add_point));
        ((TextView) view(main, "AddpointsFragment", R.id.edt_code)).setText("BLUE20");
        click(view(main, "AddpointsFragment", R.id.btn_add));
        waitUntil(() -> fragment(main, "AddpointsFragment") == null
                && "140".equals(text(row(cards, 0).findViewById(R.id.txt_balance))));
        assertEquals("20 points added", toast(main));
        assertEquals("150", text(view(main, "EcardsFragment", R.id.txt_total_loyalty)));

        click(row(cards, 0).findViewById(R.id.txt_history));
        RecyclerView history = (RecyclerView) view(main, "TransactionHistoryFrag", R.id.rec_history);
        assertEquals("140 points", text(view(main, "TransactionHistoryFrag", R.id.txt_balance)));
        // Four history entries, with the new +20 entry first at row 0 and the older ones after it.
        assertEquals(4, count(history));
        assertEquals("+20", text(row(history, 0).findViewById(R.id.txt_points)));
        assertEquals("earned", text(row(history, 0).findViewById(R.id.txt_kind)));
        assertEquals("10 Mar 2021 at 09:15 AM", text(row(history, 1).findViewById(R.id.txt_date)));
        // West of +05:30, date-only strings keep their day.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        assertEquals("10 Mar 2021", SecurePreferences.getddmmmyyyy("2021-03-10"));
        // A date two days after today's local date counts as 2 days remaining.
        assertEquals(2, SecurePreferences.getRemainDays(LocalDate.now().plusDays(2).toString()));
        click(view(main, "TransactionHistoryFrag", R.id.img_back));

        click(row(cards, 0).findViewById(R.id.txt_add_point));
        ((TextView) view(main, "AddpointsFragment", R.id.edt_code)).setText("BLUE20");
        click(view(main, "AddpointsFragment", R.id.btn_add));
        // Entering the same code a second time must be rejected with this message, and the add
        // screen stays open.
        waitUntil(() -> "This code has already been used".equals(toast(main)));
        assertNotNull(fragment(main, "AddpointsFragment"));
        click(row(cards, 0).findViewById(R.id.txt_history));
        // rotate() returns the activity after the configuration change, which must again host
        // HomeFragment.
        assertNotNull(fragment(rotate(), "HomeFragment"));
    }

    @Test
    public void storeDetailHeartFollowsCardsRow() throws Exception {
        logIn("1");
        final MainActivity main = startMain();
        click(main.findViewById(R.id.lin_store));
        final ExpandableListView list = (ExpandableListView) view(main, "CardFragment", R.id.expandablelist);
        waitUntil(() -> list.getExpandableListAdapter() != null);
        // Group 2 is expanded and scrolled to the top, so it is the first match when
        // list.findViewById searches for its row views.
        list.expandGroup(2);
        list.setSelectedGroup(2);
        frame();
        click(list.findViewById(R.id.linInfo));
        assertEquals("Style Hub", text(view(main, "BrandDetailFrag", R.id.txt_store_name)));
        // The store row offers "add to wallet" before the heart is tapped. Each tap on the heart
        // in the detail screen should flip that row between GONE and VISIBLE.
        assertEquals(View.VISIBLE, list.findViewById(R.id.txt_add_to_wallet).getVisibility());

        click(view(main, "BrandDetailFrag", R.id.img_favorite));
        waitUntil(() -> {
            // Each poll lets a frame pass so that the list can redraw the row after the change.
            frame();
            return list.findViewById(R.id.txt_add_to_wallet).getVisibility() == View.GONE;
        });
        click(view(main, "BrandDetailFrag", R.id.img_favorite));
        waitUntil(() -> {
            frame();
            return list.findViewById(R.id.txt_add_to_wallet).getVisibility() == View.VISIBLE;
        });
        assertNotNull(fragment(rotate(), "HomeFragment"));
    }

    @Test
    public void storeOffersFromWalletInfo() throws Exception {
        logIn("1");
        final MainActivity main = startMain();
        RecyclerView cards = openWallet(main);
        click(row(cards, 0).findViewById(R.id.linInfo));
        waitUntil(() -> fragment(main, "BrandDetailFrag") != null);
        assertEquals("Blue Cafe", text(view(main, "BrandDetailFrag", R.id.txt_store_name)));

        click(view(main, "BrandDetailFrag", R.id.txt_offers));
        final RecyclerView offers = (RecyclerView) view(main, "PromotionsFrag", R.id.rec_promotion);
        waitUntil(() -> count(offers) == 1);
        // Opening offers replaces the detail screen instead of stacking on top of it.
        assertNull(fragment(main, "BrandDetailFrag"));
        assertEquals("Morning coffee deal", text(row(offers, 0).findViewById(R.id.txt_title)));
    }

    @Test
    public void loyaltyTotals() throws Exception {
        logIn("1");
        final MainActivity main = startMain();
        click(main.findViewById(R.id.lin_loyalty_points));
        final RecyclerView points = (RecyclerView) view(main, "LoyaltyPointsFragment", R.id.rec_points);
        waitUntil(() -> count(points) == 2);
        // 130 is the sum of the two balances: Green Grocer's 10 plus 120 for the other card, the
        // same 120 that reaches 140 when BLUE20 adds 20 in addPointsByCodeOnce.
        assertEquals("130", text(view(main, "LoyaltyPointsFragment", R.id.txt_total)));
        assertEquals("Green Grocer", text(row(points, 1).findViewById(R.id.txt_store_name)));
        assertEquals("10", text(row(points, 1).findViewById(R.id.txt_balance)));
    }
}
