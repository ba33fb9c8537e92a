/*
 * Fills one row of a hero list and expands or collapses the row's detail area. The row has a top
 * area that is always shown and a detail area that describes the buffs of the hero's first
 * species, its second species if there is one, and its profession. bind fills the views and sets
 * the detail area's starting state without animating. It also measures the area's full height into
 * expandHeight, so animateExpansion needs bind to have run first. Tapping a species label, a buff
 * text or the profession view opens FilterActivity with that group, while tapping the top area
 * passes the position and hero to the optional listener.
 */
package com.sysatia.dotaautochess.feature.herocard

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sysatia.dotaautochess.R
import com.sysatia.dotaautochess.app.App
import com.sysatia.dotaautochess.util.BuffUtils
import com.sysatia.dotaautochess.util.RecyclerScrollHelper
import com.sysatia.dotaautochess.util.ViewUtils
import com.sysatia.dotaautochess.util.ViewExtensionsKt
import com.sysatia.dotaautochess.feature.filter.FilterActivity
import com.sysatia.dotaautochess.feature.hero.HeroSelectionListener
import com.sysatia.dotaautochess.tip.BuffGroup
import com.sysatia.dotaautochess.tip.Hero
import com.sysatia.dotaautochess.tip.Unit
import java.io.Serializable

class HeroViewHolder(itemView: View, private val callback: HeroSelectionListener?) : HeroItemViewHolder(itemView) {

    private val topLayout: View = itemView.findViewById(R.id.top_layout) // 这个Layout下的控件是常驻显示的
    private val expandLayout: View = itemView.findViewById(R.id.expand_layout)  // 这个Layout下的控件只会在选中的时候显示

    private val buffTitle1: TextView = itemView.findViewById(R.id.buff_title_1)
    private val buffContent1: TextView = itemView.findViewById(R.id.buff_content_1)
    private val buffTitle2: TextView = itemView.findViewById(R.id.buff_title_2)
    private val buffContent2: TextView = itemView.findViewById(R.id.buff_content_2)
    private val secondDivider: View = itemView.findViewById(R.id.divider_2)
    private val buffTitle3: TextView = itemView.findViewById(R.id.buff_title_3)
    private val buffContent3: TextView = itemView.findViewById(R.id.buff_content_3)

    /**
     * Target height in pixels for the expand animation, measured at the end of bind. It stays 0
     * until the first bind, so an earlier animation would keep the area at height 0.
     */
    private var expandHeight: Float = 0f

    /**
     * Puts a clickable span over each species label, assuming the inherited text joins the labels
     * with one separator character. For example, labels "A" and "BC" give spans [0,1) and [2,4),
     * because start moves past each label plus one character.
     */
    override fun formatSpecies(hero: Hero): SpannableString {
        val ss = super.formatSpecies(hero)
        var start: Int = 0
        for (g in hero.species) {
            ss.setSpan(HeroNameSpan(g), start, start + g.label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = start + g.label.length + 1
        }
        return ss
    }

    /**
     * The expanded flag only sets the starting visibility here, without animation. Changing state
     * with motion is left to animateExpansion.
     */
    fun bind(hero: Hero, position: Int, expanded: Boolean) {
        super.bind(hero, position)
        val context: Context = topLayout.context
        topLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The position is captured when the row is bound, so the listener gets the row's
                // position as of that bind.
                callback?.onHeroSelected(position, hero)
            }
        })
        // The spans from formatSpecies only receive clicks when this movement method is set.
        speciesView.movementMethod = LinkMovementMethod.getInstance()
        professionView.setOnClickListener(HeroSpecialClickListener(context, hero))
        expandLayout.visibility = if (expanded) View.VISIBLE else View.GONE
        // A collapse leaves the area faded out at height 0, and recycled rows keep that state.
        expandLayout.alpha = 1f
        // The animation leaves a fixed pixel height on the layout, so bind resets it to
        // wrap_content while the -3 width argument keeps the width.
        ViewUtils.setSize(expandLayout, -3, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Index 0 is read without a check, so a hero with no species throws here.
        buffTitle1.setText(hero.species[0].label)
        buffTitle1.setTextColor(ViewExtensionsKt.getColor(hero.species[0].colorRes))
        buffContent1.setText(BuffUtils.describeBuffs(context, hero.species[0]))
        buffContent1.setOnClickListener(FirstBuffClickListener(context, hero))

        if (hero.species.size > 1) {
            buffTitle2.visibility = View.VISIBLE
            buffContent2.visibility = View.VISIBLE
            secondDivider.visibility = View.VISIBLE
            buffTitle2.setText(hero.species[1].label)
            buffTitle2.setTextColor(ViewExtensionsKt.getColor(hero.species[1].colorRes))
            buffContent2.setText(BuffUtils.describeBuffs(context, hero.species[1]))
            buffContent2.setOnClickListener(SecondBuffClickListener(context, hero))
        } else {
            buffTitle2.visibility = View.GONE
            buffContent2.visibility = View.GONE
            secondDivider.visibility = View.GONE
        }
        buffTitle3.setText(hero.profession.label)
        buffTitle3.setTextColor(ViewExtensionsKt.getColor(hero.profession.colorRes))
        buffContent3.setText(BuffUtils.describeBuffs(context, hero.profession))
        buffContent3.setOnClickListener(HeroSpecialTitleClickListener(context, hero))

        // 计算详情区的高度
        // 先让wrap_content展开
        // The row spans the screen, so its text wraps as it will when shown.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(ViewUtils.getScreenWidth(context), View.MeasureSpec.EXACTLY)
        // An UNSPECIFIED height lets wrap_content children report their full natural height even
        // while the layout is GONE, giving the target height for the expand animation.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // The measured size only feeds expandHeight. The real layout pass still uses the parent's
        // constraints.
        expandLayout.measure(widthSpec, heightSpec)
        // 得到展开之后的高度
        expandHeight = expandLayout.measuredHeight.toFloat()
    }

    /**
     * Fade and resize start together and run 120 ms and 250 ms. When collapsing, the area has
     * fully faded while its height is still shrinking.
     */
    fun animateExpansion(expand : Boolean) {
        // 渐显渐隐处理展开区域（显示隐藏）
        val fade: ObjectAnimator = ObjectAnimator.ofFloat(expandLayout, "alpha", if (expand) 0f else 1f, if (expand) 1f else 0f)
        fade.setDuration(120)
        val move: ValueAnimator = ValueAnimator.ofFloat(if (expand) 0f else 1f, if (expand) 1f else 0f)
        move.setDuration(250)
        move.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val v: Any? = animation.getAnimatedValue()
                if (v is Float) {
                    val percent: Float = v
                    // The animated fraction scales the stored height. With expandHeight 300 and a
                    // fraction of 0.5, the height is 150, and the int cast truncates it.
                    val height: Int = (expandHeight * percent).toInt()
                    // -3 keeps the width; only the height changes.
                    ViewUtils.setSize(expandLayout, -3, height)
                }
            }
        })
        move.addListener(object : AnimatorListenerAdapter() {
            // The area becomes visible when expansion starts, so the growth from height 0 can be
            // seen.
            override fun onAnimationStart(animation: Animator) {
                if (expand) {
                    expandLayout.visibility = View.VISIBLE
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                // GONE is set only after the height reaches 0, so the shrink stays visible to the
                // end.
                if (!expand) {
                    expandLayout.visibility = View.GONE
                }
                if (expand) {
                    if (itemView.parent is RecyclerView) {
                        // 处理动画结束后滚动到可视区域
                        val parent: RecyclerView = itemView.parent as RecyclerView
                        // Converts 56 dp to pixels, rounding by adding 0.5 before truncating. At
                        // density 3.0 this gives 168.5, which becomes 168.
                        val topMargin = (56 * App.getInst().resources.displayMetrics.density + 0.5f).toInt() // 卡片上方预留56dp
                        // Scrolling waits until the animation ends, because only then does the row
                        // have its full height.
                        RecyclerScrollHelper.scrollIntoView(parent, itemView, topMargin)
                    }
                }
            }
        })
        fade.start()
        move.start()
    }

    /**
     * Each listener holds the context and hero from the bind that created it and is replaced on
     * every bind.
     */
    private class FirstBuffClickListener(private val context: Context, private val hero: Hero) : View.OnClickListener {
        override fun onClick(view: View) {
            FilterActivity.Companion.start(context, hero.species[0] as Serializable)
        }
    }

    private class SecondBuffClickListener(private val context: Context, private val hero: Hero) : View.OnClickListener {
        override fun onClick(view: View) {
            // Only attached when the hero has more than one species, so index 1 exists when this
            // runs.
            FilterActivity.Companion.start(context, hero.species[1] as Serializable)
        }
    }

    private class HeroSpecialTitleClickListener(private val context: Context, private val hero: Hero) :
        View.OnClickListener {
        override fun onClick(view: View) {
            FilterActivity.Companion.start(context, hero.profession as Serializable)
        }
    }

    /**
     * Shares the filter target with HeroSpecialTitleClickListener: both open the hero's profession.
     */
    private class HeroSpecialClickListener(private val context: Context, private val hero: Hero) : View.OnClickListener {
        override fun onClick(view: View) {
            FilterActivity.Companion.start(context, hero.profession as Serializable)
        }
    }

    /**
     * Opens the filter screen for one species group when its label span is tapped.
     */
    class HeroNameSpan(private val group: BuffGroup) : ClickableSpan() {
        override fun onClick(widget: View) {
            val context: Context = widget.context
            FilterActivity.Companion.start(context, group as Serializable)
        }

        /**
         * The empty override keeps the label text looking the same, because the base ClickableSpan
         * would otherwise underline it and give it the link color.
         */
        public override fun updateDrawState(ds: TextPaint) {
            // 不改变文字样式
        }
    }
}
