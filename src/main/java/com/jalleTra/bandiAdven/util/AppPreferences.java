/*
 * Opens the app's private shared preferences, named after the package, but keeps no reference to
 * them.
 */
package com.jalleTra.bandiAdven.util;

import android.content.Context;

public class AppPreferences {

    public AppPreferences(Context context) {
        final String PREFS_NAME = context.getPackageName();
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
