// Stand-in for ML Kit's input image (not the real SDK): it keeps a frame's luminance (Y) plane for
// the ZXing decoder in BarcodeScanner.
package com.google.mlkit.vision.common

import android.media.Image
import com.google.zxing.LuminanceSource
import com.google.zxing.PlanarYUVLuminanceSource

/**
 * Only plane 0 is read, as luminance, so every frame is treated as YUV; ML Kit also accepts JPEG
 * frames.
 */
class InputImage private constructor(val luminanceSource: LuminanceSource) {
    companion object {
        /** The rotation is not needed: the decoder finds codes at any angle. */
        @JvmStatic
        fun fromMediaImage(image: Image, rotationDegrees: Int): InputImage {
            val plane = image.planes[0]
            val data = ByteArray(plane.rowStride * image.height)
            plane.buffer.duplicate().apply { rewind() }.let { it.get(data, 0, minOf(it.remaining(), data.size)) }
            return InputImage(
                PlanarYUVLuminanceSource(data, plane.rowStride, image.height, 0, 0, image.width, image.height, false)
            )
        }
    }
}
