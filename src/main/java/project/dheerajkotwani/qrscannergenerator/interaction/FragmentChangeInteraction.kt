/*
 * Lists the navigation calls a fragment makes on its host: opening screens by name or by instance,
 * and triggering vibration.
 */
package project.dheerajkotwani.qrscannergenerator.interaction

import androidx.fragment.app.Fragment
import project.dheerajkotwani.qrscannergenerator.data.QrDetailsData

interface FragmentChangeInteraction {
    fun openQrDisplayFragment(qrText: String)

    /**
     * Implementations inherit this default and may not restate it.
     */
    fun openQrDetailsFragment(qrDetailsData: QrDetailsData, shouldReplace: Boolean = true)

    fun openFragment(fragment: Fragment)

    fun openHistoryFragment()

    fun openScannerFragment()

    fun openCreateQrFragment()

    fun openSettingsFragment()

    fun vibrate()
}
