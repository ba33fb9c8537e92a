/*
 * Hosts the settings page and its open-source page as two fragments in one container, switching by
 * hide and show rather than replacement. onCreate adds both on a fresh start, or points the fields
 * at the restored ones by tag. showFragment hides the settings fragment, shows the tagged one and
 * pushes that step onto the back stack. Back or the toolbar's up button pops it and restores the
 * settings title.
 */
package com.sysatia.dotaautochess.feature.setting;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sysatia.dotaautochess.R;
import com.sysatia.dotaautochess.app.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsActivity extends BaseActivity
        implements FragmentSwitcher {
            
    public static final Companion Companion = new Companion((byte) 0);

    private final FragmentManager fragmentManager;
    private SettingsFragment settingsFragment = new SettingsFragment();
    private OpenSourceFragment openSourceFragment = new OpenSourceFragment();

    /**
     * The manager is fixed for each activity instance; a recreated activity takes over the restored
     * fragments in onCreate, so showFragment always acts on the fragments that are shown.
     */
    public SettingsActivity() {
        FragmentManager manager = getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(manager, "supportFragmentManager");
        this.fragmentManager = manager;
    }

    @Override
    public final void showFragment(String tag, CharSequence title) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(title, "title");
        // 初始化事务
        FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(fragmentTransaction, "mFragmentManager.beginTransaction()");
        // 查找 tag 对应的 Fragment
        Fragment openSourceFragment = this.fragmentManager.findFragmentByTag(tag);
        // 如果该 Fragment 已经存在，则显示
        if (openSourceFragment != null) {
            // 隐藏 SettingFragment
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .hide(this.settingsFragment)
                    .show(openSourceFragment)
                    .addToBackStack(null)
                    .commit();
        }
        // The title changes even when no fragment has the tag, in which case the visible page
        // stays the same.
        setTitle(title);
    }

    @Override
    public final void onBackPressed() {
        // Popping the entry pushed by showFragment undoes its hide and show, so the settings page
        // returns; the title is reset here because popping does not restore it.
        super.onBackPressed();
        setTitle(this.getString(R.string.title_settings));
    }
    
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        setSupportActionBar((Toolbar) this.findViewById(R.id.toolbar));
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // 显示返回按键
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // A saved state means the manager already restored both fragments, so only a fresh start
        // adds them: open source first and hidden, then settings, which stays visible.
        if (bundle != null) {
            // The fields must point at the restored instances; the ones made by the field
            // initializers are never added, so hiding them in showFragment would change nothing on
            // screen.
            this.settingsFragment = (SettingsFragment) this.fragmentManager.findFragmentByTag("settings");
            this.openSourceFragment = (OpenSourceFragment) this.fragmentManager.findFragmentByTag("open_source");
            return;
        }
        // 初始化事务
        FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
        // 添加 OpenSource Fragment
        fragmentTransaction.add(R.id.container, this.openSourceFragment, "open_source")
                // 隐藏 OpenSource Fragment
                .hide(this.openSourceFragment)
                .add(R.id.container, this.settingsFragment, "settings").commit();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        switch (item.getItemId()) {
            // Up acts like back; with no break, the item still goes to super afterwards.
            case android.R.id.home:
                // 关闭当前页面
                this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds no members; the byte constructor only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
