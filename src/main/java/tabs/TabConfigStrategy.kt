package tabs

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import nl.galvafen.racecalendar.common.ui.main.MainTabsAdapter

/** Names each tablet tab after its section, with [padding] pixels on either side. */
class TabConfigStrategy(private val padding: Int) : TabLayoutMediator.TabConfigurationStrategy {
    /**
     * position must be a valid index into MainTabsAdapter.titles.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(MainTabsAdapter.titles[position])
        // Padding goes only on the sides; top and bottom are set to zero.
        tab.view.setPadding(padding, 0, padding, 0)
    }
}
