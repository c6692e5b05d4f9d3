package navigation

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView
import nl.galvafen.racecalendar.common.MainActivity

/** Shows the tab of the bottom navigation's entry that is chosen: the entries stand in the tabs' order. */
class BottomNavListener(private val activity: MainActivity) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val menu = activity.binding.bottomNavigation.menu
        activity.binding.viewTabPager.currentItem = (0 until menu.size()).first { menu.getItem(it) == item }
        return true
    }
}
