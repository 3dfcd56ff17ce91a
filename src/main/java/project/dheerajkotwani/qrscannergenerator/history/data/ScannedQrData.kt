/*
 * Room row for a scanned code, stored in a table named after the class; an id of 0 means Room
 * picks the key.
 */
package project.dheerajkotwani.qrscannergenerator.history.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class ScannedQrData(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val name: String,
    val data: String,
    val createdAt: Long
)
