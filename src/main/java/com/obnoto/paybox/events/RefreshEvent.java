/*
 * Wraps one message string that cannot change after construction.
 */
package com.obnoto.paybox.events;

public class RefreshEvent {
    private String message;

    public RefreshEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
