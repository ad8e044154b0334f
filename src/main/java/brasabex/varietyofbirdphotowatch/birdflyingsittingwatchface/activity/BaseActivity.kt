package brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.activity

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

/** Base of the phone screens: keeps what the last watch check found (set off the main thread). */
open class BaseActivity : AppCompatActivity() {
    @Volatile
    @JvmField
    var isWearConnected = false

    @Volatile
    @JvmField
    var isWearAppInstalled = false
}

/** Shows the up arrow, which the screens handle as android.R.id.home. */
fun ActionBar.enableHomeButton() {
    setDisplayHomeAsUpEnabled(true)
    setHomeButtonEnabled(true)
}
