/*
 * Holds the process-wide list of selected heroes, stored in the "match" preferences as a
 * comma-joined string of hero keys and loaded when the object is first used. Callers change
 * selectedHeroes directly and must then call notifyListeners and saveSelection themselves, because
 * nothing here runs them on change. The count helpers tally traits over the current selection.
 */
package com.sysatia.dotaautochess.feature.match.data

import android.content.Context
import android.content.SharedPreferences
import com.sysatia.dotaautochess.app.App
import com.sysatia.dotaautochess.tip.BuffGroup
import com.sysatia.dotaautochess.tip.BuffInfo
import com.sysatia.dotaautochess.tip.Hero

object HeroPool {
    private val prefs: SharedPreferences = App.getInst().getSharedPreferences("match", Context.MODE_PRIVATE)
    @JvmField
    val selectedHeroes = ArrayList<Hero>()
    private val listeners = ArrayList<PoolChangeListener>()

    init {
        loadSelection()
    }

    @JvmStatic
    fun getSelectedCount() = selectedHeroes.size

    @JvmStatic
    fun addListener(listener: PoolChangeListener) {
        listeners.add(listener)
    }

    @JvmStatic
    fun isSelected(hero: Hero): Boolean {
        return selectedHeroes.contains(hero)
    }

    @JvmStatic
    fun getSelectedHeroes(): List<Hero> {
        // Returns a shallow copy, so later pool changes do not show up in the returned list.
        return selectedHeroes.clone() as List<Hero>
    }

    @JvmStatic
    fun removeListener(listener: PoolChangeListener) {
        listeners.remove(listener)
    }


    @JvmStatic
    fun getSpeciesCounts(): List<Pair<BuffGroup, Int>> {
        // A hero can carry several species, so they are flattened first: heroes with species [A,
        // B] and [A] give A to 2 and B to 1 before sorting.
        val allElements = selectedHeroes.flatMap { it.species }
        val list =
            allElements.groupBy { it }.map { (key, value) -> key to value.size }.sortedWith(HeroComparator())
        return list
    }

    @JvmStatic
    fun getProfessionCounts(): List<Pair<BuffInfo, Int>> {
        val allElements =
            selectedHeroes.map { it.profession }
        val list =
            allElements.groupBy { it }
                .map { (key, value) -> key to value.size }.sortedWith(HeroComparator())
        return list
    }

    @JvmStatic
    fun notifyListeners() {
        for (listener in listeners) {
            listener.onPoolChanged()
        }
    }


    @JvmStatic
    fun saveSelection() {
        val str = selectedHeroes.joinToString(",") {
            it.key
        }
        prefs.edit().putString("hero", str).apply()
    }

    private fun loadSelection() {
        val str = prefs.getString("hero", "") ?: return
        val split = str.split(",")
        for (item in split) {
            // Keys that match no Hero value are skipped.
            Hero.values().firstOrNull { it.key == item }?.let {
                selectedHeroes.add(it)
            }
        }
    }
}
