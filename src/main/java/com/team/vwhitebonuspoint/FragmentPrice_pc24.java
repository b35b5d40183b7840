/*
 * Fills two ListViews for the "pc24" key. After inflating the page, it looks up a face-care and a
 * body-care list and hands each to MyOwnDatabase with the matching "face" or "body" argument.
 */
package com.team.vwhitebonuspoint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

public class FragmentPrice_pc24 extends Fragment {

    ListView listView_FaceCare;
    ListView listView_BodyCare;

    MyOwnDatabase myOwnDatabase = new MyOwnDatabase();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_price_pc24,container,false);

        //call id of list
        listView_FaceCare = view.findViewById(R.id.listView_PriceList_FaceCare_pc24);
        listView_BodyCare = view.findViewById(R.id.listView_PriceList_BodyCare_pc24);

        //read data from server
        myOwnDatabase.MyDataRead_In_ListView_PriceList(listView_FaceCare,"pc24",getContext(),"face");
        // Both reads start during onCreateView with the fragment's context, before the view is
        // returned and attached to its container.
        myOwnDatabase.MyDataRead_In_ListView_PriceList(listView_BodyCare,"pc24",getContext(),"body");

        return view;
    }
}
