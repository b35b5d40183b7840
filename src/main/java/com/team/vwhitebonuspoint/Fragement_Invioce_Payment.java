/*
 * Shows the payment totals of one invoice: subtotal, discount, add-on, exchange rate, and totals
 * in riel and USD. onCreateView first reads the member ID and invoice number from shared
 * preferences, then attaches a live listener to that invoice's node in the transaction report. The
 * reference and the listener are kept in fields so onDestroyView can detach exactly that listener.
 * GetFile must run before Get_Data_From_Firebase, because the query path is built from the two IDs
 * it reads.
 */
package com.team.vwhitebonuspoint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class Fragement_Invioce_Payment extends Fragment {

    TextView txvSubTotal,txvDiscount,txvAddon,txvExRate,txvTotalinRiel,txvTotalinUSd;
    MyOwnDatabase myData = new MyOwnDatabase();
    String getInvioceNumber,getVwhiteID;
    DatabaseReference orderReference;
    ValueEventListener orderListener;


    /**
     * Kept public and without arguments because the framework recreates fragments through the
     * no-argument constructor.
     */
    public Fragement_Invioce_Payment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fragement__invioce__payment, container, false);

        txvSubTotal = view.findViewById(R.id.txvPayment_Subtotal);
        txvDiscount = view.findViewById(R.id.txvPayment_Discount);
        txvAddon = view.findViewById(R.id.txvPayment_Addon);
        txvExRate = view.findViewById(R.id.txvPayment_ExRate);
        txvTotalinRiel = view.findViewById(R.id.txvPayment_TotalInRiel);
        txvTotalinUSd = view.findViewById(R.id.txvPayment_TotalInUSD);


        GetFile();
        Get_Data_From_Firebase();

        return view;
    }

    private void Get_Data_From_Firebase(){

        // addValueEventListener stays registered until the view goes, so every change to this
        // invoice node meanwhile rewrites all six fields. Each field must exist in the node.
        orderReference = FirebaseDatabase.getInstance().getReference()
                .child("VWhite_Report").child("Transaction_Report").child(getVwhiteID).child("Transaction_Order_Item").child(getInvioceNumber);
        orderListener = orderReference.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // Each value is shown as stored, with no number formatting. For example,
                        // an exRate stored as 4100 appears as 4100.
                        txvSubTotal.setText(snapshot.child("subTotal").getValue().toString());
                        txvDiscount.setText(snapshot.child("discount").getValue().toString());
                        txvAddon.setText(snapshot.child("addon").getValue().toString());
                        txvExRate.setText(snapshot.child("exRate").getValue().toString());
                        txvTotalinRiel.setText(snapshot.child("totalinRiel").getValue().toString());
                        txvTotalinUSd.setText(snapshot.child("totalinUSd").getValue().toString());
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching here stops updates to text views of a destroyed view. onCreateView attaches a
        // new listener when the view is built again.
        orderReference.removeEventListener(orderListener);
    }

    // reads the stored IDs through txvAddon before it is filled with real data
    private void GetFile(){

        // The second read overwrites the first in the same view, so the member ID must be copied
        // out before the order ID is read into it.
        myData.My_SharePreference_Read_Data(getContext(),"vwhiteid",txvAddon);
        getVwhiteID = txvAddon.getText().toString();

        myData.My_SharePreference_Read_Data(getContext(),"orderID",txvAddon);
        getInvioceNumber = txvAddon.getText().toString();
    }
}
