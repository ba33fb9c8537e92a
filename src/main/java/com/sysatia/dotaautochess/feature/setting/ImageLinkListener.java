/*
 * Starts an ACTION_VIEW intent for the stored link whenever its view is clicked, using the given
 * fragment to launch it, so the fragment must be attached then.
 */
package com.sysatia.dotaautochess.feature.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ImageLinkListener
        implements View.OnClickListener
{

    ImageLinkListener(String url, OpenSourceFragment fragment)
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
