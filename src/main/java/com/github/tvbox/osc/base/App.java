/*
 * At start-up, stores itself as the static instance and initialises Hawk storage. It then sets
 * AppConfig.epgDir to an epg folder under the app's files directory.
 */
package com.github.tvbox.osc.base;

import android.app.Application;

import app.config.AppConfig;

import com.orhanobut.hawk.Hawk;

import java.io.File;

public class App extends Application {
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Hawk.init(this).build();
        AppConfig.epgDir = new File(getFilesDir(), "epg").getAbsolutePath();
    }
}
