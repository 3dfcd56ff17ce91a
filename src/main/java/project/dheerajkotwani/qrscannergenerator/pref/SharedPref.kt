/*
 * Keeps four on/off scanner settings in a private preferences file. Each setting is read by a
 * no-argument overload and written by a same-named overload that takes the new value. Every getter
 * falls back to true when its key was never written, so on a fresh install all four settings are
 * on.
 */
package project.dheerajkotwani.qrscannergenerator.pref

import android.content.Context
import android.content.SharedPreferences

class SharedPref(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("qr_scanner_preferences", Context.MODE_PRIVATE)

    fun shouldPlayBeepSound(): Boolean = preferences.getBoolean(PLAY_BEEP_SOUND, true)

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a read
     * right afterwards already sees the new value.
     */
    fun shouldPlayBeepSound(play: Boolean) =
        preferences.edit().putBoolean(PLAY_BEEP_SOUND, play).apply()

    fun shouldVibrate(): Boolean = preferences.getBoolean(SHOULD_VIBRATE, true)

    fun shouldVibrate(vibrate: Boolean) =
        preferences.edit().putBoolean(SHOULD_VIBRATE, vibrate).apply()

    fun shouldCopyToClipBoard(): Boolean = preferences.getBoolean(SHOULD_COPY_TO_CLIP_BOARD, true)

    fun shouldCopyToClipBoard(shouldCopy: Boolean) =
        preferences.edit().putBoolean(SHOULD_COPY_TO_CLIP_BOARD, shouldCopy).apply()

    fun shouldOpenWebsite(): Boolean = preferences.getBoolean(SHOULD_OPEN_WEBSITE, true)

    fun shouldOpenWebsite(shouldOpen: Boolean) =
        preferences.edit().putBoolean(SHOULD_OPEN_WEBSITE, shouldOpen).apply()

    companion object {
        const val PLAY_BEEP_SOUND = "play_beep_sound"
        const val SHOULD_VIBRATE = "should_vibrate"
        const val SHOULD_COPY_TO_CLIP_BOARD = "should_copy_to_clip_board"
        const val SHOULD_OPEN_WEBSITE = "should_open_website"
    }
}
