/*
 * Holds one offer: the store it belongs to, its name and text, its value with a value type and
 * currency, two colours, start and end dates, and its images. Every value except the currency and
 * the images is a string, so numbers, colours and dates are left for callers to parse.
 */
package com.obnoto.paybox.model;

import java.util.List;

public class OfferModel {
    private String id;
    private String idStore;
    private String storeName;
    private String name;
    private String description;
    private String valueType;
    private String offerValue;
    private Currency currency;
    private String start_color;
    private String end_color;
    private String dateStart;
    private String dateEnd;
    private List<Image> images;

    public String getId() {
        return id;
    }

    public String getIdStore() {
        return idStore;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getValueType() {
        return valueType;
    }

    public String getOfferValue() {
        return offerValue;
    }

    public Currency getCurrency() {
        return currency;
    }

    public String getStart_color() {
        return start_color;
    }

    public String getEnd_color() {
        return end_color;
    }

    public String getDateStart() {
        return dateStart;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public List<Image> getImages() {
        return images;
    }

    /**
     * Only the symbol is read from the currency object; any other keys in it are ignored when it
     * is filled from JSON.
     */
    public static class Currency {
        private String symbol;

        public String getSymbol() {
            return symbol;
        }
    }
}
