package com.team.vwhitebonuspoint;

/**
 * One order-detail row of an invoice. Prices, quantity and total are kept as the strings shown,
 * and id becomes the adapter's item id.
 */
public class OrderDetailItemModel {

    int id;
    String name;
    String unitType;
    String unitPrice;
    String qty;
    String total;

    public OrderDetailItemModel(int id, String name, String unitType, String unitPrice, String qty, String total) {
        this.id = id;
        this.name = name;
        this.unitType = unitType;
        this.unitPrice = unitPrice;
        this.qty = qty;
        this.total = total;
    }
}
