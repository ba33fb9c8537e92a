/*
 * Application subclass that stores itself in a static field during attachBaseContext, before
 * onCreate runs. Code elsewhere gets an application Context through Companion.getInstance.
 * onCreate sets up Umeng analytics and its automatic page collection.
 */
package com.sysatia.dotaautochess.app;

import android.app.Application;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import kotlin.jvm.internal.Intrinsics;

public class App extends Application {

    public static final Companion Companion = new Companion((byte) 0);
    protected static App instance;

    public static final App getInst() {
        return instance;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(byte b) {
            this();
        }

        public static App getInstance() {
            App app = App.getInst();
            if (app == null) {
                // Throws if the field is read before attachBaseContext has run, for example from a
                // static initializer that loads before the application is attached.
                Intrinsics.throwUninitializedPropertyAccessException("inst");
            }
            return app;
        }
    }

    @Override
    protected void attachBaseContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "base");
        super.attachBaseContext(context);
        // Set here rather than in onCreate so the instance already exists when content providers
        // are created, which happens before Application.onCreate.
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
    }
}
