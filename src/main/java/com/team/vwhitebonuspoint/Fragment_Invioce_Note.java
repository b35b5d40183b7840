/*
 * Shows the note of one order. GetFile reads the user's vwhiteid and the order ID from shared
 * preferences through txvNote. onCreateView then attaches a live listener to that order's node,
 * and on each change the listener writes the node's commandNote child into txvNote. onDestroyView
 * removes the listener using the reference and listener stored in fields.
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

public class Fragment_Invioce_Note extends Fragment {

    TextView txvNote;
    String getVWhiteID,getInvioceNumber;
    MyOwnDatabase myData = new MyOwnDatabase();
    DatabaseReference orderReference;
    ValueEventListener orderListener;

    public Fragment_Invioce_Note() {
        // Required empty public constructor
    }

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment__invioce__note, container, false);

        txvNote = view.findViewById(R.id.txvNote_Note);

        // Must run before the path is built, because both variable segments of the path come from
        // it.
        GetFile();
        //Get Data From Firebase
        orderReference = FirebaseDatabase.getInstance().getReference()
                .child("VWhite_Report")
                .child("Transaction_Report")
                .child(getVWhiteID)
                .child("Transaction_Order_Item")
                .child(getInvioceNumber);
        orderListener = orderReference.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // If the order node is absent, txvNote keeps the order ID text that
                        // GetFile left. If the node exists, commandNote must be present, because
                        // toString() is called on its value.
                        if (snapshot.exists()){
                            txvNote.setText(snapshot.child("commandNote").getValue().toString());
                        }

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the live listener so that a later change cannot write to the destroyed view.
        orderReference.removeEventListener(orderListener);
    }

    private void GetFile() {
        //Get vwhiteid
        myData.My_SharePreference_Read_Data(getContext(),"vwhiteid",txvNote);
        getVWhiteID = txvNote.getText().toString();
        //Get Invioce ID
        myData.My_SharePreference_Read_Data(getContext(),"orderID",txvNote);
        getInvioceNumber = txvNote.getText().toString();
    }
}
