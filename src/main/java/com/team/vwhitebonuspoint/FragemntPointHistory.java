/*
 * Lists the logged-in member's point-saving transactions as formatted text. onCreateView reads the
 * member ID from preferences through txvVWhiteID. MyListShowData then reads the
 * Transaction_Saving_Point node once, builds one multi-line string per child and shows the strings
 * in reverse order in a plain ArrayAdapter. The list is filled once for each creation of the view,
 * so later database changes appear only after the view is rebuilt.
 */
package com.team.vwhitebonuspoint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;

public class FragemntPointHistory extends Fragment {

    ListView listView;
    TextView txvVWhiteID;
    MyOwnDatabase myOwnDatabase = new MyOwnDatabase();
    String getVwhiteID;

    public FragemntPointHistory() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fragemnt_point_history, container, false);

        listView = view.findViewById(R.id.listView_PointHistory);
        txvVWhiteID = view.findViewById(R.id.txvHisotryPage_vwhiteID);

        // The ID stays visible in txvVWhiteID, and the query path uses whatever text the view
        // holds after this call.
        myOwnDatabase.My_SharePreference_Read_Data(getContext(), "vwhiteid", txvVWhiteID);
        getVwhiteID = txvVWhiteID.getText().toString();

        MyListShowData();

        return view;
    }

    private void MyListShowData(){

        ArrayList<String> arrayList = new ArrayList<String>();
        // The adapter wraps the same list the callback fills, so every entry added there appears
        // once the adapter is attached.
        ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, arrayList);

        FirebaseDatabase.getInstance().getReference("VWhite_Report").child("Transaction_Report").child(getVwhiteID).child("Transaction_Saving_Point")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {

                        // When the node does not exist, the adapter is never attached and the list
                        // stays blank.
                        if(snapshot.exists()){
                        for (DataSnapshot postSnapshot : snapshot.getChildren()) {
                            // Every child must carry all eight fields. Each field is turned into
                            // text with toString and inserted unformatted.
                            String transactionVwhiteId = postSnapshot.child("transaction_VwhiteID").getValue().toString();
                            String dateTransfer = postSnapshot.child("dateTransfer").getValue().toString();
                            String receivePoint = postSnapshot.child("receivePoint").getValue().toString();
                            String tranId = postSnapshot.child("tranID").getValue().toString();
                            String receiverOrSenderName = postSnapshot.child("name_of_receiverOrSender").getValue().toString();
                            String oldPoint = postSnapshot.child("oldPoint").getValue().toString();
                            String currentPoint = postSnapshot.child("currentPoint").getValue().toString();
                            String statue = postSnapshot.child("statue").getValue().toString();

                            // For example, receivePoint 50, oldPoint 100 and currentPoint 150 give
                            // the lines "Received Point : 50", "Old Point : 100" and "Total
                            // Current Point : 150", each indented by five spaces.
                            arrayList.add("\n"+ statue +" | " + dateTransfer + "\n\n"
                            + "     Transaction ID : #"+tranId+ "\n     Received From : "+ transactionVwhiteId + " "+receiverOrSenderName + "\n"+"\n     Received Point : "+receivePoint+""
                            +"\n     Old Point : "+ oldPoint + "\n     Total Current Point : "+currentPoint+"\n");
                        }
                        // newest entries first
                        Collections.reverse(arrayList);
                        // Rows appear once the adapter is attached to the list view here, after
                        // the list is complete and reversed.
                        arrayAdapter.notifyDataSetChanged();
                        listView.setAdapter(arrayAdapter);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {

                    }
                });

    }

}
