/*
 * Shows the signed-in user's withdrawal history. onCreateView reads the stored vwhiteid into a
 * TextView, takes that view's text as the ID, and passes it with a ListView to a MyOwnDatabase
 * helper that fills the list.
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

public class FragmentWithdrawalHistory extends Fragment {
    ListView listView ;
    //Refference To Oner VWhite ID
    TextView txvVWhiteID;
    String getVwhiteID;
    MyOwnDatabase myOwnDatabase = new MyOwnDatabase();
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_withdrawal_history, container, false);

        listView = view.findViewById(R.id.listView_WithdrawalHistory);

        txvVWhiteID = view.findViewById(R.id.txvWithdrawalPage_vwhiteID);
        //ສິ່ງ vwhiteID ຂອງ User
        myOwnDatabase.My_SharePreference_Read_Data(getContext(),"vwhiteid", txvVWhiteID);
        // This is read right after the shared preference call, so that call must set the text
        // before it returns, or the ID taken here is empty.
        getVwhiteID = txvVWhiteID.getText().toString();

        myOwnDatabase.MyDataRead_In_ListView_WithdrawalHistory(listView,getVwhiteID,getContext());

        return view;
    }


}
