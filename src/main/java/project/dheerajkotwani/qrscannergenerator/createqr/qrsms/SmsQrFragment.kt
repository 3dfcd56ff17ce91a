/*
 * Turns a phone number and a message into an smsto payload, saves that payload under the typed
 * name through the shared view model, and then asks the host activity to show the code. The view
 * binding exists only between onCreateView and onDestroyView, and the listeners and helpers reach
 * their views through it.
 */
package project.dheerajkotwani.qrscannergenerator.createqr.qrsms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.gms.ads.AdRequest
import project.dheerajkotwani.qrscannergenerator.createqr.CreateQrBaseFragment
import project.dheerajkotwani.qrscannergenerator.databinding.FragmentSmsQrBinding
import project.dheerajkotwani.qrscannergenerator.history.data.GeneratedQrData
import project.dheerajkotwani.qrscannergenerator.interaction.FragmentChangeInteraction
import project.dheerajkotwani.qrscannergenerator.util.FirebaseUtils

class SmsQrFragment : CreateQrBaseFragment() {

    private var _binding: FragmentSmsQrBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreateView or after onDestroyView throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSmsQrBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh banner request is made each time the view is built, including when the fragment
        // returns from the back stack.
        createAdRequest()

        binding.layoutToolbar.leftButton.setOnClickListener {
            // The left toolbar button acts like the system back key, which pops this screen off
            // the back stack.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        // smsto:<number>:<message>, which QrGenerationUtil.getQrType reads as an SMS code.
        binding.layoutToolbar.rightButton.setOnClickListener {
            generateQrCode("smsto:${binding.inputPhone.text}:${binding.inputMessage.text}")
        }
    }

    private fun generateQrCode(result: String) {
        // smsto:: alone means both fields are empty.
        if (result == "smsto::") {
            Toast.makeText(requireContext(), "No input provided", Toast.LENGTH_SHORT).show()
            return
        }

        // The record keeps the whole payload and the creation time in epoch milliseconds; an empty
        // name field is saved as an empty string.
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
        // Logged on every resume, so coming back from the display screen counts as another view.
        FirebaseUtils.logScreenViewed(TAG)
    }

    companion object {
        const val TAG = "SmsQrFragment"

        @JvmStatic
        fun newInstance() = SmsQrFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view on the back stack, so the binding is dropped here to
        // release the view tree.
        _binding = null
    }
}
