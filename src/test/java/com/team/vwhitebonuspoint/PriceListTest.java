/*
 * Checks the price list screen, the special price list screen and the price list bar, with member
 * T100 signed in. A shared helper walks the pages of a screen's pager. On each page it compares
 * the title with the unit label, and the face and body rows with totals worked out from the unit
 * price and point. One test passes the database reader a unit code built at run time. Another
 * follows the bar, close and special buttons to the screens they start.
 */
package com.team.vwhitebonuspoint;

import android.app.Activity;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Price list and special price list. */
public class PriceListTest extends AppTestBase {

    @Before
    public void signedIn() {
        // Every test here runs with the member ID T100 saved, as a signed-in member would have it.
        setPref("vwhiteid", "T100");
    }

    /** Checks each tab's face and body rows: price 1.5 and 2.25, point 2 and 1, times the units. */
    private static void assertTotals(Activity screen, int pagerId, Object[][] tabs) {
        // Each row of tabs is {face list id, body list id, unit label, face total, point total,
        // body total}, and row i belongs to pager page i, so the rows must stay in the pager's
        // page order.
        for (int i = 0; i < tabs.length; i++) {
            // Page i is selected before its lists are read, because a ViewPager by default builds
            // only the shown page and its neighbours.
            tab(screen, pagerId, i);
            String units = (String) tabs[i][2];
            String title = ((ViewPager) screen.findViewById(pagerId)).getAdapter().getPageTitle(i).toString();
            assertEquals(units, title);
            List<String> face = rows(screen, (int) tabs[i][0]);
            List<String> body = rows(screen, (int) tabs[i][1]);
            // The face list must hold exactly one row, Cream; for 3 pc it reads $ 1.5 x 3 pc = $
            // 4.50 and 2 x 3 pc = 6.00 Point.
            assertEquals(1, face.size());
            assertTrue(face.get(0), face.get(0).contains("Product      :   Cream\n"));
            assertTrue(face.get(0), face.get(0).contains("Total Unit   :   $ 1.5 x " + units + " = $ " + tabs[i][3] + "\n"));
            assertTrue(face.get(0), face.get(0).contains("Total Point :   2 x " + units + " = " + tabs[i][4] + " Point"));
            // Only the first row of the body list is checked, at 2.25 a unit: for 3 pc, 2.25 x 3 =
            // 6.75.
            assertTrue(body.get(0), body.get(0).contains("Total Unit   :   $ 2.25 x " + units + " = $ " + tabs[i][5] + "\n"));
        }
    }

    @Test
    public void priceTabsMultiplyPriceAndPointByTheUnits() {
        Activity prices = start(ActivityPriceList.class);
        // The price screen has seven pages, from 1 pc to 150 pc; for 150 pc the totals are 1.5 x
        // 150 = 225.00, 2 x 150 = 300.00 and 2.25 x 150 = 337.50.
        assertTotals(prices, R.id.view_pager_2, new Object[][]{
                {R.id.listView_PriceList_FaceCare, R.id.listView_PriceList_BodyCare, "1 pc", "1.50", "2.00", "2.25"},
                {R.id.listView_PriceList_FaceCare_pc3, R.id.listView_PriceList_BodyCare_pc3, "3 pc", "4.50", "6.00", "6.75"},
                {R.id.listView_PriceList_FaceCare_pc6, R.id.listView_PriceList_BodyCare_pc6, "6 pc", "9.00", "12.00", "13.50"},
                {R.id.listView_PriceList_FaceCare_pc12, R.id.listView_PriceList_BodyCare_pc12, "12 pc", "18.00", "24.00", "27.00"},
                {R.id.listView_PriceList_FaceCare_pc24, R.id.listView_PriceList_BodyCare_pc24, "24 pc", "36.00", "48.00", "54.00"},
                {R.id.listView_PriceList_FaceCare_pc60, R.id.listView_PriceList_BodyCare_pc60, "60 pc", "90.00", "120.00", "135.00"},
                {R.id.listView_PriceList_FaceCare_pc150, R.id.listView_PriceList_BodyCare_pc150, "150 pc", "225.00", "300.00", "337.50"},
        });
    }

    @Test
    public void specialTabsMultiplyPriceAndPointByTheUnits() {
        Activity special = start(ActivityPriceList_Specail.class);
        // The special screen has three bulk pages; for 1000 pc the totals are 1.5 x 1000 =
        // 1500.00, 2 x 1000 = 2000.00 and 2.25 x 1000 = 2250.00.
        assertTotals(special, R.id.view_pager_3, new Object[][]{
                {R.id.listView_PriceList_FaceCare_pc1000, R.id.listView_PriceList_BodyCare_pc1000, "1000 pc", "1500.00", "2000.00", "2250.00"},
                {R.id.listView_PriceList_FaceCare_pc2000, R.id.listView_PriceList_BodyCare_pc2000, "2000 pc", "3000.00", "4000.00", "4500.00"},
                {R.id.listView_PriceList_FaceCare_pc4000, R.id.listView_PriceList_BodyCare_pc4000, "4000 pc", "6000.00", "8000.00", "9000.00"},
        });
        // Closing the special list leads back to the normal price list, not to the dashboard.
        click(special, R.id.img_btnPriceList_Specail_Close);
        startNext(special, ActivityPriceList.class);
    }

    @Test
    public void aUnitCodeMadeAtRunTimeIsKnown() {
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        // The unit code is built with StringBuilder, so it is a different String object from any
        // "pc3" literal; a lookup that compared it by reference to a literal would not match it.
        new MyOwnDatabase().MyDataRead_In_ListView_PriceList(list, new StringBuilder("pc").append(3).toString(),
                RuntimeEnvironment.getApplication(), "face");
        // Database deliveries are posted to the main thread's handler rather than made inside the
        // read call, so queued tasks must run before the adapter is read.
        idle();
        // String.valueOf takes whatever item type the adapter holds; the first row must show 1.5 x
        // 3 pc = 4.50.
        String row = String.valueOf(list.getAdapter().getItem(0));
        assertTrue(row, row.contains("Total Unit   :   $ 1.5 x 3 pc = $ 4.50\n"));
    }

    @Test
    public void priceListBarOpensPagesAndSpecialList() {
        Activity prices = start(ActivityPriceList.class);
        int[] buttons = {
                R.id.btnHome_DashBoardPage_PriceList, R.id.btnPromotion_DashBoardPage_PriceList, R.id.btnAccount_DashBoardPage_PriceList};
        // Pages line up with buttons by index: Home writes open_home, Promotion writes open_team
        // and Account writes open_account into the open_page preference, and each then starts the
        // dashboard.
        String[] pages = {"open_home", "open_team", "open_account"};
        for (int i = 0; i < pages.length; i++) {
            click(prices, buttons[i]);
            assertEquals(pages[i], pref("open_page"));
            startNext(prices, Activity_Dashboard.class);
        }
        // The close button goes to the dashboard, and the special button then opens the special
        // price list.
        click(prices, R.id.img_btnPriceList_Close);
        startNext(prices, Activity_Dashboard.class);
        click(prices, R.id.btnImg_PriceList_openSpecial);
        startNext(prices, ActivityPriceList_Specail.class);
    }
}
