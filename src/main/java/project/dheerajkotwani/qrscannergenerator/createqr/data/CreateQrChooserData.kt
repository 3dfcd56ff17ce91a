package project.dheerajkotwani.qrscannergenerator.createqr.data

/**
 * One chooser row. icon and color are resource ids, and type is what the row passes to the listener.
 */
class CreateQrChooserData(
    val type: String,
    var text: String,
    val icon: Int,
    val color: Int
)
