package com.dorvatec.DataModels.Version3.UserModel;

// Only named as a type by uncalled code; no members are used.
public class RequestAddDevice {
}
