/*
 * Drives Activity_Dashboard and the screens it reaches, with member T100 signed in. The tests
 * check that the stored open_page value picks the page, that the bottom bar reaches each screen,
 * and that the three history lists, the invoice, the account page and the team page show their
 * data. They also check that destroyed or removed screens ignore later database changes. Each test
 * gets the test data from the base class and the sign-in values from signedIn, then starts the
 * dashboard with the page it needs.
 */
package com.team.vwhitebonuspoint;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Dashboard, its history tabs, the invoice, the account page and the team page. */
public class DashboardTest extends AppTestBase {

    @Before
    public void signedIn() {
        setPref("vwhiteid", "T100");
        setPref("appcode", "1234");
    }

    /**
     * The value must be written before start, because onCreate reads open_page only once to choose
     * the page.
     */
    private static Activity dashboard(String openPage) {
        setPref("open_page", openPage);
        return start(Activity_Dashboard.class);
    }

    @Test
    public void showsThePageNamedByOpenPage() {
        Activity account = dashboard("open_account");
        assertEquals("Anna Test", text(account, R.id.txvAccountPage_FullName));
        // Any page other than home hides the pager and its tabs. GONE shows that the fragment took
        // over the container.
        assertEquals(View.GONE, account.findViewById(R.id.view_pager).getVisibility());

        assertNotNull(dashboard("open_team").findViewById(R.id.btnTeamPage_Find));
        Activity price = dashboard("open_pricelist");
        // The price page has no Find button, which tells it apart from the team page.
        assertNull(price.findViewById(R.id.btnTeamPage_Find));
        assertEquals(View.GONE, price.findViewById(R.id.view_pager).getVisibility());

        Activity home = dashboard("open_home");
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_pager).getVisibility());
        // Any other value, here open_home, builds the three history tabs.
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void barReachesEveryScreenAndLogoutSignsOut() {
        Activity home = dashboard("open_home");
        // Each bar button must be laid out with a width and fit its label on one line.
        for (int id : new int[] {R.id.btnHome_DashBoardPage, R.id.btnAccount_DashBoardPage,
                R.id.btnPrice_DashBoardPage, R.id.btnTeam_DashBoardPage, R.id.btnMenu_DashBoardPage}) {
            TextView button = home.findViewById(id);
            assertTrue(button.getWidth() > 0);
            assertEquals(1, button.getLineCount());
        }
        click(home, R.id.btnAccount_DashBoardPage);
        // The account button starts the dashboard again. startNext builds that new instance, which
        // reads the open_page value just written.
        Activity account = startNext(home, Activity_Dashboard.class);
        assertEquals("open_account", pref("open_page"));
        assertEquals("T100", text(account, R.id.txvAccountPage_VWhiteID));

        click(account, R.id.btnHome_DashBoardPage);
        startNext(account, Activity_Dashboard.class);
        assertEquals("open_home", pref("open_page"));

        // home is still alive in the test, so its buttons can be clicked again. Each click is
        // matched by one startNext.
        click(home, R.id.btnPrice_DashBoardPage);
        startNext(home, ActivityPriceList.class);
        click(home, R.id.btnTeam_DashBoardPage);
        startNext(home, Activity_ViewTeam.class);
        click(home, R.id.btnMenu_DashBoardPage);
        startNext(home, Activity_Menu.class);

        account = dashboard("open_account");
        // Logout blanks the ID and resets open_page before starting the sign-in screen, which then
        // shows its prompt.
        click(account, R.id.btnLogout);
        Activity signIn = startNext(account, Activity_HomePage.class);
        assertEquals("", pref("vwhiteid"));
        assertEquals("open_home", pref("open_page"));
        assertEquals("Enter your account ID", text(signIn, R.id.txvShowReusltWhileINput));
    }

    @Test
    public void historyTabsListNewestFirst() {
        Activity home = dashboard("open_home");
        // The test data shows S2 before S1, newest first. Rows are compared through their
        // toString.
        assertTrue(rows(home, R.id.listView_PointHistory).get(0).contains("Transaction ID : #S2"));
        assertTrue(rows(home, R.id.listView_PointHistory).get(1).contains("Transaction ID : #S1"));
        // Moving the pager creates the order page (tab 1) and later the withdrawal page (tab 2)
        // before their lists are read.
        tab(home, R.id.view_pager, 1);
        ListView orders = home.findViewById(R.id.listView_OrderHistory);
        assertEquals("O2", ((Class_OrderHistoryModel) orders.getAdapter().getItem(0)).keyPath);
        assertEquals("O1", ((Class_OrderHistoryModel) orders.getAdapter().getItem(1)).keyPath);
        tab(home, R.id.view_pager, 2);
        assertTrue(rows(home, R.id.listView_WithdrawalHistory).get(0).contains("Tran.ID : W2"));
        assertTrue(rows(home, R.id.listView_WithdrawalHistory).get(1).contains("Tran.ID : W1"));

        // the live point list of MyOwnDatabase lists each transaction once after a new one
        ListView points = new ListView(home);
        // A separate list bound to the same member shows how the live listener redraws. After two
        // writes it must hold exactly two rows with P2 first, not an extra copy per change.
        new MyOwnDatabase().MyDataRead_In_ListView_PointHistory(points, "T100", home);
        idle();
        for (String id : new String[]{"P1", "P2"}) {
            // Each entry fills the listed fields with a filler value and carries its own id in
            // pointtransactionid.
            Map<String, Object> entry = new HashMap<>();
            for (String field : new String[]{"senderID", "datetransaction", "pointreceived", "senderName",
                    "oldpoint", "currentpoint", "status"}) {
                entry.put(field, "x");
            }
            entry.put("pointtransactionid", id);
            write("VWhiteMembers/T100/pointtransaction/" + id, entry);
        }
        assertEquals(2, points.getAdapter().getCount());
        assertTrue(points.getAdapter().getItem(0).toString().contains("Transaction ID : #P2"));
    }

    @Test
    public void orderRowOpensItsInvoice() {
        Activity home = dashboard("open_home");
        tab(home, R.id.view_pager, 1);
        ListView orders = home.findViewById(R.id.listView_OrderHistory);
        // Row 1 is O1 because O2 is listed first. Clicking the row's view stores orderID before
        // the invoice starts.
        orders.getAdapter().getView(1, null, orders).performClick();
        idle();
        assertEquals("O1", pref("orderID"));

        Activity invoice = startNext(home, Activity_Check_Invioce.class);
        assertEquals("O1", text(invoice, R.id.txvInvioce_ID));
        assertEquals("2026-01-05", text(invoice, R.id.txvInvioce_Date));
        // The member line joins the ID and the full name with a dash.
        assertEquals("T100 - Anna Test", text(invoice, R.id.txvInvioce_VWhite));
        assertEquals("10", text(invoice, R.id.txvInvioce_Total));
        OrderDetailItemModel item = (OrderDetailItemModel)
                ((ListView) invoice.findViewById(R.id.listviewInvioce_item)).getAdapter().getItem(0);
        // Price and total carry a dollar sign and the quantity carries unit(s). For example, 3
        // units at $ 2 give $ 6.
        assertEquals(Arrays.asList("Cream", "$ 2", "3 unit(s)", "$ 6"),
                Arrays.asList(item.name, item.unitPrice, item.qty, item.total));
        assertEquals("480", text(invoice, R.id.txvInvioceAccount_OldPoint));
        // At tab 3 the payment tab at index 2 is still kept as its neighbour, so its exchange rate
        // can be read along with the note.
        tab(invoice, R.id.view_pager_5, 3);
        assertEquals("4100", text(invoice, R.id.txvPayment_ExRate));
        assertEquals("Note O1", text(invoice, R.id.txvNote_Note));

        // The back image leads back to the dashboard.
        click(invoice, R.id.img_check_back);
        startNext(invoice, Activity_Dashboard.class);
    }

    @Test
    public void accountPageShowsDetailsTotalsAndTeamCounts() {
        Activity account = dashboard("open_account");
        assertEquals("T100", text(account, R.id.txvAccountPage_SponsorID));
        assertEquals("100", text(account, R.id.txvAccountPage_CurrentPoint));
        assertEquals("40", text(account, R.id.txvAccountPage_TotalWithdrawal));
        assertEquals("2", text(account, R.id.txvAccountPage_TotalTripTime));
        assertEquals("150", text(account, R.id.txvAccountPage_TotalSavingPoint));
        assertEquals("7", text(account, R.id.txvAccountPage_TotalOrder));
        // The level counts 2 + 1 + 1 + 0 add up to the total of 4 members.
        assertEquals("2", text(account, R.id.txv_Account_level_1));
        assertEquals("1", text(account, R.id.txv_Account_level_2));
        assertEquals("1", text(account, R.id.txv_Account_level_3));
        assertEquals("0", text(account, R.id.txv_Account_level_4));
        assertEquals("4", text(account, R.id.txv_Account_totalMemeber));

        // the same page made again counts the same
        FragmentManager pages = ((FragmentActivity) account).getSupportFragmentManager();
        Fragment page = pages.findFragmentById(R.id.frame_Dashboard_Container);
        // Detaching and attaching rebuilds the page's view, so counting runs again. Getting 2 and
        // 4 again shows the counts start over instead of adding to the earlier ones.
        pages.beginTransaction().detach(page).commitNow();
        pages.beginTransaction().attach(page).commitNow();
        idle();
        assertEquals("2", text(account, R.id.txv_Account_level_1));
        assertEquals("4", text(account, R.id.txv_Account_totalMemeber));
    }

    @Test
    public void screensThatAreGoneNoLongerFollowTheirOrder() {
        // orderID is set first so the invoice built directly loads O1.
        setPref("orderID", "O1");
        ActivityController<Activity_Dashboard> home = Robolectric.buildActivity(Activity_Dashboard.class).setup();
        ActivityController<Activity_Check_Invioce> invoice = Robolectric.buildActivity(Activity_Check_Invioce.class).setup();
        idle();
        tab(home.get(), R.id.view_pager, 1);
        ListView orders = home.get().findViewById(R.id.listView_OrderHistory);
        TextView account = invoice.get().findViewById(R.id.txvInvioceAccount_Statue);
        // Going to tab 3 creates the payment page, so its subtotal view can be captured.
        tab(invoice.get(), R.id.view_pager_5, 3);
        TextView[] shown = {invoice.get().findViewById(R.id.txvInvioce_Date), account,
                invoice.get().findViewById(R.id.txvPayment_Subtotal)};
        // Both screens are destroyed before the writes, so any later update could only come from a
        // listener still attached.
        home.destroy();
        invoice.destroy();

        Map<String, Object> order = new HashMap<>();
        for (String field : new String[]{"dateorder", "transactionid", "totalinUSd", "totalinRiel", "orderpoint",
                "keyPath", "address", "contact", "statue", "cycleLeft", "oldpoint", "currentPoint", "accounttype",
                "commandNote", "subTotal", "discount", "addon", "exRate"}) {
            order.put(field, "changed");
        }
        // O1 is changed and O3 is added. The captured order list must keep its 2 rows, and no
        // captured view may show the new value.
        write("VWhite_Report/Transaction_Report/T100/Transaction_Order_Item/O1", order);
        write("VWhite_Report/Transaction_Report/T100/Transaction_Order_Item/O3", order);
        assertEquals(2, orders.getAdapter().getCount());
        for (TextView view : shown) {
            assertNotEquals("changed", view.getText().toString());
        }
    }

    @Test
    public void teamPageListsDownlineAndFindBuildsMemberRows() {
        Activity team = dashboard("open_team");
        // The team page starts by listing the IDs directly under T100.
        assertEquals(Arrays.asList("T101", "T102"), rows(team, R.id.listViewTeamPage_Find));
        ListView list = team.findViewById(R.id.listViewTeamPage_Find);
        // Clicking row 1 copies that member's ID into the search field.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("T102", text(team, R.id.edtTeamPage_EnterID));

        // Find replaces the list with one text row per member, giving team level, ID and name,
        // current point and sponsor. Five rows are expected.
        click(team, R.id.btnTeamPage_Find);
        List<String> found = rows(team, R.id.listViewTeamPage_Find);
        String rows = String.join("", found);
        assertTrue(rows, rows.contains("+ Team Level : 1 \n\n\t   T101 - Ben Test\n\t   Current Point : 101 Point\n\t   Sponsor by : T100"));
        assertTrue(rows, rows.contains("+ Team Level : 2 \n\n\t   T103 - Dan Test"));
        assertEquals(rows, 5, found.size());
        // a second press shows the same rows
        click(team, R.id.btnTeamPage_Find);
        // Equal lists mean the old rows were replaced, not added to.
        assertEquals(found, rows(team, R.id.listViewTeamPage_Find));

        // View team brings back the plain ID list.
        click(team, R.id.btnTeamPage_ViewTeam);
        assertEquals(Arrays.asList("T101", "T102"), rows(team, R.id.listViewTeamPage_Find));
        // leaving the page before the replies come is fine
        team.findViewById(R.id.btnTeamPage_Find).performClick();
        // The click is not followed by idle, so its replies are still queued when the page is
        // removed. The final idle delivers them to a page that is gone, and the test passes if
        // nothing throws.
        FragmentManager pages = ((FragmentActivity) team).getSupportFragmentManager();
        pages.beginTransaction().remove(pages.findFragmentById(R.id.frame_Dashboard_Container)).commitNow();
        idle();
    }
}
