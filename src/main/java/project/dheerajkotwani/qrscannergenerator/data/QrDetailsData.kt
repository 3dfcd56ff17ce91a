/*
 * Holds one QR text string in a Serializable wrapper.
 */
package project.dheerajkotwani.qrscannergenerator.data

import java.io.Serializable

class QrDetailsData(
    val data: String
): Serializable
