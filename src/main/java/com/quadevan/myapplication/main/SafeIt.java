/*
 * Application class that starts Crashlytics and builds the dependency-injection component once at
 * startup. BaseActivity.onCreate fetches that component through getComponent to inject its fields.
 */
package com.quadevan.myapplication.main;

import android.app.Application;

import com.crashlytics.android.Crashlytics;

import unnamed.AppModule;
import unnamed.AppComponentImpl;
import unnamed.InjectorComponentImpl;
import unnamed.Injector;
import unnamed.NetworkModule;
import io.fabric.sdk.android.Fabric;

public class SafeIt extends Application {
    private Injector component;
    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics());

        // The app component, built around this Application, is nested inside the injector
        // component together with the network module.
        component = InjectorComponentImpl.builder()
                .setAppComponent(AppComponentImpl.builder()
                        .setAppModule(new AppModule(this))
                        .build())
                .setNetworkModule(new NetworkModule())
                .build();
    }

    public Injector getComponent() {
        return component;
    }

}
