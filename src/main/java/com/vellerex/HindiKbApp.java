/*
 * Keeps the running Application in a static field so the static getAdId can read named string
 * resources.
 */
package com.vellerex;

import android.app.Application;

/**
 * The application. Ad unit ids are string resources, each named as its caller names it.
 */
public class HindiKbApp extends Application {
    public static HindiKbApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static String getAdId(String name) {
        // An unknown name gives id 0, and getString then throws; before onCreate, instance is null
        // and the call throws.
        return instance.getString(instance.getResources().getIdentifier(name, "string", instance.getPackageName()));
    }
}
