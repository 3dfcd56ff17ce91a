/*
 * Drives the running app under Robolectric to check the History tabs and the details screen that
 * opens from a row. seed writes rows straight into the Room tables with a name prefix per table.
 * openHistory then navigates to a tab and polls until that tab's adapter holds the expected rows,
 * and row forces a layout pass so item views exist to read or click. The details tests read the
 * viewer's views and decode its bitmaps back with ZXing. They also inspect Robolectric shadows of
 * the content resolver, toasts, started activities and a replaced PrintManager.
 */
package project.dheerajkotwani.qrscannergenerator

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.provider.MediaStore.Images.Media
import android.view.View
import android.view.View.MeasureSpec
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.io.ByteArrayOutputStream
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import project.dheerajkotwani.qrscannergenerator.database.AppDatabase
import project.dheerajkotwani.qrscannergenerator.history.HistoryFragment
import project.dheerajkotwani.qrscannergenerator.history.adapter.GeneratedQrAdapter
import project.dheerajkotwani.qrscannergenerator.history.data.GeneratedQrData
import project.dheerajkotwani.qrscannergenerator.history.data.ScannedQrData
import project.dheerajkotwani.qrscannergenerator.viewer.QrViewerFragment

/** History, and the details screen opened from it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HistoryTest {

    /**
     * vCard with name, phone and a URL field; the tests expect it to be labelled a contact, not a
     * website, although it holds a link.
     */
    private val contact = "BEGIN:VCARD\nVERSION:3.0\nN:Ann\nTEL:123\nURL:https://ann.example\nEND:VCARD"
    /**
     * Calendar event whose description holds a link; the tests expect the Event type and icon, so
     * the event markers decide the type before any link does.
     */
    private val event = "BEGIN:VCALENDAR\nVERSION:2.0\nPRODID:-//hacksw/handcal//NONSGML v1.0//EN\n" +
        "BEGIN:VEVENT\nDTSTART;VALUE=DATE:20240101\nDTEND;VALUE=DATE:20240102\nSUMMARY:Party\n" +
        "DESCRIPTION:Bring https://cake.example\nLOCATION:Home\nEND:VEVENT\nEND:VCALENDAR"

    /** Stores history rows ("s:"/"g:" + code as name) the way the app's DAOs do, off the main thread. */
    private fun MainActivity.seed(scanned: List<String>, generated: List<String> = listOf(), at: Long = 0) {
        // Rows go into the same database the app reads, so History shows them on its next load.
        val db = AppDatabase.getDatabase(this)
        offMain {
            // The "s:"/"g:" prefix lets assertions tell which table a name came from; every row
            // gets the same createdAt, which defaults to 0.
            scanned.forEach { db.scannedHistoryDao().insert(ScannedQrData(name = "s:$it", data = it, createdAt = at)) }
            generated.forEach { db.generatedHistoryDao().insert(GeneratedQrData(name = "g:$it", data = it, createdAt = at)) }
        }
    }

    /** Opens History from the scanner (unless shown), selects [tab] and waits for its [count] rows. */
    private fun MainActivity.openHistory(tab: Int, count: Int): RecyclerView {
        // Skipping the click when History is already on screen lets tests switch tabs, or come
        // back from details, without navigating again.
        if (screen !is HistoryFragment) requireViewById<View>(R.id.option_history).performClick()
        waitUntil { screen is HistoryFragment }
        val view = screen!!.requireView()
        // Tab 0 lists scanned codes and tab 1 lists generated ones.
        view.requireViewById<TabLayout>(R.id.tab_layout).getTabAt(tab)!!.select()
        val list = view.requireViewById<RecyclerView>(R.id.rv_history)
        // Checking the adapter type as well as the count keeps the wait from passing early on the
        // previous tab's list when both tabs hold the same number of rows.
        waitUntil { (list.adapter is GeneratedQrAdapter) == (tab == 1) && list.adapter!!.itemCount == count }
        return list
    }

    private fun RecyclerView.row(i: Int): View {
        // A fixed 1080x1920 measure and layout make RecyclerView bind holders for the rows that
        // fit; a row beyond that height has no holder and the !! throws.
        measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Reads every row through row, so it only works while all rows fit in the measured height.
     */
    private fun RecyclerView.names() = (0 until adapter!!.itemCount).map { row(it).text(R.id.qr_code_name) }

    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    private fun MainActivity.back() = onBackPressedDispatcher.onBackPressed()

    /**
     * Scanned names come first, then generated names, each in the order the DAO's getAll returns
     * them; the result is polled because deletes land asynchronously.
     */
    private fun MainActivity.storedNames(): List<String> {
        val db = AppDatabase.getDatabase(this)
        return offMain { db.scannedHistoryDao().getAll().map { it.name } + db.generatedHistoryDao().getAll().map { it.name } }
    }

    /** Launches the app, stores [code] as scanned, and taps its row in History. */
    private fun openDetails(code: String): Pair<MainActivity, View> {
        // Launches the app, seeds one scanned code, opens its row and returns the activity
        // together with the viewer's root view.
        val activity = launchApp()
        activity.seed(listOf(code))
        activity.openHistory(0, 1).row(0).performClick()
        waitUntil { activity.screen is QrViewerFragment }
        return activity to activity.screen!!.requireView()
    }

    /**
     * Copies the ARGB pixels into a luminance source; the PURE_BARCODE hint tells ZXing the image
     * holds only an upright code and its margin. Decoding throws when no code is found, which
     * fails the test.
     */
    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }

    @Test
    fun tabsListTheirItemsWithNameTimeAndTypeIconAndColours() {
        // A UTC default zone makes the "Created at" text the same on any machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val activity = launchApp()
        // Each code is paired with its expected icon, icon tint and background tint.
        val scanned = listOf(
            "https://example.com" to Triple(R.drawable.icon_website, R.color.pink_600, R.color.pink_100),
            "Hello" to Triple(R.drawable.icon_file, R.color.green_600, R.color.green_100),
            contact to Triple(R.drawable.icon_contact, R.color.yellow_700, R.color.yellow_100),
        )
        val generated = listOf(
            "WIFI:S:Home;T:WPA;P:abc;H:false;;" to Triple(R.drawable.icon_wifi, R.color.orange_700, R.color.orange_100),
            "mailto:ann@example.com?subject=Hi" to Triple(R.drawable.icon_mail, R.color.blue_600, R.color.blue_100),
            event to Triple(R.drawable.icon_event, R.color.purple_600, R.color.purple_100),
            "tel:+4912345" to Triple(R.drawable.icon_phone, R.color.teal_600, R.color.teal_100),
            "smsto:123:see https://x.example" to Triple(R.drawable.icon_sms, R.color.brown_600, R.color.brown_100),
        )
        // All rows share one timestamp, so every row must show the same time string.
        activity.seed(scanned.map { it.first }, generated.map { it.first }, at = 1_700_000_000_000)
        for ((tab, items) in listOf(0 to scanned, 1 to generated)) {
            val list = activity.openHistory(tab, items.size)
            items.forEachIndexed { i, (code, look) ->
                val row = list.row(i)
                val icon = row.requireViewById<ImageView>(R.id.qr_icon)
                // The name is the prefixed code that seed stored, which shows the row came from
                // the right table.
                assertEquals((if (tab == 0) "s:" else "g:") + code, row.text(R.id.qr_code_name))
                assertEquals("Created at: 10:13PM 14 Nov, 2023", row.text(R.id.qr_created_at))
                // The code is passed as the assertion message, so a failure names the code that
                // was mislabelled.
                assertEquals(code, look.first, shadowOf(icon.drawable).createdFromResId)
                assertEquals(code, activity.getColor(look.second), icon.imageTintList!!.defaultColor)
                assertEquals(code, activity.getColor(look.third), icon.backgroundTintList!!.defaultColor)
            }
        }
    }

    @Test
    fun tappingARowOnEitherTabOpensTheDetailsScreenWithThatCode() {
        val activity = launchApp()
        activity.seed(listOf("scan 1", "scan 2"), listOf("made 1", "made 2"))
        for ((tab, code) in listOf(0 to "scan 2", 1 to "made 2")) {
            // After back() History is on screen again, so openHistory only selects the next tab.
            activity.openHistory(tab, 2).row(1).performClick()
            waitUntil { activity.screen is QrViewerFragment }
            // Row 1 is the second code, which shows the tap is tied to the tapped position and not
            // to the first row.
            assertEquals(code, activity.screen!!.requireView().text(R.id.qr_info_text))
            activity.back()
            waitUntil { activity.screen is HistoryFragment }
        }
    }

    @Test
    fun deleteRemovesTheRowFromTheListAndTheDatabase() {
        val activity = launchApp()
        activity.seed(listOf("a", "b", "c"))
        val list = activity.openHistory(0, 3)
        // Deletes the middle row; the list is asserted at once, so the adapter must drop the row
        // synchronously.
        list.row(1).tap(R.id.icon_delete)
        assertEquals(listOf("s:a", "s:c"), list.names())
        // The database delete is polled because it finishes off the main thread.
        waitUntil { activity.storedNames() == listOf("s:a", "s:c") }
    }

    @Test
    fun deletedItemsOnEachTabStayGoneWhenTheTabReloads() {
        val activity = launchApp()
        activity.seed(listOf("a", "b"), listOf("x", "y"))
        // Deletes the first row on each tab in turn.
        for (tab in 0..1) activity.openHistory(tab, 2).row(0).tap(R.id.icon_delete)
        waitUntil { activity.storedNames() == listOf("s:b", "g:y") }
        // A row stored meanwhile shows that switching tabs really reloaded each list.
        activity.seed(listOf("c"), listOf("z"))
        // Two rows appear only if the tab reloaded from the database, picking up the new row and
        // not showing the deleted one.
        assertEquals(listOf("s:b", "s:c"), activity.openHistory(0, 2).names())
        assertEquals(listOf("g:y", "g:z"), activity.openHistory(1, 2).names())
    }

    @Test
    fun detailsScreenShowsThePictureTypeAndTextOfTheCode() {
        val (_, viewer) = openDetails("https://example.com/a?b=c")
        // The viewer image is a BitmapDrawable; decoding it checks that the picture encodes the
        // whole text, query string included.
        val picture = (viewer.requireViewById<ImageView>(R.id.qr_image).drawable as BitmapDrawable).bitmap
        assertEquals("https://example.com/a?b=c", decode(picture))
        assertEquals("URL", viewer.text(R.id.text_qr_type))
        assertEquals("https://example.com/a?b=c", viewer.text(R.id.qr_info_text))
    }

    @Test
    fun detailsScreenKeepsItsCodeWhenTheActivityIsRecreated() {
        // A controller is needed so the activity can be recreated.
        val controller = launchAppController()
        controller.get().seed(listOf("tel:+4912345"))
        controller.get().openHistory(0, 1).row(0).performClick()
        waitUntil { controller.get().screen is QrViewerFragment }
        // recreate tears the activity down and builds a new one, so the viewer must restore its
        // code and type from saved state.
        val viewer = controller.recreate().get().screen!!.requireView()
        assertEquals("tel:+4912345", viewer.text(R.id.qr_info_text))
        assertEquals("Phone Number", viewer.text(R.id.text_qr_type))
    }

    @Test
    fun typeLabelOfEachKindOfCode() {
        // Covers both vCard and MECARD contacts and multi-line email and SMS bodies. Ten digits
        // count as a phone number, while nine digits ("012345678") stay plain text.
        val kinds = listOf(
            "https://example.com" to "URL", "http://example.com" to "URL",
            "WIFI:S:Home;T:WPA;P:abc;H:false;;" to "WiFi",
            contact to "Contact", "MECARD:N:Ann;;" to "Contact",
            "mailto:ann@example.com?subject=Hi&body=Line 1\nLine 2" to "Email",
            event to "Event",
            "tel:+4912345" to "Phone Number", "0123456789" to "Phone Number",
            "smsto:123:Hi\nthere" to "SMS",
            "Hello" to "Text", "012345678" to "Text",
        )
        val activity = launchApp()
        activity.seed(kinds.map { it.first })
        val list = activity.openHistory(0, kinds.size)
        kinds.forEachIndexed { i, (code, label) ->
            list.row(i).performClick()
            waitUntil { activity.screen is QrViewerFragment }
            assertEquals(code, label, activity.screen!!.requireView().text(R.id.text_qr_type))
            activity.back()
            waitUntil { activity.screen is HistoryFragment }
        }
    }

    @Test
    fun saveWritesThePngIntoTheMediaStore() {
        val (activity, viewer) = openDetails("Hello")
        val resolver = shadowOf(activity.contentResolver)
        // The insert's returned URI then ends in /1, matching the output stream registered on the
        // next line.
        resolver.setNextDatabaseIdForInserts(0)
        val png = ByteArrayOutputStream()
        // The resolver hands this stream to whoever opens the inserted URI, so the test captures
        // exactly the bytes the app writes.
        resolver.registerOutputStream(Uri.parse("${Media.EXTERNAL_CONTENT_URI}/1"), png)
        viewer.tap(R.id.card_save)
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        val values = resolver.insertStatements.last().contentValues
        assertEquals("image/png", values.getAsString(Media.MIME_TYPE))
        assertEquals("Pictures/${activity.getString(R.string.app_name)}", values.getAsString(Media.RELATIVE_PATH))
        // The first four bytes are the PNG signature; ISO_8859_1 maps each byte to one char.
        assertEquals("\u0089PNG", String(png.toByteArray(), 0, 4, Charsets.ISO_8859_1))
        // Decoding the saved PNG proves the file holds the code and not only a valid header.
        assertEquals("Hello", decode(BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size())))
    }

    @Test
    fun shareStartsAChooserSendingTheImage() {
        val (activity, viewer) = openDetails("Hello")
        val resolver = shadowOf(activity.contentResolver)
        // Share also inserts into the MediaStore, so the same /1 URI and a stream are prepared.
        resolver.setNextDatabaseIdForInserts(0)
        val image = Uri.parse("${Media.EXTERNAL_CONTENT_URI}/1")
        resolver.registerOutputStream(image, ByteArrayOutputStream())
        // Clearing lets nextStartedActivity return the chooser and nothing started earlier.
        shadowOf(activity).clearNextStartedActivities()
        viewer.tap(R.id.card_share)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The SEND intent travels inside the chooser's EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        // The shared stream is the URI the insert returned, so sharing saves the image before
        // sending it.
        assertEquals(image, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }

    /** Records what PrintHelper hands to the system's PrintManager, which has no printer here. */
    @Implements(PrintManager::class)
    class RecordingPrintManager {
        /**
         * Records the job name and adapter and returns no PrintJob.
         */
        @Implementation
        fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
            printed = name to adapter
            return null
        }

        /**
         * A static holder, because Robolectric creates the shadow instance and the test cannot
         * reach it directly.
         */
        companion object { var printed: Pair<String, PrintDocumentAdapter>? = null }
    }

    @Test
    @Config(shadows = [RecordingPrintManager::class])
    fun printHandsThePictureToPrintHelper() {
        // Reset first, so a value left by an earlier test cannot satisfy the !! below.
        RecordingPrintManager.printed = null
        val (_, viewer) = openDetails("Hello")
        viewer.tap(R.id.card_print)
        val (job, adapter) = RecordingPrintManager.printed!!
        // Only the prefix is checked, because the rest of the job name varies between runs.
        assertTrue(job.startsWith("QR_Code_"))
        // Reflection finds the adapter's single Bitmap field; the lookup fails if there are none
        // or several.
        val picture = adapter.javaClass.declaredFields.single { it.type == Bitmap::class.java }
        assertEquals("Hello", decode(picture.apply { isAccessible = true }.get(adapter) as Bitmap))
    }

    @Test
    fun emptyCodeShowsEmptyQrForEachAction() {
        // An empty code opens details with nothing to save, share or print.
        val (activity, viewer) = openDetails("")
        shadowOf(activity).clearNextStartedActivities()
        for (action in listOf(R.id.card_save, R.id.card_share, R.id.card_print)) {
            // Resetting before each tap ensures each action shows its own toast.
            ShadowToast.reset()
            viewer.tap(action)
            assertEquals("Empty Qr", ShadowToast.getTextOfLatestToast())
        }
        // Share did not start a chooser for the empty code.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
