/*
 * Robolectric tests of the settings screen reached from MainActivity: its four switches keep their
 * values when the app is launched again, each row starts an intent or, when none can be handled,
 * shows a toast, the version label reads the manifest, and CustomizeQrFragment fills the
 * activity's container. Each test starts from launchApp, which forgets the cached database, and
 * moves through screens with waitUntil, screen and tap from TestSupport.
 */
package project.dheerajkotwani.qrscannergenerator

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import project.dheerajkotwani.qrscannergenerator.customize.CustomizeQrFragment
import project.dheerajkotwani.qrscannergenerator.settings.SettingsFragment

/** Settings, and CustomizeQrFragment. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * Order matters: checked() reports the switches in this order, and a fresh launch expects all
     * four on.
     */
    private val switches = listOf(R.id.beep_toggle, R.id.vibrate_toggle, R.id.toggle_copy_to_clipboard, R.id.toggle_website_redirect)

    /** Taps the scanner's Settings option and returns the settings screen's view. */
    private fun MainActivity.openSettings(): View {
        requireViewById<View>(R.id.option_settings).performClick()
        // The click only queues the fragment transaction; waiting until it has run makes
        // requireView return the settings view rather than throw.
        waitUntil { screen is SettingsFragment }
        return screen!!.requireView()
    }

    private fun View.checked() = switches.map { requireViewById<CompoundButton>(it).isChecked }

    @Test
    fun eachSwitchShowsItsStoredValueAcrossRestarts() {
        assertEquals(listOf(true, true, true, true), launchApp().openSettings().checked())
        for (switch in switches) {
            // Each pass turns one switch off in one launch and reads it in a new one; for
            // vibrate_toggle the expected list is true, false, true, true.
            launchApp().openSettings().tap(switch)
            val restarted = launchApp().openSettings()
            assertEquals(switches.map { it != switch }, restarted.checked())
            // Turning it back on makes each pass start from all four on, as the last assert
            // checks.
            restarted.tap(switch)
        }
        assertEquals(listOf(true, true, true, true), launchApp().openSettings().checked())
    }

    @Test
    fun rowsStartTheirIntents() {
        val activity = launchApp()
        val settings = activity.openSettings()
        // Drops intents started before this point, so each nextStartedActivity below is the one
        // its row started.
        shadowOf(activity).clearNextStartedActivities()
        fun start(row: Int): Intent {
            settings.tap(row)
            return shadowOf(activity).nextStartedActivity
        }
        start(R.id.privacy_policy).let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://policy.example/qr-privacy", it.dataString)
        }
        start(R.id.share_layout).let {
            assertEquals(Intent.ACTION_SEND, it.action)
            assertEquals("text/plain", it.type)
            assertTrue(it.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://play.google.com/store/apps/details?id="))
        }
        start(R.id.rate_layout).let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("market://details?id=project.dheerajkotwani.qrscannergenerator", it.dataString)
        }
        start(R.id.feedback_layout).let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("mailto:feedback@qrapp.example", it.dataString)
        }
    }

    @Test
    fun rowsShowTheirToastWhenNoAppCanTakeTheIntent() {
        val activity = launchApp()
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent no
        // registered activity resolves, so every row takes its toast branch.
        shadowOf(activity.application).checkActivities(true)
        val settings = activity.openSettings()
        shadowOf(activity).clearNextStartedActivities()
        val toasts = listOf(
            R.id.privacy_policy to "Unable to open privacy policy",
            R.id.share_layout to "Unable to share app",
            R.id.rate_layout to "Couldn't launch the market",
            R.id.feedback_layout to "Write feedback at: feedback@qrapp.example",
        )
        for ((row, toast) in toasts) {
            settings.tap(row)
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
        }
        // Null means not one row got an intent started.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun appVersionLabelShowsTheManifestVersion() {
        val label = launchApp().openSettings().requireViewById<TextView>(R.id.text_app_version)
        assertEquals("App version: 1.0", label.text.toString())
    }

    @Test
    fun customizeQrScreenShowsItsLayoutWhenOpened() {
        val activity = launchApp()
        val customize = CustomizeQrFragment.newInstance()
        activity.openFragment(customize)
        assertSame(customize, activity.screen)
        val view = customize.requireView()
        assertSame(activity.requireViewById<ViewGroup>(R.id.container), view.parent)
        // A child count above zero shows the layout was inflated, not just an empty view attached.
        assertTrue(view.isShown && (view as ViewGroup).childCount > 0)
    }
}
