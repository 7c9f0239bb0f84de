/*
 * Holds one notification's id, title, message and creation time, all as strings; created_at is not
 * parsed into a date here.
 */
package com.obnoto.paybox.model;

public class NotificationModel {
    private String id;
    private String title;
    private String message;
    private String created_at;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getCreated_at() {
        return created_at;
    }
}
