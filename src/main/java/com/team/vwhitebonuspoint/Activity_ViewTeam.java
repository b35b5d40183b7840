/*
 * Runs a member lookup screen limited to the logged-in member's downline, with a bottom bar that
 * leads to the dashboard or the price list. The logged-in ID is read once in onCreate. After that,
 * every edit of the search field calls Search_Downline_lv, and its asynchronous reply switches the
 * valid and invalid labels and sets findOpenPath. EventFind acts only while findOpenPath is
 * "open". It chains two single reads, the member and then the sponsor, into a dialog whose confirm
 * button clears the field, and the text watcher then closes the lookup again. The tab pager below
 * the search area is filled by SectionsPagerAdapter_4.
 */
package com.team.vwhitebonuspoint;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class Activity_ViewTeam extends AppCompatActivity {

    Button btnHome, btnPrice, btnAccount, btnFind;
    Intent intentHome, intentPriceList;
    /**
     * Logged-in member's ID. Every downline check reads that member's record under this key.
     */
    String getVWhiteID;
    EditText edtFind;
    FirebaseDatabase firebaseDatabase,firebaseDatabase_2;
    DatabaseReference databaseReference, databaseReference_2;
    MyOwnDatabase myOwnDatabase = new MyOwnDatabase();
    private ArrayList arrayList;
    /**
     * Kept so the anonymous Firebase callbacks can build the dialog with this activity as its
     * context.
     */
    final Context context = this;
    TextView txvInvalid, txvValid;

    /**
     * Gate for EventFind, holding only "open" or "close". Only a successful downline check sets
     * "open". Every edit, an emptied field or a confirmed dialog sets "close".
     */
    String findOpenPath = "close";
    TextWatcher textWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__view_team);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);


        //============================NavigationBar==============================
        btnHome = findViewById(R.id.btnHome_DashBoardPage_ViewTeam_new);
        btnPrice = findViewById(R.id.btnPrice_DashBoardPage_ViewTeam_new);
        btnAccount = findViewById(R.id.btnAccount_DashBoardPage_ViewTeam_new);


        // All three buttons store a page key in preferences before starting their screen, so the
        // target screen can read which page was asked for.
        btnHome.setOnClickListener(view -> Event_Home(view));
        btnPrice.setOnClickListener(view -> Event_Price(view));
        btnAccount.setOnClickListener(view -> Event_Account(view));


        edtFind = findViewById(R.id.edt_checkTeam_findMember);
        btnFind = findViewById(R.id.btn_checkTeam_findMember);
        txvInvalid = findViewById(R.id.txv_checkTeam_Invalid);
        txvValid = findViewById(R.id.txv_checkTeam_Valid);
        btnFind.setOnClickListener(view -> EventFind(view));

        // The field takes no focus until it is tapped. The tap handler then allows touch focus, so
        // the field is not focused when the screen opens.
        edtFind.setFocusable(false);
        edtFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edtFind.setFocusableInTouchMode(true);

                edtFind.isFocusable();
            }
        });

        // read the logged-in member's ID through the EditText, then clear it
        myOwnDatabase.My_SharePreference_Read_Data(this, "vwhiteid", edtFind);
        // The watcher is attached only at the end of onCreate, so neither the preference read into
        // the field nor the clearing below starts a downline check.
        getVWhiteID = edtFind.getText().toString();
        edtFind.setText("");
        // tabbar

        SectionsPagerAdapter_4 sectionsPagerAdapter_4 = new SectionsPagerAdapter_4(this, getSupportFragmentManager());

        ViewPager viewPager_4 = findViewById(R.id.view_pager_4);
        viewPager_4.setAdapter(sectionsPagerAdapter_4);
        TabLayout tabs_4 = findViewById(R.id.tabs_4);
        // setupWithViewPager takes the tab titles and pages from the adapter set on viewPager_4.
        tabs_4.setupWithViewPager(viewPager_4);

        // pass to home
        intentHome = new Intent(this, Activity_Dashboard.class);
        // NEW_TASK with CLEAR_TASK makes the target the only activity in a new task, so this
        // screen is finished and cannot be reached again with back.
        intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        //pass to price
        intentPriceList = new Intent(this, ActivityPriceList.class);
        intentPriceList.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);


        // Each non-empty edit closes the lookup and starts its own asynchronous downline check.
        // The labels and findOpenPath end up showing whichever reply arrives last.
        textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text hides both labels and starts no query. The check after this branch
                // and the one in afterTextChanged apply the same rule again.
                if(edtFind.getText().toString().equalsIgnoreCase("")){
                    txvInvalid.setVisibility(View.GONE);
                    txvValid.setVisibility(View.GONE);
                    findOpenPath = "close";
                }else{
                    // closed until the check of this text says otherwise
                    findOpenPath = "close";
                    Search_Downline_lv(edtFind);
                }
                if (edtFind.getText().toString().isEmpty()) {
                    txvInvalid.setVisibility(View.GONE);
                    txvValid.setVisibility(View.GONE);
                    findOpenPath = "close";
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                if (edtFind.getText().toString().isEmpty()) {
                    txvInvalid.setVisibility(View.GONE);
                    txvValid.setVisibility(View.GONE);
                    findOpenPath = "close";
                }

            }

        };

        // Attached last on purpose; see the ID read above.
        edtFind.addTextChangedListener(textWatcher);
    }

    private void Event_Home(View view) {
        // Event_Account starts the same dashboard intent as this method and differs only in the
        // value stored under "open_page".
        myOwnDatabase.My_SharePreference_Write_Data(this, "open_page", "open_home");
        startActivity(intentHome);
    }

    private void Event_Price(View view) {
        myOwnDatabase.My_SharePreference_Write_Data(this, "open_page", "open_pricelist");
        startActivity(intentPriceList);
    }

    private void Event_Account(View view) {
        myOwnDatabase.My_SharePreference_Write_Data(this, "open_page", "open_account");
        startActivity(intentHome);
    }

    /**
     * Two chained single reads: first the typed member's record, then its sponsor's record, to
     * show the sponsor's full name. A member record without every child read below is not shown.
     */
    private void EventFind(View view) {

        // findOpenPath is "open" only when the latest reply from Search_Downline_lv found the
        // typed ID in the downline. In every other case the tap only shows a toast.
        if (findOpenPath.equalsIgnoreCase("open")) {
            if (edtFind.getText().toString().isEmpty() ) {
                Toast.makeText(this, "Invalid Input! Please try agian", Toast.LENGTH_SHORT).show();
                txvInvalid.setVisibility(View.GONE);
                txvValid.setVisibility(View.GONE);
                findOpenPath = "close";
            } else {
                firebaseDatabase = FirebaseDatabase.getInstance();
                // The member key is the field's text at the moment of the tap.
                databaseReference = firebaseDatabase.getReference("VWhiteMembers").child(edtFind.getText().toString());
                databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // a member record that lacks one of these children is not shown
                        if (!MyOwnDatabase.My_HasChildren(dataSnapshot, "fullname", "point1", "sponsorby", "accounttype",
                                "pointcycle/cycle_left", "pointcycle/account_statue")) {
                            return;
                        }
                        String name = dataSnapshot.child("fullname").getValue().toString();
                        String point = dataSnapshot.child("point1").getValue().toString();
                        String sponsor = dataSnapshot.child("sponsorby").getValue().toString();
                        String accounttype = dataSnapshot.child("accounttype").getValue().toString();
                        String cycleLeft = dataSnapshot.child("pointcycle").child("cycle_left").getValue().toString();
                        String statue = dataSnapshot.child("pointcycle").child("account_statue").getValue().toString();

                        firebaseDatabase_2 = FirebaseDatabase.getInstance();
                        // The second read starts only after the first reply arrives. It uses the
                        // sponsor ID stored in the member record as the key of another member.
                        databaseReference_2 = firebaseDatabase_2.getReference("VWhiteMembers").child(sponsor);
                        databaseReference_2.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                // a sponsor ID that names no member leaves the name out
                                String sponsorBy = dataSnapshot.child("fullname").exists() ? dataSnapshot.child("fullname").getValue().toString() : "";

                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setTitle(" "+ edtFind.getText().toString() + " - " + name);
                                builder.setIcon(R.drawable.vector_account_new);
                                // Values are shown as stored. For example, a point1 of 120 and a
                                // cycle_left of 3 appear as "Current Point : 120" and "Cycle Left
                                // : 3" on separate lines.
                                builder.setMessage("Current Point : "+ point + "\nAccount Type : "+ accounttype + "\nCycle Left : " + cycleLeft + "\nStatue : " + statue +"\nSponsor by : " + sponsor + " - " + sponsorBy)
                                        .setCancelable(false)
                                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                            // Resets the lookup. Clearing the text also fires the
                                            // watcher, which applies the same reset.
                                            public void onClick(DialogInterface dialog, int id) {

                                                txvInvalid.setVisibility(View.GONE);
                                                txvValid.setVisibility(View.GONE);
                                                findOpenPath = "close";
                                                edtFind.setText("");

                                            }
                                        });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {
                            }
                        });
                    }

                    // A cancelled read leaves the screen unchanged, with no dialog and no message.
                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
            }
        } else {

            Toast.makeText(this, "Invalid V-White ID", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Asynchronous and always returns null. The result appears only through the label visibility
     * and findOpenPath. The typed ID must exist as a key under the logged-in member's
     * downline_all.
     */
    public String Search_Downline_lv(EditText edtFind_Input) {
        // Each call reads the whole logged-in member record once, so typing a five-character ID
        // starts five separate reads.
        firebaseDatabase = FirebaseDatabase.getInstance();
        databaseReference = firebaseDatabase.getReference("VWhiteMembers").child(getVWhiteID);

        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The typed text is read when the reply arrives, not when the check began, so each
                // reply judges the field's current text. The ID must pass My_IsAccountID before
                // the key under downline_all is tested.
                if (MyOwnDatabase.My_IsAccountID(edtFind_Input.getText().toString())
                        && dataSnapshot.child("downline_all").child(edtFind_Input.getText().toString()).exists()) {

                    txvValid.setVisibility(View.VISIBLE);
                    txvInvalid.setVisibility(View.GONE);

                    findOpenPath = "open";

                } else {

                    txvInvalid.setVisibility(View.VISIBLE);
                    txvValid.setVisibility(View.GONE);

                    findOpenPath = "close";

                    // If the field was emptied before this reply arrived, both labels are hidden
                    // instead of showing invalid.
                    if (edtFind.getText().toString().isEmpty() ) {
                        txvInvalid.setVisibility(View.GONE);
                        txvValid.setVisibility(View.GONE);
                        findOpenPath = "close";
                    }
                }


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        return null;

    }

    /**
     * Because super is not called, the back key does nothing here. The navigation buttons are the
     * way to other screens.
     */
    @Override
    public void onBackPressed() {

    }
}
