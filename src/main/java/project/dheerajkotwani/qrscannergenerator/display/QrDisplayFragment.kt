/*
 * Shows a QR image and its text for a string passed in the arguments, and lets the user save,
 * share or print it. newInstance stores the text, onCreate reads it into qrText, and onViewCreated
 * renders it. Each action button renders a fresh bitmap from qrText through QrGenerationUtil
 * instead of reusing the displayed one. Save writes through MediaStore on Android 10 and later,
 * and into a folder under external storage before that. The toolbar's right button moves to the
 * scanner through the host activity when that activity implements FragmentChangeInteraction.
 */
package project.dheerajkotwani.qrscannergenerator.display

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

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

import kotlin.jvm.JvmStatic

import project.dheerajkotwani.qrscannergenerator.R
import project.dheerajkotwani.qrscannergenerator.databinding.FragmentQrDisplayBinding
import project.dheerajkotwani.qrscannergenerator.interaction.FragmentChangeInteraction
import project.dheerajkotwani.qrscannergenerator.util.FirebaseUtils
import project.dheerajkotwani.qrscannergenerator.util.QrGenerationUtil

class QrDisplayFragment : Fragment() {

    private var _binding: FragmentQrDisplayBinding? = null

    private val binding get() = _binding!!

    /**
     * Null when there are no arguments or the key held null. The view then renders an empty
     * string, and each action shows "Empty Qr".
     */
    private var qrText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Fragment arguments are restored with the fragment, so this also recovers the text
            // after the fragment is recreated.
            qrText = it.getString(QR_TEXT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentQrDisplayBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupClickListeners()
        createAdRequest()

        binding.qrText.text = qrText
        // The null fallback is needed because renderQrCode takes a non-null String.
        binding.qrImage.setImageBitmap(QrGenerationUtil.renderQrCode(qrText ?: ""))
    }

    private fun setupUI() {
        // The shared toolbar layout is relabeled here so its right button reads as a Finish
        // action.
        binding.layoutToolbar.rightIcon.setImageDrawable(context?.getDrawable(R.drawable.tick))
        binding.layoutToolbar.rightText.text = "Finish"
    }

    private fun createAdRequest() {
        binding.adView.loadAd(AdRequest.Builder().build())
    }

    private fun setupClickListeners() {

        binding.layoutToolbar.leftButton.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        // Finish opens the scanner screen instead of popping back through the stack.
        binding.layoutToolbar.rightButton.setOnClickListener {
            (activity as? FragmentChangeInteraction)?.openScannerFragment()
        }

        binding.cardSave.setOnClickListener {
            // The !! holds because isNullOrEmpty has already ruled out null. The else branch logs
            // the value, which is null or empty there.
            if (!qrText.isNullOrEmpty()) {
                saveBitmapImage(
                    QrGenerationUtil.renderQrCode(qrText!!)
                )
            } else {
                Toast.makeText(requireContext(), "Empty Qr", Toast.LENGTH_SHORT).show()
                FirebaseUtils.logMessage("card save clicked $qrText")
            }
        }

        binding.cardShare.setOnClickListener {
            if (!qrText.isNullOrEmpty()) {
                shareImage(
                    QrGenerationUtil.renderQrCode(qrText!!,  Color.WHITE)
                )
            } else {
                Toast.makeText(requireContext(), "Empty Qr", Toast.LENGTH_SHORT).show()
                FirebaseUtils.logMessage("card share clicked $qrText")
            }
        }

        binding.cardPrint.setOnClickListener {
            if (!qrText.isNullOrEmpty()) {
                printQr(
                    QrGenerationUtil.renderQrCode(qrText!!,  Color.WHITE)
                )
            } else {
                Toast.makeText(requireContext(), "Empty Qr", Toast.LENGTH_SHORT).show()
                FirebaseUtils.logMessage("card print clicked $qrText")
            }
        }

    }

    /**
     * The millisecond time makes each print job name distinct, as in "QR_Code_" followed by the
     * current millis. SCALE_MODE_FIT fits the whole image on the page. If the fragment has no
     * activity, nothing is printed and no message is shown.
     */
    private fun printQr(bitmap: Bitmap) {
        val currentTimeMillis = System.currentTimeMillis()
        activity?.let {
            val printHelper = PrintHelper(it)
            printHelper.scaleMode = PrintHelper.SCALE_MODE_FIT
            printHelper.printBitmap("QR_Code_$currentTimeMillis", bitmap)
        }
    }

    private fun saveBitmap(bitmap: Bitmap) {
        try {
            val bytes = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
            val file =
                File(
                    Environment.getExternalStorageDirectory(), "qr_" +
                            System.currentTimeMillis() + ".png"
                )
            file.createNewFile()
            val outputStream = FileOutputStream(file)
            outputStream.write(bytes.toByteArray())
            outputStream.close()
        } catch (e: Throwable) {
            Toast.makeText(requireContext(), e.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Before sharing, the bitmap is inserted into the device image store under a millisecond-time
     * title, so each share leaves a copy there. The returned content URI goes in EXTRA_STREAM. The
     * chooser lets the user pick the target app, and any exception is shown in a toast and logged.
     */
    private fun shareImage(bitmap: Bitmap) {
        try {
            val currentTimeMillis = System.currentTimeMillis()
            val bmpUri =
                Uri.parse(
                    MediaStore.Images.Media.insertImage(
                        requireContext().contentResolver, bitmap, currentTimeMillis.toString(), null
                    )
                )
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/*"
            shareIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                "Hey! I have created this QR using QR Code Generator & Scanner App."
            )
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri)
            startActivity(Intent.createChooser(shareIntent, "QR Code"))
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Unable to share QR Code ${e.message}", Toast.LENGTH_SHORT).show()
            FirebaseUtils.logMessage("Unable to share QR Code ${e.message}")
        }
    }

    /**
     * DATE_ADDED is in seconds, so 1,234,567 ms becomes 1234. On Android 10 and later DATE_TAKEN
     * keeps milliseconds.
     */
    private fun saveBitmapImage(bitmap: Bitmap) {
        val currentTimeMillis = System.currentTimeMillis()
        val contentValues = ContentValues()

        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        contentValues.put(MediaStore.MediaColumns.DATE_ADDED, currentTimeMillis / 1000)

        // RELATIVE_PATH places the image under Pictures/ followed by the app name. IS_PENDING true
        // keeps the entry hidden from other apps until it is cleared after the write.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(
                MediaStore.Images.Media.DATE_TAKEN,
                currentTimeMillis
            )
            contentValues.put(
                MediaStore.Images.Media.RELATIVE_PATH,
                "Pictures/${getString(R.string.app_name)}"
            )
            contentValues.put(MediaStore.Images.Media.IS_PENDING, true)
            // If insert returns null, the method ends without writing or showing any message.
            val uri = requireContext().contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
            )
            if (uri != null) {
                try {
                    val outputStream = requireContext().contentResolver.openOutputStream(uri)
                    if (outputStream != null) {
                        try {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                            outputStream.close()
                        } catch (e: Exception) {
                            Log.e("Alex", "saveBitmapImage: ", e)
                            // Deleting the pending entry on a failed write keeps an empty image
                            // row from staying in the store.
                            requireContext().contentResolver.delete(uri, null, null)
                            Toast.makeText(requireContext(), "Unable to save QR Code ${e.message}", Toast.LENGTH_SHORT).show()
                            return
                        }
                    }
                    // The same values object is reused with the flag flipped, and update publishes
                    // the entry. A failed write has removed the entry and returned above.
                    contentValues.put(MediaStore.Images.Media.IS_PENDING, false)
                    requireContext().contentResolver.update(uri, contentValues, null, null)
                    Toast.makeText(requireContext(), "Saved", Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    Log.e("Alex", "saveBitmapImage: ", e)
                }
            }
        } else {
            // Before Android 10, the image goes in a directory named after the app at the root of
            // external storage; mkdirs creates the missing parents.
            val dir =
                File(Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name))

            if (!dir.exists()) {
                dir.mkdirs()
            }

            val file = File(dir, "$currentTimeMillis.png")
            try {
                val outputStream = FileOutputStream(file)
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                    outputStream.close()
                } catch (e: Exception) {
                    Log.e("Alex", "saveBitmapImage: ", e)
                    // The partly written file is removed so a broken PNG is not left behind.
                    file.delete()
                    Toast.makeText(requireContext(), "Unable to save QR Code ${e.message}", Toast.LENGTH_SHORT).show()
                    return
                }
                // DATA gives the store the absolute path of the written file, together with the
                // MIME type and DATE_ADDED set above, so the image gets indexed.
                contentValues.put(MediaStore.MediaColumns.DATA, file.absolutePath)
                requireContext().contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                )
                Toast.makeText(requireContext(), "Saved...", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                // Failures such as FileOutputStream being unable to open the file are logged only,
                // with no toast.
                Log.e("Alex", "saveBitmapImage: ", e)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view on the back stack, so the binding is dropped here to
        // release the view tree.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        FirebaseUtils.logScreenViewed(TAG)
    }

    companion object {
        const val TAG = "QrDisplayFragment"
        /**
         * This key is shared by newInstance, which writes it, and onCreate, which reads it.
         */
        const val QR_TEXT = "qr_text"

        @JvmStatic
        fun newInstance(qrText: String?) = QrDisplayFragment().apply {
            arguments = Bundle().apply {
                putString(QR_TEXT, qrText)
            }
        }
    }

}
