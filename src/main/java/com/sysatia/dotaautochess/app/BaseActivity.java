/*
 * Base for activities that reports each resume and pause to Umeng's MobclickAgent for session
 * tracking. When the class loads, it also turns on AppCompat's loading of vector drawables from
 * resources.
 */
package com.sysatia.dotaautochess.app;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity {

    public static final Companion Companion = new Companion((byte) 0);

    static {
        // Done in a static block, so it runs before any subclass instance inflates layouts that
        // use vector images.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
