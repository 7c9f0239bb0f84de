/*
 * Envelope of the stores reply: an int success flag and the list of matching stores.
 */
package com.obnoto.paybox.model.storemodel;

import java.util.List;

public class StoreData {
    private int success;
    private List<StoreModel> result;

    public int getSuccess() {
        return success;
    }

    public List<StoreModel> getResult() {
        return result;
    }
}
