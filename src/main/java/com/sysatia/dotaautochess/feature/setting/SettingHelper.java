package com.sysatia.dotaautochess.feature.setting;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.lang.ref.WeakReference;

/**
 * Keeps the main activity weakly, so settings can read app facts such as the version.
 */
public final class SettingHelper {
    public static final SettingHelper INSTANCE = new SettingHelper();
    private static WeakReference<Activity> activity = new WeakReference<>(null);

    private SettingHelper() {
    }

    public static void setActivity(WeakReference<Activity> reference) {
        activity = reference;
    }

    /**
     * The manifest's versionName, or an empty text once the activity is gone.
     */
    public static String getVersion() {
        Activity current = activity.get();
        if (current == null) {
            return "";
        }
        try {
            return current.getPackageManager().getPackageInfo(current.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
