/*
 * Builds the main settings page: shows the version string from SettingHelper.getVersion() and
 * labels the open-source row, whose click handler asks the hosting activity to switch to the
 * open-source page.
 */
package com.sysatia.dotaautochess.feature.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sysatia.dotaautochess.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class SettingsFragment extends Fragment
{
    private HashMap viewCache;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // 初始化视图
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        TextView textView = (TextView)view.findViewById(R.id.version);
        textView.setText((CharSequence)SettingHelper.getVersion());
        // The row view itself goes to the listener, which uses its context to reach the activity.
        View openSourceContainer = view.findViewById(R.id.open_source);
        TextView openSourceText = (TextView)openSourceContainer.findViewById(R.id.text);
        Intrinsics.checkExpressionValueIsNotNull(openSourceText, "findViewById<TextView>(R.id.text)");
        openSourceText.setText(openSourceContainer.getContext().getText(R.string.settings_open_source));
        // 为 open_source 区域添加点击事件
        openSourceContainer.setOnClickListener(new OpenSourceClickListener(openSourceContainer));
        return view;
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        // Cleared only if the map was created.
        HashMap m = this.viewCache;
        if (m != null) {
            m.clear();
        }
    }
}
