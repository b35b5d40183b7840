/*
 * Binds order-detail items to rows from custom_layout_item. A ViewHolder is stored in each newly
 * inflated row's tag and reused when the ListView passes back a recycled row. binder copies the
 * name, unit type, unit price, quantity and total straight into the row's text views. Rows have no
 * click handling.
 */
package com.team.vwhitebonuspoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CustommAdapter extends BaseAdapter {

    ArrayList<OrderDetailItemModel> source = new ArrayList<>();
    Context context;


    public CustommAdapter(Context context, ArrayList<OrderDetailItemModel> source) {
        this.source = source;
        this.context = context;
    }

    @Override
    public int getCount() {
        return source.size();
    }

    @Override
    public Object getItem(int i) {
        return source.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Item ids come from the model's id field, not from the position.
        return source.get(i).id;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Only a newly inflated row keeps this holder. A recycled row swaps in the one stored in
        // its tag.
        ViewHolder viewHolder = new ViewHolder();
        if (view==null){

            view= LayoutInflater.from(context).inflate(R.layout.custom_layout_item,viewGroup,false);

            viewHolder.txtName = view.findViewById(R.id.txtCustom_name);
            viewHolder.txtUnitPrice = view.findViewById(R.id.txtCustom_Price);
            viewHolder.txtUnitType = view.findViewById(R.id.txtCustom_UnitType);
            viewHolder.txtQty = view.findViewById(R.id.txtCustom_QTy);
            viewHolder.txtTotal = view.findViewById(R.id.txtCustom_Total);

            view.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) view.getTag();
        }
        // The item is looked up by position on every call, so a recycled row always shows the
        // current entry of source at i.
        OrderDetailItemModel item = source.get(i);
        binder(viewHolder,item);

        return  view;
    }

    void binder(ViewHolder viewHolder,OrderDetailItemModel detailItemModel){
        viewHolder.txtName.setText(detailItemModel.name);
        viewHolder.txtUnitType.setText(detailItemModel.unitType);
        viewHolder.txtUnitPrice.setText(detailItemModel.unitPrice);
        viewHolder.txtQty.setText(detailItemModel.qty);
        viewHolder.txtTotal.setText(detailItemModel.total);
    }



    class ViewHolder{

        TextView txtName,txtUnitType,txtUnitPrice,txtQty,txtTotal;
    }
}
