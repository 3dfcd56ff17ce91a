/*
 * Creates a phone-number QR code: the typed number is prefixed with "tel:" and passed to
 * generateQrCode. If the number is empty it shows a toast; otherwise the result is saved as a
 * history record through the shared view model and the host activity is asked to display it. The
 * binding lives only between onCreateView and onDestroyView.
 */
package project.dheerajkotwani.qrscannergenerator.createqr.qrphonefragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.gms.ads.AdRequest
import project.dheerajkotwani.qrscannergenerator.createqr.CreateQrBaseFragment
import project.dheerajkotwani.qrscannergenerator.databinding.FragmentPhoneQrBinding
import project.dheerajkotwani.qrscannergenerator.history.data.GeneratedQrData
import project.dheerajkotwani.qrscannergenerator.interaction.FragmentChangeInteraction
import project.dheerajkotwani.qrscannergenerator.util.FirebaseUtils

class PhoneQrFragment : CreateQrBaseFragment() {

    private var _binding : FragmentPhoneQrBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentPhoneQrBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        createAdRequest()

        binding.layoutToolbar.leftButton.setOnClickListener {

            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        // The number is used as typed, with no trimming or format check, so "12345" becomes
        // "tel:12345".
        binding.layoutToolbar.rightButton.setOnClickListener {  generateQrCode("tel:"+binding.inputPhone.text.toString())}

    }

    private fun generateQrCode(result: String) {

        // The tel: prefix alone means the phone field is empty.
        if (result.removePrefix("tel:").isEmpty()) {
            Toast.makeText(
                requireContext(),
                "No input provided",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // The history record stores the full "tel:" string, named by the qrCodeName field and
        // stamped with the current time in milliseconds.
        viewModel.insertGeneratedItem(
            GeneratedQrData(
                name = binding.qrCodeName.text.toString(),
                data = result,
                createdAt = System.currentTimeMillis()
            )
        )

        (activity as? FragmentChangeInteraction)?.openQrDisplayFragment(result)
    }

    /**
     * Loads a banner ad into the layout's ad view with a default request.
     */
    private fun createAdRequest() {
        val adRequest = AdRequest.Builder().build()
        binding.adView.loadAd(adRequest)
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen view under TAG each time the fragment resumes.
        FirebaseUtils.logScreenViewed(TAG)
    }

    companion object {

    const val TAG = "PhoneQrFragment"

    @JvmStatic
        fun newInstance() = PhoneQrFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view on the back stack, so the binding is dropped here to
        // release the view tree.
        _binding = null
    }
}
