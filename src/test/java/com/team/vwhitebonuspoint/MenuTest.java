/*
 * Drives Activity_Menu for member T100 with app code 1234. It checks the updates list order,
 * closing back to the dashboard, the profile change behind the four-digit keypad, and the
 * three-step app code change. Results are read from toasts, from views, and from preferences and
 * database values written by the screen.
 */
package com.team.vwhitebonuspoint;

import android.app.Activity;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The menu: latest updates, change of profile and change of app code. */
public class MenuTest extends AppTestBase {

    /**
     * Each array is four keypad presses. With appcode 1234 set in openMenu, CODE_1234 is the right
     * code and CODE_5678 a wrong one until the code is changed.
     */
    private static final int[] CODE_1234 = {R.id.btnCode_1_ChangeInfo, R.id.btnCode_2_ChangeInfo,
            R.id.btnCode_3_ChangeInfo, R.id.btnCode_4_ChangeInfo};
    private static final int[] CODE_5678 = {R.id.btnCode_5_ChangeInfo, R.id.btnCode_6_ChangeInfo,
            R.id.btnCode_7_ChangeInfo, R.id.btnCode_8_ChangeInfo};

    private Activity menu;

    /**
     * The ID and the app code are stored before the menu starts, because its pages read them when
     * created.
     */
    @Before
    public void openMenu() {
        setPref("vwhiteid", "T100");
        setPref("appcode", "1234");
        menu = start(Activity_Menu.class);
    }

    @Test
    public void latestUpdatesNewestFirstAndCloseReturnsToDashboard() {
        // The updates list shows the newest subject first.
        List<String> updates = rows(menu, R.id.listview_updatePage);
        assertTrue(updates.get(0).contains("Subject : New news"));
        assertTrue(updates.get(1).contains("Subject : Old news"));
        // Tab 3 of view_pager_1 is opened first; the close button then starts the dashboard.
        tab(menu, R.id.view_pager_1, 3);
        click(menu, R.id.btn_ImageClose_Menupage);
        startNext(menu, Activity_Dashboard.class);
    }

    @Test
    public void changeInfoWithTheRightCodeUpdatesTheMember() {
        // The profile form starts filled from the member's stored data.
        assertEquals("Anna", text(menu, R.id.EdtChangePage_NickName));
        assertEquals("Active", text(menu, R.id.txvChangePage_statue));
        type(menu, R.id.EdtChangePage_FullName, "Anna Changed");
        type(menu, R.id.EdtChangePage_NickName, "Ann");
        type(menu, R.id.EdtChangePage_Adress, "Street 9");
        View keypad = menu.findViewById(R.id.Linear_ChangeAccount_ChangeInfo_AppCode);
        // The keypad stays hidden until a change is asked for.
        assertEquals(View.INVISIBLE, keypad.getVisibility());

        click(menu, R.id.BtnChangePage_ChangeInfo);
        assertEquals(View.VISIBLE, keypad.getVisibility());
        // The fourth press submits with no separate confirm click. On a match the profile is
        // written and the keypad hides again.
        clickAll(menu, CODE_1234);
        assertEquals("Your Profile have been updated!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, keypad.getVisibility());
        assertEquals("Anna Changed", read("VWhiteMembers/T100/fullname"));
        assertEquals("Ann", read("VWhiteMembers/T100/nickname"));
        assertEquals("Street 9", read("VWhiteMembers/T100/address"));
        // The contact, which was not typed here, keeps its stored value.
        assertEquals("855 100", read("VWhiteMembers/T100/contact"));

        // the account page shows the change
        setPref("open_page", "open_account");
        // A fresh dashboard on the account page reads the new nickname.
        Activity account = start(Activity_Dashboard.class);
        assertEquals("Ann", text(account, R.id.txvAccountPage_NickName));
    }

    @Test
    public void changeInfoWithAWrongCodeChangesNothing() {
        type(menu, R.id.EdtChangePage_NickName, "Ann");
        click(menu, R.id.BtnChangePage_ChangeInfo);
        clickAll(menu, CODE_5678);
        assertEquals("Incorrect App Code", ShadowToast.getTextOfLatestToast());
        // A wrong code resets the entered digits to four dashes and leaves the stored nickname as
        // it was.
        assertEquals("----", text(menu, R.id.edtAppCodeInPageNumberApp_ChangeInfo));
        assertEquals("Anna", read("VWhiteMembers/T100/nickname"));
    }

    @Test
    public void changeAppCodeSavesTheConfirmedNewCode() {
        click(menu, R.id.BtnChangePage_ChangeAppCode);
        // Each of the three steps is shown in the same text view and takes four presses.
        assertEquals("Step 1 of 3 : Enter old app code", text(menu, R.id.txvChangeAppode));
        clickAll(menu, CODE_1234);
        assertEquals("Step 2 of 3 : Enter new app code", text(menu, R.id.txvChangeAppode));
        clickAll(menu, CODE_5678);
        assertEquals("Step 3 of 3 : Confirm new app code", text(menu, R.id.txvChangeAppode));
        clickAll(menu, CODE_5678);
        assertEquals("Your new app code have been updated!", ShadowToast.getTextOfLatestToast());
        // The confirmed code is saved both in preferences and in the member's database record.
        assertEquals("5678", pref("appcode"));
        assertEquals("5678", read("VWhiteMembers/T100/appcode"));

        // on the same page the new code is the one asked for
        click(menu, R.id.BtnChangePage_ChangeInfo);
        // On the same page the old code now fails and the new one passes, so the page checks
        // against the updated code.
        clickAll(menu, CODE_1234);
        assertEquals("Incorrect App Code", ShadowToast.getTextOfLatestToast());
        clickAll(menu, CODE_5678);
        assertEquals("Your Profile have been updated!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changeAppCodeRefusesAWrongOldCodeOrAMismatch() {
        click(menu, R.id.BtnChangePage_ChangeAppCode);
        clickAll(menu, CODE_5678);
        // A wrong old code keeps the flow at step 1.
        assertEquals("Incorrect App Code", ShadowToast.getTextOfLatestToast());
        assertEquals("Step 1 of 3 : Enter old app code", text(menu, R.id.txvChangeAppode));

        clickAll(menu, CODE_1234);
        clickAll(menu, CODE_5678);
        // A confirmation that differs from the new code refuses the change and keeps 1234 in both
        // places.
        clickAll(menu, CODE_1234);
        assertEquals("App code is not match!", ShadowToast.getTextOfLatestToast());
        assertEquals("1234", pref("appcode"));
        assertEquals("1234", read("VWhiteMembers/T100/appcode"));
    }
}
