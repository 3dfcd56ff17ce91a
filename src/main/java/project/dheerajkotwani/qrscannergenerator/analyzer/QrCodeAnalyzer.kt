/*
 * Runs ML Kit barcode detection on each camera frame CameraX passes in, sending every decoded raw
 * value to barcodeListener and any detection error to failureListener. The frame is closed only
 * once the detection task completes, whether it succeeded or failed, because CameraX gives the
 * analyzer no new frame until the current one is closed.
 */
package project.dheerajkotwani.qrscannergenerator.analyzer

import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

class QrCodeAnalyzer(
    private val barcodeListener: (item: String) -> Unit,
    private val failureListener: QrCodeFailureListener
) : ImageAnalysis.Analyzer {

    private val scanner: BarcodeScanner = BarcodeScanning.getClient()

    @OptIn(ExperimentalGetImage::class)
    override fun analyze(imageProxy: ImageProxy) {
        imageProxy.image?.let {
            val visionImage = InputImage.fromMediaImage(it, imageProxy.imageInfo.rotationDegrees)
            scanner.process(visionImage)
                .addOnSuccessListener { codes ->
                    for (code in codes) {
                        // A code without a raw value is reported as an empty string rather than
                        // skipped.
                        barcodeListener(code.rawValue ?: "")
                    }
                }
                .addOnFailureListener { exception -> failureListener.onAnalysisFailed(exception) }
                .addOnCompleteListener { imageProxy.close() }
        } ?: imageProxy.close() // A frame with no image is closed at once, so the next can come.
    }

    interface QrCodeFailureListener {
        fun onAnalysisFailed(exception: Exception)
    }
}
