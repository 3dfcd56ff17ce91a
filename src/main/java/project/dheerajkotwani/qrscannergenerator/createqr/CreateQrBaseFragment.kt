/*
 * Base for QR-creation fragments, giving each a lazily built CreateQrViewModel scoped to that
 * fragment.
 */
package project.dheerajkotwani.qrscannergenerator.createqr

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import project.dheerajkotwani.qrscannergenerator.ViewModelProviderFactory

open class CreateQrBaseFragment : Fragment() {
    val viewModel by lazy {
        ViewModelProvider(this, ViewModelProviderFactory(requireContext()))[CreateQrViewModel::class.java]
    }
}
