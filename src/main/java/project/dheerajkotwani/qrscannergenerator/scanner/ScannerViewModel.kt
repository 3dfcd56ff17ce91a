package project.dheerajkotwani.qrscannergenerator.scanner

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import project.dheerajkotwani.qrscannergenerator.database.AppDatabase
import project.dheerajkotwani.qrscannergenerator.history.data.ScannedQrData

class ScannerViewModel(context: Context) : ViewModel() {

    private val database = AppDatabase.getDatabase(context)
    private val dao = database.scannedHistoryDao()

    /**
     * Runs on IO because Room rejects main-thread queries by default. The returned Job is
     * cancelled along with viewModelScope when the ViewModel is cleared.
     */
    fun insertScannedItem(item: String) = viewModelScope.launch(Dispatchers.IO) {
        // The scanned text fills both string fields, and the time is in epoch milliseconds, which
        // DateTimeUtil formats.
        dao.insert(
            ScannedQrData(0, item, item, System.currentTimeMillis())
        )
    }
}
