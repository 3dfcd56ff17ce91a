/*
 * Turns text into a QR code bitmap and sorts scanned text into a QrType by its prefix. The icon
 * and colour lookups below use that sorting to choose drawable and colour resources. Rendering
 * first encodes the text into a ZXing BitMatrix, then copies that matrix pixel by pixel into an
 * ARGB bitmap.
 */
package project.dheerajkotwani.qrscannergenerator.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import java.util.EnumMap
import project.dheerajkotwani.qrscannergenerator.R
import project.dheerajkotwani.qrscannergenerator.createqr.data.QrType

object QrGenerationUtil {

    /**
     * bgColor defaults to opaque white. Only an explicit null gives a transparent background. The
     * bitmap is at least 512×512.
     */
    fun renderQrCode(qrText: String, bgColor: Int? = Color.WHITE): Bitmap {
        FirebaseUtils.logMessage("Render QR Code")
        // EnumMap is the map type that ZXing's encode accepts for its hints.
        val hints: MutableMap<EncodeHintType, Any> =
            EnumMap(EncodeHintType::class.java)
        // UTF-8 lets non-ASCII text, such as accented or CJK characters, be encoded instead of
        // failing or being mangled by the default charset.
        hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
        // A margin of zero removes the quiet zone, so the dark modules run right to the bitmap's
        // edges.
        hints[EncodeHintType.MARGIN] = 0 /* default = 4 */

        val bitMatrix = MultiFormatWriter().encode(
            qrText,
            BarcodeFormat.QR_CODE, 512, 512, hints )

        return createBitmap(bitMatrix, bgColor)
    }

    private fun createBitmap(matrix: BitMatrix, bgColor: Int? = null): Bitmap {
        FirebaseUtils.logMessage("create bitmap")
        val width: Int = matrix.width
        val height: Int = matrix.height
        // The pixels are laid out row by row: the pixel at (x, y) sits at index y * width + x,
        // which matches the stride of width given to setPixels below.
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                // Without a background colour, unset modules are fully transparent white
                pixels[offset + x] = if (matrix.get(x, y)) Color.BLACK else (bgColor ?: 0xFFFFFF)
            }
        }
        val bitmap: Bitmap = Bitmap.createBitmap(
            width, height,
            Bitmap.Config.ARGB_8888
        )
        bitmap.setPixels(
            pixels, 0, width, 0, 0,
            width, height
        )
        return bitmap
    }

    fun getQrType(data: String): QrType {
        // The prefixed kinds come first: a contact, event or SMS may carry a link inside it.
        return if (data.startsWith("tel:", true)) {
            QrType.PHONE
        } else if (data.startsWith("smsto:", true)) {
            QrType.SMS
        } else if (data.startsWith("wifi:", true)) {
            QrType.WIFI
        } else if (data.startsWith("BEGIN:VCARD", true)) {
            QrType.CONTACT
        } else if (data.startsWith("mailto:", true) || data.startsWith("matmsg:", true)) {
            QrType.EMAIL
        } else if (data.startsWith("BEGIN:VCALENDAR", true)) {
            QrType.EVENT
        } else if (data.contains("://")) {
            QrType.WEBSITE
        } else {
            QrType.TEXT
        }
    }

    /**
     * TEXT and any other QrType not listed here fall to the file icon, so a new type shows that
     * icon until it is added in this method and in the two colour methods.
     */
    fun getQrIcon(data: String): Int {
        return when (getQrType(data)) {
            QrType.WEBSITE -> R.drawable.icon_website
            QrType.WIFI -> R.drawable.icon_wifi
            QrType.CONTACT -> R.drawable.icon_contact
            QrType.EMAIL -> R.drawable.icon_mail
            QrType.EVENT -> R.drawable.icon_event
            QrType.PHONE -> R.drawable.icon_phone
            QrType.SMS -> R.drawable.icon_sms
            else -> {
                R.drawable.icon_file
            }
        }
    }


    /**
     * These are resource ids, not colour values, so callers must resolve them through a Context
     * before they can be drawn.
     */
    fun getPrimaryIconColor(data: String): Int {
        return when (getQrType(data)) {
            QrType.WEBSITE -> R.color.pink_600
            QrType.WIFI -> R.color.orange_700
            QrType.CONTACT -> R.color.yellow_700
            QrType.EMAIL -> R.color.blue_600
            QrType.EVENT -> R.color.purple_600
            QrType.PHONE -> R.color.teal_600
            QrType.SMS -> R.color.brown_600
            else -> {
                R.color.green_600
            }
        }
    }

    /**
     * This uses the same type dispatch as getPrimaryIconColor, so each type gets a matching pair
     * of colours, and anything not listed falls to the green pair.
     */
    fun getSecondaryIconColor(data: String): Int {
        return when (getQrType(data)) {
            QrType.WEBSITE -> R.color.pink_100
            QrType.WIFI -> R.color.orange_100
            QrType.CONTACT -> R.color.yellow_100
            QrType.EMAIL -> R.color.blue_100
            QrType.EVENT -> R.color.purple_100
            QrType.PHONE -> R.color.teal_100
            QrType.SMS -> R.color.brown_100
            else -> {
                R.color.green_100
            }
        }
    }
}
