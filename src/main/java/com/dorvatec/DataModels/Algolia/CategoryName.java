package com.dorvatec.DataModels.Algolia;

// Only named as a field type of HighlightResult; no members are used.
public class CategoryName {
}
