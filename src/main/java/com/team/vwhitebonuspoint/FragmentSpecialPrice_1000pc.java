/*
 * Shows the price list for the pc1000 group as two lists, one for face care and one for body care.
 * onCreateView fills both with the same MyOwnDatabase call, passing the target ListView, the group
 * key, the context and a category key.
 */
package com.team.vwhitebonuspoint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class FragmentSpecialPrice_1000pc extends Fragment {

    ListView listView_FaceCare,listView_BodyCare;

    MyOwnDatabase myOwnDatabase = new MyOwnDatabase();
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_price_1000pc, container, false);

        // Each category has its own list view ID, so face and body items land in separate lists.
        listView_FaceCare = view.findViewById(R.id.listView_PriceList_FaceCare_pc1000);
        listView_BodyCare = view.findViewById(R.id.listView_PriceList_BodyCare_pc1000);

        //Read Face Care Items
        myOwnDatabase.MyDataRead_In_ListView_PriceList(listView_FaceCare,"pc1000",getContext(),"face");
        //Read Body Care Items
        myOwnDatabase.MyDataRead_In_ListView_PriceList(listView_BodyCare,"pc1000",getContext(),"body");
        return view;
    }
}
