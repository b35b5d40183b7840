/*
 * Drives the sign-in screen through typed account IDs, the continue and exit buttons, and the pass
 * code keypad. It reads results from view text, toasts, dialogs, saved preferences and the next
 * started activity. Typing an ID shows the member's name, account label and status. Continue saves
 * the ID and its app code, then swaps the form for a keypad whose mask tracks the digits entered.
 * Preferences set before start decide whether the form or the keypad comes first, and a missing
 * network brings up a dialog that ends the screen.
 */
package com.team.vwhitebonuspoint;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in form, returning member, no connection and the pass code keypad. */
public class SignInTest extends AppTestBase {

    /**
     * Keys 1, 2, 3 and 4, pressed in this order, spell 1234, the app code that continue saves for
     * T100.
     */
    private static final int[] RIGHT_CODE = {R.id.btnCode_1, R.id.btnCode_2, R.id.btnCode_3, R.id.btnCode_4};

    /**
     * Leaves the screen on the keypad with T100 saved, ready for pass code presses.
     */
    private Activity_HomePage signInAsAnna() {
        Activity_HomePage home = start(Activity_HomePage.class);
        type(home, R.id.edt_PassCodeInput_homePage, "T100");
        click(home, R.id.btnContinued_HomePage);
        return home;
    }

    /**
     * Dialog form of the text reader, for views that live inside an AlertDialog rather than the
     * activity.
     */
    private static String text(AlertDialog dialog, int id) {
        return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void knownIdShowsMemberAndContinueSavesItAndShowsKeypad() {
        Activity_HomePage home = start(Activity_HomePage.class);
        // Before any typing, the result line shows the prompt.
        assertEquals("Enter your account ID", text(home, R.id.txvShowReusltWhileINput));

        type(home, R.id.edt_PassCodeInput_homePage, "T100");
        // A known ID fills the result line while it is typed, before continue is pressed: name,
        // account label and status on three lines.
        assertEquals("Anna Test\nAccount : Team Business Associate\nStatue : Active",
                text(home, R.id.txvShowReusltWhileINput));

        click(home, R.id.btnContinued_HomePage);
        // Continue stores both the ID and the member's app code; the keypad then appears with four
        // dashes, one for each digit still to enter.
        assertEquals("T100", pref("vwhiteid"));
        assertEquals("1234", pref("appcode"));
        assertEquals("----", text(home, R.id.edtAppCodeInPageNumberApp));
    }

    @Test
    public void eachAccountTypeHasItsLabel() {
        Activity_HomePage home = start(Activity_HomePage.class);
        String[][] cases = {
                {"T101", "Ben Test\nAccount : Starter Kit\nStatue : Active"},
                {"T102", "Cara Test\nAccount : New Business Associate\nStatue : Active"},
                {"T103", "Dan Test\nAccount : Dealer Business Associate\nStatue : Active"},
                {"T104", "Eva Test\nAccount : Area Business Associate\nStatue : Active"},
        };
        // The account types of T101 to T104 each map to their own label in the second line.
        for (String[] c : cases) {
            type(home, R.id.edt_PassCodeInput_homePage, c[0]);
            assertEquals(c[1], text(home, R.id.txvShowReusltWhileINput));
        }
        // an unknown type shows the name alone
        write("VWhiteMembers/T105/accounttype", "Guest");
        // The write lands before T105 is typed, so the screen reads Guest as the account type and
        // shows neither a label line nor a status line.
        type(home, R.id.edt_PassCodeInput_homePage, "T105");
        assertEquals("Finn Test", text(home, R.id.txvShowReusltWhileINput));
    }

    @Test
    public void unknownOrEmptyIdIsRefusedAndExitCloses() {
        Activity_HomePage home = start(Activity_HomePage.class);
        // a dot can't stand in a database key
        for (String id : new String[]{"NOPE", "", "T1.0"}) {
            type(home, R.id.edt_PassCodeInput_homePage, id);
            assertEquals("Enter your account ID", text(home, R.id.txvShowReusltWhileINput));
            // Clearing earlier toasts makes the next assertion see the toast from this press, not
            // one left over from the previous round.
            ShadowToast.reset();
            click(home, R.id.btnContinued_HomePage);
            assertEquals("Invalid V-White ID", ShadowToast.getTextOfLatestToast());
            assertNull(pref("vwhiteid"));
        }
        // a member that was known, then typed over, is not taken either
        type(home, R.id.edt_PassCodeInput_homePage, "T100");
        type(home, R.id.edt_PassCodeInput_homePage, "T1009");
        click(home, R.id.btnContinued_HomePage);
        assertEquals("Invalid V-White ID", ShadowToast.getTextOfLatestToast());

        // Exit on the form finishes the activity.
        click(home, R.id.btn_login_exit);
        assertTrue(home.isFinishing());
    }

    @Test
    public void aChangeToAnIdTypedBeforeDoesNotTakeItsPlace() {
        Activity_HomePage home = start(Activity_HomePage.class);
        type(home, R.id.edt_PassCodeInput_homePage, "T100");
        type(home, R.id.edt_PassCodeInput_homePage, "T101");
        // The database calls a listener again after any write at or below its path. A listener
        // still registered at T100 would therefore fire here, yet the display and the saved values
        // must stay on T101 and its code 1111.
        write("VWhiteMembers/T100/fullname", "Anna Changed");
        assertEquals("Ben Test\nAccount : Starter Kit\nStatue : Active", text(home, R.id.txvShowReusltWhileINput));
        click(home, R.id.btnContinued_HomePage);
        assertEquals("T101", pref("vwhiteid"));
        assertEquals("1111", pref("appcode"));
    }

    @Test
    public void returningMemberGoesStraightToKeypad() {
        // With both an ID and an app code saved, the screen opens straight on the keypad.
        setPref("vwhiteid", "T100");
        setPref("appcode", "1234");
        Activity_HomePage home = start(Activity_HomePage.class);
        assertEquals("----", text(home, R.id.edtAppCodeInPageNumberApp));
        clickAll(home, RIGHT_CODE);
        startNext(home, Activity_Dashboard.class);
    }

    @Test
    public void savedIdThatNoLongerExistsShowsTheForm() {
        // GONE has no record in the database, so the keypad view is absent and the form prompt
        // shows instead.
        setPref("vwhiteid", "GONE");
        Activity_HomePage home = start(Activity_HomePage.class);
        assertNull(home.findViewById(R.id.edtAppCodeInPageNumberApp));
        assertEquals("Enter your account ID", text(home, R.id.txvShowReusltWhileINput));
    }

    @Test
    public void noConnectionShowsDialogThatClosesTheApp() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Setting no active network makes the screen open with the No Internet Connection dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity_HomePage home = start(Activity_HomePage.class);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No Internet Connection", text(dialog, androidx.appcompat.R.id.alertTitle));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's button listener is dispatched through a handler message, so queued tasks
        // must run before finishing is checked.
        idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void rightPassCodeOpensDashboard() {
        Activity_HomePage home = signInAsAnna();
        // Each digit adds one star from the left: after keys 1, 2 and 3 the mask reads *---, **--
        // and ***-.
        String[] masks = {"*---", "**--", "***-"};
        for (int i = 0; i < 3; i++) {
            click(home, RIGHT_CODE[i]);
            assertEquals(masks[i], text(home, R.id.edtAppCodeInPageNumberApp));
        }
        // No screen starts before the fourth digit.
        assertNull(shadowOf(home).getNextStartedActivity());
        click(home, RIGHT_CODE[3]);
        startNext(home, Activity_Dashboard.class);
    }

    @Test
    public void wrongPassCodeIsRefusedAndCancelStartsOver() {
        Activity_HomePage home = signInAsAnna();
        clickAll(home, R.id.btnCode_1, R.id.btnCode_2, R.id.btnCode_3, R.id.btnCode_5);
        // Four digits with a wrong last one give the Incorrect Password toast and reset the mask
        // to four dashes.
        assertEquals("Incorrect Password", ShadowToast.getTextOfLatestToast());
        assertEquals("----", text(home, R.id.edtAppCodeInPageNumberApp));

        // two digits, Cancel, then the right code from the start
        clickAll(home, R.id.btnCode_9, R.id.btnCode_9, R.id.btnCancelLockPassCode);
        assertEquals("----", text(home, R.id.edtAppCodeInPageNumberApp));
        // Cancel empties the mask without starting anything, so the next four digits are read from
        // the start.
        assertNull(shadowOf(home).getNextStartedActivity());
        clickAll(home, RIGHT_CODE);
        startNext(home, Activity_Dashboard.class);
    }

    @Test
    public void exitOnKeypadClearsSavedIdAndShowsForm() {
        Activity_HomePage home = signInAsAnna();
        click(home, R.id.btnExitPassApp);
        // Exit on the keypad saves an empty ID rather than removing the preference, so pref gives
        // an empty string here, while an ID never saved gives null.
        assertEquals("", pref("vwhiteid"));
        LinearLayout container = home.findViewById(R.id.linear_HomePage_Container);
        // The container is back to two children, one of them the login body, with the input
        // cleared and the prompt restored.
        assertEquals(2, container.getChildCount());
        assertNotNull(container.findViewById(R.id.linear_homePage_BodyLogin));
        assertEquals("", text(home, R.id.edt_PassCodeInput_homePage));
        assertEquals("Enter your account ID", text(home, R.id.txvShowReusltWhileINput));
    }
}
