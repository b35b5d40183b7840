/*
 * Inflates the notification page, titles a TextView "Notification", passes that view to a
 * shared-preference read under the "vwhiteid" key, then gives the ListView to MyOwnDatabase to
 * fill with notification history.
 */
package com.team.vwhitebonuspoint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class FragmentMenu_LatestUpdate extends Fragment {

    MyOwnDatabase myOwnDatabase = new MyOwnDatabase();

    ListView listView;
    TextView txvVWhiteID;
    String getVwhiteID;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =inflater.inflate(R.layout.fragment_menu__latest_update,container,false);

        listView = view.findViewById(R.id.listview_updatePage);
        txvVWhiteID = view.findViewById(R.id.txvNotificationPgae);
        txvVWhiteID.setText("Notification");
        myOwnDatabase.My_SharePreference_Read_Data(getContext(),"vwhiteid",txvVWhiteID);
        // Read once, right after the call returns, so it holds whatever the view shows at that
        // moment: "Notification" if the read has not replaced it yet.
        getVwhiteID = txvVWhiteID.getText().toString();
        myOwnDatabase.MyDataRead_In_ListView_NotificationHistory(listView,getContext());
        return view;
    }
}
