/*
 * Holds a user; LoginFragment fills it from the login result with Gson, stores getId as user_id,
 * and treats the string "1" in is_phone_varified as a verified number.
 */
package com.obnoto.paybox.model;

public class UserModel {
    private String id;
    private String name;
    private String email;
    private String telephone;
    private String is_phone_varified;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getIs_phone_varified() {
        return is_phone_varified;
    }
}
