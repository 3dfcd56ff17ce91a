/*
 * Shows a single QR payload: the fragment draws its code, shows its text and a guessed content
 * type, and offers save, share and print actions plus a banner ad. Data enters only through
 * newInstance, which stores a QrDetailsData in the arguments bundle; onCreate reads it back into
 * qrDetails, and every later step reads that field. onCreateView must run before onViewCreated
 * because every UI helper goes through the binding it inflates. Each action button re-renders the
 * payload with QrGenerationUtil on click and hands the bitmap to the MediaStore, a share chooser
 * or the print framework; an empty payload stops at a toast and a log call.
 */
package project.dheerajkotwani.qrscannergenerator.viewer

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.print.PrintHelper
import com.google.android.gms.ads.AdRequest
import java.io.File
import java.io.FileOutputStream
import java.util.regex.Pattern
import project.dheerajkotwani.qrscannergenerator.R
import project.dheerajkotwani.qrscannergenerator.data.QrDetailsData
import project.dheerajkotwani.qrscannergenerator.databinding.FragmentQrViewerBinding
import project.dheerajkotwani.qrscannergenerator.util.FirebaseUtils
import project.dheerajkotwani.qrscannergenerator.util.QrGenerationUtil

class QrViewerFragment : Fragment() {

    /**
     * Set only in onCreateView, so reading binding before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: FragmentQrViewerBinding
    private val binding: FragmentQrViewerBinding
        get() = _binding
    /**
     * Read in onCreate from the arguments that newInstance sets, which Android keeps when it
     * recreates the fragment; when it is null every action falls back to an empty string and
     * shows "Empty Qr".
     */
    private var qrDetails: QrDetailsData? = null


    companion object {
        const val QR_DETAILS = "qr_details"

        @JvmStatic
        fun newInstance(qrDetailsData: QrDetailsData) = QrViewerFragment().apply {
            // The payload travels as a Serializable in the arguments, so QrDetailsData must stay
            // Serializable for this to work.
            arguments = Bundle().apply { putSerializable(QR_DETAILS, qrDetailsData) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast leaves qrDetails null when the key is missing or holds another type,
        // rather than crashing.
        qrDetails = arguments?.getSerializable(QR_DETAILS) as? QrDetailsData
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentQrViewerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These calls come after onCreateView has set the binding.
        createAdRequest()
        setupUI()
        setupClickListeners()

        binding.layoutToolbar.leftButton.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        binding.layoutToolbar.leftIcon.setImageDrawable(
            context?.getDrawable(R.drawable.baseline_arrow_back_ios_24)
        )
        binding.layoutToolbar.leftText.text = "Back"
        binding.layoutToolbar.rightButton.visibility = View.GONE

        // A null payload leaves the text view empty.
        binding.qrInfoText.text = qrDetails?.data
    }

    private fun setupClickListeners() {
        binding.cardSave.setOnClickListener {
            // The check runs at click time, and the log records the null or empty value that was
            // rejected.
            if (qrDetails?.data.isNullOrEmpty()) {
                Toast.makeText(requireContext(), "Empty Qr", Toast.LENGTH_SHORT).show()
                FirebaseUtils.logMessage("card save clicked ${qrDetails?.data}")
            } else {
                saveBitmapImage(QrGenerationUtil.renderQrCode(qrDetails?.data ?: ""))
            }
        }

        binding.cardShare.setOnClickListener {
            if (qrDetails?.data.isNullOrEmpty()) {
                Toast.makeText(requireContext(), "Empty Qr", Toast.LENGTH_SHORT).show()
                FirebaseUtils.logMessage("card share clicked ${qrDetails?.data}")
            } else {
                // Share and print pass Color.WHITE as a second argument, while save and the
                // on-screen image use the one-argument form.
                shareImage(QrGenerationUtil.renderQrCode(qrDetails?.data ?: "", Color.WHITE))
            }
        }

        binding.cardPrint.setOnClickListener {
            if (qrDetails?.data.isNullOrEmpty()) {
                Toast.makeText(requireContext(), "Empty Qr", Toast.LENGTH_SHORT).show()
                FirebaseUtils.logMessage("card print clicked ${qrDetails?.data}")
            } else {
                printQr(QrGenerationUtil.renderQrCode(qrDetails?.data ?: "", Color.WHITE))
            }
        }
    }

    private fun printQr(bitmap: Bitmap) {
        val timestamp = System.currentTimeMillis()
        activity?.let {
            val printHelper = PrintHelper(it)
            // SCALE_MODE_FIT scales the whole bitmap onto the page without cropping; if the
            // fragment has no activity, nothing is printed.
            printHelper.scaleMode = PrintHelper.SCALE_MODE_FIT
            printHelper.printBitmap("QR_Code_$timestamp", bitmap)
        }
    }

    private fun shareImage(bitmap: Bitmap) {
        try {
            val timestamp = System.currentTimeMillis()
            // Each share adds a new gallery image titled with the millisecond timestamp; the
            // returned content URI string is what the chooser receives.
            val path = MediaStore.Images.Media.insertImage(
                requireContext().contentResolver,
                bitmap,
                timestamp.toString(),
                null
            )
            val uri = Uri.parse(path)
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/*"
            shareIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                "Hey! I have created this QR using QR Code Generator & Scanner App."
            )
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            startActivity(Intent.createChooser(shareIntent, "QR Code"))
        } catch (e: Exception) {
            Toast.makeText(
                requireContext(),
                "Unable to share QR Code ${e.message}",
                Toast.LENGTH_SHORT
            ).show()
            FirebaseUtils.logMessage("Unable to share QR Code ${e.message}")
        }
    }

    private fun saveBitmapImage(bitmap: Bitmap) {
        val timestamp = System.currentTimeMillis()

        val values = ContentValues().apply {
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // DATE_ADDED is in seconds while DATE_TAKEN below is in milliseconds, so a timestamp
            // of 12345 ms stores 12 here and 12345 there.
            put(MediaStore.Images.Media.DATE_ADDED, timestamp / 1000)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.apply {
                put(MediaStore.Images.Media.DATE_TAKEN, timestamp)
                put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    "Pictures/${getString(R.string.app_name)}"
                )
                // A pending entry stays hidden from other apps until IS_PENDING is cleared after
                // the bytes are written.
                put(MediaStore.Images.Media.IS_PENDING, true)
            }

            requireContext().contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )?.let { uri ->
                try {
                    requireContext().contentResolver.openOutputStream(uri)?.let { outputStream ->
                        try {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                            outputStream.close()
                        } catch (e: Exception) {
                            Log.e("Jordan", "saveBitmapImage: ", e)
                            // Deleting the row on a write failure keeps a half-written pending
                            // entry out of the collection.
                            requireContext().contentResolver.delete(uri, null, null)
                            Toast.makeText(requireContext(), "Unable to save QR Code ${e.message}", Toast.LENGTH_SHORT).show()
                            return
                        }
                    }

                    // The success path reaches this update only after the stream is closed, so the
                    // image becomes visible complete.
                    values.put(MediaStore.Images.Media.IS_PENDING, false)
                    requireContext().contentResolver.update(uri, values, null, null)

                    Toast.makeText(requireContext(), "Saved", Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    // Errors here are only logged, with no toast to the user.
                    Log.e("Jordan", "saveBitmapImage: ", e)
                }
            }
        } else {
            // Below Android Q the file is written directly into a folder named after the app at
            // the root of external storage, created on demand.
            val path = Environment.getExternalStorageDirectory()
                .toString() + "/" + getString(R.string.app_name)
            val dir = File(path)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val file = File(dir, "$timestamp.png")
            try {
                val outputStream = FileOutputStream(file)
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                    outputStream.close()
                } catch (e: Exception) {
                    Log.e("Jordan", "saveBitmapImage: ", e)
                    file.delete()
                    Toast.makeText(requireContext(), "Unable to save QR Code ${e.message}", Toast.LENGTH_SHORT).show()
                    return
                }
                // Registering the absolute path through the DATA column puts the directly written
                // file into the MediaStore images collection.
                values.put(MediaStore.Images.Media.DATA, file.absolutePath)
                requireContext().contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
                Toast.makeText(requireContext(), "Saved...", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                Log.e("Jordan", "saveBitmapImage: ", e)
            }
        }
    }

    private fun setupUI() {
        // ZXing cannot encode empty text: with no data the picture stays empty.
        qrDetails?.data?.takeIf { it.isNotEmpty() }?.let { binding.qrImage.setImageBitmap(QrGenerationUtil.renderQrCode(it)) }

        // An absent payload is classified as an empty string, which matches no rule and shows
        // "Text".
        binding.textQrType.text = identifyQRCodeType(qrDetails?.data ?: "")
    }

    private fun createAdRequest() {
        // The ad loads in onViewCreated each time the view is created.
        binding.adView.loadAd(AdRequest.Builder().build())
    }

    /**
     * The first matching rule wins. Pattern.matches must match the whole string, so each prefix
     * rule depends on the trailing .*, which (?s) lets run across the lines of a multi-line code.
     */
    private fun identifyQRCodeType(qrContent: String): String {
        return when {
            Pattern.matches("(?i)^https?://.*", qrContent) -> "URL"
            Pattern.matches("(?i)^http://.*", qrContent) -> "URL"

            Pattern.matches("(?i)^WIFI:.*", qrContent) -> "WiFi"

            Pattern.matches("(?i)^MECARD:.*", qrContent) -> "Contact"
            // The s flag lets a multi-line vCard such as "BEGIN:VCARD" followed by more lines
            // still match the whole string.
            Pattern.matches("(?is)^BEGIN:VCARD.*", qrContent) -> "Contact"

            Pattern.matches("(?is)^mailto:.*", qrContent) -> "Email"

            Pattern.matches("(?is)^BEGIN:(VEVENT|VCALENDAR).*", qrContent) -> "Event"

            Pattern.matches("(?i)^tel:.*", qrContent) -> "Phone Number"

            Pattern.matches("(?is)^smsto:.*", qrContent) -> "SMS"

            // Only bare digit runs count here: "5551234567" (10 digits) is a Phone Number, while
            // "+15551234567" has a plus sign, matches nothing and falls through to "Text".
            Pattern.matches("^[0-9]{10,15}$", qrContent) -> "Phone Number"

            else -> "Text"
        }
    }
}
