/*
 * Runs the settings screen. It has four switches that are loaded from SharedPref when the view is
 * built and written back on every change. It also has rows that start outside apps: a browser for
 * the privacy policy, the share sheet, the store page for rating, and a mail client for feedback.
 * If no app can handle the request, it shows a toast. The view binding exists only from
 * onCreateView to onDestroyView, and setupUI runs last in onViewCreated, once the click handlers
 * are attached.
 */
package project.dheerajkotwani.qrscannergenerator.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import kotlin.jvm.JvmStatic
import project.dheerajkotwani.qrscannergenerator.databinding.FragmentSettingsBinding
import project.dheerajkotwani.qrscannergenerator.pref.SharedPref
import project.dheerajkotwani.qrscannergenerator.util.FirebaseUtils

class SettingsFragment : Fragment() {

    /**
     * This is non-null only from onCreateView until onDestroyView, and the binding getter throws a
     * NullPointerException if it is read outside that window.
     */
    private var _binding: FragmentSettingsBinding? = null
    private val binding: FragmentSettingsBinding
        get() = _binding!!
    /**
     * It is lazy because requireContext throws before the fragment is attached, and its first real
     * use is in setupUI, after the view exists.
     */
    private val sharedPref: SharedPref by lazy { SharedPref(requireContext()) }

    companion object {

        private const val privacyPolicyUrl =
            "https://policy.example/qr-privacy"

        @JvmStatic
        fun newInstance() = SettingsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // It inflates without the container, so the fragment manager attaches the returned root
        // itself.
        _binding = FragmentSettingsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * As this fragment only have left button ( that is '<-' back button)
         * So we are setting it as 'visibilty=gone'
         */

        binding.layoutToolbar.rightButton.visibility = View.GONE

        // Any exception is caught here, for example ActivityNotFoundException on a device with no
        // browser, so a tap never crashes the screen.
        binding.privacyPolicy.setOnClickListener {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            privacyPolicyUrl
                        )
                    )
                )
            } catch (e: Exception) {
                FirebaseUtils.logMessage("Unable to open privacy policy: ${e.message}")
                Toast.makeText(
                    requireContext(),
                    "Unable to open privacy policy", Toast.LENGTH_SHORT
                ).show()
            }
        }

        binding.shareLayout.setOnClickListener {
            shareApp()
        }


        binding.rateLayout.setOnClickListener {
            // The package name is read at runtime, so the store page always matches the installed
            // build's application id.
            val uri = Uri.parse("market://details?id=" + requireContext().packageName)
            val rateAppIntent = Intent(Intent.ACTION_VIEW, uri)
            // Only ActivityNotFoundException is caught, so the toast covers a device with no store
            // app, while any other failure still propagates.
            try {
                startActivity(rateAppIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    context, "Couldn't launch the market",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        binding.feedbackLayout.setOnClickListener {
            try {
                // ACTION_VIEW on a mailto URI opens a mail client with the subject filled in; if
                // none exists, the toast at least shows the address to write to.
                val intent = Intent(Intent.ACTION_VIEW)
                val data = Uri.parse("mailto:feedback@qrapp.example")
                intent.setData(data)
                intent.putExtra(Intent.EXTRA_SUBJECT, "[QR Master App Feedback]")
                startActivity(intent)
            } catch (e: Exception) {
                FirebaseUtils.logMessage("feedback failed ${e.message}")
                Toast.makeText(
                    requireContext(),
                    "Write feedback at: feedback@qrapp.example",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        setupUI()

    }

    /**
     * The share intent goes out without a chooser, so the system's own resolver decides which apps
     * are offered.
     */
    private fun shareApp() {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "Hey check out an amazing QR Master App at: https://play.google.com/store/apps/details?id=com.example.qrscanner"
            )
            intent.type = "text/plain"
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(
                requireContext(),
                "Unable to share app", Toast.LENGTH_SHORT
            ).show()
            FirebaseUtils.logMessage("Unable to share app ${e.message}")
        }


    }

    private fun setupUI() {
        // If the package info lookup fails, the exception is swallowed and the version text stays
        // as the layout set it.
        try {
            binding.textAppVersion.text = "App version: ${
                context?.packageManager?.getPackageInfo(
                    requireContext().packageName,
                    0
                )?.versionName
            }"
        } catch (e: Exception) {
        }

        binding.layoutToolbar.leftButton.setOnClickListener {
            // Going back through the dispatcher runs any registered back callbacks first, rather
            // than finishing the activity directly.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        // The switches get their stored states before any listener is attached, so this first
        // setting of isChecked does not write the same values back to preferences.
        binding.beepToggle.isChecked = sharedPref.shouldPlayBeepSound()
        binding.vibrateToggle.isChecked = sharedPref.shouldVibrate()
        binding.toggleCopyToClipboard.isChecked = sharedPref.shouldCopyToClipBoard()
        binding.toggleWebsiteRedirect.isChecked = sharedPref.shouldOpenWebsite()

        // Each switch writes its new state straight to preferences, with no save step, so the
        // change is kept even if the screen is left at once.
        binding.beepToggle.setOnCheckedChangeListener { _, checked ->
            sharedPref.shouldPlayBeepSound(
                checked
            )
        }
        binding.vibrateToggle.setOnCheckedChangeListener { _, checked ->
            sharedPref.shouldVibrate(
                checked
            )
        }
        binding.toggleCopyToClipboard.setOnCheckedChangeListener { _, checked ->
            sharedPref.shouldCopyToClipBoard(
                checked
            )
        }

        binding.toggleWebsiteRedirect.setOnCheckedChangeListener { _, checked ->
            sharedPref.shouldOpenWebsite(
                checked
            )
        }

    }

    /**
     * The binding is dropped here because a fragment on the back stack can outlive its view, and
     * keeping the binding would hold onto the destroyed view tree.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
