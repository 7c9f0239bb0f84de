/*
 * Holds shared string keys and the API root, plus two helpers that turn a server timestamp of the
 * form date, space, time into display text. Both helpers read the date part with the pattern
 * yyyy-MM-dd and catch every failure, returning an empty string instead.
 */
package com.obnoto.paybox.helper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Constants {
    public static final String BASE_URL = "https://www.sample-shop.example/index.php/api/1.0/";
    /**
     * Key names; LATITUDE and LONGTITUDE back SecurePreferences.getLatitude and getLongtitude,
     * which read them as text, and AddMobileFragment reads the user_data entry by the same string.
     */
    public static final String IS_LOGIN = "is_login";
    public static final String USER_DATA = "user_data";
    public static final String USER_ID = "user_id";
    public static final String IS_FIRST_TIME_OVER = "is_first_time_over";
    public static final String DEFAULT_EMAIL = "default_email";
    public static final String DEFAULT_PHONE = "default_phone";
    public static final String GOOGLE_KEY = "google_key";
    public static final String NUMBER_VERIFIED = "number_verified";
    public static final String LATITUDE = "latitude";
    public static final String LONGTITUDE = "longtitude";
    public static final String USER_ADDRESS = "user_address";
    public static final String USER_ADDRESS_POSTCODE = "user_address_postcode";
    public static final String LATITUDE_HOME = "latitude_home";
    public static final String LONGTITUDE_HOME = "longitude_home";
    public static final String USER_ADDRESS_HOME = "user_address_home";
    public static final String CATEGORY_LIST = "category_list";

    /**
     * Returns only the day as two digits and the month name, in the default locale, followed by
     * one trailing space; a null input, or one whose start is not yyyy-MM-dd, yields an empty
     * string.
     */
    public static String changeDateFormat(String timestamp) {
        String date = "";
        try {
            date = timestamp;
            // Anything after the first space, such as a time, is dropped; a string with no space
            // is used whole.
            date = date.split(" ")[0];
            date = date.trim();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date reservationDate = sdf.parse(date);
            SimpleDateFormat destSDF = new SimpleDateFormat("dd MMM");
            // The trailing space is part of the returned text.
            date = (destSDF.format(reservationDate)) + " ";
        } catch (Exception e) {
            date = "";
        }
        return date;
    }

    /**
     * Like changeDateFormat but keeps the year and appends the time token; the input must contain
     * a space, since a missing second token throws and the result is then empty.
     */
    public static String changeDateFormatFull(String timestamp) {
        String time = "";
        String date = "";
        try {
            time = timestamp;
            time = time.split(" ")[1];
            time = time.trim();
            date = timestamp;
            date = date.split(" ")[0];
            date = date.trim();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date reservationDate = sdf.parse(date);
            SimpleDateFormat destSDF = new SimpleDateFormat("dd MMM yyyy");
            // The result is day, month name, four-digit year, a space, then the second token
            // exactly as it arrived.
            date = (destSDF.format(reservationDate))+" "+time ;
        } catch (Exception e) {
            date = "";
        }
        return date;
    }
}
