/*
 * Holds the activity passed to its constructor and nothing more.
 */
package com.garrofen.technology.nameworld.data;

import android.app.Activity;

public class Util {
    private Activity activity;

    public Util(Activity activity) {
        this.activity = activity;
    }
}
