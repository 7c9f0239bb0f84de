/*
 * Wraps one StoreModel, set once in the constructor, so a chosen store travels as a single event
 * object.
 */
package com.obnoto.paybox.events;

import com.obnoto.paybox.model.storemodel.StoreModel;

public class SelectStoreEvent {
    private StoreModel storeModel;

    public SelectStoreEvent(StoreModel storeModel) {
        this.storeModel = storeModel;
    }

    public StoreModel getStoreModel() {
        return storeModel;
    }
}
