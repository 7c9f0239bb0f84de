/*
 * Holds one request's status, points, last update time, store name and e-card logo; points is a
 * long, while status and time stay strings.
 */
package com.obnoto.paybox.model;

public class RequestModel {
    private String id;
    private String status;
    private long points;
    private String updatedAt;
    private String storeName;
    private Image eCardLogo;

    public String getStatus() {
        return status;
    }

    public long getPoints() {
        return points;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getStoreName() {
        return storeName;
    }

    public Image getECardLogo() {
        return eCardLogo;
    }
}
