package core

import android.os.Bundle
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity

/** The app's AppCompat screens: each keeps its options menu and becomes AppState's current screen. */
abstract class BaseActivity : AppCompatActivity() {
    var optionsMenu: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppState.current = this
    }
}
