/*
 * Gson fills only sub_category_name; other keys in each element, such as category_id, are ignored.
 */
package com.garrofen.technology.nameworld.model;

public class SubCategory {
    private String sub_category_name;

    public String getSubCategoryName() {
        return sub_category_name;
    }
}
