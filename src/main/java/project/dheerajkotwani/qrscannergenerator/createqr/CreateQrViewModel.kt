/*
 * Holds the DAO for generated-QR history and saves new entries off the main thread.
 */
package project.dheerajkotwani.qrscannergenerator.createqr

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import project.dheerajkotwani.qrscannergenerator.database.AppDatabase
import project.dheerajkotwani.qrscannergenerator.history.dao.GeneratedHistoryDao
import project.dheerajkotwani.qrscannergenerator.history.data.GeneratedQrData

open class CreateQrViewModel(context: Context): ViewModel() {
    private val historyDao: GeneratedHistoryDao = AppDatabase.getDatabase(context).generatedHistoryDao()

    /**
     * The insert runs on the IO dispatcher within viewModelScope, so the caller gets a Job back at
     * once and the write's lifetime is tied to this view model.
     */
    fun insertGeneratedItem(item: GeneratedQrData) = viewModelScope.launch(Dispatchers.IO) {
        historyDao.insert(item)
    }
}
