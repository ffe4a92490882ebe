package com.quaralin.supervision;

import android.app.Application;

/** The application: the static handle that the rest of the app reads its context from. */
public class AppApplication extends Application {
    public static AppApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
