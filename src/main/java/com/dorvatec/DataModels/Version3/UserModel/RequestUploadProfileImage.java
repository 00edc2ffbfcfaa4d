/*
 * Body for uploading a profile picture: the user id, the image as a String and a file name, set
 * once in the constructor and written by Gson.
 */
package com.dorvatec.DataModels.Version3.UserModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestUploadProfileImage {

    @SerializedName("userId")
    @Expose
    private Integer userId;
    /**
     * The image travels as text inside the JSON, so its full length goes into the request body and
     * into toString.
     */
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("fileName")
    @Expose
    private String fileName;

    public RequestUploadProfileImage(Integer userId, String image, String fileName) {
        this.userId = userId;
        this.image = image;
        this.fileName = fileName;
    }

    @Override
    public String toString() {
        return "RequestUploadProfileImage{" +
                "userId=" + userId +
                ", image='" + image + '\'' +
                ", fileName='" + fileName + '\'' +
                '}';
    }
}
