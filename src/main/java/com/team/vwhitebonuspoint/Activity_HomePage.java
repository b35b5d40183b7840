/*
 * Runs the sign-in screen, first by account ID and then by a four-digit pass code. Offline, the
 * user gets only a dialog that closes the activity. Online, it reloads the saved ID and app code
 * from shared preferences and checks that ID once against VWhiteMembers/<id>/vwhiteid; on a match
 * it goes straight to the pass-code pad. While the user types, a live listener on
 * VWhiteMembers/<id> shows the name, account type and status, and keeps checkVWhiteID and
 * getVWhiteID up to date. Continue relies on those two fields: it reads the node again, saves the
 * ID and app code, and loads the pad. Pad presses build up numberInput, and every fourth press
 * compares it with appCodeInData to decide whether to open the dashboard.
 */
package com.team.vwhitebonuspoint;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class Activity_HomePage extends AppCompatActivity {

    Button btnContinued;
    EditText edtInputVWhiteID;
    TextView txvShowingWhileInput;
    Vibrator vibrator;
    TextWatcher textWatcher_edtInputVWhiteID = null;
    /**
     * Wraps the shared-preference reads and writes and the name lookups driven by the onCreate
     * text watcher; onDestroy calls My_RemoveListeners on it.
     */
    MyOwnDatabase myOwnDatabase = new MyOwnDatabase();
    Bundle bundle = new Bundle();
    Button btnExit=null;
    LinearLayout linearLayout_MainContainer=null,
            linear_homePage_Logo=null,
            linear_homePage_BodyLogin=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__home_page);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        btnContinued = findViewById(R.id.btnContinued_HomePage);
        edtInputVWhiteID = findViewById(R.id.edt_PassCodeInput_homePage);
        txvShowingWhileInput = findViewById(R.id.txvShowReusltWhileINput);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        btnExit = findViewById(R.id.btn_login_exit) ;
        // The container and its two child layouts are kept in fields because the container is
        // emptied when the pass-code pad loads, and the Exit callback re-adds these same two
        // children to rebuild the ID form.
        linearLayout_MainContainer = findViewById(R.id.linear_HomePage_Container) ;
        linear_homePage_Logo = findViewById(R.id.linear_homePage_Logo) ;
        linear_homePage_BodyLogin = findViewById(R.id.linear_homePage_BodyLogin) ;

        btnContinued.setOnClickListener(view -> EventBtnContinued(view));
        btnExit.setOnClickListener(view -> EventExit(view));

        if (isConnected()){
            // read data from SharePreference //
            myOwnDatabase.My_SharePreference_Read_Data(getBaseContext(),"vwhiteid",edtInputVWhiteID);
            // Gives the pad a code to compare against even when the saved-ID path skips
            // StatementSuccessLogin; the default is "" if nothing was saved.
            appCodeInData = PreferenceManager.getDefaultSharedPreferences( Activity_HomePage.this).getString( "appcode", "" );

            btnContinued.setVisibility(View.VISIBLE);
            // if the saved ID still exists, go straight to the pass code
            firebaseDatabase = FirebaseDatabase.getInstance();
            // Reads only the vwhiteid child under the ID now in the field, which is whatever the
            // preference read placed there.
            databaseReference = firebaseDatabase.getReference("VWhiteMembers").child(edtInputVWhiteID.getText().toString()).child("vwhiteid");
            databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) {

                        String value = snapshot.getValue().toString();
                        // The stored ID must equal the field text, ignoring case, before the form
                        // is dropped for the pad; if they differ, nothing happens and the form
                        // stays.
                        if (edtInputVWhiteID.getText().toString().equalsIgnoreCase(value)) {
                            // Empties the container, including the logo and login body, so the pad
                            // fragment is the only thing shown.
                            linearLayout_MainContainer.removeAllViews();
                            Fragment_PassCode_loading();
                        }
                    } else {
                        txvShowingWhileInput.setText("Enter your account ID");
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });


            // when input data in edittext change it will change to do some actions //
            textWatcher_edtInputVWhiteID = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Typing shows Continue again in every case; whether the press is accepted is
                    // decided later by checkVWhiteID.
                    btnContinued.setVisibility(View.VISIBLE);
                    // only the ID now typed is followed; a text that can't be a key is looked up
                    // nowhere
                    myOwnDatabase.My_RemoveListeners();
                    if (MyOwnDatabase.My_IsAccountID(edtInputVWhiteID.getText().toString())) {
                        myOwnDatabase.My_ReadData(edtInputVWhiteID.getText().toString(),"fullname",txvShowingWhileInput);
                    }

                    // onTextChanged and afterTextChanged both reset the label for an empty field.
                    if (edtInputVWhiteID.getText().toString().isEmpty()) {
                        txvShowingWhileInput.setText("Enter your account ID");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (edtInputVWhiteID.getText().toString().isEmpty()) {
                        txvShowingWhileInput.setText("Enter your account ID");
                    }
                }
            };
            edtInputVWhiteID.addTextChangedListener( textWatcher_edtInputVWhiteID );

            // Adds a second watcher after the one above; because it was added later, its
            // afterTextChanged runs after this watcher's callbacks on each edit.
            FunctionCheckVWhiteID();
        }else {
            // With no network, no lookup or watcher is set up, so the only way forward is the
            // dialog's button, which finishes the activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.v_white_logo);
            builder.setTitle("No Internet Connection");
            builder.setMessage("Please Check your Internet Connection");
            builder.setPositiveButton("Close Application", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * A string flag, "true" or "false", read with equalsIgnoreCase in EventBtnContinued;
     * getVWhiteID holds the ID taken from the found node's vwhiteid child, or "" when none was
     * found.
     */
    String checkVWhiteID = "false";
    String getVWhiteID = "";
    // the one listener that follows the typed ID, replaced on each edit
    DatabaseReference checkVWhiteIDReference;
    ValueEventListener checkVWhiteIDListener;

    private void FunctionCheckVWhiteID(){
        TextWatcher tw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Detaches the listener for the previous text first. Otherwise, typing "12" then
                // "123" would leave the listener on "12" live, and a later change to that node
                // could overwrite the label and the flag for an ID no longer typed.
                if (checkVWhiteIDListener != null) {
                    checkVWhiteIDReference.removeEventListener(checkVWhiteIDListener);
                }
                // Empty text or text that fails My_IsAccountID clears the flag and ID at once and
                // creates no listener.
                if (edtInputVWhiteID.getText().toString().isEmpty() || !MyOwnDatabase.My_IsAccountID(edtInputVWhiteID.getText().toString())) {
                    txvShowingWhileInput.setText("Enter your account ID");
                    checkVWhiteID = "false";
                    getVWhiteID = "";
                } else {
                    checkVWhiteIDReference = FirebaseDatabase.getInstance().getReference("VWhiteMembers").child(edtInputVWhiteID.getText().toString());
                    // addValueEventListener returns the listener it registered, which is kept for
                    // removal; it fires with the node's current data and then again on every
                    // change, so the label and flag follow the live record.
                    checkVWhiteIDListener = checkVWhiteIDReference.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists()) {
                                // Builds the label as the full name, followed by an account line
                                // and a status line for the five known account types. For example,
                                // accounttype "NBA-200point" with status "active" gives
                                // "<fullname>\nAccount : New Business Associate\nStatue : active".
                                // Any other type leaves just the name.
                                txvShowingWhileInput.setText(
                                        snapshot.child("fullname").getValue().toString());

                                String statue = snapshot.child("pointcycle")
                                        .child("account_statue").getValue().toString();
                                if (snapshot.child("accounttype").getValue().toString()
                                        .equalsIgnoreCase("StarterKit-100point")) {
                                    txvShowingWhileInput.setText(
                                            txvShowingWhileInput.getText().toString() +
                                                    "\nAccount : Starter Kit" +
                                                    "\nStatue : " + statue);

                                } else if (snapshot.child("accounttype").getValue().toString()
                                        .equalsIgnoreCase("NBA-200point")) {
                                    txvShowingWhileInput.setText(
                                            txvShowingWhileInput.getText().toString() +
                                                    "\nAccount : New Business Associate" +
                                                    "\nStatue : " + statue);

                                } else if (snapshot.child("accounttype").getValue().toString()
                                        .equalsIgnoreCase("DBA-300point")) {
                                    txvShowingWhileInput.setText(
                                            txvShowingWhileInput.getText().toString() +
                                                    "\nAccount : Dealer Business Associate" +
                                                    "\nStatue : " + statue);

                                } else if (snapshot.child("accounttype").getValue().toString()
                                        .equalsIgnoreCase("TBA-400point")) {
                                    txvShowingWhileInput.setText(
                                            txvShowingWhileInput.getText().toString() +
                                                    "\nAccount : Team Business Associate" +
                                                    "\nStatue : " + statue);

                                } else if (snapshot.child("accounttype").getValue().toString()
                                        .equalsIgnoreCase("ABA-500point")) {
                                    txvShowingWhileInput.setText(
                                            txvShowingWhileInput.getText().toString() +
                                                    "\nAccount : Area Business Associate" +
                                                    "\nStatue : " + statue);
                                }

                                // The ID used from here on comes from the node's own vwhiteid
                                // child, not from the typed text.
                                getVWhiteID = snapshot.child("vwhiteid").getValue().toString();
                                checkVWhiteID = "true";
                            } else {
                                txvShowingWhileInput.setText("Enter your account ID");
                                checkVWhiteID = "false";
                                getVWhiteID = "";
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                            // Only the flag is reset here; the label and getVWhiteID keep their
                            // last values.
                            checkVWhiteID = "false";
                        }
                    });
                }
            }
        };
        edtInputVWhiteID.addTextChangedListener(tw);
    }

    private void EventExit(View view) {
        // Gives a 10 ms haptic pulse, the same feedback used on every button in this screen.
        vibrator.vibrate(10);
        finish();
    }

    private void EventBtnContinued(View view) {
        // Connectivity is checked before the flag, so an offline press always shows the close
        // dialog, even after a valid lookup.
        if (isConnected()){
            // Valid only when the most recent live lookup found the node; an edit that follows a
            // valid ID resets or refreshes the flag before the next press.
            if (checkVWhiteID.equalsIgnoreCase("true")) {
                StatementSuccessLogin();
            } else {
                Toast.makeText(this, "Invalid V-White ID", Toast.LENGTH_SHORT).show();
                txvShowingWhileInput.setText("Enter your account ID");
                getVWhiteID = "";

                vibrator.vibrate(10);
            }
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.v_white_logo);
            builder.setTitle("No Internet Connection");
            builder.setMessage("Please Check your Internet Connection");
            builder.setPositiveButton("Close Application", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }


    }

    private void StatementSuccessLogin() {

        firebaseDatabase = FirebaseDatabase.getInstance();
        // Re-reads the whole member node once under the ID taken from the last lookup.
        databaseReference = firebaseDatabase.getReference("VWhiteMembers").child(getVWhiteID);

        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    // write data into SharePreference
                   myOwnDatabase.My_SharePreference_Write_Data(getBaseContext(),"vwhiteid",getVWhiteID) ;

                    String app_code = snapshot.child("appcode").getValue().toString();
                    myOwnDatabase.My_SharePreference_Write_Data(getBaseContext(),"appcode",app_code) ;

                    // Replaces the code loaded at startup, so the pad checks the app code just
                    // read for this account.
                    appCodeInData = app_code ;
                    linearLayout_MainContainer.removeAllViews();
                    Fragment_PassCode_loading();


                } else {
                    // Clears the ID but not checkVWhiteID, so a later press with the flag still
                    // "true" retries the read with an empty key.
                    getVWhiteID = "";
                    vibrator.vibrate(10);

                    Toast.makeText(Activity_HomePage.this, "Incorrect V-White ID", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }


    /**
     * numberInput collects the digits pressed on the pad, index counts how many came before the
     * current press, and appCodeInData is the expected code.
     */
    String numberInput = "";
    String appCodeInData ;
    int index = 0;

    /**
     * Called after each digit is appended, the code is checked only on every fourth press. For
     * input 1, 2, 3, 4, index goes 0→1, 1→2, 2→3, and on the fourth press, with index at 3, "1234"
     * is compared with appCodeInData. Either outcome clears the input and sets index back to 0, so
     * an app code of any other length can never match.
     */
    public void MyFunc_NoReturn_AppCode() {
        vibrator.vibrate(10);
        if (index == 0) {
            index = 1;
        } else if (index == 1) {
            index = 2;

        } else if (index == 2) {
            index = 3;

        } else {
            // Success clears the state before the dashboard starts, so returning here starts a
            // fresh entry.
            if (numberInput.equalsIgnoreCase( appCodeInData )) {
                numberInput = "";
                index = 0;
                My_FuncNoReturn_Open_DashboardActivity();

            } else {
                Toast.makeText( this, "Incorrect Password", Toast.LENGTH_SHORT ).show();
                numberInput = "";
                index = 0;

            }
        }
    }

    public void Fragment_PassCode_loading() {
        btnContinued.setVisibility(View.VISIBLE);
        FragmentPassCode passCode = new FragmentPassCode();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Puts the pad in the container that was emptied just before; there is no back-stack
        // entry, so it cannot be popped back.
        transaction.replace( R.id.linear_HomePage_Container,passCode );
        transaction.commit();
        // Each digit button adds its digit to numberInput and runs the four-press check; Cancel
        // clears the entry without checking.
        passCode.setFragmentPassCodeCallBack( new FragmentPassCode.FragmentPassCodeCallBack() {
            @Override
            public void ButtonOnClick_1() {
                numberInput = numberInput + "1";
                MyFunc_NoReturn_AppCode();
            }

            @Override
            public void ButtonOnClick_2() {
                numberInput = numberInput + "2";
                MyFunc_NoReturn_AppCode();
            }

            @Override
            public void ButtonOnClick_3() {
                numberInput = numberInput + "3";
                MyFunc_NoReturn_AppCode();
            }

            @Override
            public void ButtonOnClick_4() {
                numberInput = numberInput + "4";
                MyFunc_NoReturn_AppCode();
            }

            @Override
            public void ButtonOnClick_5() {
                numberInput = numberInput + "5";
                MyFunc_NoReturn_AppCode();
            }

            @Override
            public void ButtonOnClick_6() {
                numberInput = numberInput + "6";
                MyFunc_NoReturn_AppCode();
            }

            @Override
            public void ButtonOnClick_7() {
                numberInput = numberInput + "7";
                MyFunc_NoReturn_AppCode();
            }

            @Override
            public void ButtonOnClick_8() {
                numberInput = numberInput + "8";
                MyFunc_NoReturn_AppCode();
            }

            @Override
            public void ButtonOnClick_9() {
                numberInput = numberInput + "9";
                MyFunc_NoReturn_AppCode();
            }

            @Override
            public void ButtonOnClick_0() {
                numberInput = numberInput + "0";
                MyFunc_NoReturn_AppCode();
            }

            @Override
            public void ButtonOnClick_CancelLock() {
                vibrator.vibrate( 10 );
                numberInput = "";
                // Resetting index along with the input keeps the count in step, so the next press
                // is again treated as the first digit.
                index = 0;
            }
            @Override
            public void ButtonOnClick_Exit() {
                vibrator.vibrate( 10 );
                // on exit, clear the saved ID in SharePreference
                myOwnDatabase.My_SharePreference_Write_Data(getBaseContext(),"vwhiteid","") ;
                myOwnDatabase.My_SharePreference_Write_Data(getBaseContext(),"open_page","open_home") ;
                // Removes the pad and puts back the two saved layouts, rebuilding the ID form.
                linearLayout_MainContainer.removeAllViews();
                linearLayout_MainContainer.addView(linear_homePage_Logo) ;
                linearLayout_MainContainer.addView(linear_homePage_BodyLogin) ;
                // Clearing the field sets off both text watchers, which drop the live listener,
                // reset the label and set checkVWhiteID back to "false".
                edtInputVWhiteID.setText("");

            }
        } );
    }

    // open dashboard page
    public void My_FuncNoReturn_Open_DashboardActivity() {
        Intent intent = new Intent( this, Activity_Dashboard.class );
        // Starts the dashboard on top without finishing this activity.
        startActivity( intent );
    }

    /**
     * Without calling super, back neither closes this screen nor leaves the pad; the Exit buttons
     * are the way out.
     */
    @Override
    public void onBackPressed() {
        // nothing
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the helper's listeners and the live ID listener, so database updates stop
        // reaching the views of a destroyed activity.
        myOwnDatabase.My_RemoveListeners();
        if (checkVWhiteIDListener != null) {
            checkVWhiteIDReference.removeEventListener(checkVWhiteIDListener);
        }
    }

    FirebaseDatabase firebaseDatabase ;
    DatabaseReference databaseReference ;

    private boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as offline,
        // the same as a network that is not connected.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo == null || !networkInfo.isConnected()) {
            return false;
        } else {
            return true;
        }
    }

}
