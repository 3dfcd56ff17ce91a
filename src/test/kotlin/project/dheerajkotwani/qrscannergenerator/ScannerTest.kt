/*
 * Exercises the scanner screen: the camera permission, camera frames, gallery images, the feedback
 * settings, flash and zoom. One shadow captures the analyzer ScannerFragment registers with
 * ImageAnalysis into the static analyzer. Another makes MediaStore getBitmap decode the real
 * picked file. frame builds camera frames from ZXing matrices, and scan waits past the scanner's
 * startup window, feeds the frames and polls the scanned-history table. The @Before step clears
 * the captured analyzer and grants the camera, so each test waits for a fresh registration.
 */
package project.dheerajkotwani.qrscannergenerator

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.media.Image
import android.media.ToneGenerator
import android.net.Uri
import android.os.Vibrator
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowToneGenerator
import project.dheerajkotwani.qrscannergenerator.database.AppDatabase
import project.dheerajkotwani.qrscannergenerator.pref.SharedPref
import project.dheerajkotwani.qrscannergenerator.scanner.ScannerFragment
import project.dheerajkotwani.qrscannergenerator.viewer.QrViewerFragment

/**
 * Scanning from the camera and from a gallery image. These machines have no camera,
 * so the analyzer that ScannerFragment hands to CameraX is caught as it is set, and frames holding
 * a QR code are handed to it as CameraX would.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ScannerTest.ShadowImageAnalysis::class, ScannerTest.ShadowMedia::class])
class ScannerTest {

    /**
     * Replaces setAnalyzer and ignores the executor, so frames passed to the captured analyzer are
     * analyzed on the test's thread.
     */
    @Implements(ImageAnalysis::class)
    class ShadowImageAnalysis {
        @Implementation
        fun setAnalyzer(executor: Executor, analyzer: ImageAnalysis.Analyzer) {
            ScannerTest.analyzer = analyzer
        }
    }

    /**
     * Robolectric's own MediaStore shadow answers a blank bitmap whatever the image; this one reads
     * the image, as Android's MediaStore.Images.Media.getBitmap does.
     */
    @Implements(MediaStore.Images.Media::class)
    class ShadowMedia {
        companion object {
            /**
             * For a file that does not exist, openInputStream throws, and the last test expects
             * that failure to surface as a toast.
             */
            @JvmStatic
            @Implementation
            fun getBitmap(resolver: ContentResolver, uri: Uri): Bitmap =
                resolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
        }
    }

    companion object {
        /**
         * Shared by the shadow, which writes it, and the tests, which call it.
         */
        var analyzer: ImageAnalysis.Analyzer? = null
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun grantCamera() {
        // Clears the analyzer from the previous test, so waitUntil sees only this launch's
        // registration.
        analyzer = null
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    /**
     * ZXing encodes the text at 200x200 with its quiet zone included.
     */
    private fun matrix(text: String) = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)

    /** A YUV camera frame whose luminance plane holds a QR code of [text]. */
    private fun frame(text: String, onClose: () -> Unit = {}): ImageProxy {
        // One byte per pixel, row stride = width and pixel stride 1, so index i is x = i % width
        // and y = i / width. Set modules become 0 and the rest -1, which reads as 255 unsigned.
        val m = matrix(text)
        val plane = object : Image.Plane() {
            override fun getRowStride() = m.width
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer =
                ByteBuffer.wrap(ByteArray(m.width * m.height) { if (m[it % m.width, it / m.width]) 0 else -1 })
        }
        val image = object : Image() {
            override fun getFormat() = 35
            override fun getWidth() = m.width
            override fun getHeight() = m.height
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes() = arrayOf<Plane>(plane)
            override fun close() = Unit
        }
        // Answers 0 to every ImageInfo call.
        val info = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageInfo::class.java)) { _, _, _ -> 0 }
        // Only the image, image info, close and crop rect are handled by name. Any other call
        // answers m.width, which serves as width and height because the matrix is square. close
        // runs onClose so tests can see the frame was released.
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageProxy::class.java)) { _, method, _ ->
            when (method.name) {
                "getImage" -> image
                "getImageInfo" -> info
                "close" -> onClose()
                "getCropRect" -> Rect(0, 0, m.width, m.height)
                else -> m.width
            }
        } as ImageProxy
    }

    /**
     * The scanner drops codes in its first 2 s; then frames of [texts] are analyzed one after the
     * other, as CameraX would, and the first is awaited in history.
     */
    private fun scan(activity: MainActivity, vararg texts: String, onClose: () -> Unit = {}) {
        // The fragment must have registered its analyzer before frames can be fed.
        waitUntil { analyzer != null }
        // 2100 ms clears the 2 s window at startup in which codes are dropped.
        Thread.sleep(2100)
        // Frames are analyzed back to back, so every frame after the first arrives within two
        // seconds of it.
        texts.forEach { analyzer!!.analyze(frame(it, onClose)) }
        // Only the first text is awaited, since later ones are expected to be dropped.
        waitUntil { scanned(activity).contains(texts[0]) }
    }

    /**
     * Compares stored data, not the generated names.
     */
    private fun scanned(activity: Activity) =
        offMain { AppDatabase.getDatabase(activity).scannedHistoryDao().getAll().map { it.data } }

    private fun clipboardText(activity: Activity) =
        activity.getSystemService(ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text?.toString()

    private fun vibrated(activity: Activity) = shadowOf(activity.getSystemService(Vibrator::class.java)!!).isVibrating

    @Test
    fun cameraIsAskedForOnceAndADenialLeavesTheScannerOpen() {
        // Denying before launch makes the activity ask for the camera when it starts.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val activity = launchApp()
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)

        // The denial is delivered by hand, as the system would after the dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(activity.screen is ScannerFragment)
        // The same request object shows that no second request followed the denial.
        assertSame(request, shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun cameraCodeIsCopiedVibratedBeepedSavedAndOpensTheBrowser() {
        val activity = launchApp()
        var closed = false
        scan(activity, "https://example.org/qr") { closed = true }
        // Opening the browser happens asynchronously, so it is polled before being read.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }

        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(Uri.parse("https://example.org/qr"), browser.data)
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE))
        assertEquals("https://example.org/qr", clipboardText(activity))
        assertTrue(vibrated(activity))
        // Exactly one tone was played for the one scan.
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size)
        // The analyzed frame was closed after the code was read.
        assertTrue(closed)
    }

    /** Counts the tone generators made and released; their beeps play nowhere here. */
    @Implements(ToneGenerator::class)
    class CountingToneGenerator {
        /**
         * Robolectric calls __constructor__ in place of the real constructor, so each generator
         * made is counted.
         */
        @Implementation
        fun __constructor__(streamType: Int, volume: Int) { made++ }

        /**
         * Reports the tone as started without any audio.
         */
        @Implementation
        fun startTone(toneType: Int, durationMs: Int) = true

        @Implementation
        fun release() { released++ }

        /**
         * Static counters are needed because Robolectric owns the shadow instances; the test
         * resets them before it starts.
         */
        companion object { var made = 0; var released = 0 }
    }

    @Test
    @Config(shadows = [CountingToneGenerator::class])
    fun theBeepsToneGeneratorIsReleasedWithTheScanner() {
        CountingToneGenerator.made = 0
        CountingToneGenerator.released = 0
        val controller = launchAppController()
        scan(controller.get(), "beep")
        controller.destroy()
        // Exactly one generator was made for the scan, and destroying the activity released it.
        assertEquals(1 to 1, CountingToneGenerator.made to CountingToneGenerator.released)
    }

    @Test
    fun aFrameWithNoImageIsClosedAtOnce() {
        launchApp()
        waitUntil { analyzer != null }
        var closed = false
        // A proxy that answers null to every call, so getImage yields no image; closed turns true
        // once close is called and then stays true.
        analyzer!!.analyze(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageProxy::class.java)) { _, method, _ ->
            closed = closed || method.name == "close"
            null
        } as ImageProxy)
        assertTrue(closed)
    }

    @Test
    fun withSettingsOffAWebCodeOnlyGoesToHistoryAndDetails() {
        // The settings are written before launch, so the scanner starts with all four off.
        SharedPref(app).apply {
            shouldPlayBeepSound(false)
            shouldVibrate(false)
            shouldCopyToClipBoard(false)
            shouldOpenWebsite(false)
        }
        val activity = launchApp()
        scan(activity, "https://example.org/off")

        waitUntil { activity.screen is QrViewerFragment }
        assertEquals("https://example.org/off", activity.findViewById<TextView>(R.id.qr_info_text)?.text.toString())
        // No activity was started, so the web code did not open a browser.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(clipboardText(activity))
        assertFalse(vibrated(activity))
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty())
    }

    @Test
    fun plainTextOpensDetailsAndACodeWithinTwoSecondsOfTheLastIsIgnored() {
        val activity = launchApp()
        // "second code" arrives within two seconds of the first and must be ignored.
        scan(activity, "hello world", "second code")

        waitUntil { activity.screen is QrViewerFragment }
        assertEquals("hello world", activity.findViewById<TextView>(R.id.qr_info_text)?.text.toString())
        assertNull(shadowOf(activity).nextStartedActivity)
        // Only the first code reached history.
        assertEquals(listOf("hello world"), scanned(activity))
    }

    @Test
    fun flashTogglesItsIconAndZoomRunsWithNoCamera() {
        val activity = launchApp()
        val flash = activity.findViewById<ImageView>(R.id.icon_flash)!!
        // Reads the icon's current bitmap on each call, so each click's effect can be compared.
        val icon = { (flash.drawable as BitmapDrawable).bitmap }
        val off = icon()
        flash.performClick()
        // One click changes the icon, and a second click restores the original.
        assertFalse(icon().sameAs(off))
        flash.performClick()
        assertTrue(icon().sameAs(off))
        // Setting the zoom with no camera bound must not throw.
        activity.findViewById<SeekBar>(R.id.zoom_seekbar)!!.progress = 50
    }

    /** Picks [picture] in the photo picker that the scanner's gallery button opens. */
    private fun pick(activity: MainActivity, picture: Bitmap) {
        // The bitmap is written to a temp PNG so ShadowMedia can decode it from a file URI.
        val file = File.createTempFile("picked", ".png")
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        pick(activity, Uri.fromFile(file))
    }

    private fun pick(activity: MainActivity, image: Uri) {
        activity.findViewById<View>(R.id.icon_select_image)!!.performClick()
        // The gallery button starts an activity for a result; receiveResult returns RESULT_OK with
        // the image URI, as a picker would.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(image))
    }

    @Test
    fun galleryImageCodeGoesToHistoryAndDetails() {
        val activity = launchApp()
        val m = matrix("from the gallery")
        // Builds ARGB pixels from the matrix with the same index mapping as frame, one value for
        // set modules and another for the rest.
        val pixels = IntArray(m.width * m.height) { if (m[it % m.width, it / m.width]) -16777216 else -1 }
        pick(activity, Bitmap.createBitmap(pixels, m.width, m.height, Bitmap.Config.ARGB_8888))

        waitUntil { activity.screen is QrViewerFragment }
        assertEquals("from the gallery", activity.findViewById<TextView>(R.id.qr_info_text)?.text.toString())
        // The code is stored as scanned history, the same table as camera scans.
        waitUntil { scanned(activity) == listOf("from the gallery") }
    }

    @Test
    fun galleryImageWithNoCodeSaysSo() {
        val activity = launchApp()
        // A uniform 200x200 image holds no code.
        pick(activity, Bitmap.createBitmap(IntArray(200 * 200) { -1 }, 200, 200, Bitmap.Config.ARGB_8888))

        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No code found in selected image", ShadowToast.getTextOfLatestToast())
        assertTrue(scanned(activity).isEmpty())
    }

    @Test
    fun unreadableGalleryImageSaysSoAndTheScannerStays() {
        val activity = launchApp()
        // A path that does not exist makes the image unreadable.
        pick(activity, Uri.fromFile(File("/no/such/picture.png")))
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Operation failed!"))
        // The failure leaves the scanner on screen.
        assertTrue(activity.screen is ScannerFragment)
    }
}
