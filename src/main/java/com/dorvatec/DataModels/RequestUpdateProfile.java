package com.dorvatec.DataModels;

// Only named as a type by uncalled code; no members are used.
public class RequestUpdateProfile {
}
