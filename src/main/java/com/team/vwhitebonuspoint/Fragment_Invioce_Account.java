/*
 * Shows the status and point figures of one order. GetData first reads the user's vwhiteid and the
 * order ID from shared preferences. Get_Data_From_Firebase then builds the path
 * VWhite_Report/Transaction_Report/<vwhiteid>/Transaction_Order_Item/<orderID> from them, so the
 * two calls must run in that order. A live listener on that node fills six TextViews, and
 * onDestroyView removes it using the reference and listener kept in fields.
 */
package com.team.vwhitebonuspoint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class Fragment_Invioce_Account extends Fragment {
    TextView txvStatue,txvCycleLeft,txvOrderPoint,txvOldPoint,txvCurrentPoint,txvAccountType;
    String getVWhiteID,getInvioceID;
    MyOwnDatabase myData = new MyOwnDatabase();
    /**
     * Kept so onDestroyView can detach the listener that Get_Data_From_Firebase adds; these two
     * fields are set only there.
     */
    DatabaseReference orderReference;
    ValueEventListener orderListener;
    public Fragment_Invioce_Account() {
        // Required empty public constructor
    }

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment__invioce__account, container, false);

        txvStatue = view.findViewById(R.id.txvInvioceAccount_Statue);
        txvCycleLeft = view.findViewById(R.id.txvInvioceAccount_left);
        txvOrderPoint = view.findViewById(R.id.txvInvioceAccount_OrderPoint);
        txvOldPoint = view.findViewById(R.id.txvInvioceAccount_OldPoint);
        txvAccountType = view.findViewById(R.id.txvInvioceAccount_AccountType);
        txvCurrentPoint = view.findViewById(R.id.txvInvioceAccount_CurrentPoint);

        //call methode
        GetData();
        // Needs getVWhiteID and getInvioceID, which GetData sets on the line above.
        Get_Data_From_Firebase();
        return view;
    }

    /**
     * Live listener until the view goes, so the fields update on every change to the order node.
     * If the node is absent they keep their current text. If the node exists, all six children
     * must be present, because toString() is called on each value.
     */
    private void Get_Data_From_Firebase() {
        //Read data
        orderReference = FirebaseDatabase.getInstance().getReference()
                .child("VWhite_Report")
                .child("Transaction_Report")
                .child(getVWhiteID)
                .child("Transaction_Order_Item")
                .child(getInvioceID);
        orderListener = orderReference.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists()){
                            //Add into textview
                            txvStatue.setText(snapshot.child("statue").getValue().toString());
                            txvCycleLeft.setText(snapshot.child("cycleLeft").getValue().toString());
                            txvOrderPoint.setText(snapshot.child("orderpoint").getValue().toString());
                            txvOldPoint.setText(snapshot.child("oldpoint").getValue().toString());
                            txvCurrentPoint.setText(snapshot.child("currentPoint").getValue().toString());
                            txvAccountType.setText(snapshot.child("accounttype").getValue().toString());
                        }

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops callbacks from writing to the TextViews of a destroyed view; relies on
        // onCreateView having set both fields.
        orderReference.removeEventListener(orderListener);
    }

    /**
     * Uses txvCurrentPoint as scratch: each shared preference value is taken from its text right
     * after the read, so the view briefly shows the order ID. That text stays until the listener
     * finds the order node and writes currentPoint over it.
     */
    private void GetData() {
        //Get vwhiteid
        myData.My_SharePreference_Read_Data(getContext(),"vwhiteid",txvCurrentPoint);
        getVWhiteID = txvCurrentPoint.getText().toString();
        //Get Invioce ID
        myData.My_SharePreference_Read_Data(getContext(),"orderID",txvCurrentPoint);
        getInvioceID = txvCurrentPoint.getText().toString();
    }
}
