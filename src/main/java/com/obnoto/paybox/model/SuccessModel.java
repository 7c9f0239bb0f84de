/*
 * Holds a response's int success flag, its message and a list of RequestModel entries, which stays
 * null when the response has no requestList key.
 */
package com.obnoto.paybox.model;

import java.util.List;

public class SuccessModel {
    private int success;
    private String message;
    private List<RequestModel> requestList;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<RequestModel> getRequestList() {
        return requestList;
    }
}
