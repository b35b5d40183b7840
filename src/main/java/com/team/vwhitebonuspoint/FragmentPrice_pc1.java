/*
 * Builds a page of two lists for the "pc1" key: after inflating, it finds both ListViews and asks
 * MyOwnDatabase to fill one with the "face" argument and the other with "body".
 */
package com.team.vwhitebonuspoint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

public class FragmentPrice_pc1 extends Fragment {

    ListView listView_FaceCare;
    ListView listView_BodyCare;

    MyOwnDatabase myOwnDatabase = new MyOwnDatabase();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_price_pc1,container,false);
        //call id of listView
        listView_FaceCare = view.findViewById(R.id.listView_PriceList_FaceCare);
        listView_BodyCare = view.findViewById(R.id.listView_PriceList_BodyCare);

        //read data from server with my own method
        myOwnDatabase.MyDataRead_In_ListView_PriceList(listView_FaceCare,"pc1",getContext(),"face");
        // The two reads differ only in the target list and the last argument, so swapping either
        // pairing swaps what each list shows.
        myOwnDatabase.MyDataRead_In_ListView_PriceList(listView_BodyCare,"pc1",getContext(),"body");


        return view;
    }
}
