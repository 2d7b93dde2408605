/*
 * Gson fills these three strings from the matching snake_case JSON keys; InterstitialAdTest builds
 * one the same way from a JSON literal.
 */
package com.garrofen.technology.nameworld.model;

public class MainCategory {
    private String category_id;
    private String category_name;
    private String category_image;

    public String getCategoryId() {
        return category_id;
    }

    public String getCategoryName() {
        return category_name;
    }

    /**
     * As served by the backend, this is a full URL under the server's own address, such as siteUrl
     * + "card.png".
     */
    public String getCategoryImage() {
        return category_image;
    }
}
