package core

import android.app.Activity
import android.content.Context
import nl.galvafen.RaceCalendar.R
import nl.galvafen.RaceCalendar.data.GrandPrixs
import remote.FetchMode
import remote.RemoteFetcher

/** The main screen's state: the race asked for, the current screen, the remote settings and the app's version. */
object AppState {
    var raceId = -1
    var versionCode = 0
    lateinit var current: Activity

    class MenuEntry(val menuItemId: Int)

    object Tabs {
        /** The race the races tab opens on: the next one. */
        fun defaultTab() = GrandPrixs.getNextGrandPrix()
    }

    fun tabs() = Tabs

    fun remoteConfig() = RemoteFetcher

    fun isRemoteConfigReady() = RemoteFetcher.mFirebaseRemoteConfig.isActivated

    fun isTablet() = current.resources.configuration.smallestScreenWidthDp >= 600

    fun isDonationHidden() = RemoteFetcher.mFirebaseRemoteConfig.getString("donation_hidden") == "true"

    /** The bottom navigation's entries, one for each tab. */
    fun menuEntries() = listOf(R.id.navigation_countries, R.id.navigation_drivers, R.id.navigation_races,
        R.id.navigation_teams, R.id.navigation_tyres).map { MenuEntry(it) }

    fun currentState(): Context = current

    /** Reads the app's version, and activates the remote settings the first time. */
    fun refresh() {
        @Suppress("DEPRECATION")
        versionCode = current.packageManager.getPackageInfo(current.packageName, 0).versionCode
        if (!isRemoteConfigReady())
            RemoteFetcher.fetch(FetchMode.AUTOMATIC, null, {}, {}, {})
    }
}
