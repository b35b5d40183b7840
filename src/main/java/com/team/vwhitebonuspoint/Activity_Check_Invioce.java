/*
 * Shows one invoice and its member's name, read live from the Firebase Realtime Database. onCreate
 * sets up the tabbed pager and then calls GetFile, which reads the order id and member id through
 * myData. Only after that does GetData_From_Firebase build the invoice path from those ids and
 * attach a listener that fills the text views. That invoice listener in turn attaches a second
 * listener for the member's full name. Both listeners are kept in fields so onDestroy can detach
 * them, and the back image is the way out because the back key is ignored.
 */
package com.team.vwhitebonuspoint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class Activity_Check_Invioce extends AppCompatActivity {

    DatabaseReference databaseReference ;
    FirebaseDatabase firebaseDatabase;
    ListView listViewItem ;
    TextView txvInvioceID,txvDateOrder,txvVWhiteID,txvAddress,txvContact,txvTotal;
    ImageView imageViewBack;
    String getVWhiteID,getInvioceID;
    CustommAdapter adapter;
    /**
     * Set by GetData_From_Firebase and read by onDestroy. The member pair stays null until an
     * invoice snapshot that exists arrives.
     */
    DatabaseReference invoiceReference, memberReference;
    ValueEventListener invoiceListener, memberListener;

    MyOwnDatabase myData =new MyOwnDatabase();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__check__invioce);

        View decorView = getWindow().getDecorView();
        // Lay the content out behind the status bar.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(uiOptions);

        txvInvioceID = findViewById(R.id.txvInvioce_ID);
        txvDateOrder = findViewById(R.id.txvInvioce_Date);
        txvVWhiteID = findViewById(R.id.txvInvioce_VWhite);
        txvTotal = findViewById(R.id.txvInvioce_Total);
        txvContact = findViewById(R.id.txvInvioce_Contact);
        txvAddress = findViewById(R.id.txvInvioce_Address);

        imageViewBack = findViewById(R.id.img_check_back);
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses getBaseContext because "this" inside this anonymous listener is the
                // listener, not the activity. The flags clear the task so the dashboard starts
                // alone.
                Intent intentDashboard =new Intent(getBaseContext(),Activity_Dashboard.class);
                intentDashboard.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentDashboard);
            }
        });


        SectionsPagerAdapter_5 sectionsPagerAdapter = new SectionsPagerAdapter_5(this, getSupportFragmentManager());
        ViewPager viewPager = findViewById(R.id.view_pager_5);
        viewPager.setAdapter(sectionsPagerAdapter);
        TabLayout tabs = findViewById(R.id.tabs_5);
        tabs.setupWithViewPager(viewPager);

        // Order matters: GetData_From_Firebase builds its database path from getVWhiteID and
        // getInvioceID, which GetFile sets.
        GetFile();
        GetData_From_Firebase();
    }

    private void GetData_From_Firebase() {

        // Path is VWhite_Report/Transaction_Report/{vwhiteid}/Transaction_Order_Item/{orderID};
        // addValueEventListener stays attached until onDestroy, so the fields refresh whenever the
        // invoice node changes.
        invoiceReference = FirebaseDatabase.getInstance().getReference().child("VWhite_Report")
                .child("Transaction_Report").child(getVWhiteID).child("Transaction_Order_Item")
                .child(getInvioceID);
        // addValueEventListener returns the listener it was given, and it is kept here so
        // onDestroy can remove it.
        invoiceListener = invoiceReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // A missing invoice leaves the views unchanged and starts no member lookup. When
                // the node exists, each of the five children is read with getValue().toString(),
                // so each must be present.
                if (snapshot.exists()){
                    txvInvioceID.setText(snapshot.child("transactionid").getValue().toString());
                    txvDateOrder.setText(snapshot.child("dateorder").getValue().toString());
                    txvTotal.setText(snapshot.child("totalinUSd").getValue().toString());
                    txvAddress.setText(snapshot.child("address").getValue().toString());
                    txvContact.setText(snapshot.child("contact").getValue().toString());

                    // The member name is looked up only once the invoice exists; e.g. id "A1" with
                    // fullname "Full Name" shows as "A1 - Full Name". The listener of an earlier
                    // change gives way to this one.
                    if (memberListener != null) {
                        memberReference.removeEventListener(memberListener);
                    }
                    memberReference = FirebaseDatabase.getInstance().getReference().child("VWhiteMembers").child(getVWhiteID);
                    memberListener = memberReference.addValueEventListener(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot snapshot) {
                                    // The fullname child must be present when the member node
                                    // exists, since its value is converted with toString().
                                    if (snapshot.exists()){
                                        String fullname=snapshot.child("fullname").getValue().toString();
                                        txvVWhiteID.setText(getVWhiteID+" - "+fullname);
                                    }//if
                                }

                                @Override
                                public void onCancelled(DatabaseError error) {

                                }
                            });
                }//if
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });



    }

    /**
     * Fills the same views with separate reads, one field per My_Read_Invioce call through myData.
     * The member name comes from a single-value read that detaches after its first result, so
     * unlike GetData_From_Firebase nothing here refreshes on later changes.
     */
    private void AccessData() {
        myData.My_Read_Invioce(getVWhiteID,getInvioceID,"dateorder",txvDateOrder);
        myData.My_Read_Invioce(getVWhiteID,getInvioceID,"totalinUSd",txvTotal);

        FirebaseDatabase.getInstance().getReference("VWhiteMembers").child(getVWhiteID).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()){
                    String fullname=snapshot.child("fullname").getValue().toString();
                    txvVWhiteID.setText(getVWhiteID+" - "+fullname);
                }//if
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
        myData.My_Read_Invioce(getVWhiteID,getInvioceID,"contact",txvContact);
        myData.My_Read_Invioce(getVWhiteID,getInvioceID,"address",txvAddress);
    }

    private void GetFile() {

        // The invoice id text view is used as a scratch buffer to read both stored values.
        myData.My_SharePreference_Read_Data(this,"orderID",txvInvioceID);
        // Each value is copied out right after its read, because the next read writes into the
        // same view.
        getInvioceID=txvInvioceID.getText().toString();
        myData.My_SharePreference_Read_Data(this,"vwhiteid",txvInvioceID);
        getVWhiteID=txvInvioceID.getText().toString();

        // Puts the order id back in the view, because the second read left the member id there.
        txvInvioceID.setText(getInvioceID);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // invoiceListener is always set by this point, since onCreate calls GetData_From_Firebase.
        // memberListener stays null if no existing invoice snapshot ever arrived, hence the check.
        invoiceReference.removeEventListener(invoiceListener);
        if (memberListener != null) {
            memberReference.removeEventListener(memberListener);
        }
    }

    /**
     * Empty, so the back key is ignored and the back image is the only way off this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
