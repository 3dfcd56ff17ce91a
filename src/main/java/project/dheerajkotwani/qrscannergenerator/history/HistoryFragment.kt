/*
 * Shows the saved history of scanned and generated QR codes in one list, with a tab choosing which
 * kind is shown. onViewCreated wires the toolbar, then the LiveData observers, then the tab
 * listener, and finally selects the first tab, which attaches the matching adapter and asks
 * HistoryViewModel to load that list. Loaded lists arrive through the observers and are pushed
 * into their adapters. Tapping an item opens its details through the host activity, and deleting
 * an item is passed to the view model.
 */
package project.dheerajkotwani.qrscannergenerator.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import project.dheerajkotwani.qrscannergenerator.ViewModelProviderFactory
import project.dheerajkotwani.qrscannergenerator.data.QrDetailsData
import project.dheerajkotwani.qrscannergenerator.databinding.FragmentHistoryBinding
import project.dheerajkotwani.qrscannergenerator.history.adapter.GeneratedQrAdapter
import project.dheerajkotwani.qrscannergenerator.history.adapter.ScannedQrAdapter
import project.dheerajkotwani.qrscannergenerator.history.data.GeneratedQrData
import project.dheerajkotwani.qrscannergenerator.history.data.ScannedQrData
import project.dheerajkotwani.qrscannergenerator.interaction.FragmentChangeInteraction
import project.dheerajkotwani.qrscannergenerator.util.FirebaseUtils

class HistoryFragment : Fragment() {

    private var _binding: FragmentHistoryBinding? = null

    /**
     * Non-null view only between onCreateView and onDestroyView; reading it outside that window
     * throws.
     */
    private val binding get() = _binding!!

    /**
     * Lazy so requireContext is only called once the fragment is attached; the view model is
     * scoped to this fragment.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProviderFactory(requireContext())).get(
            HistoryViewModel::class.java
        )
    }

    /**
     * Created once per fragment instance and kept across view recreation; the position argument is
     * not used.
     */
    private val scannedQrAdapter by lazy {
        ScannedQrAdapter(requireContext(), object : ScannedQrAdapter.Listener {
            override fun deleteItem(item: ScannedQrData, position: Int) {
                viewModel.deleteScannedItem(item)
            }

            override fun itemClicked(item: ScannedQrData) {
                openDetailsScreen(item)
            }
        })
    }

    private val generatedQrAdapter by lazy {
        GeneratedQrAdapter(requireContext(), object : GeneratedQrAdapter.Listener {
            override fun itemClicked(item: GeneratedQrData) {
                openDetailsScreen(item)
            }

            override fun deleteItem(item: GeneratedQrData, position: Int) {
                viewModel.deleteGeneratedItem(item)
            }
        })
    }


    /**
     * The safe cast means a click does nothing if the host activity does not implement
     * FragmentChangeInteraction.
     */
    private fun openDetailsScreen(item: ScannedQrData) {
        (activity as? FragmentChangeInteraction)?.openQrDetailsFragment(QrDetailsData(item.data), false)
    }

    private fun openDetailsScreen(item: GeneratedQrData) {
        (activity as? FragmentChangeInteraction)?.openQrDetailsFragment(QrDetailsData(item.data), false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container; the fragment framework adds the returned root
        // itself.
        _binding = FragmentHistoryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers must exist before setupTabLayout, because selecting the first tab starts a
        // load whose result is delivered through them.
        setupUI()
        setupObservers()
        setupTabLayout()

        binding.rvHistory.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun setupObservers() {
        // Both observers are active whatever tab is shown, so each adapter stays filled; tying
        // them to viewLifecycleOwner drops them when the view is destroyed.
        viewModel.scannedItems.observe(viewLifecycleOwner, { list ->
            scannedQrAdapter.setItems(list)
        })

        viewModel.generatedQrItems.observe(viewLifecycleOwner, { list ->
            generatedQrAdapter.setItems(list)
        })
    }

    private fun setupTabLayout() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Position 0 shows scanned items; any other position, or a null tab, shows
                // generated items.
                when (tab?.position) {
                    0 -> {
                        binding.rvHistory.adapter = scannedQrAdapter
                        viewModel.getScannedItems()
                    }
                    else -> {
                        binding.rvHistory.adapter = generatedQrAdapter
                        viewModel.getGeneratedItems()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // Same branch as onTabSelected, so tapping the current tab reloads its list.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> {
                        binding.rvHistory.adapter = scannedQrAdapter
                        viewModel.getScannedItems()
                    }
                    else -> {
                        binding.rvHistory.adapter = generatedQrAdapter
                        viewModel.getGeneratedItems()
                    }
                }
            }

        })
        // If the first tab is already selected this arrives as a reselection rather than a
        // selection, which is why both callbacks attach and load.
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0))
    }

    private fun setupUI() {
        binding.layoutToolbar.leftButton.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        binding.layoutToolbar.rightButton.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view hierarchy is not held by the fragment.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only on first display.
        FirebaseUtils.logScreenViewed(TAG)
    }

    companion object {
        const val TAG = "HistoryFragment"
        @JvmStatic
        fun newInstance() = HistoryFragment()
    }
}
