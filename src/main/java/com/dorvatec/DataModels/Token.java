package com.dorvatec.DataModels;

import com.dorvatec.DataModels.Version3.ResponseToken;

// The same token as ResponseToken: both are stored under the "tokenDetails" preference.
public class Token extends ResponseToken {
}
