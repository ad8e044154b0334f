/*
 * Shows the watch face background URLs passed in by the launching intent in a RecyclerView, with
 * native ads mixed into the list. onCreate builds the view binding by hand and reads the URL list
 * and the selected URL from the intent. It reverses the list if a stored preference asks for it,
 * then wraps WatchBackgroundAdapter in a NativeAdConfig that becomes the RecyclerView's adapter.
 * Back navigation, from the system button or the toolbar home item, first offers an ad and closes
 * the screen only when none is shown.
 */
package brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import java.util.Collections
import utils.AppPreferences
import app.callbacks.WatchFaceListener
import adapters.WatchBackgroundAdapter
import databinding.ActivitySeeAllBinding
import t2.AdManager
import v9.NativeAdConfig

class BirdSeeAllWatchFacesActivity : BaseActivity() {
    lateinit var binding: ActivitySeeAllBinding
    lateinit var adapter: WatchBackgroundAdapter
    lateinit var context: BirdSeeAllWatchFacesActivity
    lateinit var sharedPreferences: AppPreferences
    var urlList = ArrayList<String>()
    lateinit var selectedUrl: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView: View = layoutInflater.inflate(R.layout.activity_see_all, null, false)
        // Each required view is looked up in order; the first missing one is reported
        var missingId = R.id.appbar
        var seeAllBinding: ActivitySeeAllBinding? = null
        if (ViewBindings.findChildViewById(rootView, R.id.appbar) as AppBarLayout? != null) {
            missingId = R.id.logo_maker
            if (ViewBindings.findChildViewById(rootView, R.id.logo_maker) as TextView? != null) {
                missingId = R.id.rv_watch_faces
                val rvWatchFaces = ViewBindings.findChildViewById(rootView, R.id.rv_watch_faces) as RecyclerView?
                if (rvWatchFaces != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar) as MaterialToolbar?
                    if (toolbar != null) {
                        missingId = R.id.view
                        val divider: View? = ViewBindings.findChildViewById(rootView, R.id.view)
                        if (divider != null) {
                            // Only the root, the RecyclerView, the toolbar and the divider go into
                            // the binding; appbar and logo_maker are checked for presence only.
                            // The cast assumes the layout's root is a ConstraintLayout.
                            seeAllBinding = ActivitySeeAllBinding(
                                rootView as ConstraintLayout,
                                rvWatchFaces,
                                toolbar,
                                divider
                            )
                        }
                    }
                }
            }
        }
        // Any failed lookup leaves seeAllBinding null, so this throws with the name of the view
        // that failed; for example, a missing rv_watch_faces produces a message naming it.
        binding = seeAllBinding ?: throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
        setContentView(binding.root)
        context = this@BirdSeeAllWatchFacesActivity
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.enableHomeButton()
        }
        sharedPreferences = AppPreferences(this)
        // Both this extra and "selected_url" use !!, so launching without either one throws a
        // NullPointerException here.
        urlList = intent.getStringArrayListExtra("url_list")!!
        // The list is reversed in place, and this same list is handed to the adapter, so items
        // appear in reversed order.
        if (sharedPreferences.isReverseOrder) {
            Collections.reverse(urlList)
        }
        val index = intent.getIntExtra("selected_pos",0)
        selectedUrl = intent.getStringExtra("selected_url")!!
        Log.d("app"," selected url::${selectedUrl}")
        val type = intent.getBooleanExtra("type", true)

        adapter = WatchBackgroundAdapter(
            context,
            selectedUrl,
            urlList,
            WatchFaceListener(this)
        )
        val controller = AnimationUtils.loadLayoutAnimation(
            context,
            R.anim.layout_bottom_to_top_animation
        )
        // The bottom-to-top animation is attached here and scheduled to play on the RecyclerView's
        // next layout pass.
        binding.rvWatchFaces.layoutAnimation = controller
        adapter.urlList = urlList
        binding.rvWatchFaces.scheduleLayoutAnimation()

        val adConfig = NativeAdConfig.Builder()
        adConfig.adUnitId = getString(R.string.native_ad_id)
        adConfig.adapter = adapter
        // "custom" equals neither "small" nor "medium", so this always evaluates to 2.
        adConfig.adType = if ("custom".lowercase() == "small") 0
            else if ("custom".lowercase() == "medium") 1
            else 2
        adConfig.layoutRes = R.layout.ads_item
        adConfig.containerId = R.id.fl_ads
        adConfig.adCount = 4
        adConfig.repeat = true

        // The RecyclerView is given the NativeAdConfig wrapper, not WatchBackgroundAdapter itself. So
        // every builder field above must be set before this line.
        binding.rvWatchFaces.adapter = NativeAdConfig(adConfig)
        // The selection is set again and refresh() is called only after the ad wrapper is attached
        // to the RecyclerView.
        adapter.selectedUrl = selectedUrl
        adapter.refresh()
    }

    /**
     * If tryShowAd returns true, this method neither sets a result nor finishes. If it returns
     * false, the activity reports RESULT_CANCELED with an empty Intent and closes.
     */
    override fun onBackPressed() {
        if (!AdManager.getBackAdHandler(context).tryShowAd(
                context,
                true
            )
        ) {
            setResult(Activity.RESULT_CANCELED, Intent())
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
           // The toolbar home item goes through onBackPressed so the same ad check applies, and
           // the superclass result is still returned.
           android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
