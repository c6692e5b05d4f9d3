package nl.galvafen.racecalendar.common.ui.main

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import nl.galvafen.racecalendar.common.R
import nl.galvafen.racecalendar.common.ui.main.countries.CountriesPager
import nl.galvafen.racecalendar.common.ui.main.drivers.DriversPager
import nl.galvafen.racecalendar.common.ui.main.races.RacesPager
import nl.galvafen.racecalendar.common.ui.main.teams.TeamsPager
import nl.galvafen.racecalendar.common.ui.main.tyres.TyresPager

/** The main screen's tabs, one section pager each; the races tab opens on race [start]. */
class MainTabsAdapter(private val start: Int, activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount() = titles.size

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> CountriesPager()
        1 -> DriversPager()
        2 -> RacesPager().apply { arguments = bundleOf("start" to start) }
        3 -> TeamsPager()
        else -> TyresPager()
    }

    companion object {
        val titles = intArrayOf(R.string.countries, R.string.drivers, R.string.race, R.string.teams, R.string.tyres)
    }
}
