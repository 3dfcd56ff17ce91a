/*
 * Gives Room access to the GeneratedQrData table as blocking calls: getAll reads every row in no
 * set order, insert adds a row, and delete removes the row matching the entity's primary key.
 */
package project.dheerajkotwani.qrscannergenerator.history.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import project.dheerajkotwani.qrscannergenerator.history.data.GeneratedQrData

@Dao
interface GeneratedHistoryDao {
    @Query("SELECT * FROM GeneratedQrData")
    fun getAll(): List<GeneratedQrData>

    @Insert
    fun insert(data: GeneratedQrData)

    @Delete
    fun delete(data: GeneratedQrData)
}
