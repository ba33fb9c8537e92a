/*
 * Renders one trait section: a title plus ten fixed TextView slots, each showing a trait and how
 * many selected heroes carry it. Slots past the end of the data are hidden, and entries beyond the
 * tenth are not shown. When BuffUtils reports a slot's trait as active at its count, the slot is
 * filled with the trait's cost color; other slots get a neutral background. Tapping a slot opens
 * FilterActivity for that trait.
 */
package com.sysatia.dotaautochess.feature.match.holder

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sysatia.dotaautochess.R
import com.sysatia.dotaautochess.tip.Unit
import com.sysatia.dotaautochess.feature.filter.FilterActivity
import com.sysatia.dotaautochess.util.BuffUtils
import com.sysatia.dotaautochess.util.ViewUtils
import com.sysatia.dotaautochess.util.ViewExtensionsKt
import com.sysatia.dotaautochess.widget.TitleView
import java.io.Serializable

open class TraitViewHolder<BuffHolder : Unit>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val titleView: TitleView = itemView.findViewById(R.id.title_view)
    private val mNameList = ArrayList<TextView>()

    init {
        // The order of these ids sets the slot order, and bind fills slot i from dataList[i].
        val viewIds = intArrayOf(
            R.id.item1,
            R.id.item2,
            R.id.item3,
            R.id.item4,
            R.id.item5,
            R.id.item6,
            R.id.item7,
            R.id.item8,
            R.id.item9,
            R.id.item10
        )
        for (id in viewIds) {
            mNameList.add(itemView.findViewById<View>(id) as TextView)
        }
    }

    open fun bind(
        titleRes: Int,
        dataList: List<Pair<BuffHolder, Int>>
    ) {
        val context = titleView.context
        titleView.setText(context.getString(titleRes))
        for (i in mNameList.indices) {
            val itemView = mNameList[i]
            if (i < dataList.size) {
                val data = dataList[i]
                itemView.visibility = View.VISIBLE
                val traitInfo = data.first
                val count = data.second
                if (context == null || itemView == null || traitInfo == null) continue
                // A count of 1 shows just the name; e.g. a count of 3 formats the name and 3
                // through match_species_and_profession_count.
                itemView.text = if (count == 1) traitInfo.getName() else context.getString(
                    R.string.match_species_and_profession_count,
                    traitInfo.getName(),
                    count
                )
                itemView.setOnClickListener {
                    // FilterActivity is started only for traits that are Serializable; on other
                    // slots the tap does nothing.
                    if (traitInfo is Serializable) {
                        FilterActivity.Companion.start(context, traitInfo)
                    }
                }
                // The background is cast to GradientDrawable and recolored in place, so each
                // slot's background must be a GradientDrawable.
                val drawable = itemView.background as GradientDrawable
                if (BuffUtils.isBuffActive(traitInfo, count)) {
                    val costColor = ViewExtensionsKt.getColor(traitInfo.getCost())
                    val lum = ViewUtils.luminance(costColor)
                    // The text color follows the fill's luminance: above 130 it uses black_bb,
                    // otherwise white_bb.
                    val textColor =
                        ViewExtensionsKt.getColor(if (lum > 130) R.color.black_bb else R.color.white_bb)
                    drawable.setColor(costColor)
                    itemView.setTextColor(textColor)
                    itemView.alpha = 0.7f
                } else {
                    itemView.alpha = 1f
                    itemView.setTextColor(ViewExtensionsKt.getColor(R.color.white_66))
                    drawable.setColor(ViewExtensionsKt.getColor(R.color.white_0a))
                }
                itemView.background.invalidateSelf()
            } else {
                itemView.visibility = View.GONE
            }
        }
    }
}
