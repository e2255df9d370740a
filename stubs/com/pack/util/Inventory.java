// Stand-in for the Play billing helper's inventory: it owns nothing.
package com.pack.util;

public class Inventory {

    public Purchase getPurchase(String sku) {
        return null;
    }
}
