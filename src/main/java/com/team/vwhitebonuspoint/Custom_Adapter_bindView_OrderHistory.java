/*
 * Binds a list of order-history models to rows inflated from custom_order_history_listview for a
 * ListView. getView reuses the ViewHolder kept in a recycled row's tag, fills the six text views
 * through Binder, and sets a new click listener so that a tap reports that row's key path. The
 * owner registers a ListItemClickCallBack through setListItemClickCallBack. While none is set,
 * taps do nothing.
 */
package com.team.vwhitebonuspoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class Custom_Adapter_bindView_OrderHistory extends BaseAdapter {

    /**
     * Replaced by the list given to the constructor, so later changes to that list appear once the
     * adapter is notified.
     */
    ArrayList<Class_OrderHistoryModel> source = new ArrayList<>();
    Context context;
    ListItemClickCallBack listItemClickCallBack;

    public Custom_Adapter_bindView_OrderHistory(ArrayList<Class_OrderHistoryModel> source, Context context) {
        this.source = source;
        this.context = context;
    }

    @Override
    public int getCount() {
        return source.size();
    }

    @Override
    public Object getItem(int position) {
        return source.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids come from the model's id field, not from the position.
        return source.get(position).id;
    }

    @Override

    public View getView(int position, View convertView, ViewGroup parent) {

        // A new holder is made on each call but is dropped when a recycled row supplies its own
        // through getTag.
        ViewHolder viewHolder = new ViewHolder();
        if(convertView==null){

            convertView = LayoutInflater.from(context).inflate(R.layout.custom_order_history_listview,parent,false);

            viewHolder.txv_KeyPath = convertView.findViewById(R.id.custom_orderHistory_keypath);
            viewHolder.txv_DateTransaction = convertView.findViewById(R.id.custom_orderHistory_dateOrder);
            viewHolder.txv_TID = convertView.findViewById(R.id.custom_orderHistory_TID);
            viewHolder.txv_AmountInUSD = convertView.findViewById(R.id.custom_orderHistory_AmountUSD);
            viewHolder.txv_AmountInRiel = convertView.findViewById(R.id.custom_orderHistory_Riel);
            viewHolder.txv_PointReceived = convertView.findViewById(R.id.custom_orderHistory_PointReceived);


            convertView.setTag(viewHolder);

        }else {

            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Class_OrderHistoryModel item= source.get(position);
        Binder(viewHolder,item);
        // Set on every bind, because a recycled row would otherwise still report the key path of
        // the item it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listItemClickCallBack != null){

                    // The first argument is always 0, so callers identify the row only by its key
                    // path.
                    listItemClickCallBack.ButtonOnClick(0,item.keyPath);
                }
            }

        });
        return convertView;

    }

    void Binder(ViewHolder viewHolder, Class_OrderHistoryModel model){

        viewHolder.txv_KeyPath.setText(model.keyPath);
        viewHolder.txv_DateTransaction.setText(model.date);
        viewHolder.txv_TID.setText(model.transactionID);
        viewHolder.txv_AmountInUSD.setText(model.amountUSD);
        viewHolder.txv_AmountInRiel.setText(model.amountRiel);
        viewHolder.txv_PointReceived.setText(model.pointRecieved);

    }


    interface ListItemClickCallBack{
        void ButtonOnClick(int itemID , String keyPath);
    }

    public void setListItemClickCallBack(ListItemClickCallBack listItemClickCallBack) {
        this.listItemClickCallBack = listItemClickCallBack;
    }

    class ViewHolder{
        TextView txv_KeyPath,txv_DateTransaction,txv_TID,txv_AmountInUSD,txv_AmountInRiel,txv_PointReceived;
    }
}
