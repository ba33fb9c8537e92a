/*
 * Builds the open-source credits page from one layout holding three entries, each filling its
 * name, license and link text views from string resources and opening its link when tapped. Every
 * entry reuses the same child ids (name, license, link), so lookups are scoped to the entry view,
 * not the whole layout. ImageLinkListener, OkhttpLinkListener and AnkoLinkListener handle the taps
 * and start the ACTION_VIEW intent through this fragment.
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

public final class OpenSourceFragment extends Fragment
{
    private HashMap viewCache;
    
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState)
    {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = layoutInflater.inflate(R.layout.fragment_open_source, container, false);
        // image
        View imageView = view.findViewById(R.id.image);
        // Read once as a String so the same value is both displayed and given to the listener.
        final String imageLink = imageView.getContext().getText(R.string.settings_open_source_image_link).toString();
        ((TextView)imageView.findViewById(R.id.name)).setText(imageView.getContext().getText(R.string.settings_open_source_image_name));
        ((TextView)imageView.findViewById(R.id.license)).setText(imageView.getContext().getText(R.string.settings_open_source_copyright_valve));
        ((TextView)imageView.findViewById(R.id.link)).setText(imageLink);
        final OpenSourceFragment fragment = this;
        imageView.setOnClickListener(new ImageLinkListener(imageLink, fragment));
        // okhttp
        View itemView = view.findViewById(R.id.okhttp);
        String okhttpLink = itemView.getContext().getText(R.string.settings_open_source_okhttp_link).toString();
        ((TextView)itemView.findViewById(R.id.name)).setText(itemView.getContext().getText(R.string.settings_open_source_okhttp_name));
        ((TextView)itemView.findViewById(R.id.license)).setText(itemView.getContext().getText(R.string.settings_open_source_license_apache));
        ((TextView)itemView.findViewById(R.id.link)).setText(okhttpLink);
        itemView.setOnClickListener(new OkhttpLinkListener(okhttpLink, fragment));
        // anko
        itemView = view.findViewById(R.id.anko);
        final String ankoLink = itemView.getContext().getText(R.string.settings_open_source_anko_link).toString();
        ((TextView)itemView.findViewById(R.id.name)).setText(itemView.getContext().getText(R.string.settings_open_source_anko_name));
        ((TextView)itemView.findViewById(R.id.license)).setText(itemView.getContext().getText(R.string.settings_open_source_license_apache));
        ((TextView)itemView.findViewById(R.id.link)).setText(ankoLink);
        itemView.setOnClickListener(new AnkoLinkListener(ankoLink, fragment));

        return view;
    }
    
    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        // Cleared only when the map exists; a null map leaves nothing to do.
        HashMap localHashMap = this.viewCache;
        if (localHashMap != null) {
          localHashMap.clear();
        }
    }
}
