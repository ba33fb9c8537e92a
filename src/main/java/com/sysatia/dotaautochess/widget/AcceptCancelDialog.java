/*
 * Builds a dialog from a fixed layout and exposes its title, cancel and accept text views as
 * public fields, so other code can set their text and listeners once the constructor returns.
 */
package com.sysatia.dotaautochess.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sysatia.dotaautochess.R;

public final class AcceptCancelDialog extends Dialog {
    public AcceptCancelDialog(Context context) {
        super(context);
        setContentView(LayoutInflater.from(context).inflate(R.layout.widget_dialog_alert, null));
        Window window = getWindow();
        // getWindow can return null. The transparent background stops the default window frame
        // from drawing behind the inflated layout.
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Each cast assumes the id is a TextView in the inflated layout. Any other view type
        // throws ClassCastException here.
        View findViewById = findViewById(R.id.title);
        this.titleView = (TextView) findViewById;
        findViewById = findViewById(R.id.cancel);
        this.cancelView = (TextView) findViewById;
        findViewById = findViewById(R.id.accept);
        this.acceptView = (TextView) findViewById;
    }

    public TextView titleView;
    public TextView cancelView;
    public TextView acceptView;
}
