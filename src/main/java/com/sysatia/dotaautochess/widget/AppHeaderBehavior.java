/*
 * Drives the collapsing header as a CoordinatorLayout behavior that watches an AppBarLayout
 * sibling. Each time the app bar moves, it turns the bar's vertical offset into a collapse
 * fraction. It then interpolates the logo size and position, the title scale and position, and the
 * tips alpha and position between expanded and collapsed values. Most of those values come from
 * the package-private fields that AppHeaderView resolves in its constructor, so the view this
 * behavior is attached to must be an AppHeaderView.
 */
package com.sysatia.dotaautochess.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.sysatia.dotaautochess.R;
import com.sysatia.dotaautochess.util.ViewUtils;

public final class AppHeaderBehavior extends CoordinatorLayout.Behavior {
    /**
     * The distance in pixels the app bar travels from fully expanded to collapsed, taken as the
     * header height minus the toolbar height.
     */
    private final float headerScrollRange;

    /**
     * The (Context, AttributeSet) signature lets CoordinatorLayout create the behavior when it is
     * named in layout XML.
     */
    public AppHeaderBehavior(Context context, AttributeSet attrs) {
        this.headerScrollRange = context.getResources().getDimension(R.dimen.hero_header_height) -
                context.getResources().getDimension(R.dimen.toolbar_height);
    }

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, View child, View view) {
        // Only AppBarLayout siblings cause onDependentViewChanged to be called.
        return view instanceof AppBarLayout;
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout coordinatorLayout, View child, View view) {
        AppHeaderView appHeaderView = (AppHeaderView) child;
        // A zero range would make the fraction below divide by zero. Returning false reports that
        // the child was not changed.
        if (this.headerScrollRange == 0.0F) {
            return false;
        }
        // Collapse progress: 0 while the app bar is fully expanded, growing as it scrolls up
        float f = -view.getY() / this.headerScrollRange;
        // The fraction is clamped only from below. For example, a Y of -60 with a range of 120
        // gives f = 0.5, so every value lands halfway between its expanded and collapsed ends.
        if (f < 0.0F) {
            f = 0.0F;
        }
        float logoSize = appHeaderView.logoSizeExpanded - ((appHeaderView.logoSizeExpanded - appHeaderView.logoSizeCollapsed) * f);
        float logoTop = appHeaderView.logoMarginTopExpanded - ((appHeaderView.logoMarginTopExpanded - appHeaderView.logoMarginTopCollapsed) * f);
        // When expanded, the logo is centred horizontally across the screen width.
        float logoStartExpanded = (appHeaderView.screenWidth - appHeaderView.logoView.getWidth()) / 2.0F;
        float logoStart = logoStartExpanded - ((logoStartExpanded - appHeaderView.logoMarginStartCollapsed) * f);
        ViewUtils.setSize(appHeaderView.logoView, (int) logoSize, (int) logoSize);
        ViewUtils.setPosition(appHeaderView.logoView, (int) logoStart, (int) logoTop);
        float titleScale = appHeaderView.expandedTitleScale - ((appHeaderView.expandedTitleScale - 1.0F) * f);
        appHeaderView.titleView.setScaleX(titleScale);
        appHeaderView.titleView.setScaleY(titleScale);
        // The collapsed title top that centres the title vertically within the toolbar.
        float height = (appHeaderView.toolbarHeight - appHeaderView.titleView.getHeight()) / 2.0F;
        float top = appHeaderView.titleMarginTopExpanded - ((appHeaderView.titleMarginTopExpanded - height) * f);
        // The expanded start uses the title's scaled width, so the title is centred at its current
        // scale.
        float titleStartExpanded = (appHeaderView.screenWidth - appHeaderView.titleView.getWidth() * titleScale) / 2.0F;
        ViewUtils.setPosition(appHeaderView.titleView, (int) (titleStartExpanded - ((titleStartExpanded - appHeaderView.titleMarginStartCollapsed) * f)),
                (int) top);
        // The tips fade linearly, reaching full transparency at f = 1.
        appHeaderView.tipsView.setAlpha(1.0F - f);
        // When collapsed, the bottom edge of the tips lines up with the bottom of the toolbar.
        float tipsTopCollapsed = appHeaderView.toolbarHeight - appHeaderView.tipsView.getHeight();
        top = appHeaderView.tipsMarginTopExpanded - (f * (appHeaderView.tipsMarginTopExpanded - tipsTopCollapsed));
        ViewUtils.setPosition(appHeaderView.tipsView, -3, (int) top);
        return true;
    }
}
