/*
 * Defines the Room database holding the scanned and generated QR history tables and hands out one
 * shared instance per process. getDatabase builds it on the first call under a lock and returns
 * the same object afterwards. The two DAOs are reached through that instance.
 */
package project.dheerajkotwani.qrscannergenerator.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import project.dheerajkotwani.qrscannergenerator.history.dao.GeneratedHistoryDao
import project.dheerajkotwani.qrscannergenerator.history.dao.ScannedHistoryDao
import project.dheerajkotwani.qrscannergenerator.history.data.GeneratedQrData
import project.dheerajkotwani.qrscannergenerator.history.data.ScannedQrData

/**
 * With exportSchema false, no schema file is written. A change to either entity needs a version
 * bump.
 */
@Database(
    entities = [ScannedQrData::class, GeneratedQrData::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun scannedHistoryDao(): ScannedHistoryDao

    abstract fun generatedHistoryDao(): GeneratedHistoryDao

    companion object {

        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            // Both the check and the build run inside the lock, so two threads calling at once
            // cannot build two databases. Every call takes the lock, even after the database
            // exists.
            return synchronized(this) {
                INSTANCE ?: run {
                    // applicationContext keeps the singleton from holding an Activity. If the
                    // version changes with no migration, fallbackToDestructiveMigration makes Room
                    // drop and recreate the tables, which loses the stored history.
                    val instance = Room.databaseBuilder(
                        context.applicationContext,
                        AppDatabase::class.java,
                        "qr-scanner-database"
                    ).fallbackToDestructiveMigration()
                        .build()
                    INSTANCE = instance
                    instance
                }
            }
        }

    }

}
