/*
 * Lists eight kinds of QR content as fixed enum constants.
 */
package project.dheerajkotwani.qrscannergenerator.createqr.data

enum class QrType {
    TEXT,
    WEBSITE,
    WIFI,
    CONTACT,
    EMAIL,
    EVENT,
    PHONE,
    SMS
}
