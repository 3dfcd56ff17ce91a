// Stand-in for ML Kit barcode scanning (not the real SDK), whose detector is native Android code
// that cannot run on these machines: it decodes with ZXing core.
package com.google.mlkit.vision.barcode

object BarcodeScanning {
    @JvmStatic
    fun getClient() = BarcodeScanner()
}
