/*
 * Robolectric tests that start MainActivity through the shared launch helpers and check the
 * scanner home screen. NATIVE graphics mode makes drawing the decor view produce real pixels for
 * the saved picture.
 */
package project.dheerajkotwani.qrscannergenerator

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import project.dheerajkotwani.qrscannergenerator.history.HistoryFragment
import project.dheerajkotwani.qrscannergenerator.scanner.ScannerFragment

/**
 * The app's start: MainActivity opens on the scanner, the home screen. README's start command runs
 * this test alone, which also saves what the screen shows as target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun launchShowsScannerWithItsOptions() {
        // launchApp returns the running MainActivity, and screen is read from it to check which
        // fragment is shown.
        val activity = launchApp()
        assertTrue(activity.screen is ScannerFragment)
        val root = activity.window.decorView
        // Each option's text view must show its label. The safe call makes a missing view compare
        // as "null" and fail the assertion, rather than throw.
        for ((option, label) in listOf(R.id.text_history to "History", R.id.text_create to "Create", R.id.text_settings to "Settings")) {
            assertEquals(label, root.findViewById<TextView>(option)?.text.toString())
        }
        // Uses the decor view's measured size, so the picture covers the whole window.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target directory must already
        // exist or opening the stream throws.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** A turn of the phone recreates MainActivity; the scanner that Android restores still opens History. */
    @Test
    fun recreatedScannerStillOpensHistory() {
        // get() returns the activity instance created by recreate, so the tap goes to the restored
        // screen.
        val activity = launchAppController().recreate().get()
        // Taps the option's container id, option_history, rather than its label text_history.
        activity.window.decorView.tap(R.id.option_history)
        assertTrue(activity.screen is HistoryFragment)
    }
}
