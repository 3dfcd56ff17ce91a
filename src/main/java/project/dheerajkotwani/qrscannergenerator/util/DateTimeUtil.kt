/*
 * Formats a millisecond epoch timestamp as a 12-hour time with AM/PM marker, then day, short month
 * name and year. A new SimpleDateFormat is made per call, so no formatter state is shared between
 * callers.
 */
package project.dheerajkotwani.qrscannergenerator.util

import java.text.SimpleDateFormat
import java.util.Date

object DateTimeUtil {

    /**
     * Returns a date-time representation of a epoch timestamp
     */
    fun convertToHHMMDDMMYY(timestamp: Long): String? {
        return try {
            // Uses the default locale and time zone. In English at UTC, 0 gives "12:00AM 01 Jan,
            // 1970". Returns null if formatting throws.
            SimpleDateFormat("hh:mma dd MMM, yyyy").format(Date(timestamp))
        } catch (e: Exception) {
            null
        }
    }

}
