/*
 * Gives Room access to ScannedQrData rows as plain blocking functions: getAll returns all rows
 * unordered, insert adds one, and delete matches the row by primary key.
 */
package project.dheerajkotwani.qrscannergenerator.history.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import project.dheerajkotwani.qrscannergenerator.history.data.ScannedQrData

@Dao
interface ScannedHistoryDao {
    @Query("SELECT * FROM ScannedQrData")
    fun getAll(): List<ScannedQrData>

    @Insert
    fun insert(data: ScannedQrData)

    @Delete
    fun delete(data: ScannedQrData)
}
