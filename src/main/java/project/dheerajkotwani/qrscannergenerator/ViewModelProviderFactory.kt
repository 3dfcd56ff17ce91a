/*
 * Builds the app's view models, each handed the same Context the factory was created with, so
 * fragments can get view models whose constructors need a Context.
 */
package project.dheerajkotwani.qrscannergenerator

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import project.dheerajkotwani.qrscannergenerator.createqr.CreateQrViewModel
import project.dheerajkotwani.qrscannergenerator.history.HistoryViewModel
import project.dheerajkotwani.qrscannergenerator.scanner.ScannerViewModel

class ViewModelProviderFactory(val context: Context) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The match is on the exact requested class, so any other class, including a subclass,
        // throws; the unchecked cast holds because each branch builds the class it matched.
        return when (modelClass) {
            ScannerViewModel::class.java -> ScannerViewModel(context)
            HistoryViewModel::class.java -> HistoryViewModel(context)
            CreateQrViewModel::class.java -> CreateQrViewModel(context)
            else -> throw IllegalStateException("No view model registered")
        } as T
    }
}
