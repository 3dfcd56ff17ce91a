/*
 * Adds breadcrumb lines to the Crashlytics log, which are attached to later crash reports; screen
 * views get a fixed prefix.
 */
package project.dheerajkotwani.qrscannergenerator.util

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

object FirebaseUtils {

    fun logScreenViewed(screen: String) {
        Firebase.crashlytics.log(
            "Screen viewed: $screen"
        )
    }

    fun logMessage(message: String) {
        Firebase.crashlytics.log(
            message
        )
    }

}
