/*
 * Holds one loyalty card as the server returns it: the store it belongs to, its images and logo, a
 * points balance and the card's transactions. The fields have no setters, so Gson fills them
 * through ApiClient's converter. Each field name must therefore match its JSON key exactly.
 */
package com.obnoto.paybox.model.ecard;

import com.obnoto.paybox.model.Image;

import java.util.List;

public class EcardModel {
    private String storeId;
    private String storeName;
    private List<Image> images;
    private Image e_card_logo_list;
    private LoyaltyPoints loyaltyPoints;
    /**
     * Newest first.
     */
    private List<Transaction> transactions;

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public List<Image> getImages() {
        return images;
    }

    public Image getE_card_logo_list() {
        return e_card_logo_list;
    }

    public LoyaltyPoints getLoyaltyPoints() {
        return loyaltyPoints;
    }

    public List<Transaction> getTransactions() {
        return transactions;
    }

    /**
     * Differs from StoreModel.LoyaltyPoints: this JSON shape carries a single balance key, so the
     * two classes are not interchangeable.
     */
    public static class LoyaltyPoints {
        private long balance;

        public long getBalance() {
            return balance;
        }
    }

    public static class Transaction {
        private String date;
        private long points;
        /**
         * "earned" or "redeemed".
         */
        private String kind;

        public String getDate() {
            return date;
        }

        public long getPoints() {
            return points;
        }

        public String getKind() {
            return kind;
        }
    }
}
