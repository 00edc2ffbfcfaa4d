package com.dorvatec.DataModels.Version3.UserModel;

import com.dorvatec.DataModels.Version3.ProductModel.ResponseProductLiveUpdatesInDB;

// The shared status reply {code, message}.
public class ResponseForgotPassword extends ResponseProductLiveUpdatesInDB {
}
