/*
 * Gson writes the ten inherited fields and userId side by side in one flat object.
 */
package com.dorvatec.DataModels.Version3.UserModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The create body with the id of the account to update.
 */
public class RequestUpdateUser extends RequestCreateUser {

    @SerializedName("userId")
    @Expose
    private Integer userId;

    /**
     * userId comes second in the parameter list but is kept in this class; the other arguments
     * pass to the parent in the parent's order, so isUpdate still comes first.
     */
    public RequestUpdateUser(Boolean isUpdate, Integer userId, String firstName, String lastName, String email, String countryCode, String phone, String password, String gender, String language, String country) {
        super(isUpdate, firstName, lastName, email, countryCode, phone, password, gender, language, country);
        this.userId = userId;
    }
}
