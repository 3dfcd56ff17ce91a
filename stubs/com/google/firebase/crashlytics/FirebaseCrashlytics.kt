// Stand-in for the crash-reporting client (not the real SDK), whose service cannot start here:
// its log lines go to Logcat.
package com.google.firebase.crashlytics

import android.util.Log
import com.google.firebase.Firebase

object FirebaseCrashlytics {
    fun log(message: String) {
        Log.i("Crashlytics", message)
    }
}

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics
