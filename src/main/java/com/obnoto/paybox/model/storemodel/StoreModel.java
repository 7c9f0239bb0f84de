/*
 * One store as the stores endpoint lists it, with its address, coordinates, category, images,
 * favourite flag, the user's points there and its bars. Gson fills the fields by name, so
 * underscore names such as postal_codes and is_favourite must keep their JSON spelling. The
 * favourite flag is the only field with a setter, so it is the one value callers can change after
 * parsing.
 */
package com.obnoto.paybox.model.storemodel;

import com.obnoto.paybox.model.BarModel;
import com.obnoto.paybox.model.Image;
import com.obnoto.paybox.model.ecard.EcardModel;

import java.util.List;

public class StoreModel {
    private String idStore;
    private String name;
    private String address;
    private String tags;
    private String idCategory;
    private String categoryName;
    private String detail;
    private String postal_codes;
    /**
     * Coordinates are kept as the strings received; nothing here checks that they are numeric.
     */
    private String latitude;
    private String longitude;
    private List<Image> images;
    private Image e_card_logo_list;
    private boolean is_favourite;
    private LoyaltyPoints loyaltyPoints;
    private List<BarModel> bars;

    public String getIdStore() {
        return idStore;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getTags() {
        return tags;
    }

    public String getIdCategory() {
        return idCategory;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDetail() {
        return detail;
    }

    public String getPostal_codes() {
        return postal_codes;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public List<Image> getImages() {
        return images;
    }

    public Image getE_card_logo_list() {
        return e_card_logo_list;
    }

    public boolean isIs_favourite() {
        return is_favourite;
    }

    public void setIs_favourite(boolean is_favourite) {
        this.is_favourite = is_favourite;
    }

    public LoyaltyPoints getLoyaltyPoints() {
        return loyaltyPoints;
    }

    public List<BarModel> getBars() {
        return bars;
    }

    /**
     * A total_loyalty_points key plus the card list, unlike the single balance in
     * EcardModel.LoyaltyPoints.
     */
    public static class LoyaltyPoints {
        private long total_loyalty_points;
        /**
         * The user's card at this store, when there is one.
         */
        private List<EcardModel> result;

        public long getTotal_loyalty_points() {
            return total_loyalty_points;
        }

        public List<EcardModel> getResult() {
            return result;
        }
    }
}
