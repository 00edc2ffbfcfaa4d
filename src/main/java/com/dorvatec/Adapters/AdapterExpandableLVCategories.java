package com.dorvatec.Adapters;

/**
 * Type of an unused field in CategoriesFragment; nothing constructs it.
 */
public class AdapterExpandableLVCategories {
}
