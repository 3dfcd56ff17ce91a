/*
 * Builds a Wi-Fi network QR payload from an SSID, an encryption choice and a password, saves it to
 * the generated history, then asks the host activity to display it. The spinner listener keeps a
 * local selectedType and the password field's visibility in step with the chosen item. The
 * toolbar's right button reads that type when it builds the string. Saving goes through the base
 * class's viewModel, and navigation only happens when the activity implements
 * FragmentChangeInteraction. The binding is valid only between onCreateView and onDestroyView.
 */
package project.dheerajkotwani.qrscannergenerator.createqr.qrwifi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import com.google.android.gms.ads.AdRequest

import kotlin.jvm.JvmStatic

import project.dheerajkotwani.qrscannergenerator.createqr.CreateQrBaseFragment
import project.dheerajkotwani.qrscannergenerator.databinding.FragmentWifiQrBinding
import project.dheerajkotwani.qrscannergenerator.history.data.GeneratedQrData
import project.dheerajkotwani.qrscannergenerator.interaction.FragmentChangeInteraction
import project.dheerajkotwani.qrscannergenerator.util.FirebaseUtils

class WifiQrFragment : CreateQrBaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the non-null binding getter below throws
     * if it is read outside that span.
     */
    private var _binding: FragmentWifiQrBinding? = null

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container, because the fragment manager attaches the
        // returned root itself.
        _binding = FragmentWifiQrBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The banner ad is requested each time a view is created, so a view rebuilt from the back
        // stack loads again.
        createAdRequest()

        // Only positions matter: the listener and the click handler match on 0, 1 and 2, so
        // reordering these labels changes which type is sent.
        val wifiEncryptionTypes = arrayListOf(
            "WPA/WPA 2",
            "WEP",
            "-"
        )

        binding.wifiTypeSpinner.adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_list_item_1,
            wifiEncryptionTypes
        )

        // Starts as "WPA" to match position 0, the spinner's initial selection, so the value is
        // right before the listener first fires. Both closures capture this variable, so the click
        // handler sees the latest choice.
        var selectedType = "WPA"
        binding.wifiTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                selectedView: View?,
                position: Int,
                id: Long
            ) {
                // Position 0 gives T:WPA, 1 gives T:WEP, and anything else gives T:nopass. GONE
                // hides the password field and also frees its space.
                when(position) {
                    0 -> {
                        binding.inputPassword.visibility = View.VISIBLE
                        selectedType = "WPA"
                    }
                    1 -> {
                        binding.inputPassword.visibility = View.VISIBLE
                        selectedType = "WEP"
                    }
                    else -> {
                        binding.inputPassword.visibility = View.GONE
                        selectedType = "nopass"
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }

        binding.layoutToolbar.rightButton.setOnClickListener {
            // For example, SSID "Home" with WPA and password "abc" gives
            // "WIFI:S:Home;T:WPA;P:abc;H:false;;". A backslash escapes \ ; , : and " in the
            // field text, as the format needs.
            val escape = { text: CharSequence? -> Regex("""([\\;,:"])""").replace(text.toString(), """\\$1""") }
            var data = "WIFI:S:${escape(binding.inputSsid.text)};T:$selectedType;"
            // Position 2 is the "-" item, so an open network gets no P: field. The check uses the
            // spinner position directly; it agrees with selectedType because the listener sets
            // both together.
            if (binding.wifiTypeSpinner.selectedItemPosition != 2) {
                data += "P:${escape(binding.inputPassword.text)};"
            }

            // H:false marks the network as not hidden, and the extra semicolon closes the payload.
            data += "H:false;;"

            generateQrCode(data)
        }

        binding.layoutToolbar.leftButton.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    private fun generateQrCode(result: String) {
        if (result.isEmpty()) {
            Toast.makeText(requireContext(), "No input provided", Toast.LENGTH_SHORT).show()
            return
        }

        // The item is saved to history before navigating. The name may be empty, and createdAt is
        // in milliseconds.
        viewModel.insertGeneratedItem(
            GeneratedQrData(
                name = binding.qrCodeName.text.toString(),
                data = result,
                createdAt = System.currentTimeMillis()
            )
        )

        (activity as? FragmentChangeInteraction)?.openQrDisplayFragment(result)
    }

    private fun createAdRequest() {
        binding.adView.loadAd(AdRequest.Builder().build())
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first show, so returning to this screen logs another
        // view.
        FirebaseUtils.logScreenViewed(TAG)
    }

    companion object {
        const val TAG = "WifiQrFragment"

        /**
         * Lets Java callers write WifiQrFragment.newInstance() without going through Companion.
         */
        @JvmStatic
        fun newInstance() = WifiQrFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view on the back stack, so the binding is dropped here to
        // release the view tree.
        _binding = null
    }

}
