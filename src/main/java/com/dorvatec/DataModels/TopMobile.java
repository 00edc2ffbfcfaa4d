package com.dorvatec.DataModels;

// The same product summary as TopLaptop.
public class TopMobile extends TopLaptop {
}
