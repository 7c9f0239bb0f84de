/*
 * Holds one redeemable item's id, name, description and points; points is a string, so callers
 * must parse it before doing any arithmetic.
 */
package com.obnoto.paybox.model;

public class RedeemModel {
    private String id;
    private String name;
    private String description;
    private String points;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPoints() {
        return points;
    }
}
