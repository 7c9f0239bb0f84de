/*
 * Holds a message and a percentage, with the percentage kept as text rather than a number.
 */
package com.obnoto.paybox.model;

public class BarModel {
    private String message;
    private String percentage;

    public String getMessage() {
        return message;
    }

    public String getPercentage() {
        return percentage;
    }
}
