/*
 * Gson target for the subcategory answer; the field name sub_category must match the JSON key for
 * Gson to fill it.
 */
package com.garrofen.technology.nameworld.model;

import java.util.List;

/**
 * The answer of api/get_sub_category.php: {"sub_category": [...]}.
 */
public class GetSubCategoryDisplayModel {
    private List<SubCategory> sub_category;

    public List<SubCategory> getSubCategory() {
        return sub_category;
    }
}
