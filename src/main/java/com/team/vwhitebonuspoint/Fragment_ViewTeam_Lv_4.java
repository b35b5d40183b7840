/*
 * Lists the members under the signed-in member's downline_lv4 node. Each ID key starts a member
 * read, and that read starts a read of the member's sponsor. When the sponsor read returns, one
 * row is appended to arrayList_showInListView and the adapter is bound again so the row shows.
 * EventOpenAllLevel4 refills the same list from the IDs in arrayList, with a shorter row and no
 * sponsor lookup. Because every read is asynchronous, rows appear in completion order.
 */
package com.team.vwhitebonuspoint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class Fragment_ViewTeam_Lv_4 extends Fragment {
    ListView listView;
    TextView txvGetVWhiteID;
    /**
     * arrayList_showInListView backs the adapter; arrayList supplies the IDs for
     * EventOpenAllLevel4.
     */
    ArrayList arrayList_showInListView, arrayList;
    ArrayAdapter arrayAdapter;
    String getVWhiteID;


    MyOwnDatabase myOwnDatabase = new MyOwnDatabase();
    FirebaseDatabase firebaseDatabase,firebaseDatabase_2;
    /**
     * Reassigned on each loop pass; every read already started keeps its own listener and still
     * completes.
     */
    DatabaseReference databaseReference,databaseReference_2,databaseReference_3;
    public Fragment_ViewTeam_Lv_4() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment__view_team__lv_4, container, false);
        listView = view.findViewById(R.id.listview_Check_level_4);

        txvGetVWhiteID = view.findViewById(R.id.txv_Check_getVwhiteid_toShow_lv4);
        //Bien toan cuc getVwhiteid tu Share Preference
        myOwnDatabase.My_SharePreference_Read_Data(getContext(),"vwhiteid",txvGetVWhiteID);
        // The downline path is built from this text immediately, so the shared-preference call
        // must already have put the ID in the view.
        getVWhiteID = txvGetVWhiteID.getText().toString();

        arrayList = new ArrayList();
        arrayList_showInListView = new ArrayList();
        // The adapter wraps arrayList_showInListView directly, so list changes and adapter changes
        // act on the same data.
        arrayAdapter = new ArrayAdapter<String>(getContext(),android.R.layout.simple_list_item_1,arrayList_showInListView);
        firebaseDatabase = FirebaseDatabase.getInstance();
        // Reads the downline_lv4 child once; only its keys are used, as member IDs.
        databaseReference = firebaseDatabase.getReference("VWhiteMembers").child(getVWhiteID).child("downline_lv4");
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {


                // Each key starts its own member read. Two keys, for example, give two reads that
                // may finish in either order.
                for (DataSnapshot dataSnapshot_child: dataSnapshot.getChildren()) {
                    String downvwhiteid = dataSnapshot_child.getKey();
                    //lấy vwhiteid tu donwvwhiteid
                    firebaseDatabase_2 = FirebaseDatabase.getInstance();
                    databaseReference_2 = firebaseDatabase_2.getReference("VWhiteMembers").child(downvwhiteid);
                    databaseReference_2.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot_2) {

                            // A member record that lacks one of the children read here gets no row.
                            if (!MyOwnDatabase.My_HasChildren(dataSnapshot_2, "vwhiteid", "fullname", "point1", "sponsorby",
                                    "accounttype", "pointcycle/cycle_left", "pointcycle/account_statue")) {
                                return;
                            }
                            String id = dataSnapshot_2.child("vwhiteid").getValue().toString();
                            String fullname = dataSnapshot_2.child("fullname").getValue().toString();
                            String current_point = dataSnapshot_2.child("point1").getValue().toString();
                            String sponsor_by = dataSnapshot_2.child("sponsorby").getValue().toString();
                            // This row's first line reads "VWhite ID" with no hyphen, unlike the
                            // "V-White ID" label in the other levels.
                            String info_display = "\n\t   VWhite ID : "+id+" - "+fullname+"\n"+
                                    "\t   Current Point : "+current_point+" Point"+"\n"+
                                    "\t   Account Type : "+dataSnapshot_2.child("accounttype").getValue().toString()+"\n"+
                                    "\t   Cycle Left : "+dataSnapshot_2.child("pointcycle").child("cycle_left").getValue().toString()+"\n"+
                                    "\t   Statue : "+dataSnapshot_2.child("pointcycle").child("account_statue").getValue().toString()+"\n"+
                                    "\t   Sponsor by : "+sponsor_by;
                            // The sponsor is fetched by the sponsorby value, so each row waits on
                            // a second round trip.
                            databaseReference_3 = firebaseDatabase_2.getReference("VWhiteMembers").child(sponsor_by);
                            databaseReference_3.addListenerForSingleValueEvent(new ValueEventListener() {
                                // The parameter named dataSnapshot_2 here shadows the member
                                // snapshot and holds the sponsor's record.
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot_2) {
                                    // A sponsor ID that names no member leaves the name out.
                                    String name_add_by = dataSnapshot_2.child("fullname").exists() ? dataSnapshot_2.child("fullname").getValue().toString() : "";
                                    // A missing sponsor record leaves name_add_by empty, so the
                                    // row ends with " - \n".
                                    arrayList_showInListView.add(info_display+" - "+name_add_by+"\n");
                                    // The list was changed directly, so the adapter is bound again
                                    // for the new row to appear.
                                    listView.setAdapter(arrayAdapter);

                                }
                                // A cancelled sponsor read means no row for this member and no
                                // message to the user.
                                @Override
                                public void onCancelled(DatabaseError error) {
                                }

                            });

                        }
                        // A cancelled member read silently drops that member.
                        @Override
                        public void onCancelled(DatabaseError error) {
                        }
                    });
                }
            }
            // A cancelled downline read leaves the list empty.
            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Returns before any read finishes; the list fills in afterwards.
        return view;
    }
    /**
     * Clears the list, then reads each member whose ID is in arrayList and appends a shorter
     * three-line row as each read returns.
     */
    private void EventOpenAllLevel4(View view) {

        // The adapter wraps arrayList_showInListView, so clear() empties that list too.
        arrayAdapter.clear(); //clear cac dong data cu
        //chay vong lap cac phan tu trong arraylist
        for (int i = 0; i < arrayList.size(); i++) {
            firebaseDatabase = FirebaseDatabase.getInstance();
            // Each element's toString() is the key under VWhiteMembers.
            databaseReference = firebaseDatabase.getReference("VWhiteMembers").child(arrayList.get(i).toString());
            databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    // No presence check precedes these reads, so vwhiteid, fullname, point1 and
                    // sponsorby must all exist in the record.
                    String content = "\n\t   "+dataSnapshot.child("vwhiteid").getValue().toString()+" - "+dataSnapshot.child("fullname").getValue().toString()+"\n"+
                            "\t   Current Point : "+dataSnapshot.child("point1").getValue().toString()+" Point"+"\n"+
                            "\t   Sponsor by : "+dataSnapshot.child("sponsorby").getValue().toString()+"\n";

                    // Appended in the order the reads complete.
                    arrayList_showInListView.add(content);

                    // Binding again after each add makes the list view reflect the grown list.
                    listView.setAdapter(arrayAdapter);
                }
                // A cancelled read adds no row for that ID.
                @Override
                public void onCancelled(DatabaseError error) {
                }
            });
        }
    }
}
