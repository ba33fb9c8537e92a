/*
 * Opens the stored link in an outside viewer on click by parsing it into a Uri and starting an
 * ACTION_VIEW intent from the owning fragment.
 */
package com.sysatia.dotaautochess.feature.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OkhttpLinkListener
        implements View.OnClickListener
{

    OkhttpLinkListener(String url, OpenSourceFragment fragment)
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
