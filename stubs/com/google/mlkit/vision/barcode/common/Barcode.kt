// Stand-in for ML Kit's barcode result (not the real SDK).
package com.google.mlkit.vision.barcode.common

class Barcode(val rawValue: String?)
