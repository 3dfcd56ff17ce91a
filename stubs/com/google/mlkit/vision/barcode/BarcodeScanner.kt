// Stand-in for ML Kit's barcode scanner (not the real SDK): it decodes every code in an image with
// ZXing core and answers through a completed Task, an empty list when the image holds none.
package com.google.mlkit.vision.barcode

import android.graphics.Bitmap
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BinaryBitmap
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader
import java.io.Closeable

/**
 * Unlike ML Kit, which also reports each code's format, corners and typed value, each result here
 * carries only the decoded text, and decoding runs on the caller's thread before the task is
 * returned.
 */
class BarcodeScanner internal constructor() : Closeable {

    fun process(image: InputImage): Task<List<Barcode>> = decode(image.luminanceSource)

    /** The rotation is not needed: the decoder finds codes at any angle. */
    fun process(bitmap: Bitmap, rotationDegrees: Int): Task<List<Barcode>> {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return decode(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))
    }

    /** ZXing holds nothing to release. */
    override fun close() = Unit

    private fun decode(source: LuminanceSource): Task<List<Barcode>> = try {
        val results = GenericMultipleBarcodeReader(MultiFormatReader()).decodeMultiple(BinaryBitmap(HybridBinarizer(source)))
        Tasks.forResult(results.map { Barcode(it.text) })
    } catch (e: NotFoundException) {
        Tasks.forResult(emptyList())
    } catch (e: Exception) {
        Tasks.forException(e)
    }
}
