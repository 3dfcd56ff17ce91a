package project.dheerajkotwani.qrscannergenerator.createqr.data

/**
 * One chooser row. icon and color are resource ids, and id is what the row passes to the listener.
 */
class CreateQrChooserData(
    val id: String,
    var title: String,
    val icon: Int,
    val color: Int
)
