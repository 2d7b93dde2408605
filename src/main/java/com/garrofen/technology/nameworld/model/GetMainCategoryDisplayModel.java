/*
 * Gson target for the category answer; Gson maps by field name, so main_category must match the
 * JSON key exactly.
 */
package com.garrofen.technology.nameworld.model;

import java.util.List;

/**
 * The answer of api/get_main_category.php: {"main_category": [...]}.
 */
public class GetMainCategoryDisplayModel {
    private List<MainCategory> main_category;

    public List<MainCategory> getMainCategory() {
        return main_category;
    }
}
