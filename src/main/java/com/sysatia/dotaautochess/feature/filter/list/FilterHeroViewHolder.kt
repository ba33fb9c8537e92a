/*
 * Binds one hero row in the filter list and lets a tap add that hero to the shared HeroPool.
 * Tapping an unselected hero adds it if the pool holds fewer than 10, then notifies pool listeners
 * and saves the selection before animating the row into its selected look. If the pool is full, a
 * dialog appears instead. Selected rows are dimmed and show the tag both in bind and after the
 * animation, so a later rebind keeps the same look.
 */
package com.sysatia.dotaautochess.feature.filter.list

import android.animation.ValueAnimator
import android.view.View
import com.sysatia.dotaautochess.R
import com.sysatia.dotaautochess.tip.Hero
import com.sysatia.dotaautochess.feature.herocard.HeroItemViewHolder
import com.sysatia.dotaautochess.util.ViewUtils
import com.sysatia.dotaautochess.widget.AcceptCancelDialog
import com.sysatia.dotaautochess.feature.match.data.HeroPool

class FilterHeroViewHolder(itemView: View) : HeroItemViewHolder(itemView) {
    private val contentLayout: View = itemView.findViewById(R.id.content_layout)
    private val tagLayout: View = itemView.findViewById(R.id.tag_layout)
    private val exitedText: View = itemView.findViewById(R.id.exited_text)
    override fun bind(hero: Hero, position: Int) {
        super.bind(hero, position)
        itemView.setOnClickListener {
            // Already-selected rows ignore taps, so a hero cannot be added twice from here.
            if (HeroPool.isSelected(hero)) return@setOnClickListener
            // the pool takes at most 10 heroes
            val success = (!HeroPool.selectedHeroes.contains(hero)) && HeroPool.selectedHeroes.size < 10
            if (success) {
                HeroPool.selectedHeroes.add(hero)

                HeroPool.notifyListeners()
                HeroPool.saveSelection()
            }
            if (success) {
                animateExit()
            } else {
                showPoolFullDialog()
            }
        }
        // Both branches set alpha and tag visibility because holders are recycled, so a row last
        // bound to a selected hero would otherwise stay dimmed.
        if (HeroPool.isSelected(hero)) {
            contentLayout.alpha = 0.38f
            ViewUtils.setVisibility(tagLayout, View.VISIBLE)
        } else {
            contentLayout.alpha = 1f
            ViewUtils.setVisibility(tagLayout, View.GONE)
        }
    }

    private fun showPoolFullDialog() {
        val dlg = AcceptCancelDialog(itemView.context)
        dlg.titleView.text = itemView.context.getString(R.string.filter_hero_pool_full)
        dlg.cancelView.visibility = View.GONE
        dlg.acceptView.text = itemView.context.getString(R.string.common_dialog_btn_ok)
        dlg.acceptView.setOnClickListener { dlg.dismiss() }
        dlg.setCancelable(false)
        dlg.show()
    }


    private fun animateExit() {
        contentLayout.animate().alpha(0.38f).setDuration(120).start()
        ViewUtils.setVisibility(tagLayout, View.VISIBLE)
        // UNSPECIFIED specs give the label its natural width, which becomes the animation's end
        // value; e.g. a label measuring 80 px grows from 0 to 80 over 150 ms.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        exitedText.measure(widthSpec, heightSpec)
        val animator =
            ValueAnimator.ofInt(0, exitedText.measuredWidth)
        animator.addUpdateListener { animation ->
            val width = animation.animatedValue as Int
            ViewUtils.setSize(exitedText, width, -3)
        }
        animator.setDuration(150)
        animator.start()
    }
}
