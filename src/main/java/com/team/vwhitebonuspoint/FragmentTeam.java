package com.team.vwhitebonuspoint;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

/**
 * Team page. It lists the user's direct downline from VWhiteMembers/<id>/downline, and Find turns
 * level 1 and level 2 members into multi-line text rows.
 */
public class FragmentTeam extends Fragment {

    LinearLayout linearLayoutMainContainer,linearLayoutHoldDetail;
    EditText edtFind;
    Button btnFind;
    Button btnViewTeam;
    ListView listViewMember;

    //Creatlist array for VWhite ID downline
    ArrayList<String> arrayList_keepDowline_lv1;
    TextWatcher textWatcher;
    FirebaseDatabase firebaseDatabase;
    DatabaseReference databaseReference;
    MyOwnDatabase myOwnDatabase = new MyOwnDatabase();
    ArrayAdapter arrayAdapter_keepdownline_lv1,arrayAdapter;
    ArrayList<String> arrayList;

    //Refference To TextView For Member Detail
    TextView txvFullName,txvNickName,txvContact,txvAddress,txvVWhiteID,txvSponsorID,txvCurrentPoint,txvJoinDate;

    /**
     * The user's own ID, copied from edtFind after the shared preference read.
     */
    String getVwhiteID;
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team, container, false);

        //Find Id
        btnFind = view.findViewById(R.id.btnTeamPage_Find);
        edtFind = view.findViewById(R.id.edtTeamPage_EnterID);
        listViewMember = view.findViewById(R.id.listViewTeamPage_Find);
        linearLayoutMainContainer = view.findViewById(R.id.linearTeampage_HoldListNDetail);
        linearLayoutHoldDetail = view.findViewById(R.id.lineaTeamPage_holdDetail);
        
        //Ref To TextView For Display Member Detail
        txvFullName = view.findViewById(R.id.txvTeamPage_FullName);
        txvNickName = view.findViewById(R.id.txvTeamPage_NickName);
        txvContact = view.findViewById(R.id.txvTeamPage_Contact);
        txvAddress = view.findViewById(R.id.txvTeamPage_Address);
        txvVWhiteID = view.findViewById(R.id.txvTeamPage_VWhiteID);
        txvSponsorID = view.findViewById(R.id.txvTeamPage_SponsorID);
        txvCurrentPoint = view.findViewById(R.id.txvTeamPage_CurrentPoint);
        txvJoinDate = view.findViewById(R.id.txvTeamPage_JoinDate);

        btnViewTeam = view.findViewById(R.id.btnTeamPage_ViewTeam);
        btnViewTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBtn_ViewMemberDetail(view);
            }
        });

        //Event Button Find Click
        btnFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBtn_FindItem(view);
            }
        });

        //Read Own ID From SharePreference
        myOwnDatabase.My_SharePreference_Read_Data(getContext(),"vwhiteid",edtFind);

        //Convert To String Object
        getVwhiteID = edtFind.getText().toString();
        // edtFind only carries the stored ID here. It is emptied once the ID is copied out, so the
        // search box starts blank.
        edtFind.setText("");

        arrayList = new ArrayList<String>();
        arrayAdapter = new ArrayAdapter<String>(getContext(),android.R.layout.simple_list_item_1,arrayList);

        arrayList_keepDowline_lv1 = new ArrayList<String>();
        arrayAdapter_keepdownline_lv1 = new ArrayAdapter<String>(getContext(),android.R.layout.simple_list_item_1,arrayList_keepDowline_lv1);
        //clear list
        arrayList.clear();
        arrayAdapter.clear();
        firebaseDatabase = FirebaseDatabase.getInstance();
        // The path uses whatever text edtFind held when it was copied above, so the preference
        // read has to come first.
        databaseReference = firebaseDatabase.getReference("VWhiteMembers").child(getVwhiteID).child("downline");
        // One-time read. Only the child keys are used. Each key goes into arrayList, which backs
        // the visible list, and into arrayList_keepDowline_lv1, which the level 2 loop reads
        // later. The adapter is attached only after the keys are added.
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                for(DataSnapshot ds : snapshot.getChildren()){
                    String memberID = ds.getKey();
                    arrayList_keepDowline_lv1.add(memberID);
                    arrayList.add(memberID);
                }
                // set View adaptor into listview
                listViewMember.setAdapter(arrayAdapter);

            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
        //listview on item click
        listViewMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Copies the tapped row's text into the search box. After Find has run, a row can be a
            // multi-line member entry rather than a bare ID.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //set text select to EditText
                edtFind.setText(arrayList.get(i));

            }
        });



        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        myOwnDatabase.My_RemoveListeners();
    }

    /**
     * Hands listViewMember to MyOwnDatabase to show the user's "downline" children, then puts the
     * list back into the container.
     */
    private void EventBtn_ViewMemberDetail(View view) {

        //view list of Team lv 1 and 2
        //getVwhiteID = String object  contain owner id of member
        myOwnDatabase.MyDataRead_Child_In_ListView(listViewMember,getVwhiteID,getContext(),edtFind,"downline");
        MyFunc_Show_List();

    }

    /**
     * Starts two groups of asynchronous reads over the level 1 IDs kept in onCreateView, which
     * Find never changes. Firebase delivers the results on the main thread after this method
     * returns; each level 2 ID is read for its row once its level 1 member's downline arrives.
     * Rows of an earlier press are dropped first, so a press shows each member once.
     */
    private void EventBtn_FindItem(View view) {

        arrayList.retainAll(arrayList_keepDowline_lv1);

        //ອ່ ຖ້ວນນຳ ສະມາຊິກ lv 2
        for (int i = 0; i < arrayList_keepDowline_lv1.size(); i++) {
            firebaseDatabase = FirebaseDatabase.getInstance();
            // The "downline" children of each level 1 member are level 2 IDs. They are shown as
            // toasts while the page is there, and each gets its level 2 row.
            databaseReference = firebaseDatabase.getReference("VWhiteMembers").child(arrayList_keepDowline_lv1.get(i)).child("downline");
            databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                @SuppressLint("ResourceType")
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    ArrayList<String> arrayList_keepDowline_lv2 = new ArrayList<String>();
                    for(DataSnapshot ds : snapshot.getChildren()) {
                        String memberID = ds.getKey();
                        arrayList_keepDowline_lv2.add(memberID);
                        if (getContext() != null) {
                            Toast.makeText(getContext(),memberID,Toast.LENGTH_SHORT).show();
                        }
                    }

                    //for level 2 members
                    for ( int i = 0 ; i < arrayList_keepDowline_lv2.size() ; i++) {

                        firebaseDatabase = FirebaseDatabase.getInstance();
                        databaseReference = firebaseDatabase.getReference("VWhiteMembers").child(arrayList_keepDowline_lv2.get(i));
                        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {

                                // a member record that lacks a field gets no row
                                if (!MyOwnDatabase.My_HasChildren(snapshot, "vwhiteid", "fullname", "point1", "sponsorby")) {
                                    return;
                                }

                                //Initial String object to hold the data of member
                                String vwhiteidHold = "\n\t   ";
                                //adding text into vwhiteidHold
                                vwhiteidHold += snapshot.child("vwhiteid").getValue().toString();
                                // Same required fields as the level 1 rows.
                                vwhiteidHold += " - ";
                                vwhiteidHold += snapshot.child("fullname").getValue().toString();
                                vwhiteidHold += "\n\t   Current Point : ";
                                vwhiteidHold += snapshot.child("point1").getValue().toString();
                                vwhiteidHold += " Point";
                                vwhiteidHold += "\n\t   Sponsor by : ";
                                vwhiteidHold += snapshot.child("sponsorby").getValue().toString();
                                vwhiteidHold += "\n";

                                //Adding vwhiteidHilde Text into full string for use
                                vwhiteidHold = "\n+ Team Level : 2 \n"+vwhiteidHold;
                                // Same row format as level 1. Only the header says level 2.
                                arrayList.add(vwhiteidHold);
                                listViewMember.setAdapter(arrayAdapter);

                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {

                            }
                        });

                    }
                }
                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }




        //for level 1 members
        for (int i = 0; i < arrayList_keepDowline_lv1.size() ;i++) {
            //Show all Team  Member of user
            firebaseDatabase = FirebaseDatabase.getInstance();
            // Reads the whole member node to build one level 1 row.
            databaseReference = firebaseDatabase.getReference("VWhiteMembers").child(arrayList_keepDowline_lv1.get(i));
            databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {

                    // vwhiteid, fullname, point1 and sponsorby must all exist under the member;
                    // a member record that lacks one gets no row.
                    if (!MyOwnDatabase.My_HasChildren(snapshot, "vwhiteid", "fullname", "point1", "sponsorby")) {
                        return;
                    }
                    //Initial String object to hold the data of member
                    String vwhiteidHold = "\n\t   ";
                    //adding text into vwhiteidHold
                    vwhiteidHold += snapshot.child("vwhiteid").getValue().toString();
                    vwhiteidHold += " - ";
                    vwhiteidHold += snapshot.child("fullname").getValue().toString();
                    vwhiteidHold += "\n\t   Current Point : ";
                    vwhiteidHold += snapshot.child("point1").getValue().toString();
                    vwhiteidHold += " Point";
                    vwhiteidHold += "\n\t   Sponsor by : ";
                    vwhiteidHold += snapshot.child("sponsorby").getValue().toString();
                    vwhiteidHold += "\n";

                    //Adding vwhiteidHilde Text into full string for use
                    vwhiteidHold = "\n+ Team Level : 1 \n"+vwhiteidHold;

                    // One row per member. For example, point1 = 120 gives the line "Current Point
                    // : 120 Point", under a "+ Team Level : 1" header.
                    arrayList.add(vwhiteidHold);
                    // arrayAdapter wraps arrayList itself. Setting it again after each add makes
                    // the ListView redraw with the new row.
                    listViewMember.setAdapter(arrayAdapter);


                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }
         //Level 1 end

    }
    /**
     * Swaps the container's content for listViewMember. The list must not have any parent other
     * than this container, or addView fails.
     */
    public void MyFunc_Show_List(){
        linearLayoutMainContainer.removeAllViews();
        linearLayoutMainContainer.addView(listViewMember);
    }
    /**
     * Fills the detail fields for the user's own ID with one read per field, then shows the detail
     * panel in place of the list.
     */
    public void MyFunc_Show_DetailMember(){

        //Read Data

        myOwnDatabase.My_ReadData(getVwhiteID,"fullname",txvFullName);
        myOwnDatabase.My_ReadData(getVwhiteID,"nickname",txvNickName);
        myOwnDatabase.My_ReadData(getVwhiteID,"contact",txvContact);
        myOwnDatabase.My_ReadData(getVwhiteID,"address",txvAddress);
        myOwnDatabase.My_ReadData(getVwhiteID,"vwhiteid",txvVWhiteID);
        myOwnDatabase.My_ReadData(getVwhiteID,"sponsorby",txvSponsorID);
        myOwnDatabase.My_ReadData(getVwhiteID,"point1",txvCurrentPoint);
        myOwnDatabase.My_ReadData(getVwhiteID,"datejoin",txvJoinDate);

        //Show to mainLinearlayout
        linearLayoutMainContainer.removeAllViews();
        linearLayoutMainContainer.addView(linearLayoutHoldDetail);
    }


}
