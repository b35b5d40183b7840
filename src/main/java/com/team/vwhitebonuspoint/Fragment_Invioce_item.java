/*
 * Lists the line items of one order. GetFile reads the user's vwhiteid and the order ID from
 * shared preferences, and the path is built from them, so it must run first. AccessData_IntoList
 * then reads the OrderDetail children under that order once, turns each into an
 * OrderDetailItemModel, and shows them through a CustommAdapter.
 */
package com.team.vwhitebonuspoint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class Fragment_Invioce_item extends Fragment {

    ListView listviewitem;
    TextView txvID;
    MyOwnDatabase myData = new MyOwnDatabase();
    String getVWhiteID,keyPath;
    public Fragment_Invioce_item() {
        // Required empty public constructor
    }

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment__invioce_item, container, false);

        listviewitem = view.findViewById(R.id.listviewInvioce_item);
        txvID = view.findViewById(R.id.txvInivoceSubitem_getiD);
        GetFile();
        AccessData_IntoList();
        return view;
    }

    private void AccessData_IntoList() {
        //Call List View Adapter

        ArrayList<OrderDetailItemModel> arrayList = new ArrayList<>();
        // The adapter wraps arrayList before any data is read. The callback adds rows to that same
        // list before it sets the adapter on the ListView.
        CustommAdapter customadapter = new CustommAdapter(getContext(),arrayList);

        FirebaseDatabase.getInstance().getReference("VWhite_Report")
                .child("Transaction_Report")
                .child(getVWhiteID)
                .child("Transaction_Order_Item")
                .child(keyPath)
                .child("OrderDetail")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // Each child must have qty, unitPrice, unitType, NameOfItem and total,
                        // because toString() is called on every value.
                        if (snapshot.exists()){
                            for (DataSnapshot ds : snapshot.getChildren()){
                                //Get data
                                String qtyHold = ds.child("qty").getValue().toString();
                                String unitPriceHold = ds.child("unitPrice").getValue().toString();
                                String unitTypeHold = ds.child("unitType").getValue().toString();
                                String name = ds.child("NameOfItem").getValue().toString();
                                String subtotal = ds.child("total").getValue().toString();
                                // Prices get a "$ " prefix and the quantity a " unit(s)" suffix.
                                // For example, qty 3, unitPrice 12 and total 36 give the row "$
                                // 12", "3 unit(s)" and "$ 36". The first argument is always 0.
                                arrayList.add( new OrderDetailItemModel(0,name,unitTypeHold,"$ "+unitPriceHold,qtyHold+" unit(s)","$ "+subtotal));
                            }
                        }
                        //Finally Binbing Data Into List
                        listviewitem.setAdapter(customadapter);
                        listviewitem.setDividerHeight(0);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
    }

    private void GetFile() {
        //Get vwhiteid
        myData.My_SharePreference_Read_Data(getContext(),"vwhiteid",txvID);
        // txvID serves as scratch: each preference value is taken from its text right after the
        // read, so the view is left holding the order ID.
        getVWhiteID = txvID.getText().toString();
        //Get Invioce ID
        myData.My_SharePreference_Read_Data(getContext(),"orderID",txvID);
        keyPath = txvID.getText().toString();
    }
}
