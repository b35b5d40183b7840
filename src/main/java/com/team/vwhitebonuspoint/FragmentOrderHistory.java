package com.team.vwhitebonuspoint;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the user's orders from the transaction report with the last key on top, and opens the
 * invoice page for the tapped order.
 */
public class FragmentOrderHistory extends Fragment {

    MyOwnDatabase myOwnDatabase = new MyOwnDatabase();

    //define ID view
    TextView txtGetID;
    ListView listView;

    //define var
    String getVWhiteID = "";
    DatabaseReference orderReference;
    ValueEventListener orderListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_order_history,container,false);

        //create ID view
        txtGetID = view.findViewById(R.id.txtOrderHistory_VWhiteID);
        listView = view.findViewById(R.id.listView_OrderHistory);

        //read id of user from sharepreference
        myOwnDatabase.My_SharePreference_Read_Data(getContext(),"vwhiteid",txtGetID);
        // The user id comes back through the text view, so it can only be read after the shared
        // preference read above.
        getVWhiteID = txtGetID.getText().toString();

        //now show order item in listview
        //first create datasource for keep
        ArrayList<Class_OrderHistoryModel> dataSource = new ArrayList<>();
        //create adapter
        Custom_Adapter_bindView_OrderHistory adapter = new Custom_Adapter_bindView_OrderHistory(dataSource,getContext());

        // addValueEventListener fires once with the current data and again on every change under
        // this path, so onDataChange can run many times while the page is open; onDestroyView
        // ends it.
        orderReference = FirebaseDatabase.getInstance().getReference().child("VWhite_Report")
                .child("Transaction_Report").child(getVWhiteID).child("Transaction_Order_Item");
        orderListener = orderReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                //drop entries from a previous update before reading again
                dataSource.clear();
                // When the node is missing the list stays empty, but the adapter is still set
                // below, so an empty list is shown.
                if (snapshot.exists()){
                    for (DataSnapshot d:snapshot.getChildren()
                         ) {
                        //read data from server
                        String orderDate = d.child("dateorder").getValue().toString();
                        // Every order child needs all six fields: a missing field gives null from
                        // getValue(), and toString() then throws.
                        String orderID = d.child("transactionid").getValue().toString();
                        String totalUSD = d.child("totalinUSd").getValue().toString();
                        String totalRiel = d.child("totalinRiel").getValue().toString();
                        String orderPoint = d.child("orderpoint").getValue().toString();
                        String keyPath = d.child("keyPath").getValue().toString();

                        //pass data
                        dataSource.add(new Class_OrderHistoryModel(0,orderDate,"#"+orderID,totalUSD,totalRiel,orderPoint,keyPath));
                    }
                }
                //now read with control view
                adapter.listItemClickCallBack = new Custom_Adapter_bindView_OrderHistory.ListItemClickCallBack() {
                    @Override
                    public void ButtonOnClick(int position, String orderKey) {
                        //now get orderKey for pass to next page
                        // when onClick showButton
                        myOwnDatabase.My_SharePreference_Write_Data(getContext(), "orderID",orderKey);

                        //go to next page with showOrder
                        Intent i=new Intent(getContext(), Activity_Check_Invioce.class);
                        // CLEAR_TASK together with NEW_TASK finishes every activity in the current
                        // task, so back from the invoice page does not return here.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    }
                };

                //do reverse
                Collections.reverse(dataSource);
                //bind view to listview
                listView.setAdapter(adapter);
                listView.setDividerHeight(5);
            }

            // A cancelled read leaves the list exactly as it last was.
            @Override
            public void onCancelled(DatabaseError error) {

            }
        });


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        orderReference.removeEventListener(orderListener);
    }
}
