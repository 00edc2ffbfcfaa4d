/*
 * User record read by Gson from UserId, Email, FirstName and Password. It has a getter for each
 * and no way to set fields from code.
 */
package com.dorvatec.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {

    /**
     * An Integer, so an absent UserId gives null, and unboxing that throws.
     */
    @SerializedName("UserId")
    @Expose
    private Integer userId;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("Password")
    @Expose
    private String password;

    /**
     * Prints all four fields, the password among them.
     */
    @Override
    public String toString() {
        return "User{" +
                "userId=" + userId +
                ", email='" + email + '\'' +
                ", firstName='" + firstName + '\'' +
                ", password='" + password + '\'' +
                '}';
    }

    public Integer getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getPassword() {
        return password;
    }
}
