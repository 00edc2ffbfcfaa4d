/*
 * Body for creating a user account, or updating one when isUpdate is set: names, email, phone with
 * country code, password, gender, language and country are fixed in the constructor and written by
 * Gson. RequestUpdateUser extends it with a user id, and Gson writes the inherited fields and the
 * subclass field into one object.
 */
package com.dorvatec.DataModels.Version3.UserModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestCreateUser {

    /**
     * Sent as JSON true or false; the constructor takes a boxed Boolean, so a caller may also pass
     * null.
     */
    @SerializedName("isUpdate")
    @Expose
    private Boolean isUpdate;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Phone is split into countryCode and phone, sent as separate keys and never joined here.
     */
    @SerializedName("countryCode")
    @Expose
    private String countryCode;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("country")
    @Expose
    private String country;

    /**
     * Nine of the ten parameters are Strings in a row, so swapping two, such as firstName and
     * lastName, still compiles and sends the wrong values; callers must keep this order.
     */
    public RequestCreateUser(Boolean isUpdate, String firstName, String lastName, String email, String countryCode, String phone, String password, String gender, String language, String country) {
        this.isUpdate = isUpdate;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.countryCode = countryCode;
        this.phone = phone;
        this.password = password;
        this.gender = gender;
        this.language = language;
        this.country = country;
    }

    @Override
    public String toString() {
        return "RequestCreateUser{" +
                "isUpdate=" + isUpdate +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", email='" + email + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", phone='" + phone + '\'' +
                ", password='" + password + '\'' +
                ", gender='" + gender + '\'' +
                ", language='" + language + '\'' +
                ", country='" + country + '\'' +
                '}';
    }
}
