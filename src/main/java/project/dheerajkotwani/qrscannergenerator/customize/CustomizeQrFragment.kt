/*
 * A fragment that shows the contact-QR layout with no listeners or data, and logs a screen view
 * under its TAG on each resume. The binding is created in onCreateView and cleared in
 * onDestroyView, so it can only be read between those two calls.
 */
package project.dheerajkotwani.qrscannergenerator.customize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import kotlin.jvm.JvmStatic

import project.dheerajkotwani.qrscannergenerator.databinding.FragmentContactQrBinding
import project.dheerajkotwani.qrscannergenerator.util.FirebaseUtils

class CustomizeQrFragment : Fragment() {

    /**
     * Null whenever no view exists; the binding getter throws if it is read then.
     */
    private var _binding: FragmentContactQrBinding? = null

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is not attached to container here, because the fragment manager adds it.
        _binding = FragmentContactQrBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        FirebaseUtils.logScreenViewed(TAG)
    }

    companion object {
        const val TAG = "CustomizeQrFragment"

        @JvmStatic
        fun newInstance() = CustomizeQrFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view on the back stack, so the binding is dropped here to
        // release the view tree.
        _binding = null
    }

}
