/*
 * Builds the app's main screen: it applies the stored night mode, inflates the layout and a custom
 * action bar, and fills a ViewPager2 with tabs starting from an optional "Race" extra kept in
 * shared AppState. Tablets get a tab strip tied to the pager; phones get a bottom navigation whose
 * items are filtered by AppState menu entries. Each resume refreshes AppState, moves through a
 * permission sequence (the exact-alarm settings screen first, then the notification permission on
 * a later resume) and checks for updates against remote config. The options menu opens the
 * donation, alarms and about dialogs, and the notification permission answer is stored through
 * AppPrefs.
 */
package nl.galvafen.racecalendar.common

import android.Manifest
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.iterator
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import core.AppState
import core.BaseActivity
import databinding.ActionBarBinding
import databinding.MainBinding
import dialogs.AlarmsFragment
import dialogs.DonationFragment
import helpers.AboutHelper
import helpers.AlarmsHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.BottomNavListener
import nl.galvafen.racecalendar.common.ui.main.MainTabsAdapter
import remote.FetchMode
import remote.RemoteFetcher
import tabs.TabConfigStrategy
import theme.ThemeHelper
import util.AppPrefs
import util.InAppUpdate

class MainActivity : BaseActivity() {
    /**
     * Wait in milliseconds before the notification permission request in onResume, so with 1500 it
     * appears 1.5 seconds after the screen resumes.
     */
    val resumeDelayMillis = 1500L

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the activity is first created in the stored mode instead of
        // being inflated once in the wrong mode.
        AppCompatDelegate.setDefaultNightMode(if (AppPrefs.isDarkMode) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)

        super.onCreate(savedInstanceState)

        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // -1 is the sentinel for "no Race extra", and the adapter line below checks for it.
        AppState.raceId = intent.getIntExtra("Race", -1)

        inAppUpdate = InAppUpdate(this, binding.layoutUpdate)
        // Keeps three pages on each side of the current one alive rather than recreating them when
        // the user swipes.
        binding.viewTabPager.offscreenPageLimit = 3
        // Without the extra, raceId is -1 and the adapter gets AppState.tabs().defaultTab(); an
        // intent carrying Race=5 passes 5 through unchanged.
        binding.viewTabPager.adapter = MainTabsAdapter(if (AppState.raceId == -1) AppState.tabs().defaultTab() else AppState.raceId, this)

        val actionBar = supportActionBar
        actionBar?.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM

        bindingActionBar = ActionBarBinding.inflate(layoutInflater)
        actionBar?.customView = bindingActionBar.root
        // Remove the toolbar's default content insets around the custom view
        (bindingActionBar.root.parent as Toolbar).setContentInsetsAbsolute(0, 0)
        actionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.colorAccent)))

        // Window.statusBarColor exists only from API 21, hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
        }

        // Check for updates to the app
        if (!AppState.isRemoteConfigReady())
            // Only runs the check while remote config is not ready; once it is ready, onResume
            // compares versions instead.
            inAppUpdate.check()

        // Tapping the title jumps the pager back to its first page.
        bindingActionBar.layoutTitle.setOnClickListener { binding.viewTabPager.currentItem = 0 }

        if (AppState.isTablet()) {
            TabLayoutMediator(bindingActionBar.tabsTablet, binding.viewTabPager, TabConfigStrategy(20)).attach()
            bindingActionBar.appBarTablet.visibility = View.VISIBLE
            bindingActionBar.textTitle.visibility = View.GONE
            binding.bottomNavigation.visibility = View.GONE
        } else {
            bindingActionBar.appBarTablet.visibility = View.GONE
            binding.bottomNavigation.visibility = View.VISIBLE

            val menu = binding.bottomNavigation.menu
            // Each item starts hidden and becomes visible only if some menu entry has the same id;
            // with no entries every item stays hidden.
            for (item in menu) {
                item.isVisible = false
                for (menuEntry in AppState.menuEntries()) {
                    if (item.itemId == menuEntry.menuItemId)
                        item.isVisible = true
                }
            }

            binding.bottomNavigation.setOnItemSelectedListener(BottomNavListener(this))
        }

        // On every page change all bottom navigation items are re-enabled, including hidden ones
        // and on tablets where the bar is gone.
        binding.viewTabPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                for (i in 0..<binding.bottomNavigation.menu.size()) {
                    binding.bottomNavigation.menu.getItem(i).isEnabled = true
                }
            }
        })

        // Intercepting the phone back button press.
        this.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back sends the whole task to the background instead of finishing this activity.
                moveTaskToBack(true)
            }
        })
    }

    public override fun onResume() {
        super.onResume()

        AppState.refresh()

        val settings = AppPrefs.preferences
        // The exact-alarm step runs first; the notification request and alarms display only happen
        // on a resume after that flag is set.
        if (!settings.getBoolean("alarmsexactpermissionanswered", false)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:$packageName"))
                startActivity(intent)
            }

            // Marked answered whatever the SDK level or the user's choice, so the settings screen
            // opens at most once while the flag stays set.
            AppPrefs.markExactAlarmAnswered()
        } else {
            if (!settings.getBoolean("notificationanswered", false) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Ask for the notification permission after a short delay
                lifecycleScope.launch {
                    delay(resumeDelayMillis)
                    // Runs in lifecycleScope, so it is cancelled if the activity is destroyed
                    // during the delay; the request code routes the answer to
                    // onRequestPermissionsResult.
                    requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), PERMISSION_POST_NOTIFICATIONS)
                }
            }
            AlarmsHelper().show(AppState.currentState(), false)
        }

        if (AppState.isRemoteConfigReady()) {
            val mFirebaseRemoteConfig = AppState.remoteConfig().mFirebaseRemoteConfig
            // The remote "app_version" string is parsed as an integer and compared with the
            // installed code, so 42 against 41 starts the update.
            if (mFirebaseRemoteConfig.getString("app_version").toInt() > AppState.versionCode)
                inAppUpdate.update()

            // The first lambda calls invalidateOptionsMenu, which makes onCreateOptionsMenu run
            // again and recompute the donation item's visibility.
            RemoteFetcher.fetch(FetchMode.AUTOMATIC, null, { invalidateOptionsMenu() }, { }, { })
        } else {
            // Without remote config there is no version to compare, so the update runs directly.
            inAppUpdate.update()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        optionsMenu = menu
        // The field is set before inflating, so later tinting and invalidation work on this same
        // menu.
        menuInflater.inflate(R.menu.menu_main, menu)

        // The safe call skips the visibility change if the menu resource has no donation item.
        menu.findItem(R.id.mainmenu_donationinfo)?.let { it.isVisible = !AppState.isDonationHidden() }

        ThemeHelper.tint(this, optionsMenu)
        // Below Lollipop, night mode uses alternative menu icons
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Masking uiMode isolates the night bits, so only an active night configuration swaps
            // in the alternative icons.
            if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                menu.findItem(R.id.mainmenu_donationinfo)?.setIcon(R.drawable.action_donationinfo2)
                menu.findItem(R.id.mainmenu_mailus)?.setIcon(R.drawable.action_mailus2)
                menu.findItem(R.id.mainmenu_rate)?.setIcon(R.drawable.action_rate2)
                menu.findItem(R.id.mainmenu_website)?.setIcon(R.drawable.action_website2)
                menu.findItem(R.id.mainmenu_source)?.setIcon(R.drawable.action_source2)
                menu.findItem(R.id.mainmenu_license)?.setIcon(R.drawable.action_license2)
                menu.findItem(R.id.mainmenu_alarms)?.setIcon(R.drawable.stat_sys_warning2)
                menu.findItem(R.id.mainmenu_help)?.setIcon(R.drawable.action_help2)
            }
        }
        // Returning true lets the system display the menu.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled items return true; any other id falls through to the superclass.
        return when (item.itemId) {
            R.id.mainmenu_donationinfo -> {
                DonationFragment().show(supportFragmentManager, "donation")
                true
            }

            R.id.mainmenu_alarms -> {
                AlarmsFragment().show(supportFragmentManager, "alarms")
                true
            }

            R.id.mainmenu_about -> {
                AboutHelper.show()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSION_POST_NOTIFICATIONS -> {
                // An empty result array means the request was cancelled, so the flag stays unset
                // and onResume asks again on a later resume.
                if (grantResults.isNotEmpty()) {
                    AppPrefs.preferences.edit {
                        putBoolean("notificationanswered", true)
                    }
                    // Stores the system's current notification setting, which can differ from this
                    // one grant result.
                    AppPrefs.setState(NotificationManagerCompat.from(AppState.currentState()).areNotificationsEnabled())
                }
            }

            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    companion object {
        const val MAX_DELAY_FLAG = 0
        const val USE_ALARMS = true
        /**
         * Request code shared by requestPermissions in onResume and the matching branch in
         * onRequestPermissionsResult.
         */
        private const val PERMISSION_POST_NOTIFICATIONS = 666
    }

    /**
     * These three are assigned in onCreate; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MainBinding
    lateinit var bindingActionBar: ActionBarBinding
    lateinit var inAppUpdate: InAppUpdate
}
