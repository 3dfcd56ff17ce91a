/*
 * Shared test helpers: each launch drops the cached AppDatabase before building MainActivity,
 * waitUntil runs the main looper's queue and polls for work on other threads, and screen and tap
 * read and drive what is shown.
 */
package project.dheerajkotwani.qrscannergenerator

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import java.util.concurrent.Executors
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import project.dheerajkotwani.qrscannergenerator.database.AppDatabase

/** Starts the app as Android does: MainActivity created, started and resumed. */
fun launchApp(): MainActivity = launchAppController().get()

/** The same start, with the controller that recreates or destroys the activity as Android would. */
fun launchAppController(): ActivityController<MainActivity> {
    // Must come first, so that the new activity's first database use opens a new instance.
    forgetDatabase()
    return Robolectric.buildActivity(MainActivity::class.java).setup()
}

/**
 * AppDatabase keeps its instance in a static field, which outlives each test's application; the
 * next test opens its own database. The old one is not closed: a write may still be running on it.
 */
fun forgetDatabase() {
    // The field is static, so null is passed as the receiver.
    AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
}

/** Runs [block] off the main thread, where Room allows queries, and returns its result. */
fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

/** Runs what the main thread has queued, then waits (5 s at most) for work on other threads. */
fun waitUntil(condition: () -> Boolean) {
    val end = System.nanoTime() + 5_000_000_000
    while (true) {
        // Each pass runs queued main-thread work before testing the condition; the 20 ms sleep
        // gives other threads time, and check throws IllegalStateException once 5 s have passed.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.nanoTime() < end) { "condition not met in 5 s" }
        Thread.sleep(20)
    }
}

/** The screen shown in MainActivity's container, once pending transactions have run. */
val MainActivity.screen: Fragment?
    get() {
        // Idling first applies transactions committed but not yet run, which findFragmentById
        // would not see.
        shadowOf(Looper.getMainLooper()).idle()
        return supportFragmentManager.findFragmentById(R.id.container)
    }

/** Taps the view with this id inside this one. */
fun View.tap(id: Int) = requireViewById<View>(id).performClick()
