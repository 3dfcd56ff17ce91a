/*
 * Builds a mailto URI from the address, subject and body fields, saves it as a generated QR record
 * named by the qrCodeName field, and asks the hosting activity to display it. onViewCreated wires
 * the toolbar and loads an ad; the right button assembles the URI and calls generateQrCode, which
 * stores and then navigates. The binding is valid only between onCreateView and onDestroyView, and
 * each resume is logged under TAG.
 */
package project.dheerajkotwani.qrscannergenerator.createqr.qremail

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.gms.ads.AdRequest
import project.dheerajkotwani.qrscannergenerator.createqr.CreateQrBaseFragment
import project.dheerajkotwani.qrscannergenerator.databinding.FragmentEmailQrBinding
import project.dheerajkotwani.qrscannergenerator.history.data.GeneratedQrData
import project.dheerajkotwani.qrscannergenerator.interaction.FragmentChangeInteraction
import project.dheerajkotwani.qrscannergenerator.util.FirebaseUtils

class EmailQrFragment : CreateQrBaseFragment() {

    private var _binding: FragmentEmailQrBinding? = null
    /**
     * The !! throws outside the view lifecycle; listeners set on the view only fire while it
     * exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEmailQrBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListener()
        createAdRequest()
    }

    private fun createAdRequest() {
        val adRequest = AdRequest.Builder().build()
        binding.adView.loadAd(adRequest)
    }

    private fun setupClickListener() {
        binding.layoutToolbar.leftButton.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        binding.layoutToolbar.rightButton.setOnClickListener {
            var result = "mailto:${binding.inputEmail.text}?"

            // A field counts as present when its text is non-null and its length is above zero, so
            // text made only of spaces still counts.
            if (!(binding.inputSubject.text == null || binding.inputSubject.text?.length == 0)) {
                result += "subject=${Uri.encode(binding.inputSubject.text.toString())}"
            }
            // "&" is added only when both subject and body are present, so a body on its own
            // follows "?" directly. Subject and body are percent-encoded, as a mailto URI needs.
            if (!(binding.inputSubject.text == null || binding.inputSubject.text?.length == 0) &&
                !(binding.inputBody.text == null || binding.inputBody.text?.length == 0)
            ) {
                result += "&"
            }
            if (!(binding.inputBody.text == null || binding.inputBody.text?.length == 0)) {
                result += "body=${Uri.encode(binding.inputBody.text.toString())}"
            }

            generateQrCode(result)
        }
    }

    private fun generateQrCode(result: String) {
        if (result.isEmpty()) {
            Toast.makeText(requireContext(), "No input provided", Toast.LENGTH_SHORT).show()
            return
        }
        val data = GeneratedQrData(
            name = binding.qrCodeName.text.toString(),
            data = result,
            createdAt = System.currentTimeMillis()
        )
        // Saving comes before navigation; if the activity does not implement
        // FragmentChangeInteraction, the as? cast gives null and nothing opens.
        viewModel.insertGeneratedItem(data)
        (activity as? FragmentChangeInteraction)?.openQrDisplayFragment(
            result
        )
    }

    companion object {
        const val TAG = "EmailQrFragment"
        @JvmStatic
        fun newInstance() =
            EmailQrFragment()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to this screen logs another view.
        FirebaseUtils.logScreenViewed(TAG)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view on the back stack, so the binding is dropped here to
        // release the view tree.
        _binding = null
    }
}
