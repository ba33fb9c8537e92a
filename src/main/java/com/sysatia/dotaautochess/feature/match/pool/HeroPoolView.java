/*
 * Shows the selected heroes in a fixed grid of ten slots, each an image inside a tinted container.
 * setHeroes maps the list onto the slots by index: a hero slot opens a removal dialog, the first
 * free slot opens the filter screen, and later slots are blank. Confirming a removal animates the
 * slot out, and only when the animation ends does it change the shared HeroPool selection, notify
 * listeners and save.
 */
package com.sysatia.dotaautochess.feature.match.pool;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sysatia.dotaautochess.R;
import com.sysatia.dotaautochess.tip.Hero;
import com.sysatia.dotaautochess.util.Analytics;
import com.sysatia.dotaautochess.util.ViewExtensionsKt;
import com.sysatia.dotaautochess.feature.filter.FilterActivity;
import com.sysatia.dotaautochess.feature.match.data.HeroPool;
import com.sysatia.dotaautochess.widget.AcceptCancelDialog;
import com.sysatia.dotaautochess.widget.SimpleGridLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class HeroPoolView extends SimpleGridLayout {

    private List<? extends Hero> heroes;
    /**
     * Slot images are kept in the order their containers were added, so index i here is grid cell
     * i.
     */
    private List<ImageView> heroSlots;

    public HeroPoolView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.heroes = (List) EmptyList.INSTANCE;
        this.heroSlots = new ArrayList();

        // Ten slots, each an image inside a tinted container
        int i = 0;
        // Slots are created only here; setHeroes just rebinds them, so heroes past the tenth are
        // not displayed.
        while (i <= 9) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setBackgroundColor(ViewExtensionsKt.getColor(R.color.white_0a));

            ImageView imageView = new ImageView(context);
            heroSlots.add(imageView);
            linearLayout.addView(imageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            addView((View) linearLayout);
            i++;
        }
    }

    private void bindAddSlot(ImageView imageView) {
        // The scale type and listener are set on every bind because the same image may previously
        // have shown a hero.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(R.drawable.ic_add);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                getContext().startActivity(new Intent(getContext(), FilterActivity.class));

                Analytics.logEvent(getContext(), "HeroPool", "add");
            }
        });
    }

    /**
     * Shrinks the slot to 80% and fades it out over 200 ms, and only when the animation ends
     * removes the hero from the shared selection. Because it is static, it works on whatever image
     * and hero it is given.
     */
    public static final void animateRemove(ImageView imageView, Hero hero) {
        imageView.animate()
                .scaleX(0.8f)
                .scaleY(0.8f)
                .alpha(0.0f)
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public final void onAnimationEnd(Animator animator) {
                        // The animator keeps its listener for later animations on this view, so
                        // the listener is cleared to stop a future animation from removing the
                        // hero again.
                        imageView.animate().setListener(null);
                        // Scale and alpha are restored because setHeroes reuses this image for the
                        // next hero or the add icon without resetting them.
                        imageView.setScaleX(1.0f);
                        imageView.setScaleY(1.0f);
                        imageView.setAlpha(1.0f);

                        Intrinsics.checkParameterIsNotNull(hero, "hero");
                        HeroPool.selectedHeroes.remove(hero);

                        HeroPool.notifyListeners();
                        HeroPool.saveSelection();
                    }
                })
                .start();
    }

    private void bindHeroSlot(ImageView imageView, Hero hero) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewExtensionsKt.loadImage(imageView, hero.icon);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AcceptCancelDialog acceptCancelDialog = new AcceptCancelDialog(imageView.getContext());

                CharSequence title = acceptCancelDialog.getContext().getString(R.string.match_remove_tip, hero.name);
                SpannableString spannableString = new SpannableString(title);
                int color = ViewExtensionsKt.getColor(R.color.color_accent);
                // Highlight the hero name, which starts at offset 3 of the tip
                spannableString.setSpan(new ForegroundColorSpan(color), 3, hero.name.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                acceptCancelDialog.titleView.setText((CharSequence) spannableString);

                acceptCancelDialog.cancelView.setText((CharSequence) acceptCancelDialog.getContext().getString(R.string.common_dialog_btn_cancel));
                acceptCancelDialog.cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        acceptCancelDialog.dismiss();
                    }
                });

                acceptCancelDialog.acceptView.setText((CharSequence) acceptCancelDialog.getContext().getString(R.string.common_dialog_btn_remove));
                acceptCancelDialog.acceptView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // Removal is started before the dialog is dismissed; the pool itself
                        // changes only later, when the animation ends.
                        HeroPoolView.animateRemove(imageView, hero);
                        acceptCancelDialog.dismiss();

                        Analytics.logEvent(acceptCancelDialog.getContext(), "HeroPool", "remove");
                    }
                });
                acceptCancelDialog.show();
            }
        });
    }

    public final void setHeroes(List<? extends Hero> heroes) {
        Intrinsics.checkParameterIsNotNull(heroes, "heroes");
        this.heroes = heroes;
        int size = this.heroSlots.size();
        for (int slot = 0; slot < size; slot++) {
            ImageView imageView = this.heroSlots.get(slot);

            // E.g. with three heroes, slots 0 to 2 show them, slot 3 becomes the add slot and
            // slots 4 to 9 are cleared; with ten or more heroes there is no add slot.
            if (slot < heroes.size()) {
                bindHeroSlot(imageView, heroes.get(slot));
            } else if (slot == heroes.size()) {
                bindAddSlot(imageView);
            } else {
                // Clearing the listener stops an emptied slot from still opening a dialog or the
                // filter screen set by an earlier binding.
                imageView.setImageDrawable(null);
                imageView.setOnClickListener(null);
            }
        }
    }
}
