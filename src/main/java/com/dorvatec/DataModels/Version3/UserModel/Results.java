/*
 * User profile fields read by Gson and returned unchanged by getters; LogInFragment writes this
 * object back to JSON under "userProfileDetails".
 */
package com.dorvatec.DataModels.Version3.UserModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Results {

    /**
     * alternate lets Gson read either "user_id" or "UserId", but writing uses only "user_id", so
     * the stored JSON always carries the first name; when both keys appear in one object, the
     * later one wins.
     */
    @SerializedName(value = "user_id", alternate = "UserId")
    @Expose
    private Integer userId;
    @SerializedName(value = "first_name", alternate = "FirstName")
    @Expose
    private String firstName;
    /**
     * last_name, phone and photo have no alternate, so a reply that uses the other casing leaves
     * these null while the fields with alternates still fill.
     */
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName(value = "email", alternate = "Email")
    @Expose
    private String email;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("photo")
    @Expose
    private String photo;

    @Override
    public String toString() {
        return "Results{" +
                "userId=" + userId +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                ", photo='" + photo + '\'' +
                '}';
    }

    public Integer getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }
}
