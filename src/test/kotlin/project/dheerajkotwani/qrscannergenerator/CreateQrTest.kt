/*
 * Drives the create flow with real clicks under Robolectric, idling the main looper after each tap
 * so fragment changes land before the next assertion. The helpers share the lateinit activity set
 * by open, so every test calls open first. A create test types into fields by id, taps the
 * toolbar's right button, and compares both the text on the display screen and what the Room
 * history stored. It waits for the stored row because saving can finish after the screen appears.
 * Date-driven tests go through the platform date and time dialogs, as a user would.
 */
package project.dheerajkotwani.qrscannergenerator

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ContentUris
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import project.dheerajkotwani.qrscannergenerator.createqr.CreateQrChooserFragment
import project.dheerajkotwani.qrscannergenerator.createqr.qrcontact.ContactQrFragment
import project.dheerajkotwani.qrscannergenerator.createqr.qremail.EmailQrFragment
import project.dheerajkotwani.qrscannergenerator.createqr.qrevent.EventQrFragment
import project.dheerajkotwani.qrscannergenerator.createqr.qrphonefragment.PhoneQrFragment
import project.dheerajkotwani.qrscannergenerator.createqr.qrsms.SmsQrFragment
import project.dheerajkotwani.qrscannergenerator.createqr.qrtext.TextQrFragment
import project.dheerajkotwani.qrscannergenerator.createqr.qrwebsite.WebsiteQrFragment
import project.dheerajkotwani.qrscannergenerator.createqr.qrwifi.WifiQrFragment
import project.dheerajkotwani.qrscannergenerator.database.AppDatabase
import project.dheerajkotwani.qrscannergenerator.display.QrDisplayFragment
import project.dheerajkotwani.qrscannergenerator.scanner.ScannerFragment

/**
 * Creating codes: from the scanner's Create option through the chooser, each create
 * screen and the display screen, as a user taps them.
 */
@RunWith(RobolectricTestRunner::class)
class CreateQrTest {

    /**
     * Set by open and replaced on each call, so tests that call open in a loop always act on the
     * latest launch.
     */
    private lateinit var activity: MainActivity

    /**
     * The order must match the chooser's rows: open and the chooser test pick a row by its index
     * in this list.
     */
    private val types = listOf("Text", "Website", "Wifi", "Contact", "Email", "Event", "Phone", "Sms")

    /** Starts the app, taps Create on the scanner and, if given, the chooser row of that type. */
    private fun open(type: String? = null) {
        activity = launchApp()
        click(R.id.option_create)
        assertTrue(activity.screen is CreateQrChooserFragment)
        // type must be one of the listed names. indexOf gives -1 otherwise, and row(-1) never
        // finds a holder.
        if (type != null) tap(row(types.indexOf(type)))
    }

    /** The chooser's row at this position, scrolled into view. */
    private fun row(position: Int): View {
        val list = view<RecyclerView>(R.id.recycler_view)
        // Scrolling only requests a layout. The holder exists after the next layout pass, so the
        // code waits before reading it.
        list.scrollToPosition(position)
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Searches the whole activity window, so a shared id such as right_button resolves to
     * whichever screen currently holds it. The !! makes a missing id fail the test with
     * NullPointerException.
     */
    private inline fun <reified T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    private fun click(id: Int) = tap(view(id))

    private fun tap(view: View) {
        view.performClick()
        // Runs the work the click posted, such as fragment transactions and dialog changes, before
        // control returns to the test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * setText fills each field directly, without key events. An empty string clears the field.
     */
    private fun type(vararg fields: Pair<Int, String>) =
        fields.forEach { (id, text) -> view<EditText>(id).setText(text) }

    private fun shownText() = view<TextView>(R.id.qr_text).text.toString()

    /** Generated history as (name, data) rows, read off the main thread as Room requires. */
    private fun history() =
        offMain { AppDatabase.getDatabase(activity).generatedHistoryDao().getAll().map { it.name to it.data } }

    /** Taps the toolbar's Create and returns the text the display screen shows, once it is saved. */
    private fun create(): String {
        // On a create screen the toolbar's right button submits the form and, when the input is
        // accepted, opens the display screen.
        click(R.id.right_button)
        assertTrue(activity.screen is QrDisplayFragment)
        val text = shownText()
        // Polls history until some saved row's data equals the shown text. Any match suffices, so
        // rows saved earlier in the same test do not block it.
        waitUntil { history().any { it.second == text } }
        return text
    }

    /** Creates the code: the display screen shows [text], saved in history under [name]. */
    private fun createShows(text: String, name: String) {
        assertEquals(text, create())
        // Requires exactly one row, so history must start empty and a single create must save
        // once.
        assertEquals(listOf(name to text), history())
    }

    /** Focuses a date field, which opens the date picker; sets the date, then the time if timed. */
    private fun pick(field: Int, year: Int, month: Int, day: Int, time: Pair<Int, Int>? = null) {
        // Gaining focus, not a click, opens the date picker, which then becomes the latest dialog.
        view<View>(field).requestFocus()
        val date = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months are zero-based, so month 2 is March.
        date.updateDate(year, month, day)
        tap(date.getButton(DialogInterface.BUTTON_POSITIVE))
        if (time != null) {
            // The time picker appears only after a date is accepted.
            // eventRefusesStartAfterEndAndEndBeforeStart relies on no time picker following a
            // refused date.
            val clock = ShadowDialog.getLatestDialog() as TimePickerDialog
            clock.updateTime(time.first, time.second)
            tap(clock.getButton(DialogInterface.BUTTON_POSITIVE))
        }
    }

    @Test
    fun chooserListsEightTypesEachOpeningItsScreenAndCancelGoesBack() {
        open()
        val screens = listOf(TextQrFragment::class, WebsiteQrFragment::class, WifiQrFragment::class,
            ContactQrFragment::class, EmailQrFragment::class, EventQrFragment::class,
            PhoneQrFragment::class, SmsQrFragment::class)
        val icons = listOf(R.drawable.icon_file, R.drawable.icon_website, R.drawable.icon_wifi,
            R.drawable.icon_contact, R.drawable.icon_mail, R.drawable.icon_event, R.drawable.icon_phone,
            R.drawable.icon_sms)
        val colours = listOf(R.color.avacado_500, R.color.red_400, R.color.orange_400, R.color.yellow_400,
            R.color.blue_400, R.color.purple_400, R.color.pink_500, R.color.teal_600)
        // The chooser's adapter must hold exactly one row per entry in types.
        assertEquals(8, view<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
        for (i in types.indices) {
            val row = row(i)
            assertEquals(types[i], row.findViewById<TextView>(R.id.title)!!.text.toString())
            val icon = row.findViewById<ImageView>(R.id.icon)!!
            // createdFromResId gives the drawable resource the icon was loaded from, so each row
            // must use its own icon.
            assertEquals(icons[i], shadowOf(icon.drawable).createdFromResId)
            // The icon tint's default colour must equal the resolved colour resource for that
            // position, e.g. red_400 for Website at index 1.
            assertEquals(activity.getColor(colours[i]), icon.imageTintList!!.defaultColor)
            tap(row)
            assertEquals(screens[i], activity.screen!!::class)
            // left_button on a create screen must return to the chooser before the next row is
            // tried.
            click(R.id.left_button)
            assertTrue(activity.screen is CreateQrChooserFragment)
        }
        // left_button on the chooser goes back to the scanner.
        click(R.id.left_button)
        assertTrue(activity.screen is ScannerFragment)
    }

    @Test
    fun textScreenEncodesTypedText() {
        open("Text")
        type(R.id.input_text to "Hello there", R.id.qr_code_name to "Greeting")
        createShows("Hello there", "Greeting")
    }

    @Test
    fun websiteScreenEncodesTypedAddress() {
        open("Website")
        type(R.id.input_website to "https://example.com", R.id.qr_code_name to "Site")
        createShows("https://example.com", "Site")
    }

    @Test
    fun wifiScreenEncodesWpaNetwork() {
        open("Wifi")
        type(R.id.input_ssid to "Home", R.id.input_password to "abc123", R.id.qr_code_name to "Router")
        // With the spinner untouched (position 0), the type is WPA. The string lists S, T, P and H
        // fields, each ended by a semicolon, and a final extra semicolon closes it.
        createShows("WIFI:S:Home;T:WPA;P:abc123;H:false;;", "Router")
        // The password stays out of the crash-reporting log that rendering writes to.
        assertTrue(ShadowLog.getLogs().none { "abc123" in it.msg })
    }

    @Test
    fun contactScreenEncodesFilledFieldsAsVCard() {
        open("Contact")
        type(R.id.input_name to "Ann", R.id.input_company to "Acme", R.id.input_phone to "123",
            R.id.input_website to "ann.example", R.id.input_email to "ann@example.com",
            R.id.input_address to "1 Main St")
        // No qr_code_name is typed here; the saved name Ann equals the typed contact name. Each
        // filled field becomes one line between BEGIN:VCARD and END:VCARD.
        createShows("BEGIN:VCARD\nVERSION:3.0\nN:Ann\nORG:Acme\nTEL:123\nURL:ann.example\n" +
            "EMAIL:ann@example.com\nADR:1 Main St\nEND:VCARD", "Ann")
    }

    @Test
    fun emailScreenEncodesMailtoWithSubjectAndBody() {
        open("Email")
        type(R.id.input_email to "a@b.c", R.id.input_subject to "Hi", R.id.input_body to "See you",
            R.id.qr_code_name to "Mail")
        // The space in the body is encoded as %20, not as a plus sign.
        createShows("mailto:a@b.c?subject=Hi&body=See%20you", "Mail")
    }

    @Test
    fun eventScreenEncodesTimedEventFromPickers() {
        open("Event")
        // Picks 1 March 2025 at 09:30, which the field shows as "01 Mar, 2025 09:30 AM" and the
        // event encodes as DTSTART:20250301T093000.
        pick(R.id.input_start_date, 2025, 2, 1, 9 to 30)
        // 17:05 on the same day becomes DTEND:20250301T170500, with seconds always 00.
        pick(R.id.input_end_date, 2025, 2, 1, 17 to 5)
        assertEquals("01 Mar, 2025 09:30 AM", view<EditText>(R.id.input_start_date).text.toString())
        type(R.id.input_title to "Meet", R.id.input_description to "Plan", R.id.input_location to "Room 1",
            R.id.qr_code_name to "Meeting")
        // The expected text is the whole calendar block: the fixed VERSION and PRODID lines, then
        // one VEVENT with start, end, title, description and location.
        createShows("BEGIN:VCALENDAR\nVERSION:2.0\nPRODID:-//hacksw/handcal//NONSGML v1.0//EN\n" +
            "BEGIN:VEVENT\nDTSTART:20250301T093000\nDTEND:20250301T170500\nSUMMARY:Meet\n" +
            "DESCRIPTION:Plan\nLOCATION:Room 1\nEND:VEVENT\nEND:VCALENDAR", "Meeting")
    }

    @Test
    fun phoneScreenEncodesTelUri() {
        open("Phone")
        // The number is kept as typed, plus sign included, after a tel: prefix.
        type(R.id.input_phone to "+15550100", R.id.qr_code_name to "Office")
        createShows("tel:+15550100", "Office")
    }

    @Test
    fun smsScreenEncodesSmstoWithNumberAndMessage() {
        open("Sms")
        type(R.id.input_phone to "5550100", R.id.input_message to "On my way", R.id.qr_code_name to "Text Bob")
        // Number and message are joined by a colon after smsto:, and the spaces in the message
        // stay unencoded.
        createShows("smsto:5550100:On my way", "Text Bob")
    }

    @Test
    fun displayScreenSavesSharesPrintsAndFinishes() {
        open("Text")
        type(R.id.input_text to "Hello")
        create()
        // The display screen must hold a real bitmap, not just any drawable.
        assertNotNull((view<ImageView>(R.id.qr_image).drawable as BitmapDrawable).bitmap)

        val resolver = shadowOf(activity.contentResolver)
        // Robolectric's resolver answers the first insert with id 1: the image's bytes land here.
        val image = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)
        val png = ByteArrayOutputStream()
        // Captures whatever the app writes through the content resolver to that uri, so the saved
        // bytes can be checked.
        resolver.registerOutputStream(image, png)
        click(R.id.card_save)
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        // single() requires exactly one insert so far, the one made by Save.
        val saved = resolver.insertStatements.single().contentValues
        // The image goes under Pictures in a folder named after the app's app_name string.
        assertEquals("Pictures/" + activity.getString(R.string.app_name),
            saved.getAsString(MediaStore.Images.Media.RELATIVE_PATH))
        assertEquals("image/png", saved.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        // The first four bytes must match the PNG signature, whose first byte 0x89 is -119 as a
        // signed Kotlin Byte.
        assertArrayEquals(byteArrayOf(-119, 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()),
            png.toByteArray().copyOf(4))
        val published = resolver.updateStatements.single()
        // Exactly one update, on the same uri, must set IS_PENDING to false, which publishes the
        // image after its bytes are written.
        assertEquals(image to false, published.uri to published.contentValues.getAsBoolean(MediaStore.Images.Media.IS_PENDING))

        // Sharing stores the picture in the media store too (the second insert) and sends its uri.
        val shared = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2)
        val jpeg = ByteArrayOutputStream()
        resolver.registerOutputStream(shared, jpeg)
        click(R.id.card_share)
        // nextStartedActivity takes the intent recorded for the most recent startActivity.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the real send intent in EXTRA_INTENT, with the shared picture's uri
        // in EXTRA_STREAM.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND to "image/*", send.action to send.type)
        assertEquals(shared, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
        // Only checks that bytes were written to the shared uri, not their format.
        assertTrue(jpeg.size() > 0)

        // PrintHelper hands the picture to the system's PrintManager, which here has no print
        // service and says so in the log; the screen stays.
        click(R.id.card_print)
        assertTrue(ShadowLog.getLogsForTag("PrintManager").any { "print not available" in it.msg })
        assertTrue(activity.screen is QrDisplayFragment)

        click(R.id.right_button)
        assertTrue(activity.screen is ScannerFragment)
        // Finishing from the display screen leaves no back-stack entries, so Back cannot return to
        // the create or display screens.
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun textAndWebsiteRefuseEmptyInputAndSaveNothing() {
        // Runs the same refusal check on both screens, relaunching the app for each.
        for ((label, screen) in listOf("Text" to TextQrFragment::class, "Website" to WebsiteQrFragment::class)) {
            open(label)
            // Clears toasts from the previous iteration, so the assertion below sees this screen's
            // message.
            ShadowToast.reset()
            type(R.id.qr_code_name to "Nothing")
            click(R.id.right_button)
            assertEquals("No input provided", ShadowToast.getTextOfLatestToast())
            // A refused submit keeps the user on the create screen.
            assertEquals(screen, activity.screen!!::class)
            // Nothing may be saved when the input is empty.
            assertEquals(emptyList<Pair<String, String>>(), history())
        }
    }

    @Test
    fun wifiEncryptionChoiceSetsTypeAndOpenNetworkHasNoPassword() {
        // Position 1 gives T:WEP with the password. Position 2 gives T:nopass and drops the P
        // field, even though a password was typed.
        for ((position, expected) in listOf(1 to "WIFI:S:Cafe;T:WEP;P:secret;H:false;;",
                2 to "WIFI:S:Cafe;T:nopass;H:false;;")) {
            open("Wifi")
            type(R.id.input_ssid to "Cafe", R.id.input_password to "secret")
            view<Spinner>(R.id.wifi_type_spinner).setSelection(position)
            val password = view<View>(R.id.input_password)
            // The selection is delivered through the looper, so the test waits until the password
            // field is GONE exactly when position 2 is chosen.
            waitUntil { (password.visibility == View.GONE) == (position == 2) }
            assertEquals(expected, create())
        }
    }

    @Test
    fun emailAddsSubjectAndBodyOnlyWhenGiven() {
        // An empty subject or body is left out. Whichever parameter remains is joined with "?", so
        // "&" appears only when both are present.
        for ((subject, body, expected) in listOf(Triple("Hi", "", "mailto:a@b.c?subject=Hi"),
                Triple("", "See you", "mailto:a@b.c?body=See%20you"))) {
            open("Email")
            type(R.id.input_email to "a@b.c", R.id.input_subject to subject, R.id.input_body to body)
            assertEquals(expected, create())
        }
    }

    @Test
    fun eventRefusesStartAfterEndAndEndBeforeStart() {
        open("Event")
        val start = view<EditText>(R.id.input_start_date)
        val end = view<EditText>(R.id.input_end_date)
        // Start 10 March 2025 at 10:00, then an end date of 9 March, which falls before the start.
        pick(R.id.input_start_date, 2025, 2, 10, 10 to 0)
        pick(R.id.input_end_date, 2025, 2, 9)
        assertEquals("End date can't be before start date", ShadowToast.getTextOfLatestToast())
        // The latest dialog is still the date picker: a refused date opens no time picker.
        assertTrue("no time picker after a refused date", ShadowDialog.getLatestDialog() is DatePickerDialog)
        // The refused end date leaves the end field empty.
        assertEquals("", end.text.toString())

        // 12 March at 11:00 is after the start and is accepted.
        pick(R.id.input_end_date, 2025, 2, 12, 11 to 0)
        val shownStart = start.text.toString()
        // 13 March is after the 12 March end, so it is refused and the start text stays as it was.
        pick(R.id.input_start_date, 2025, 2, 13)
        assertEquals("Start date can't be after end date", ShadowToast.getTextOfLatestToast())
        assertEquals(shownStart, start.text.toString())
        // The refused start did not change the stored start: the event still encodes 10 March
        // 10:00 to 12 March 11:00.
        assertTrue(create().contains("DTSTART:20250310T100000\nDTEND:20250312T110000\n"))
    }

    @Test
    fun timedEventWithoutItsDatesAndTimesIsRefused() {
        open("Event")
        // Submitting with no dates at all is refused with the same message as missing times.
        click(R.id.right_button)
        assertEquals("Pick the start and end dates and times", ShadowToast.getTextOfLatestToast())
        // Dates picked, but each time picker closed without a time.
        pick(R.id.input_start_date, 2025, 2, 1)
        pick(R.id.input_end_date, 2025, 2, 2)
        // The first click already showed this message, so the toast log is cleared to make the
        // next assertion depend on the second click.
        ShadowToast.reset()
        click(R.id.right_button)
        assertEquals("Pick the start and end dates and times", ShadowToast.getTextOfLatestToast())
        // The refusal keeps the event screen open.
        assertTrue(activity.screen is EventQrFragment)
    }

    @Test
    fun allDayEventEncodesBareDates() {
        open("Event")
        // With all-day checked, no time is asked for and the fields show only the date.
        click(R.id.checkbox_all_day)
        pick(R.id.input_start_date, 2025, 2, 1)
        pick(R.id.input_end_date, 2025, 2, 2)
        assertEquals("01 Mar, 2025", view<EditText>(R.id.input_start_date).text.toString())
        assertEquals("02 Mar, 2025", view<EditText>(R.id.input_end_date).text.toString())
        // All-day dates are encoded with VALUE=DATE and a bare yyyyMMdd value, e.g. 20250301 for 1
        // March 2025.
        assertTrue(create().contains("BEGIN:VEVENT\nDTSTART;VALUE=DATE:20250301\nDTEND;VALUE=DATE:20250302\nSUMMARY:"))
    }
}
