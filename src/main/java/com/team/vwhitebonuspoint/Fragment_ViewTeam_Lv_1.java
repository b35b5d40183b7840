/*
 * Lists the members one level below the signed-in member as formatted text rows. The member's ID
 * is read from a text view that a shared-preference call fills. The keys under that member's
 * downline node in VWhiteMembers are then walked. Each key starts a one-time read of that member's
 * record, and that read starts a second read of the sponsor's record. Only when both reads return
 * is a row appended to arrayList_showInList, the list behind arrayAdapter. All reads are
 * asynchronous, so rows show in the order the reads finish, not in key order.
 */
package com.team.vwhitebonuspoint;

import android.os.Bundle;
import android.text.TextWatcher;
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

public class Fragment_ViewTeam_Lv_1 extends Fragment {
    ListView listView;
    /**
     * arrayList_showInList holds one display string per member whose two reads both finished; the
     * adapter reads this same list.
     */
    ArrayList arrayList_showInList, arrayList;
    ArrayAdapter arrayAdapter;
    String getVWhiteID;
    TextWatcher textWatcher;
    int  numberIndex=1;
    MyOwnDatabase myOwnDatabase = new MyOwnDatabase();
    TextView txvGetVwhiteID;
    FirebaseDatabase firebaseDatabase,firebaseDatabase_2;
    /**
     * One reference per depth: downline node, member record, sponsor record. Each loop pass
     * overwrites _2 and _3, but every pending read keeps its own listener object, so overwriting
     * neither cancels nor redirects it.
     */
    DatabaseReference databaseReference,databaseReference_2,databaseReference_3;

    public Fragment_ViewTeam_Lv_1() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment__view_team__lv_1, container, false);

        listView = view.findViewById(R.id.listview_Check_level_1);
        arrayList_showInList = new ArrayList();
        // The adapter is built over arrayList_showInList itself, so adding to that list is what
        // gives the view new rows.
        arrayAdapter = new ArrayAdapter<String>(getContext(),android.R.layout.simple_list_item_1,arrayList_showInList);

        txvGetVwhiteID = view.findViewById(R.id.txv_Check_getVwhiteid_toShow);
        //Bien toan cuc getVwhiteid tu Share Preference
        myOwnDatabase.My_SharePreference_Read_Data(getContext(),"vwhiteid",txvGetVwhiteID);
        // The path below is built at once from whatever text the view holds at this moment, so the
        // read call must already have filled it.
        getVWhiteID = txvGetVwhiteID.getText().toString();
        //lấy vwhiteid nguoi dang dang nhap -> downvwhiteid -> of downvwhiteid
        firebaseDatabase = FirebaseDatabase.getInstance();
        databaseReference = firebaseDatabase.getReference("VWhiteMembers").child(getVWhiteID).child("downline");
        // A single-value listener fires once and is then dropped; later changes in the database do
        // not reach this list until the view is created again, which also starts a new empty list.
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {


                // Only the child keys are used as member IDs, and their values are ignored. For
                // example, a downline of {A, B} starts two member reads, one for A and one for B.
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
                                    // For ID A, name Minh, point1 40 and sponsor S, this gives
                                    // "\n\t   V-White ID : A - Minh\n\t   Current Point : 40
                                    // Point\n…\t   Sponsor by : S". The sponsor's name is appended
                                    // later.
                                    String info_display = "\n\t   V-White ID : "+id+" - "+fullname+"\n"+
                                                          "\t   Current Point : "+current_point+" Point"+"\n"+
                                                          "\t   Account Type : "+dataSnapshot_2.child("accounttype").getValue().toString()+"\n"+
                                                          "\t   Cycle Left : "+dataSnapshot_2.child("pointcycle").child("cycle_left").getValue().toString()+"\n"+
                                                          "\t   Statue : "+dataSnapshot_2.child("pointcycle").child("account_statue").getValue().toString()+"\n"+
                                                          "\t   Sponsor by : "+sponsor_by;
                                    // The sponsor record is looked up by the sponsorby value, so
                                    // every row waits on a second round trip.
                                    databaseReference_3 = firebaseDatabase_2.getReference("VWhiteMembers").child(sponsor_by);
                                    databaseReference_3.addListenerForSingleValueEvent(new ValueEventListener() {
                                        // This parameter reuses the name dataSnapshot_2 and hides
                                        // the member snapshot; inside this method it holds the
                                        // sponsor's record.
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot_2) {
                                            // A sponsor ID that names no member leaves the name out.
                                            String name_add_by = dataSnapshot_2.child("fullname").exists() ? dataSnapshot_2.child("fullname").getValue().toString() : "";
                                            // With sponsor S named Lan, the row ends "Sponsor by :
                                            // S - Lan\n". If S has no record, it ends "Sponsor by
                                            // : S - \n".
                                            arrayList_showInList.add(info_display+" - "+name_add_by+"\n");
                                            // The backing list was changed directly, so binding
                                            // the adapter again after each add is what makes the
                                            // list view pick up the new row.
                                            listView.setAdapter(arrayAdapter);


                                        }
                                        // If the sponsor read is cancelled, this member's row is
                                        // never added and nothing is shown to the user.
                                        @Override
                                        public void onCancelled(@NonNull DatabaseError error) {

                                        }

                                    });

                                }
                                // If the member read is cancelled, the sponsor lookup never starts
                                // and the member is left out of the list without notice.
                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {

                                }
                    });
                }
            }
        // If the downline read is cancelled, no member reads start and the list stays empty.
        @Override
        public void onCancelled(@NonNull DatabaseError error) {

        }
        });
        // Returns before any read completes; the list fills in later as the callbacks run.
        return view;
    }

}
