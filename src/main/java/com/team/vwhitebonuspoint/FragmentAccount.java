/*
 * Shows the signed-in member's profile, point totals and downline head counts, and passes logout
 * to the host through a callback. onCreateView finds every text view, fills the ID view from
 * shared preferences under "vwhiteid", and copies that text into getVWhiteID. It then asks
 * MyOwnDatabase to fill each profile view by field name for that ID. MyShowTotalMember starts five
 * one-shot Firebase reads under VWhiteMembers/<id>, one per downline node; each counts children
 * into its own field and writes the count to its own view. onDestroyView passes teardown on to
 * MyOwnDatabase.My_RemoveListeners.
 */
package com.team.vwhitebonuspoint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class FragmentAccount extends Fragment {
    Button btnLogOut;
    TextView txvFullName, txvNickName, txvContact, txvAddress, txvVWhiteID, txvSponsorID, txvCurrentPoint, txvJoinDate, txvAllMember,txv_Level_1, txv_Level_2, txv_Level_3, txv_Level_4;
    /**
     * One helper per fragment instance: the reads in onCreateView and the My_RemoveListeners call
     * in onDestroyView both go through this same object.
     */
    MyOwnDatabase myOwnDatabase = new MyOwnDatabase();
    TextView txvTotalWithdrawal, txvTotalTripTime,txvTotalSavingPoint,txvTotalOrder;
    /**
     * Member ID used to build every downline path, so it must be set in onCreateView before
     * MyShowTotalMember builds its references.
     */
    String getVWhiteID;

    //-------------------------- show total member --------------------------//
    FirebaseDatabase firebaseDatabase;
    DatabaseReference databaseReference, databaseReference_lv2, databaseReference_lv3, databaseReference_lv4, databaseReference_All;
    /**
     * Running counts, one per downline node; each is touched only by its own listener's callback,
     * so the five reads can finish in any order without mixing totals.
     */
    int totalMember_lv1, totalMember_lv2, totalMember_lv3,totalMember_lv4, totalMember_All;
    //-----------------------end show total member --------------------------//

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_account, container, false);

        //------------------------------- event button logout --------------------------//
        btnLogOut = view.findViewById(R.id.btnLogout);
        btnLogOut.setOnClickListener(view1 -> EventBtnLogOut(view1));
        //------------------------------- End event button logout --------------------------//


        //---------------------- find view id ------------------------

        // ----- user detail info -----//
        txvFullName= view.findViewById(R.id.txvAccountPage_FullName);
        txvNickName= view.findViewById(R.id.txvAccountPage_NickName);
        txvContact= view.findViewById(R.id.txvAccountPage_Contact);
        txvAddress= view.findViewById(R.id.txvAccountPage_Address);
        txvVWhiteID= view.findViewById(R.id.txvAccountPage_VWhiteID);
        txvSponsorID= view.findViewById(R.id.txvAccountPage_SponsorID);
        txvCurrentPoint= view.findViewById(R.id.txvAccountPage_CurrentPoint);
        txvJoinDate= view.findViewById(R.id.txvAccountPage_JoinDate);
        txvTotalWithdrawal= view.findViewById(R.id.txvAccountPage_TotalWithdrawal);
        txvTotalTripTime= view.findViewById(R.id.txvAccountPage_TotalTripTime);
        txvTotalSavingPoint= view.findViewById(R.id.txvAccountPage_TotalSavingPoint);
        txvTotalOrder= view.findViewById(R.id.txvAccountPage_TotalOrder);
        //----- total member --------//

        txvAllMember = view.findViewById(R.id.txv_Account_totalMemeber);
        txv_Level_1 = view.findViewById(R.id.txv_Account_level_1);
        txv_Level_2 = view.findViewById(R.id.txv_Account_level_2);
        txv_Level_3 = view.findViewById(R.id.txv_Account_level_3);
        txv_Level_4 = view.findViewById(R.id.txv_Account_level_4);
        //---------------------- ENd find view id  ----------------------//


        myOwnDatabase.My_SharePreference_Read_Data(getContext(), "vwhiteid", txvVWhiteID);
        getVWhiteID = txvVWhiteID.getText().toString();
        // Each call names one field of this member's record and the view to show it in; the view
        // is written by MyOwnDatabase, not by this fragment.
        myOwnDatabase.My_ReadData(txvVWhiteID.getText().toString(), "fullname", txvFullName);
        myOwnDatabase.My_ReadData(txvVWhiteID.getText().toString(), "nickname", txvNickName);
        myOwnDatabase.My_ReadData(txvVWhiteID.getText().toString(), "contact", txvContact);
        myOwnDatabase.My_ReadData(txvVWhiteID.getText().toString(), "address", txvAddress);
        myOwnDatabase.My_ReadData(txvVWhiteID.getText().toString(), "sponsorby", txvSponsorID);
        myOwnDatabase.My_ReadData(txvVWhiteID.getText().toString(), "point1", txvCurrentPoint);
        myOwnDatabase.My_ReadData(txvVWhiteID.getText().toString(), "datejoin", txvJoinDate);

        myOwnDatabase.My_ReadData(txvVWhiteID.getText().toString(), "totalwithdrawal", txvTotalWithdrawal);
        myOwnDatabase.My_ReadData(txvVWhiteID.getText().toString(), "totaltrip", txvTotalTripTime);

        myOwnDatabase.My_ReadData(txvVWhiteID.getText().toString(), "totalsavingpoint", txvTotalSavingPoint);
        myOwnDatabase.My_ReadData(txvVWhiteID.getText().toString(), "totalorder", txvTotalOrder);
        //---------------------- Show total member Downline -----------------------//
        MyShowTotalMember();
        //--------------------- End show total member Downline ----------------------//



        return view;

    }

    /**
     * Counts are taken, not summed: levels 1 to 4 and the all-levels total each come from their
     * own node (downline, downline_lv2, downline_lv3, downline_lv4, downline_all), and the
     * counters are reset first so repeated calls start from zero.
     */
    private void MyShowTotalMember(){
        // a view made again on the same fragment counts from zero
        totalMember_lv1 = totalMember_lv2 = totalMember_lv3 = totalMember_lv4 = totalMember_All = 0;
        firebaseDatabase = FirebaseDatabase.getInstance();
        databaseReference = firebaseDatabase.getReference("VWhiteMembers").child(getVWhiteID).child("downline");
        // A single-value listener fires once and is then dropped by Firebase, so the shown count
        // reflects the data when the view was made and doesn't follow later changes.
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Only direct children are counted, whatever they hold; for example a downline
                // node with three member keys shows "3", while a missing or empty node has no
                // children and shows "0".
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    totalMember_lv1++;
                }
                txv_Level_1.setText(String.valueOf(totalMember_lv1));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        // Same pattern as level 1, on downline_lv2, counting into totalMember_lv2 and writing
        // txv_Level_2.
        databaseReference_lv2 = firebaseDatabase.getReference("VWhiteMembers").child(getVWhiteID).child("downline_lv2");
        databaseReference_lv2.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    totalMember_lv2++;
                }
                txv_Level_2.setText(String.valueOf(totalMember_lv2));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        // Same pattern on downline_lv3, counting into totalMember_lv3 and writing txv_Level_3.
        databaseReference_lv3 = firebaseDatabase.getReference("VWhiteMembers").child(getVWhiteID).child("downline_lv3");
        databaseReference_lv3.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    totalMember_lv3++;
                }
                txv_Level_3.setText(String.valueOf(totalMember_lv3));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        // Same pattern on downline_lv4, counting into totalMember_lv4 and writing txv_Level_4.
        databaseReference_lv4 = firebaseDatabase.getReference("VWhiteMembers").child(getVWhiteID).child("downline_lv4");
        databaseReference_lv4.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    totalMember_lv4++;
                }
                txv_Level_4.setText(String.valueOf(totalMember_lv4));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        // The all-members figure is read from its own downline_all node, not added up from the
        // four level counts.
        databaseReference_All = firebaseDatabase.getReference("VWhiteMembers").child(getVWhiteID).child("downline_all");
        databaseReference_All.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    totalMember_All++;
                }
                txvAllMember.setText(String.valueOf(totalMember_All));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown; what gets released is decided inside MyOwnDatabase.
        myOwnDatabase.My_RemoveListeners();
    }

    private void EventBtnLogOut(View view) {
        // Does nothing until the host has called setFragmentAccountCallBack, so a click before
        // that is dropped.
        if (fragmentAccountCallBack != null) {
            fragmentAccountCallBack.ButtonOnClick_LogOut();
        }
    }


    FragmentAccountCallBack fragmentAccountCallBack;

    /**
     * Implemented by the host to act on logout; this fragment only reports the click and does no
     * sign-out work itself.
     */
    interface FragmentAccountCallBack {
        public void ButtonOnClick_LogOut();
    }

    public void setFragmentAccountCallBack(FragmentAccountCallBack fragmentAccountCallBack) {
        this.fragmentAccountCallBack = fragmentAccountCallBack;
    }
}
