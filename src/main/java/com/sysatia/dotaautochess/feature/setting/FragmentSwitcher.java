/*
 * Lets a host activity switch its visible page by tag and title.
 */
package com.sysatia.dotaautochess.feature.setting;

public abstract interface FragmentSwitcher
{
    public abstract void showFragment(String tag, CharSequence title);
}
