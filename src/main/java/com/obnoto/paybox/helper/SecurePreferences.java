/*
 * Wraps one private SharedPreferences file named appdata with typed save and read helpers, and
 * adds a connectivity check, a toast, the app language switch and date formatting. Every save
 * calls commit, which writes synchronously, so the value is on disk when the method returns. Reads
 * fall back to a default when the key is absent: an empty string, zero, or the supplied boolean.
 * getLatitude, getLongtitude, getToken and setLanguage are built on getStringPreference, so they
 * share its empty-string default.
 */
package com.obnoto.paybox.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class SecurePreferences {
    /**
     * Each save overload opens the same appdata file, so keys from all of them share one
     * namespace.
     */
    public static void savePreferences(Context _context, String key, String value) {
        SharedPreferences sharedPreferences = _context.getSharedPreferences("appdata", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void savePreferences(Context context, String key, int intValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("appdata", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, intValue);
        editor.commit();
    }
    /**
     * Coordinates are stored as text, so an empty entry maps to 0.0 and any other value is parsed
     * with Double.valueOf.
     */
    public static double getLatitude(Context context) {
        if(SecurePreferences.getStringPreference(context,Constants.LATITUDE).equalsIgnoreCase("")){
            return 0.0;
        }else {
            return Double.valueOf(SecurePreferences.getStringPreference(context,Constants.LATITUDE));
        } }
    public static double getLongtitude(Context context) {
        if(SecurePreferences.getStringPreference(context,Constants.LONGTITUDE).equalsIgnoreCase("")){
            return 0.0;
        }else {
            return Double.valueOf(SecurePreferences.getStringPreference(context,Constants.LONGTITUDE));
        } }

    public static void savePreferences(Context context, String key, Boolean boolValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("appdata", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, boolValue);
        editor.commit();
    }

    /**
     * Unlike the int and boolean readers, a null context gives an empty string instead of
     * throwing; a missing key also gives an empty string.
     */
    public static String getStringPreference(Context context, String key) {
        if (context != null) {
            return context.getSharedPreferences("appdata", Context.MODE_PRIVATE).getString(key, "");
        } else {
            return "";
        }
    }

    /**
     * A missing key returns 0, so a stored 0 and no entry look the same.
     */
    public static int getIntegerPreference(Context context, String key) {
        return context.getSharedPreferences("appdata", Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static boolean getBooleanPreference(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences("appdata", Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    /**
     * Removes every key in appdata, token and language included, and commits synchronously.
     */
    public static void clearSecurepreference(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("appdata", Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().commit();
    }

    /**
     * Looks only at the active network and counts one that is still connecting as online, unlike
     * NetworkConnection.hasConnection.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null) {
            return (netInfo.isConnectedOrConnecting());
        }
        return false;
    }


    public static void toastMsg(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns an empty string when no token has been saved.
     */
    public static String getToken(Context context) {
        return SecurePreferences.getStringPreference(context, keys.TOKEN);
    }

    /**
     * Any stored value other than th, in any letter case, or no value at all, gives English.
     * Locale.setDefault changes the default for the whole process, and then the given context's
     * resources are updated.
     */
    public static void setLanguage(Context context) {
        String langCode;
        if (SecurePreferences.getStringPreference(context, keys.LANGUAGE).equalsIgnoreCase("th")){
            langCode = "th";
        }    else {
            langCode = "en";
        }
        Locale locale = new Locale(langCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    /**
     * USER_ID holds the same string as Constants.USER_ID, so both name one stored entry.
     */
    public static class keys {
        public static String LANGUAGE = "language";
        public static String TOKEN = "token";
        public static String USER_PROFILE = "user_profile";
        public static String USER_ID = "user_id";
        public static String NOTIFICATION = "notification";
    }
    /**
     * Reads a yyyy-MM-dd HH:mm:ss string as UTC and renders it in the device time zone as day,
     * month name, year, the literal word at, and a 12-hour time with AM/PM. For example 18:30:00
     * UTC on a device at UTC+2 shows as 08:30 PM. A parse failure prints the stack trace and
     * returns an empty string.
     */
    public  static String getFormatedDate(String date){

        try {

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date1 = simpleDateFormat.parse(date);
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy 'at' hh:mm a");
            sdf.setTimeZone(TimeZone.getDefault());
            return sdf.format(date1);

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }    public  static long getRemainDays(String date){
        // Returns the days left until a yyyy-MM-dd date only within a window of one to five,
        // otherwise -1. This initial -1 is what comes back when parse throws, including for null
        // input, because diff is not reassigned before that.
        long diff = -1;

        try {
            long diffHours = 0;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            simpleDateFormat.setTimeZone(TimeZone.getDefault());
            Date date1 = simpleDateFormat.parse(date);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            sdf.setTimeZone(TimeZone.getDefault());

            Date startDate, endDate;


            // Formatting and reparsing leaves the same local midnight, since the input carried no
            // time part.
            startDate = sdf.parse(sdf.format(date1));
            endDate = new Date();
            // startDate is midnight of the target day and endDate is now; both conversions
            // truncate toward zero.
            diffHours = TimeUnit.MILLISECONDS.toHours(startDate.getTime() - endDate.getTime());
            diff =  TimeUnit.MILLISECONDS.toDays(startDate.getTime() - endDate.getTime());
            // Adding one counts the target day itself: for a date three days ahead with the time
            // now at 15:00, the gap is 57 hours, toDays gives 2 and diff becomes 3.
            diff = diff +1;
            // A gap of 0 to 24 hours forces 1. Today's date gives a negative gap under one day, so
            // toDays is 0, diff is 1 and the else branch keeps it. Yesterday gives 0 and becomes
            // -1, and six days ahead gives 6 and becomes -1.
            if (diffHours <= 24&& diffHours>=0){
                diff =1;
            }else {
                if (diff <=5 && diff >0){
                    diff = diff;
                }else {
                    diff = -1;
                }

            }

            return diff;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return diff;

    }
    /**
     * Reformats yyyy-MM-dd as dd MMM yyyy; on failure it returns the input unchanged, unlike the
     * other date helpers here, which return an empty string.
     */
    public  static String getddmmmyyyy(String date){
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            simpleDateFormat.setTimeZone(TimeZone.getDefault());
            Date date1 = simpleDateFormat.parse(date);
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
            sdf.setTimeZone(TimeZone.getDefault());
            return sdf.format(date1);
        } catch (Exception e) {
            e.printStackTrace();
            return date;
        }

    }

}
