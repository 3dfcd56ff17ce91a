/*
 * Builds vCard 3.0 text from the contact form, saves it as a generated QR record and asks the
 * hosting activity to display it. onViewCreated loads an ad and wires the toolbar: left goes back,
 * right assembles the text and hands it to generateQrCode. The binding is valid only between
 * onCreateView and onDestroyView, and each resume is logged under TAG.
 */
package project.dheerajkotwani.qrscannergenerator.createqr.qrcontact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.gms.ads.AdRequest
import project.dheerajkotwani.qrscannergenerator.createqr.CreateQrBaseFragment
import project.dheerajkotwani.qrscannergenerator.databinding.FragmentContactQrBinding
import project.dheerajkotwani.qrscannergenerator.history.data.GeneratedQrData
import project.dheerajkotwani.qrscannergenerator.interaction.FragmentChangeInteraction
import project.dheerajkotwani.qrscannergenerator.util.FirebaseUtils

class ContactQrFragment : CreateQrBaseFragment() {

    private var _binding: FragmentContactQrBinding? = null
    /**
     * The !! throws if read before onCreateView or after onDestroyView, so only use it while the
     * view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentContactQrBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createAdRequest()
        // Going through the back dispatcher lets any registered back callbacks handle this as they
        // would a system back press.
        binding.layoutToolbar.leftButton.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        binding.layoutToolbar.rightButton.setOnClickListener {
            // Fields are appended in a fixed order, N, ORG, TITLE, TEL, URL, EMAIL, ADR, one per
            // line, and blank ones are left out; with only name Ann and phone 123 the result is
            // five lines: BEGIN:VCARD, VERSION:3.0, N:Ann, TEL:123, END:VCARD.
            var result = "BEGIN:VCARD\nVERSION:3.0\n"
            if (binding.inputName.text != null && binding.inputName.text.isNotEmpty()) {
                result += "N:${binding.inputName.text}" + "\n"
            }

            if (binding.inputCompany.text != null && binding.inputCompany.text.isNotEmpty()) {
                result += "ORG:${binding.inputCompany.text}" + "\n"
            }

            if (binding.inputTitle.text != null && binding.inputTitle.text.isNotEmpty()) {
                result += "TITLE:${binding.inputTitle.text}" + "\n"
            }

            if (binding.inputPhone.text != null && binding.inputPhone.text.isNotEmpty()) {
                result += "TEL:${binding.inputPhone.text}" + "\n"
            }

            if (binding.inputWebsite.text != null && binding.inputWebsite.text.isNotEmpty()) {
                result += "URL:${binding.inputWebsite.text}" + "\n"
            }

            if (binding.inputEmail.text != null && binding.inputEmail.text.isNotEmpty()) {
                result += "EMAIL:${binding.inputEmail.text}" + "\n"
            }

            if (binding.inputAddress.text != null && binding.inputAddress.text.isNotEmpty()) {
                result += "ADR:${binding.inputAddress.text}" + "\n"
            }
            result += "END:VCARD"
            generateQrCode(result)
        }
    }

    private fun generateQrCode(result: String) {
        if (result.isEmpty()) {
            Toast.makeText(requireContext(), "No input provided", Toast.LENGTH_SHORT).show()
            return
        }
        // The record is named after the contact name, an empty string when that field is blank,
        // and stamped with epoch milliseconds.
        val data = GeneratedQrData(
            name = binding.inputName.text.toString(),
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

    private fun createAdRequest() {
        val adRequest = AdRequest.Builder().build()
        binding.adView.loadAd(adRequest)
    }

    companion object {

        const val TAG = "ContactQrFragment"
        @JvmStatic
        fun newInstance() =
            ContactQrFragment()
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
