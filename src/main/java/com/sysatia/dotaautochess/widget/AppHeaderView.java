/*
 * Inflates the header layout, keeps references to its logo, title and tips views, and resolves the
 * header dimensions into fields. AppHeaderBehavior reads those fields whenever the app bar
 * scrolls. The view does no animation itself; it only supplies the start and end values and the
 * views to move. Its settings view opens SettingsActivity.
 */
package com.sysatia.dotaautochess.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.sysatia.dotaautochess.R;
import com.sysatia.dotaautochess.feature.setting.SettingsActivity;
import com.sysatia.dotaautochess.util.ViewUtils;

public final class AppHeaderView extends RelativeLayout {

    /**
     * These fields are package-private so AppHeaderBehavior can read them directly. Dimension
     * values are in pixels, as returned by getDimension.
     */
    float screenWidth;
    float toolbarHeight;

    float logoSizeExpanded;
    float logoSizeCollapsed;
    float logoMarginTopExpanded;
    float logoMarginTopCollapsed;
    float logoMarginStartCollapsed;

    /**
     * The title scale at full expansion. The behavior interpolates it down to 1 as the header
     * collapses.
     */
    float expandedTitleScale;

    float titleMarginTopExpanded;
    float titleMarginStartCollapsed;

    float tipsMarginTopExpanded;

    View logoView;
    View titleView;
    View tipsView;
    private View settingsView;

    public AppHeaderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        // Inflating with this as the root attaches the layout's views to this RelativeLayout, so
        // the findViewById calls below can locate them.
        View.inflate(context, R.layout.widget_app_header_view, this);
        View findViewById = findViewById(R.id.logo);
        this.logoView = findViewById;
        findViewById = findViewById(R.id.title);
        this.titleView = findViewById;
        findViewById = findViewById(R.id.tips);
        this.tipsView = findViewById;
        findViewById = findViewById(R.id.settings);
        this.settingsView = findViewById;

        Resources resources = context.getResources();
        // A pivot Y of 0 keeps the title's top edge fixed while it is scaled, so the top position
        // the behavior sets stays accurate.
        this.titleView.setPivotY(0.0F);
        // The behavior uses the screen width to centre the logo and title when the header is
        // expanded.
        this.screenWidth = (float) ViewUtils.getScreenWidth(context);
        this.toolbarHeight = resources.getDimension(R.dimen.toolbar_height);
        this.logoSizeExpanded =
                resources.getDimension(R.dimen.hero_header_logo_size_expanded);
        this.logoSizeCollapsed = resources.getDimension(R.dimen.hero_header_logo_size_collapsed);
        this.logoMarginTopExpanded =
                resources.getDimension(R.dimen.hero_header_logo_margin_top_expanded);
        this.logoMarginTopCollapsed =
                resources.getDimension(R.dimen.hero_header_logo_margin_top_collapsed);
        this.logoMarginStartCollapsed =
                resources.getDimension(R.dimen.hero_header_logo_margin_start_collapsed);
        // Unlike the other values, this one is a fixed number, not a resource.
        this.expandedTitleScale = 2;
        this.titleMarginTopExpanded =
                resources.getDimension(R.dimen.hero_header_title_margin_top_expanded);
        this.titleMarginStartCollapsed =
                resources.getDimension(R.dimen.hero_header_title_margin_start_collapsed);
        this.tipsMarginTopExpanded =
                resources.getDimension(R.dimen.hero_header_tips_margin_top_expanded);
        // The listener captures the constructor's context and starts SettingsActivity from it.
        this.settingsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, SettingsActivity.class));
            }
        });
    }
}
