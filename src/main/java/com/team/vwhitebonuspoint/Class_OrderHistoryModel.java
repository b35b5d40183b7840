/*
 * Holds one row of order history for Custom_Adapter_bindView_OrderHistory. The id field becomes
 * the list item id. The date, transaction ID, USD and riel amounts, points received and key path
 * are display text. Amounts and points are kept as strings, so nothing here computes or formats
 * them.
 */
package com.team.vwhitebonuspoint;

public class Class_OrderHistoryModel {

    int id;
    String date;
    String transactionID;
    String amountUSD;
    String amountRiel;
    String pointRecieved;
    /**
     * Shown in the row, and passed unchanged to ListItemClickCallBack when the row is tapped.
     */
    String keyPath;

    public Class_OrderHistoryModel(int id, String date, String transactionID, String amountUSD, String amountRiel, String pointRecieved,String keyPath) {
        this.id = id;
        this.date = date;
        this.transactionID = transactionID;
        this.amountUSD = amountUSD;
        this.amountRiel = amountRiel;
        this.pointRecieved = pointRecieved;
        this.keyPath = keyPath;

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public String getAmountUSD() {
        return amountUSD;
    }

    public void setAmountUSD(String amountUSD) {
        this.amountUSD = amountUSD;
    }

    public String getAmountRiel() {
        return amountRiel;
    }

    public void setAmountRiel(String amountRiel) {
        this.amountRiel = amountRiel;
    }

    public String getPointRecieved() {
        return pointRecieved;
    }

    public void setPointRecieved(String pointRecieved) {
        this.pointRecieved = pointRecieved;
    }

    public String getKeyPath() {
        return keyPath;
    }

    public void setKeyPath(String keyPath) {
        this.keyPath = keyPath;
    }
}
