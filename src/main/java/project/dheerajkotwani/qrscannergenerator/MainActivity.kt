/*
 * Routes every screen change in the app through one activity: fragments call the
 * FragmentChangeInteraction methods here, and each runs a FragmentManager transaction on
 * R.id.container. The fragment factory is installed before the activity restores any saved state,
 * so restored fragments are built through it. Only a fresh start opens the scanner explicitly.
 * openFragment replaces the current screen and records the change on the back stack, while
 * openScannerFragment empties that stack first, so the scanner always ends up at its bottom.
 */
package project.dheerajkotwani.qrscannergenerator

import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import project.dheerajkotwani.qrscannergenerator.createqr.CreateQrChooserFragment
import project.dheerajkotwani.qrscannergenerator.data.QrDetailsData
import project.dheerajkotwani.qrscannergenerator.display.QrDisplayFragment
import project.dheerajkotwani.qrscannergenerator.history.HistoryFragment
import project.dheerajkotwani.qrscannergenerator.interaction.FragmentChangeInteraction
import project.dheerajkotwani.qrscannergenerator.scanner.ScannerFragment
import project.dheerajkotwani.qrscannergenerator.settings.SettingsFragment
import project.dheerajkotwani.qrscannergenerator.viewer.QrViewerFragment

/**
 * Hosts every screen in R.id.container. The scanner is the home screen; every other screen is
 * pushed on the back stack above it.
 */
class MainActivity : AppCompatActivity(), FragmentChangeInteraction {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android restores ScannerFragment after a recreation (a turn of the phone): build it
        // through newInstance, so the restored one is handed this activity too.
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == ScannerFragment::class.java.name) ScannerFragment.newInstance(this@MainActivity)
                else super.instantiate(classLoader, className)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // On recreation the restored fragments already fill the container, so opening the scanner
        // again would cover them with a second copy.
        if (savedInstanceState == null) {
            openScannerFragment()
        }
    }

    override fun openQrDisplayFragment(qrText: String) {
        openFragment(QrDisplayFragment.newInstance(qrText))
    }

    /**
     * With shouldReplace the details screen replaces the current one; otherwise it is added on top
     * of it, which stays underneath.
     */
    override fun openQrDetailsFragment(qrDetailsData: QrDetailsData, shouldReplace: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = QrViewerFragment.newInstance(qrDetailsData)
        if (shouldReplace) {
            transaction.replace(R.id.container, fragment)
        } else {
            transaction.add(R.id.container, fragment)
        }
        // Either branch is one back-stack entry, so one back press undoes it; with add the covered
        // screen was never removed and shows again as it was.
        transaction.addToBackStack(null).commit()
    }

    override fun openFragment(fragment: Fragment) {
        // A null entry name means these entries are never popped by name, only one at a time by
        // back or all at once by openScannerFragment.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun openHistoryFragment() = openFragment(HistoryFragment.newInstance())

    /**
     * Clears the back stack, so back from the scanner leaves the app.
     */
    override fun openScannerFragment() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. The replace below is not
        // added to the back stack, so nothing is left to pop above the scanner.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, ScannerFragment.newInstance(this))
            .commit()
    }

    override fun openCreateQrFragment() = openFragment(CreateQrChooserFragment.newInstance())

    override fun openSettingsFragment() = openFragment(SettingsFragment.newInstance())

    override fun vibrate() {
        // One 200 ms pulse at the device's default strength; if the system returns no Vibrator,
        // the call is skipped.
        getSystemService(Vibrator::class.java)
            ?.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}
