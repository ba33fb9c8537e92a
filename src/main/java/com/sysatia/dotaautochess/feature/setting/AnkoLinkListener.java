/*
 * Opens a fixed link in an outside viewer on click: the stored string is parsed into a Uri and
 * sent as an ACTION_VIEW intent through the owning fragment.
 */
package com.sysatia.dotaautochess.feature.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class AnkoLinkListener
        implements View.OnClickListener
{

    AnkoLinkListener(String url, OpenSourceFragment fragment)
    {
        this.url = url;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        Uri localUri = Uri.parse(this.url);
        Intent intent = new Intent(Intent.ACTION_VIEW, localUri);
        this.fragment.startActivity(intent);
    }

    final String url;
    final OpenSourceFragment fragment;
}
