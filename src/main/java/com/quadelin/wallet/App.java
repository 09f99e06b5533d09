/*
 * Keeps the running Application and an AppCore in static fields set in onCreate. Before onCreate
 * runs, both getters return null and getAppContext throws NullPointerException.
 */
package com.quadelin.wallet;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.quadelin.wallet.core.AppCore;

/**
 * The application: builds the shared core on start and gives static access to it.
 */
public class App extends Application {
    private static App instance;
    private static AppCore core;

    public Gson gson;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        core = new AppCore();
        // This is the same Gson object that the converters reach through App.getCore().gson.
        gson = core.gson;
    }

    public static App getInstance() {
        return instance;
    }

    public static AppCore getCore() {
        return core;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }
}
