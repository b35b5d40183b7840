/*
 * Does the same as the pc1000 page, but for the pc2000 group. onCreateView inflates its own layout
 * and fills a face care list and a body care list through one shared MyOwnDatabase helper, passing
 * "face" or "body" as the category.
 */
package com.team.vwhitebonuspoint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class FragmentSpecialPrice_2000pc extends Fragment {

    ListView listView_FaceCare,listView_BodyCare;

    MyOwnDatabase myOwnDatabase = new MyOwnDatabase();
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_price_2000pc, container, false);

        listView_FaceCare = view.findViewById(R.id.listView_PriceList_FaceCare_pc2000);
        listView_BodyCare = view.findViewById(R.id.listView_PriceList_BodyCare_pc2000);

        //ເຊກ ຂໍ້ມູນ ສິນຄ້າ ທີ່ ຕົກ ສອນລາຄາ 2000 ບາດ
        myOwnDatabase.MyDataRead_In_ListView_PriceList(listView_FaceCare,"pc2000",getContext(),"face");
        // Uses the same group key as the line above; only the category and the target list change.
        myOwnDatabase.MyDataRead_In_ListView_PriceList(listView_BodyCare,"pc2000",getContext(),"body");
        return view;
    }
}
