/*
 * Checks the team screen for member T100. Its level pages list downline members with their points,
 * account type and sponsor name. A lookup field marks a typed ID valid or invalid against the
 * downline, and Find opens a details dialog for a valid member. Writes to the database before
 * start show how members with missing fields or an unknown sponsor are listed, and the bar buttons
 * set the open_page preference before starting the next screen.
 */
package com.team.vwhitebonuspoint;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The team screen: levels, the downline lookup and its bar. */
public class ViewTeamTest extends AppTestBase {

    @Before
    public void signedIn() {
        // Every test opens the team of T100.
        setPref("vwhiteid", "T100");
    }

    @Test
    public void levelTabsListMembersWithSponsorNames() {
        Activity team = start(Activity_ViewTeam.class);
        List<String> level1 = rows(team, R.id.listview_Check_level_1);
        assertEquals(2, level1.size());
        // Joining the rows lets each check pass whatever order the two level 1 rows come in.
        String all = String.join("", level1);
        // T101's row shows ID and name, current point 101 and the account type text
        // StarterKit-100point, on tab-indented lines.
        assertTrue(all, all.contains("V-White ID : T101 - Ben Test\n\t   Current Point : 101 Point\n\t   Account Type : StarterKit-100point"));
        assertTrue(all, all.contains("Sponsor by : T100 - Anna Test\n"));
        assertTrue(rows(team, R.id.listview_Check_level_2).get(0).contains("T103 - Dan Test"));
        // Page index 2 is level 3. It is selected first because a ViewPager by default builds only
        // the shown page and its neighbours, which covers levels 1 and 2 at start.
        tab(team, R.id.view_pager_4, 2);
        assertTrue(rows(team, R.id.listview_Check_level_3).get(0).contains("Sponsor by : T103 - Dan Test"));
    }

    @Test
    public void onlyIdsInTheDownlineAreValid() {
        Activity team = start(Activity_ViewTeam.class);
        View valid = team.findViewById(R.id.txv_checkTeam_Valid);
        View invalid = team.findViewById(R.id.txv_checkTeam_Invalid);
        // Before anything is typed, the valid mark is hidden.
        assertEquals(View.GONE, valid.getVisibility());

        // T104 is in T100's downline, so typing it shows the valid mark and hides the invalid one.
        type(team, R.id.edt_checkTeam_findMember, "T104");
        assertEquals(View.VISIBLE, valid.getVisibility());
        assertEquals(View.GONE, invalid.getVisibility());

        // an ID outside the team, with Find pressed before its check comes back
        ((EditText) team.findViewById(R.id.edt_checkTeam_findMember)).setText("T105");
        // With the check still pending, Find must give the toast rather than open a dialog.
        click(team, R.id.btn_checkTeam_findMember);
        assertEquals("Invalid V-White ID", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // a member outside the team, the member's own ID, and a text that can't be a key
        for (String id : new String[]{"T105", "T100", "T1.0"}) {
            // Each of these IDs shows only the invalid mark, and Find gives the toast and no
            // dialog; T100, the signed-in member, is refused like an outsider.
            type(team, R.id.edt_checkTeam_findMember, id);
            assertEquals(View.GONE, valid.getVisibility());
            assertEquals(View.VISIBLE, invalid.getVisibility());
            click(team, R.id.btn_checkTeam_findMember);
            assertEquals("Invalid V-White ID", ShadowToast.getTextOfLatestToast());
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }

        // Clearing the field hides both marks.
        type(team, R.id.edt_checkTeam_findMember, "");
        assertEquals(View.GONE, valid.getVisibility());
        assertEquals(View.GONE, invalid.getVisibility());
    }

    @Test
    public void findShowsTheMemberAndYesClearsTheLookup() {
        Activity team = start(Activity_ViewTeam.class);
        type(team, R.id.edt_checkTeam_findMember, "T103");
        click(team, R.id.btn_checkTeam_findMember);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog title starts with a space before the ID and name; the message lists point,
        // account type, cycle left, status and sponsor, one per line.
        assertEquals(" T103 - Dan Test", shadowOf(dialog).getTitle().toString());
        assertEquals("Current Point : 103\nAccount Type : DBA-300point\nCycle Left : 3\nStatue : Active\nSponsor by : T101 - Ben Test",
                shadowOf(dialog).getMessage().toString());
        // The positive button clears the field and hides the valid mark; its listener runs through
        // a handler message, so queued tasks run before the check.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("", text(team, R.id.edt_checkTeam_findMember));
        assertEquals(View.GONE, team.findViewById(R.id.txv_checkTeam_Valid).getVisibility());
    }

    @Test
    public void membersWithoutSomeDataOrWithAnUnknownSponsorDoNotStopTheTeam() {
        // Writing null removes a node, so T103 loses pointcycle and T101 loses accounttype. T104
        // gets a sponsor ID with no record, and T101 and T105 are added to T100's level 4.
        write("VWhiteMembers/T103/pointcycle", null);
        write("VWhiteMembers/T104/sponsorby", "GONE");
        write("VWhiteMembers/T100/downline_lv4/T105", "T105");
        write("VWhiteMembers/T100/downline_lv4/T101", "T101");
        write("VWhiteMembers/T101/accounttype", null);
        Activity team = start(Activity_ViewTeam.class);
        // Level 2, which listed T103 before, is expected to be empty once T103 lacks pointcycle.
        assertEquals(0, rows(team, R.id.listview_Check_level_2).size());
        tab(team, R.id.view_pager_4, 2);
        // A sponsor ID with no record keeps the ID and leaves the name empty after the dash.
        assertTrue(rows(team, R.id.listview_Check_level_3).get(0).endsWith("Sponsor by : GONE - \n"));
        tab(team, R.id.view_pager_4, 3);
        List<String> level4 = rows(team, R.id.listview_Check_level_4);
        // Of the two level 4 entries, only T105 is listed; T101, now without accounttype, is left
        // out.
        assertEquals(1, level4.size());
        assertTrue(level4.get(0).contains("T105 - Finn Test"));

        type(team, R.id.edt_checkTeam_findMember, "T104");
        click(team, R.id.btn_checkTeam_findMember);
        // The Find dialog shows the unknown sponsor the same way, with nothing after the dash.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().endsWith("Sponsor by : GONE - "));
    }

    @Test
    public void barOpensHomePriceAndAccount() {
        Activity team = start(Activity_ViewTeam.class);
        // Home and Account write their page into open_page and start the dashboard; Price writes
        // open_pricelist but starts the price list screen directly.
        click(team, R.id.btnHome_DashBoardPage_ViewTeam_new);
        assertEquals("open_home", pref("open_page"));
        startNext(team, Activity_Dashboard.class);
        click(team, R.id.btnAccount_DashBoardPage_ViewTeam_new);
        assertEquals("open_account", pref("open_page"));
        startNext(team, Activity_Dashboard.class);
        click(team, R.id.btnPrice_DashBoardPage_ViewTeam_new);
        assertEquals("open_pricelist", pref("open_page"));
        startNext(team, ActivityPriceList.class);
    }
}
