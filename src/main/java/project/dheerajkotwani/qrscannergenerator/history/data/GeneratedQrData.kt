/*
 * Room row for a generated code; leaving id at 0 lets Room assign the next key on insert.
 */
package project.dheerajkotwani.qrscannergenerator.history.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class GeneratedQrData(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val name: String,
    val data: String,
    val createdAt: Long
)
