/*
 * Holds the home response: an int success flag and a nested Result with app settings, counters and
 * lists. The fields are private and have no setters, so they can only be filled by reflection.
 * When read with default Gson, as UserModel is in LoginFragment, each field takes the JSON key of
 * the same name, so renaming a field leaves it empty.
 */
package com.obnoto.paybox.model;

import com.obnoto.paybox.model.storemodel.StoreModel;

import java.util.List;

public class HomeResult {
    private int success;
    private Result result;

    public int getSuccess() {
        return success;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private int android_app_version;
        private String is_phone_varified;
        private String default_email;
        private String default_phone;
        private String google_key;
        /**
         * List fields stay null when their key is missing from the response, so callers must check
         * before iterating.
         */
        private List<CategoryModel> catagories;
        private List<OfferModel> offers;
        private List<StoreModel> new_vendors;
        /**
         * Points are a long, so totals beyond the int range still fit; the counters below are
         * ints.
         */
        private long availablePoints;
        private int shopVisited;
        private int favouritesCounter;
        private int unread_notification_count;
        private List<HighlightModel> highlights;

        public int getAndroid_app_version() {
            return android_app_version;
        }

        public String getIs_phone_varified() {
            return is_phone_varified;
        }

        public String getDefault_email() {
            return default_email;
        }

        public String getDefault_phone() {
            return default_phone;
        }

        public String getGoogle_key() {
            return google_key;
        }

        public List<CategoryModel> getCatagories() {
            return catagories;
        }

        public List<OfferModel> getOffers() {
            return offers;
        }

        public List<StoreModel> getNew_vendors() {
            return new_vendors;
        }

        public long getAvailablePoints() {
            return availablePoints;
        }

        public int getShopVisited() {
            return shopVisited;
        }

        public int getFavouritesCounter() {
            return favouritesCounter;
        }

        public int getUnread_notification_count() {
            return unread_notification_count;
        }

        public List<HighlightModel> getHighlights() {
            return highlights;
        }
    }
}
