/*
 * On a click, asks the activity hosting the stored view to bring up the open-source page, passing
 * the tag "open_source" and the settings_open_source string as its title.
 */
package com.sysatia.dotaautochess.feature.setting;

import android.content.Context;
import android.view.View;

import com.sysatia.dotaautochess.R;

final class OpenSourceClickListener
        implements View.OnClickListener
{

    OpenSourceClickListener(View view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View clicked)
    {
        // 仅当宿主页面实现了 FragmentSwitcher 时才切换
        Context context = view.getContext();
        FragmentSwitcher switcher = (FragmentSwitcher)(!(context instanceof FragmentSwitcher) ? null : context);
        if (switcher != null) {
            CharSequence text = view.getContext().getText(R.string.settings_open_source);
            // The tag must match the one SettingsActivity gives OpenSourceFragment when adding it,
            // or showFragment finds nothing to show.
            switcher.showFragment("open_source", text);
        }
    }

    final View view;
}
