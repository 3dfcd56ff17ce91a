/*
 * Reads and deletes scanned and generated QR history rows through two DAOs from AppDatabase,
 * running every call on the IO dispatcher inside viewModelScope. Loaded lists are published
 * through one LiveData per kind, which the history screen observes. Deleting does not post a new
 * list; the LiveData changes only on the next get call. Each method returns its Job, and all jobs
 * are cancelled when the view model is cleared.
 */
package project.dheerajkotwani.qrscannergenerator.history

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import project.dheerajkotwani.qrscannergenerator.database.AppDatabase
import project.dheerajkotwani.qrscannergenerator.history.dao.GeneratedHistoryDao
import project.dheerajkotwani.qrscannergenerator.history.dao.ScannedHistoryDao
import project.dheerajkotwani.qrscannergenerator.history.data.GeneratedQrData
import project.dheerajkotwani.qrscannergenerator.history.data.ScannedQrData

class HistoryViewModel(context: Context) : ViewModel() {

    /**
     * Both DAOs come from the same AppDatabase.getDatabase call with the context given to the
     * constructor.
     */
    private val scannedHistoryDao: ScannedHistoryDao =
        AppDatabase.getDatabase(context).scannedHistoryDao()

    private val generatedHistoryDao: GeneratedHistoryDao =
        AppDatabase.getDatabase(context).generatedHistoryDao()

    private val _scannedItems = MutableLiveData<List<ScannedQrData>>()
    val scannedItems: LiveData<List<ScannedQrData>>
        get() = _scannedItems


    fun getScannedItems(): Job = viewModelScope.launch(Dispatchers.IO) {
        // postValue is needed because this runs off the main thread; if two loads finish close
        // together, observers may only see the last list.
        _scannedItems.postValue(scannedHistoryDao.getAll())
    }

    fun deleteScannedItem(item: ScannedQrData): Job = viewModelScope.launch(Dispatchers.IO) {
        scannedHistoryDao.delete(item)
    }

    private val _generatedQrItems = MutableLiveData<List<GeneratedQrData>>()
    val generatedQrItems: LiveData<List<GeneratedQrData>>
        get() = _generatedQrItems

    fun getGeneratedItems(): Job = viewModelScope.launch(Dispatchers.IO) {
        _generatedQrItems.postValue(generatedHistoryDao.getAll())
    }

    fun deleteGeneratedItem(item: GeneratedQrData): Job = viewModelScope.launch(Dispatchers.IO) {
        generatedHistoryDao.delete(item)
    }

}
