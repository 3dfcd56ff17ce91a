/*
 * Shows a menu of QR code types and opens the matching creation screen when one is picked.
 * onViewCreated loads a banner ad, sets the toolbar to a single Cancel button that triggers back
 * navigation, and gives the recycler view an adapter built from the item list. The adapter reports
 * the picked item's type string to the selection listener, which matches it against QrType names
 * and hands the chosen fragment to the host activity. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package project.dheerajkotwani.qrscannergenerator.createqr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdRequest
import project.dheerajkotwani.qrscannergenerator.R
import project.dheerajkotwani.qrscannergenerator.createqr.adapter.CreateQrChooserAdapter
import project.dheerajkotwani.qrscannergenerator.createqr.data.CreateQrChooserData
import project.dheerajkotwani.qrscannergenerator.createqr.data.QrType
import project.dheerajkotwani.qrscannergenerator.createqr.qrcontact.ContactQrFragment
import project.dheerajkotwani.qrscannergenerator.createqr.qremail.EmailQrFragment
import project.dheerajkotwani.qrscannergenerator.createqr.qrevent.EventQrFragment
import project.dheerajkotwani.qrscannergenerator.createqr.qrphonefragment.PhoneQrFragment
import project.dheerajkotwani.qrscannergenerator.createqr.qrsms.SmsQrFragment
import project.dheerajkotwani.qrscannergenerator.createqr.qrtext.TextQrFragment
import project.dheerajkotwani.qrscannergenerator.createqr.qrwebsite.WebsiteQrFragment
import project.dheerajkotwani.qrscannergenerator.createqr.qrwifi.WifiQrFragment
import project.dheerajkotwani.qrscannergenerator.databinding.FragmentCreateQrChooserBinding
import project.dheerajkotwani.qrscannergenerator.interaction.FragmentChangeInteraction

class CreateQrChooserFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    private var _binding: FragmentCreateQrChooserBinding? = null
    /**
     * Reading this before onCreateView or after onDestroyView throws a NullPointerException
     * through the !! operator.
     */
    private val binding
        get() = _binding!!

    companion object {
        @JvmStatic
        fun newInstance(): CreateQrChooserFragment {
            return CreateQrChooserFragment()
        }
    }

    /**
     * Types are compared as enum name strings, so the adapter must pass back the exact type string
     * each item was built with; TEXT, and any string not listed here, falls to the else branch and
     * opens the text screen.
     */
    private val createQrSelectionListener = CreateQrChooserAdapter.CreateQrSelectionListener { type ->
        when (type) {
            QrType.WEBSITE.name -> {
                openCreateQrCreationPage(WebsiteQrFragment.newInstance())
            }
            QrType.WIFI.name -> {
                openCreateQrCreationPage(WifiQrFragment.newInstance())
            }
            QrType.CONTACT.name -> {
                openCreateQrCreationPage(ContactQrFragment.newInstance())
            }
            QrType.EMAIL.name -> {
                openCreateQrCreationPage(EmailQrFragment.newInstance())
            }
            QrType.EVENT.name -> {
                openCreateQrCreationPage(EventQrFragment.newInstance())
            }
            QrType.PHONE.name -> {
                openCreateQrCreationPage(PhoneQrFragment.newInstance())
            }
            QrType.SMS.name -> {
                openCreateQrCreationPage(SmsQrFragment.newInstance())
            }
            else -> {
                openCreateQrCreationPage(TextQrFragment.newInstance())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates through the fragment's own layoutInflater with no parent container, so the root
        // comes back unattached for the framework to add.
        _binding = FragmentCreateQrChooserBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ad request and toolbar setup both read the binding, so they must run after
        // onCreateView has set it.
        createAdRequest()
        setupUI()

        val items = getItems()
        // A new adapter is built each time the view is recreated, such as on return from the back
        // stack.
        binding.recyclerView.adapter =
            CreateQrChooserAdapter(items, listener = createQrSelectionListener)
    }

    private fun setupUI() {
        binding.layoutToolbar.rightButton.isVisible = false
        binding.layoutToolbar.leftButton.apply {
            setOnClickListener {
                // Cancel goes through the back dispatcher, so it acts like the system back action
                // and runs any registered callbacks; if the fragment is detached, nothing happens.
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
        binding.layoutToolbar.leftIcon.setImageDrawable(context?.getDrawable(R.drawable.close))
        binding.layoutToolbar.leftText.text = "Cancel"
    }

    private fun createAdRequest() {
        val request = AdRequest.Builder().build()
        binding.adView.loadAd(request)
    }

    /**
     * Builds the eight menu entries in display order, with Text first; each type is the QrType
     * name the selection listener matches on, and icon and color are resource ids.
     */
    private fun getItems(): ArrayList<CreateQrChooserData> {
        val items = arrayListOf<CreateQrChooserData>()
        items.add(
            CreateQrChooserData(
                type = QrType.TEXT.name,
                text = "Text",
                icon = R.drawable.icon_file,
                color = R.color.avacado_500
            )
        )
        items.add(
            CreateQrChooserData(
                type = QrType.WEBSITE.name,
                text = "Website",
                icon = R.drawable.icon_website,
                color = R.color.red_400
            )
        )
        items.add(
            CreateQrChooserData(
                type = QrType.WIFI.name,
                text = "Wifi",
                icon = R.drawable.icon_wifi,
                color = R.color.orange_400
            )
        )
        items.add(
            CreateQrChooserData(
                type = QrType.CONTACT.name,
                text = "Contact",
                icon = R.drawable.icon_contact,
                color = R.color.yellow_400
            )
        )
        items.add(
            CreateQrChooserData(
                type = QrType.EMAIL.name,
                text = "Email",
                icon = R.drawable.icon_mail,
                color = R.color.blue_400
            )
        )
        items.add(
            CreateQrChooserData(
                type = QrType.EVENT.name,
                text = "Event",
                icon = R.drawable.icon_event,
                color = R.color.purple_400
            )
        )
        items.add(
            CreateQrChooserData(
                type = QrType.PHONE.name,
                text = "Phone",
                icon = R.drawable.icon_phone,
                color = R.color.pink_500
            )
        )
        items.add(
            CreateQrChooserData(
                type = QrType.SMS.name,
                text = "Sms",
                icon = R.drawable.icon_sms,
                color = R.color.teal_600
            )
        )
        return items
    }

    /**
     * The host activity does the navigation; if it does not implement FragmentChangeInteraction,
     * the as? cast yields null and the pick does nothing.
     */
    private fun openCreateQrCreationPage(fragment: Fragment) {
        (activity as? FragmentChangeInteraction)?.openFragment(fragment)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view on the back stack, so the binding is dropped here to
        // release the view tree.
        _binding = null
    }
}
