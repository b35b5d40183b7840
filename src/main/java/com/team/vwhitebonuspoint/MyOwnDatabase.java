/*
 * Shows member data, price lists, transaction histories and notifications from the Firebase
 * Realtime Database in the EditText, TextView and ListView objects a screen passes in, and stores
 * short strings in the default SharedPreferences. Most reads are one-time listeners. My_ReadData
 * and MyDataRead_In_ListView_PointHistory instead stay attached and are recorded in valueListeners
 * until My_RemoveListeners detaches them. Each list method builds an ArrayList wrapped by an
 * ArrayAdapter, fills the list in onDataChange, often reverses it, and only then attaches the
 * adapter; its click handler indexes the same list by row position. My_DeleteFileAndReWriteBack
 * uses the firebaseDatabase field without setting it, so a read method must run on the same
 * instance before it. Tapping a row in the order history saves that invoice number under
 * "getInvioceNumber" for later screens.
 */
package com.team.vwhitebonuspoint;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Binds Firebase Realtime Database nodes and the default SharedPreferences to the views passed in.
 * Every method but the two checks returns null; results reach the views later, from the listener
 * callbacks. Each read method reassigns the shared firebaseDatabase and databaseReference fields.
 */
public class MyOwnDatabase {

    public boolean Descending = true;

    DatabaseReference databaseReference;
    FirebaseDatabase firebaseDatabase;
    /**
     * Multiplier set by MyDataRead_In_ListView_PriceList from the unit code, for example 6 for
     * "pc6". Its listener reads this field when data arrives, so it sees the value from the latest
     * call on this instance.
     */
    double pricePc = 0;
    /**
     * Label that matches pricePc, for example "6 pc", printed in the total lines of the price
     * list.
     */
    String pcName = "";

    /**
     * Set by My_DeleteFileAndReWriteBack and read inside its first callback, which removes the
     * node at this path.
     */
    DatabaseReference databaseReference_Delete;
    /**
     * Set by My_DeleteFileAndReWriteBack and read inside its second callback, which writes the new
     * value under this node.
     */
    DatabaseReference databaseReference_Rewrite;

    int btnViewOrder = R.drawable.vector_offer_import;

    // the listeners that stay subscribed, each with its reference, until My_RemoveListeners
    HashMap<ValueEventListener, DatabaseReference> valueListeners = new HashMap<>();

    /**
     * Unsubscribes every listener that My_ReadData and MyDataRead_In_ListView_PointHistory added
     * on this instance; the screen that owns it calls this when its views go.
     */
    public String My_RemoveListeners() {
        // Each entry pairs the listener returned by addValueEventListener with the reference it
        // was added on. removeEventListener must be called on that same reference to detach it.
        for (Map.Entry<ValueEventListener, DatabaseReference> entry : valueListeners.entrySet()) {
            entry.getValue().removeEventListener(entry.getKey());
        }
        // After clearing, the instance can be reused: later reads add new entries, and a repeated
        // call finds nothing to detach.
        valueListeners.clear();
        return null;
    }

    /**
     * True when each child path is present in the snapshot, so that a record that lacks one can be
     * passed over instead of read as null.
     */
    public static boolean My_HasChildren(DataSnapshot snapshot, String... children) {
        for (String child : children) {
            // The loop stops at the first missing path. An empty child list skips the loop and
            // yields true.
            if (!snapshot.child(child).exists()) {
                return false;
            }
        }
        return true;
    }

    /** A typed account ID is one database key: no "/", ".", "#", "$", "[" or "]". */
    public static boolean My_IsAccountID(String text) {
        // matches() must match the whole string, so the pattern is wrapped in ".*" to find a
        // forbidden character anywhere. For example, "ab.c" matches and gives false, while "abc"
        // gives true.
        return !text.matches(".*[/.#$\\[\\]].*");
    }

    /**
     * Stays subscribed until My_RemoveListeners, so the view is rewritten each time the member node
     * changes. If the child is absent, the view keeps its current text.
     */
    public String My_ReadData(String fieldmember, String child, EditText edt_or_txv_ForShow_Data) {
        // Initialize Firebase Database
        firebaseDatabase = FirebaseDatabase.getInstance();
        // The listener watches the whole member node at VWhiteMembers/<fieldmember>, so a change
        // to any child of the member calls it, not only a change to the child shown.
        databaseReference = firebaseDatabase.getReference("VWhiteMembers").child(fieldmember);
        // addValueEventListener returns the listener it was given, so the map key is the exact
        // object My_RemoveListeners must pass back.
        valueListeners.put(databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // getValue() on an existing child is not null. A number is shown in its string
                // form, for example a stored 120 shows as "120".
                if (snapshot.child(child).exists()) {
                    String readData = snapshot.child(child).getValue().toString();
                    edt_or_txv_ForShow_Data.setText(readData);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        }), databaseReference);
        return null;
    }
    /**
     * Same as the EditText overload. EditText extends TextView, so Java chooses the EditText
     * version when an EditText is passed and this one for any other TextView.
     */
    public String My_ReadData(String fieldmember, String child, TextView edt_or_txv_ForShow_Data) {
        // Initialize Firebase Database
        firebaseDatabase = FirebaseDatabase.getInstance();
        databaseReference = firebaseDatabase.getReference("VWhiteMembers").child(fieldmember);
        valueListeners.put(databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.child(child).exists()) {
                    String readData = snapshot.child(child).getValue().toString();
                    edt_or_txv_ForShow_Data.setText(readData);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        }), databaseReference);
        return null;
    }
    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background. A
     * read right after it in the same process already sees the new value.
     */
    public String My_SharePreference_Write_Data(Context context, String childToWriteinSaveFile, String writeingDataInSaveFile) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Write it
        editor.putString(childToWriteinSaveFile, writeingDataInSaveFile);
        editor.apply();
        return null;
    }

    public String My_SharePreference_Read_Data(Context context, String childToReadFromSaveFile, EditText edt_or_txv_ForShow_Data){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Read it back
        String receivedData = prefs.getString(childToReadFromSaveFile,"");
        edt_or_txv_ForShow_Data.setText(receivedData);
         return null;
    }

    /**
     * Same as the EditText overload. An EditText argument selects that version, so this one
     * receives plain TextView objects.
     */
    public String My_SharePreference_Read_Data(Context context,String childToReadFromSaveFile, TextView edt_or_txv_ForShow_Data){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Read it back
        String receivedData = prefs.getString(childToReadFromSaveFile,"");
        edt_or_txv_ForShow_Data.setText(receivedData);
        return null;
    }


    /**
     * Lists the child keys of VWhiteMembers/<fieldmember>/<child>, one per row. Tapping a row
     * copies that key into the given EditText. The read happens once, so later changes to the node
     * are not shown.
     */
    public String MyDataRead_Child_In_ListView( ListView listView, String fieldmember, Context context, EditText initialize_Linking_EditText, String child){

        // List Show
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayAdapter<String> Adapter = new ArrayAdapter<>(context,android.R.layout.simple_list_item_1,arrayList);
        arrayList.clear();Adapter.clear();
        // Initialize Firebase Database
        firebaseDatabase = FirebaseDatabase.getInstance();
        databaseReference = firebaseDatabase.getReference("VWhiteMembers").child(fieldmember).child(child);
        // Read from the database
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // Only keys are collected and the values are ignored. Rows follow the key order
                // that Firebase returns.
                for (DataSnapshot order: snapshot.getChildren()){
                    String query =  order.getKey();
                    arrayList.add(query);
                }
                // The adapter is attached only after the list is filled, so the ListView stays
                // blank until data arrives. A missing or empty node gives an empty list.
                listView.setAdapter(Adapter);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });

        // The handler is set right away. Before the callback fills arrayList there are no rows to
        // tap, and afterwards position indexes arrayList directly because the adapter wraps that
        // same list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                initialize_Linking_EditText.setText(arrayList.get(position));
            }
        });

        return null;
    }

    /**
     * Same as the EditText overload. The tapped key is copied into a TextView instead.
     */
    public String MyDataRead_Child_In_ListView( ListView listView, String fieldmember, Context context, TextView initialize_Linking_TextView, String child){

        // List Show
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayAdapter<String> Adapter = new ArrayAdapter<>(context,android.R.layout.simple_list_item_1,arrayList);
        arrayList.clear();Adapter.clear();
        // Initialize Firebase Database
        firebaseDatabase = FirebaseDatabase.getInstance();
        databaseReference = firebaseDatabase.getReference("VWhiteMembers").child(fieldmember).child(child);
        // Read from the database
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                for (DataSnapshot order: snapshot.getChildren()){
                    String query =  order.getKey();
                    arrayList.add(query);
                }
                listView.setAdapter(Adapter);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                initialize_Linking_TextView.setText(arrayList.get(position));
            }
        });

        return null;
    }

    /**
     * The unit code has two roles: it picks the multiplier and label, and it names the child read
     * as each product's price. For example, "pc6" reads each product's "pc6" price and multiplies
     * it by 6.
     */
    public String MyDataRead_In_ListView_PriceList( ListView listView,String pcOfUnit_ex_1pcOr3pc,Context context, String category_ex_faceOrBody){

        // Any code other than the ten listed leaves pricePc and pcName as the previous call set
        // them. On a new instance those are 0 and "".
        if ("pc1".equals(pcOfUnit_ex_1pcOr3pc)){pricePc = 1;pcName = "1 pc";}else if("pc3".equals(pcOfUnit_ex_1pcOr3pc)){pricePc = 3;pcName = "3 pc";}
        else if("pc6".equals(pcOfUnit_ex_1pcOr3pc)){pricePc = 6;pcName = "6 pc";}else if("pc12".equals(pcOfUnit_ex_1pcOr3pc)){pricePc = 12;pcName = "12 pc";}
        else if("pc24".equals(pcOfUnit_ex_1pcOr3pc)){pricePc = 24;pcName = "24 pc";}else if("pc60".equals(pcOfUnit_ex_1pcOr3pc)){pricePc = 60;pcName = "60 pc";}
        else if("pc150".equals(pcOfUnit_ex_1pcOr3pc)){pricePc = 150;pcName = "150 pc";}else if("pc1000".equals(pcOfUnit_ex_1pcOr3pc)){pricePc = 1000;pcName = "1000 pc";}
        else if("pc2000".equals(pcOfUnit_ex_1pcOr3pc)){pricePc = 2000;pcName = "2000 pc";}else if("pc4000".equals(pcOfUnit_ex_1pcOr3pc)){pricePc = 4000;pcName = "4000 pc";}

        // List Show
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayAdapter<String> Adapter = new ArrayAdapter<>(context,android.R.layout.simple_list_item_1,arrayList);

        // Initialize Firebase Database
        firebaseDatabase = FirebaseDatabase.getInstance();
        // Each child of ProductPriceList/<category> is one product, with "product", "point" and
        // one price child per unit code.
        databaseReference = firebaseDatabase.getReference("ProductPriceList").child(category_ex_faceOrBody);
        // Read from the database
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                for (DataSnapshot order: snapshot.getChildren()){
                     String Product = order.child("product").getValue().toString();
                     // The price is read from the child whose name is the unit code itself, so the
                     // code must match a stored key such as "pc6".
                     String Price = order.child(pcOfUnit_ex_1pcOr3pc).getValue().toString();
                     String Point = order.child("point").getValue().toString();

                     // Worked example: a Price of "2.5" with "pc6" gives 2.5 × 6 = 15, shown as
                     // "15.00", and a Point of "0.1" gives "0.60". String.format uses the device's
                     // default locale, so the decimal separator can differ.
                     String showTotalPrice = String.format("%.2f",Double.parseDouble(Price)*pricePc);
                     String showTotalPoint = String.format("%.2f",Double.parseDouble(Point)*pricePc);

                     // Price and Point are shown exactly as stored. Only the two totals are
                     // rounded to two decimals.
                     String mergeValues = "\n" +
                             "Product      :   "+ Product +"\n"+
                             "Price           :   $ " +Price +"\n"+
                             "Point           :   "+ Point +"\n"+
                             "Total Unit   :   $ "+Price +" x "+pcName+" = $ "+ showTotalPrice +"\n" +
                             "Total Point :   "+Point+" x "+pcName+" = "+ showTotalPoint +" Point" +"\n";

                    arrayList.add(mergeValues);
                }
                listView.setAdapter(Adapter);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        return null;
    }

    /**
     * Starts two independent one-time reads: one on VWhiteMembers/<vwhiteid>/<child>, whose
     * callback removes that node, and one on VWhiteMembers/<vwhiteid>, whose callback sets that
     * child to valueToReWrite. Each action runs only when its snapshot has no sub-child named
     * vwhiteid.
     */
    public String My_DeleteFileAndReWriteBack( String vwhiteid,String childeNameToDeleteNWrite, String valueToReWrite ){

        // firebaseDatabase is the field that only the read methods assign. A read method must have
        // run on this instance before this call.
        databaseReference_Delete = firebaseDatabase.getReference("VWhiteMembers").child(vwhiteid).child(childeNameToDeleteNWrite);

        databaseReference_Delete.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange( DataSnapshot snapshot) {

                if (!snapshot.child(vwhiteid).exists())
                {
                    databaseReference_Delete.removeValue();
                }
            }

            @Override
            public void onCancelled( DatabaseError error) {

            }
        });

        databaseReference_Rewrite = firebaseDatabase.getReference("VWhiteMembers").child(vwhiteid);

        databaseReference_Rewrite.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange( DataSnapshot snapshot) {
                if (!snapshot.child(vwhiteid).exists()){
                    // setValue stores the string at this path and replaces whatever value or
                    // subtree was there.
                    databaseReference_Rewrite.child(childeNameToDeleteNWrite).setValue(valueToReWrite);
                }
            }

            @Override
            public void onCancelled( DatabaseError error) {

            }
        });

        return null;
    }

    /**
     * Stays subscribed until My_RemoveListeners, so the callback runs again on every change under
     * pointtransaction and lists the entries anew.
     */
    public String MyDataRead_In_ListView_PointHistory( ListView listView, String fieldmember, Context context){

        // List Show
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayAdapter<String> Adapter = new ArrayAdapter<>(context,android.R.layout.simple_list_item_1,arrayList);
        // Initialize Firebase Database
        firebaseDatabase = FirebaseDatabase.getInstance();
        // Each child under pointtransaction is one transaction holding the eight fields read
        // below.
        databaseReference = firebaseDatabase.getReference("VWhiteMembers").child(fieldmember).child("pointtransaction");
        // Read from the database
        valueListeners.put(databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // The listener stays attached and runs again on every change. Clearing first
                // rebuilds the rows instead of appending them to the previous batch.
                arrayList.clear();
                for (DataSnapshot order: snapshot.getChildren()){
                    String senderID = order.child("senderID").getValue().toString();
                    String datetransaction = order.child("datetransaction").getValue().toString();
                    String pointreceived = order.child("pointreceived").getValue().toString();
                    String pointtransactionid = order.child("pointtransactionid").getValue().toString();
                    String senderName = order.child("senderName").getValue().toString();
                    String oldpoint = order.child("oldpoint").getValue().toString();
                    String currentpoint = order.child("currentpoint").getValue().toString();
                    String status = order.child("status").getValue().toString();

                    // Each row is a block of lines: status and date on the first, then ID, sender,
                    // and the three point values.
                    String mergeValues = "\n"+status+" | "+datetransaction+"\n" +
                            "\n" +
                            "     Transaction ID : #" + pointtransactionid +"\n" +
                            "     "+ senderID +"-"+ senderName +"\n" +
                            "\n" +
                            "     Received Point : "+ pointreceived +"\n" +
                            "     Old Point : "+ oldpoint +"\n" +
                            "     Total Current Point : "+ currentpoint +"\n";

                    arrayList.add(mergeValues);
                }
                // getChildren returns children in ascending key order. Reversing puts the entry
                // with the greatest key at the top.
                Collections.reverse(arrayList);
                // On later callbacks the adapter is already attached, so this refresh is what
                // redraws the list. Setting the adapter again also resets the scroll position.
                Adapter.notifyDataSetChanged();
                listView.setAdapter(Adapter);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        }), databaseReference);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        return null;
    }

    /**
     * Lists the invoices under VWhiteMembers/<vwhiteId>/ordetransation, one row each showing date,
     * amount and invoice key. Tapping a row pulls the key back out of the row text, shows it and
     * saves it in preferences.
     */
    public String MyDataRead_In_ListView_OrderHistory( ListView listView, String vwhiteId, Context context,TextView TextshowSeletedItem_Row){

        // List Show
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayAdapter<String> Adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,arrayList);
        // Initialize Firebase Database
        firebaseDatabase = FirebaseDatabase.getInstance();
        databaseReference = firebaseDatabase.getReference("VWhiteMembers").child(vwhiteId).child("ordetransation");
        // Read from the database
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                for (DataSnapshot order: snapshot.getChildren()){
                    String transactionNumber = order.getKey();
                    String dateOrder = order.child("dateorder").getValue().toString();
                    String amountInUSD = order.child("orderamountinusd").getValue().toString();

                    // The "# " before the key is the marker the click handler splits on to recover
                    // the invoice number.
                    String mergeValues = "\n" +
                            "\t " + dateOrder +" | Amount : "+ amountInUSD +" USD" +"\n" +
                            "\t Invoice Number : # "+ transactionNumber +"\n";

                    arrayList.add(mergeValues);
                }

                Collections.reverse(arrayList);
                Adapter.notifyDataSetChanged();
                listView.setAdapter(Adapter);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String itemClickGetResult = arrayList.get(position);
                // Worked example: the row "\n\t D | Amount : 40 USD\n\t Invoice Number : # K1\n"
                // splits into "...Number : " and " K1\n". Deleting the first character and
                // trimming then gives "K1".
                String[] formation = itemClickGetResult.split("#");
                // Keep only the invoice number: the text after the first '#', without its leading space.
                StringBuilder zeroPosition = new StringBuilder(formation[1]);
                zeroPosition.deleteCharAt(0);

                StringBuilder totalString = new StringBuilder();
                totalString.append(zeroPosition);
                // If the row held more than one '#', the pieces after the second are appended back
                // without the '#' between them.
                for (int i = 2; i < formation.length; i++) {
                    totalString.append(formation[i]);
                }

                // trimToRemoveWhiteSpaceInStringBuilder
                String resultTrim = totalString.toString().trim();

                TextshowSeletedItem_Row.setText(resultTrim);

                // Saving under "getInvioceNumber" lets another screen read the chosen invoice
                // later through My_SharePreference_Read_Data.
                My_SharePreference_Write_Data(context,"getInvioceNumber",resultTrim);
            }
        });

        return null;
    }

    /**
     * Lists the bare keys under VWhiteMembers/<vwhiteId>/ordertransaction, plus a "< Back" row.
     * Tapping a row puts its text into the given TextView.
     */
    public String MyDataRead_In_ListView_OrderHistoryByKey( ListView listView, String vwhiteId, Context context,TextView TextshowSeletedItem_Row){

        // List Show
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayAdapter<String> Adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,arrayList);
        // Initialize Firebase Database
        firebaseDatabase = FirebaseDatabase.getInstance();
        databaseReference = firebaseDatabase.getReference("VWhiteMembers").child(vwhiteId).child("ordertransaction");
        // Read from the database
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                for (DataSnapshot order: snapshot.getChildren()){
                    String transactionNumber = order.getKey();

                    arrayList.add(transactionNumber);
                }
                // The row is added before reversing, so it ends up first. For example, keys [A, B]
                // become [A, B, < Back] and then [< Back, B, A].
                arrayList.add("< Back");

                Collections.reverse(arrayList);
                Adapter.notifyDataSetChanged();
                listView.setAdapter(Adapter);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String invoiceNumberChoosed = arrayList.get(position);
                // The row text is copied as is, so tapping position 0 puts "< Back" into the
                // TextView.
                TextshowSeletedItem_Row.setText(invoiceNumberChoosed);
            }
        });

        return null;
    }

    /**
     * Lists the items under orderdetail of the invoice whose key is the current text of
     * invoice_Number. That TextView must already hold a key, for example one set by a tap in
     * MyDataRead_In_ListView_OrderHistoryByKey.
     */
    public String MyDataRead_In_ListView_PointHistory_Detail( ListView listView, String fieldmember, Context context,TextView invoice_Number){

        // List Show
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayAdapter<String> Adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,arrayList);
        // Initialize Firebase Database
        firebaseDatabase = FirebaseDatabase.getInstance();
        // The invoice text is read once, when the method is called. Changing the TextView
        // afterwards does not change this query.
        databaseReference = firebaseDatabase.getReference("VWhiteMembers").child(fieldmember).child("ordertransaction").child(invoice_Number.getText().toString()).child("orderdetail");
        // Read from the database
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                for (DataSnapshot order: snapshot.getChildren()){
                    String item = order.getKey();
                    // "pircetype" is the stored key name and must match the database exactly.
                    String pricetype = order.child("pircetype").getValue().toString();
                    String price = order.child("price").getValue().toString();
                    String orderNumber = order.child("order").getValue().toString();
                    String total = order.child("total").getValue().toString();

                    // Total is shown as stored and not computed here from order and price.
                    String mergeValues = "\n" +
                            "Item : " + item +"\n" +
                            "In price "+pricetype +" : $ "+ price +"/pc\n" +
                            "Order Amount : "+ orderNumber +"pc x $ "+ price +
                            "\nTotal : $ "+ total +"\n";

                    arrayList.add(mergeValues);
                }

                Collections.reverse(arrayList);
                Adapter.notifyDataSetChanged();
                listView.setAdapter(Adapter);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        return null;
    }

    public String MyDataRead_In_ListView_WithdrawalHistory( ListView listView, String fieldmember, Context context){

        // List Show
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayAdapter<String> Adapter = new ArrayAdapter<>(context,android.R.layout.simple_list_item_1,arrayList);
        // Initialize Firebase Database
        firebaseDatabase = FirebaseDatabase.getInstance();
        // Each child under withdrawaltrasaction is one withdrawal holding the five fields read
        // below.
        databaseReference = firebaseDatabase.getReference("VWhiteMembers").child(fieldmember).child("withdrawaltrasaction");
        // Read from the database
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                for (DataSnapshot order: snapshot.getChildren()){
                    String datetransaction = order.child("datetransaction").getValue().toString();
                    String transactionid = order.child("transactionid").getValue().toString();
                    String cashtransfer = order.child("cashtransfer").getValue().toString();
                    String pointexchange = order.child("pointexchange").getValue().toString();
                    String wingCodeID = order.child("wingcode").getValue().toString();

                    // The "Payment via" line is fixed text, the same on every row. Only the other
                    // five values come from the record.
                    String mergeValues = "\n+ Date Transaction : " + datetransaction +"\n\n"+
                            "  Tran.ID : "+ transactionid +"\n" +
                            "  Amount : $ "+ cashtransfer +"\n" +
                            "  Point Exchange : "+ pointexchange +"\n"+
                            "  Payment via : Wing Bank Cambodia\n" +
                            "  Wing Code : "+ wingCodeID +"\n";

                    arrayList.add(mergeValues);
                }
                Collections.reverse(arrayList);
                Adapter.notifyDataSetChanged();
                listView.setAdapter(Adapter);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        return null;
    }

    public String MyDataRead_In_ListView_NotificationHistory( ListView listView, Context context){

        // List Show
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayAdapter<String> Adapter = new ArrayAdapter<>(context,android.R.layout.simple_list_item_1,arrayList);
        // Initialize Firebase Database
        firebaseDatabase = FirebaseDatabase.getInstance();
        // This is the top-level notification node, not a per-member node, so every caller gets the
        // same list.
        databaseReference = firebaseDatabase.getReference("notification");
        // Read from the database
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                for (DataSnapshot order: snapshot.getChildren()){
                    String title = order.child("title").getValue().toString();
                    String detail = order.child("detail").getValue().toString();
                    String datesend = order.child("datesend").getValue().toString();

                    String mergeValues = "\nDate : "+ datesend +
                            "\nSubject : "+ title +
                            "\n\n"+detail +"\n";

                    arrayList.add(mergeValues);
                }

                Collections.reverse(arrayList);
                Adapter.notifyDataSetChanged();
                listView.setAdapter(Adapter);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        return null;
    }

    /**
     * Uses a local reference, so the shared firebaseDatabase and databaseReference fields are left
     * untouched. Reads one child_path from VWhiteMembers/<vwhiteId>/OrderReport/<invoiceNumber>
     * once.
     */
    public String My_Read_Invioce(String vwhiteId, String invoiceNumber,String child_path, TextView txvShowValue){

        DatabaseReference invoiceReference = FirebaseDatabase.getInstance().getReference("VWhiteMembers").child(vwhiteId).child("OrderReport").child(invoiceNumber);
        invoiceReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // If the invoice node does not exist, the view keeps its current text.
                if (snapshot.exists()) {
                    String readData = snapshot.child(child_path).getValue().toString();
                    txvShowValue.setText(readData);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
        return null;
    }
}
