/*
 * Binds one hero to a list row, showing its icon, its name with a star in the tier color, and its
 * species labels each colored by group. It also sets the profession label, color and icon, and
 * cost text built from the tier level. The constructor looks up all views once, and bind only sets
 * their content.
 */
package com.sysatia.dotaautochess.feature.herocard;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysatia.dotaautochess.R;
import com.sysatia.dotaautochess.tip.BuffGroup;
import com.sysatia.dotaautochess.tip.Hero;
import com.sysatia.dotaautochess.util.ViewExtensionsKt;

public class HeroItemViewHolder extends RecyclerView.ViewHolder {
    private final ImageView heroIcon;
    private final ImageView abilityIcon;
    private final TextView nameView;
    private final TextView costView;
    final TextView speciesView;
    final TextView professionView;

    public HeroItemViewHolder(View itemView) {
        super(itemView);
        heroIcon = (ImageView) itemView.findViewById(R.id.hero_icon);
        nameView = (TextView) itemView.findViewById(R.id.name);
        speciesView = (TextView) itemView.findViewById(R.id.species);
        professionView = (TextView) itemView.findViewById(R.id.profession);
        abilityIcon = (ImageView) itemView.findViewById(R.id.ability_icon);
        costView = (TextView) itemView.findViewById(R.id.cost);
    }

    protected SpannableString formatSpecies(Hero hero) {
        // Species names joined by a single space, each one colored by its group
        StringBuilder builder = new StringBuilder();
        int count = 0;
        for (BuffGroup buffGroup : hero.species) {
            // A space goes before every label except the first, so there is no leading or trailing
            // space.
            if (++count > 1) {
                builder.append(" ");
            }
            builder.append(buffGroup.label);
        }
        String species = builder.toString();
        SpannableString ss = new SpannableString(species);
        // The spans walk the same species list in the same order as the text was built. Each step
        // advances past the label plus one separator. For labels "ab" and "cde" the text is "ab
        // cde", with spans at [0,2) and [3,6).
        int index = 0;
        for (BuffGroup buffGroup : hero.species) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ViewExtensionsKt.getColor(buffGroup.colorRes));
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a label from taking its
            // color.
            ss.setSpan(colorSpan, index, index + buffGroup.label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index += buffGroup.label.length() + 1;
        }
        return ss;
    }

    public void bind(Hero hero, int position) {
        // This guard also protects get(0) below. A hero with no species leaves the row showing
        // whatever was bound to it before.
        if (hero.species.isEmpty()) {
            return;
        }
        Context context = heroIcon.getContext();

        ViewExtensionsKt.loadImage(heroIcon, hero.icon);

        // The star is appended directly after the name.
        nameView.setText(String.format("%s★", hero.name));
        nameView.setTextColor(ViewExtensionsKt.getColor(hero.tier.colorRes));

        speciesView.setText(formatSpecies(hero));
        // Per-label spans override this base color, so it shows only on the separating spaces.
        speciesView.setTextColor(ViewExtensionsKt.getColor(hero.species.get(0).colorRes));

        professionView.setText(hero.profession.label);
        professionView.setTextColor(ViewExtensionsKt.getColor(hero.profession.colorRes));

        ViewExtensionsKt.loadImage(abilityIcon, hero.profession.icon);

        // The tier level fills the hero_list_cost format placeholder.
        costView.setText(context.getString(R.string.hero_list_cost, hero.tier.level));
    }
}
