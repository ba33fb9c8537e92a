/*
 * A LinearLayout that inflates a layout holding a title TextView and fills it from the
 * android:text attribute in XML. Its public setters forward text and colour to that inner
 * TextView.
 */
package com.sysatia.dotaautochess.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysatia.dotaautochess.R;
import com.sysatia.dotaautochess.util.ViewExtensionsKt;

public final class TitleView extends LinearLayout {

    private TextView titleText;

    public TitleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        View.inflate(context, R.layout.widget_title_view, this);
        View findViewById = findViewById(R.id.title);
        this.titleText = (TextView) findViewById;
        // Without XML attributes, the title keeps the text from the inflated layout.
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet,
                    new int[]{android.R.attr.text}, 0, 0);
            // Index 0 refers to android.R.attr.text, the only entry in the requested attribute
            // array.
            this.titleText.setText(obtainStyledAttributes.getText(0));
            obtainStyledAttributes.recycle();
        }
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public final void setText(CharSequence charSequence) {
        this.titleText.setText(charSequence);
    }

    /**
     * colorRes goes through ViewExtensionsKt.getColor, and the text colour is set to the result.
     */
    public final void setTextColor(int colorRes) {
        this.titleText.setTextColor(ViewExtensionsKt.getColor(colorRes));
    }
}
