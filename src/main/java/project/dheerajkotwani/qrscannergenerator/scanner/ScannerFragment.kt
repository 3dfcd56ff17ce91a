/*
 * Runs the scan screen, which has two sources of codes: a back-camera preview with a frame
 * analyzer, and a photo picker that decodes one chosen image. Both sources end in triggerDeeplink.
 * It records the code through the view model, then either opens an http or https link in a browser
 * or asks the host interaction to show the details screen. Camera setup waits for the camera
 * permission, which is checked in onViewCreated and again in onRequestPermissionsResult. Camera
 * frames and picked-image decoding share one background thread, and a live scan also copies,
 * vibrates and beeps as the SharedPref settings allow.
 */
package project.dheerajkotwani.qrscannergenerator.scanner

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.ToneGenerator
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.BarcodeScanning

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import project.dheerajkotwani.qrscannergenerator.R
import project.dheerajkotwani.qrscannergenerator.ViewModelProviderFactory
import project.dheerajkotwani.qrscannergenerator.analyzer.QrCodeAnalyzer
import project.dheerajkotwani.qrscannergenerator.data.QrDetailsData
import project.dheerajkotwani.qrscannergenerator.databinding.FragmentScannerBinding
import project.dheerajkotwani.qrscannergenerator.interaction.FragmentChangeInteraction
import project.dheerajkotwani.qrscannergenerator.pref.SharedPref
import project.dheerajkotwani.qrscannergenerator.util.FirebaseUtils

class ScannerFragment : Fragment() {

    /**
     * Created on first use, which must come after the fragment is attached, because requireContext
     * throws before that.
     */
    private val sharedPref by lazy { SharedPref(requireContext()) }
    /**
     * Scoped to this fragment through ViewModelProvider(this), and also created only on first use.
     */
    private val viewModel: ScannerViewModel by lazy { ViewModelProvider(this, ViewModelProviderFactory(requireContext())).get(ScannerViewModel::class.java) }

    /**
     * Set only by newInstance. While it is null, the navigation calls and the details screen do
     * nothing.
     */
    private var interaction: FragmentChangeInteraction? = null
    private var _binding: FragmentScannerBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    /**
     * Flipped on each flash tap, whether or not a camera is bound yet.
     */
    private var isFlashEnabled = false
    /**
     * Set only when bindToLifecycle succeeds. While it is null, the flash and zoom controls do
     * nothing to the camera.
     */
    private var camera: Camera? = null
    /**
     * One generator serves every beep of this screen; it is released in onDestroy.
     */
    private var toneGenerator: ToneGenerator? = null

    /**
     * A single thread means frames are analyzed one at a time, in order. It is shut down in
     * onDestroy.
     */
    private val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Registered when the fragment is constructed, as the result API requires. A null uri means
     * the picker was closed without a choice.
     */
    private val pickMedia =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                val resolver = requireContext().contentResolver
                // A new client is made for each picked image and closed in the complete listener,
                // whether decoding succeeded or failed.
                val scanner = BarcodeScanning.getClient()
                // The picked image is decoded in full on the camera's thread, off the main thread;
                // an image that can't be read ends in the failure listener. A rotation of 0 treats
                // the bitmap as already upright.
                Tasks.call(cameraExecutor) { MediaStore.Images.Media.getBitmap(resolver, uri) }
                    .onSuccessTask { bitmap -> scanner.process(bitmap, 0) }
                    .addOnSuccessListener { barcodes ->
                        if (barcodes.isNotEmpty()) {
                            // Only the first code found is used; any other codes in the image are
                            // ignored.
                            triggerDeeplink(barcodes[0].rawValue)
                        } else {
                            Toast.makeText(requireContext(), "No code found in selected image", Toast.LENGTH_SHORT).show()
                        }

                    }
                    .addOnFailureListener {
                        Toast.makeText(requireContext(), "Operation failed! $it", Toast.LENGTH_SHORT).show()
                    }.addOnCompleteListener {
                        Log.e("DevLog", it.toString())
                        scanner.close()
                    }
            } else {
                Log.d("PhotoPicker", "No media selected")
            }
        }

    /**
     * Minimum gap, in milliseconds, between two accepted live scans.
     */
    private val scanDelay = 2000L
    /**
     * Starts at construction time, so live scans in the first 2000 ms are dropped. For example, a
     * code seen 1500 ms after construction is ignored, and one seen at 2100 ms is taken.
     */
    private var scannedTime = System.currentTimeMillis()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without the container, so the root is not attached here; the returned view is
        // added by the fragment manager.
        _binding = FragmentScannerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Listeners are set before any camera exists; the flash and zoom handlers reach the camera
        // only through null-checked calls.
        setupClickListeners()
        createAdRequest()
        checkPermissionsAndSetupCamera()
    }

    private fun createAdRequest() {
        val adRequest = AdRequest.Builder().build()
        binding.adView.loadAd(adRequest)
    }

    private fun checkPermissionsAndSetupCamera() {
        if (checkPermissions()) {
            setupCamera()
        } else {
            requestRequiredPermission()
        }
    }

    private fun setupCamera() {
        // The provider arrives asynchronously. The listener runs on the main executor, so binding
        // and view access happen on the main thread.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireActivity())

        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()

            val preview = Preview.Builder().build()
            // COMPATIBLE makes the preview draw into a TextureView instead of a SurfaceView.
            binding.previewView.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
            preview.setSurfaceProvider(binding.previewView.surfaceProvider)

            val imageAnalysis = ImageAnalysis.Builder()
                .build()

            // The analyzer runs on cameraExecutor, so this callback, including its scannedTime
            // check, runs on that thread rather than the main one.
            imageAnalysis.setAnalyzer(cameraExecutor, QrCodeAnalyzer(
                { barcode ->
                    if ((System.currentTimeMillis() - scannedTime) >= scanDelay) {
                        scannedTime = System.currentTimeMillis()

                        copyToClipBoard(barcode)
                        triggerVibrate()
                        triggerBeep()

                        Handler().post {
                            Thread.sleep(500)
                            triggerDeeplink(barcode)
                        }
                    }
                },
                object : QrCodeAnalyzer.QrCodeFailureListener {
                    override fun onAnalysisFailed(exception: Exception) {
                        Log.e("DevLogTest", "failed $exception")
                    }
                })
            )

            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
            try {
                // Clears earlier bindings before binding preview and analysis to the view
                // lifecycle, which stops the camera when the view is destroyed.
                cameraProvider.unbindAll()
                camera = cameraProvider.bindToLifecycle(
                    viewLifecycleOwner, cameraSelector, preview, imageAnalysis
                )
            } catch (e: Exception) {
                // A binding failure is only logged, and camera stays null.
                Log.e("DevLogTest", "exception ${e.message}")
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun setupClickListeners() {
        binding.iconFlash.setOnClickListener {
            isFlashEnabled = !isFlashEnabled
            camera?.cameraControl?.enableTorch(isFlashEnabled)
            if (isFlashEnabled) {
                binding.iconFlash.setImageDrawable(resources.getDrawable(R.drawable.baseline_lightbulb_24))
            } else {
                binding.iconFlash.setImageDrawable(resources.getDrawable(R.drawable.outline_lightbulb_24))
            }
        }

        binding.zoomSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Linear zoom runs from 0 to 1, and progress is scaled by 0.01. For example,
                // progress 50 gives 0.5, so the seek bar's range is taken as 0 to 100.
                camera?.cameraControl?.setLinearZoom(progress * 0.01f)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })

        binding.iconSelectImage.setOnClickListener {
            openGallery()
        }

        binding.optionHistory.setOnClickListener {
            navigateToHistory()
        }

        binding.optionCreate.setOnClickListener {
            navigateToCreate()
        }

        binding.optionSettings.setOnClickListener {
            navigateToSettings()
        }
    }

    private fun triggerDeeplink(barcode: String?) {
        if (barcode == null) return
        // Every code that reaches this point is saved to history before any navigation, so it is
        // recorded even if no screen opens.
        viewModel.insertScannedItem(barcode)

        // Try to go to any website if there is any
        val uri = Uri.parse(barcode)
        if (sharedPref.shouldOpenWebsite() && isWebUri(uri)) {
            try {
                activity?.startActivity(
                    Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE)
                )
            } catch (e: Exception) {
                // If no activity can handle the intent, the thrown exception sends the code to the
                // details screen instead.
                openQrDetailsScreen(barcode)
            }
        } else {
            openQrDetailsScreen(barcode)
        }
    }

    private fun isWebUri(uri: Uri): Boolean {
        val scheme = uri.scheme ?: return false
        return scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)
    }

    private fun openQrDetailsScreen(code: String?) {
        if (code == null) return
        interaction?.openQrDetailsFragment(QrDetailsData(code))
    }

    private fun checkPermissions(): Boolean {
        // True only when every listed permission is granted; with the single entry in PERMISSIONS,
        // this is the camera check.
        return PERMISSIONS.all {
            ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun requestRequiredPermission() {
        try {
            // The answer comes back in onRequestPermissionsResult. Request code 1 is not read
            // there.
            requestPermissions(PERMISSIONS, 1)
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Camera permission required", Toast.LENGTH_SHORT).show()
            FirebaseUtils.logMessage(e.message ?: "Camera permission exception")
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.e("DevLogTest", "requestCode $requestCode, permissions $permissions, results $grantResults")
        // Only a grant sets up the camera. Asking again here would loop, since Android answers a
        // request at once while one is pending or after "don't ask again". The request code is not
        // compared.
        if (checkPermissions()) setupCamera()
    }

    private fun navigateToHistory() {
        interaction?.openHistoryFragment()
    }

    private fun copyToClipBoard(text: String?) {
        if (sharedPref.shouldCopyToClipBoard()) {
            val manager = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            // The code text serves as both the clip's label and its content.
            val clip = ClipData.newPlainText(text, text)
            manager?.setPrimaryClip(clip)
        }
    }

    private fun triggerVibrate() {
        if (sharedPref.shouldVibrate()) {
            (activity as? FragmentChangeInteraction)?.vibrate()
        }
    }

    private fun triggerBeep() {
        if (sharedPref.shouldPlayBeepSound()) {
            // Created on the first beep, at half of maximum volume on the music stream, and reused
            // after that.
            if (toneGenerator == null) toneGenerator = ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME / 2)
            // Each beep lasts 300 ms.
            toneGenerator?.startTone(ToneGenerator.TONE_PROP_BEEP, 300)
        }
    }

    private fun navigateToCreate() {
        interaction?.openCreateQrFragment()
    }

    private fun navigateToSettings() {
        interaction?.openSettingsFragment()
    }

    private fun openGallery() {
        try {
            // ImageOnly limits the picker to images. A launch failure is shown as a toast and
            // logged.
            pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Gallery permission required", Toast.LENGTH_SHORT).show()
            FirebaseUtils.logMessage(e.message ?: "Gallery permission exception")
        }
    }

    override fun onResume() {
        super.onResume()
        // TAG doubles as the screen name reported for analytics.
        FirebaseUtils.logScreenViewed(TAG)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both are released with the fragment itself, not its view. After shutdown, tasks already
        // submitted to the executor still finish, but new ones are rejected.
        toneGenerator?.release()
        cameraExecutor.shutdown()
    }

    companion object {
        const val TAG = "ScannerFragment"

        val PERMISSIONS = arrayOf(android.Manifest.permission.CAMERA)

        /**
         * The only place interaction is set; a fragment built any other way has none.
         */
        fun newInstance(fragmentChangeInteraction: FragmentChangeInteraction) = ScannerFragment().apply {
            this.interaction = fragmentChangeInteraction
        }
    }
}
