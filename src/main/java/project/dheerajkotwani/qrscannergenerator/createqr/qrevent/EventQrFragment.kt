/*
 * Builds a calendar-event QR code from dates and times the user picks in dialogs, plus a title,
 * description and location. Tapping a date field opens a date picker, which, unless the event is
 * all-day, then opens a time picker for the same field. Picked values are kept as digit strings in
 * the fields of this class, and the two text fields only show a readable form of them. The confirm
 * button turns those strings into iCalendar VEVENT text, saves it as a history record through the
 * shared view model and asks the host activity to display the code.
 */
package project.dheerajkotwani.qrscannergenerator.createqr.qrevent

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.gms.ads.AdRequest
import java.text.SimpleDateFormat
import project.dheerajkotwani.qrscannergenerator.createqr.CreateQrBaseFragment
import project.dheerajkotwani.qrscannergenerator.databinding.FragmentEventQrBinding
import project.dheerajkotwani.qrscannergenerator.history.data.GeneratedQrData
import project.dheerajkotwani.qrscannergenerator.interaction.FragmentChangeInteraction
import project.dheerajkotwani.qrscannergenerator.util.FirebaseUtils

class EventQrFragment : CreateQrBaseFragment() {

    private var _binding : FragmentEventQrBinding? = null
    private val binding get() = _binding!!

    /**
     * When true, only dates are shown and written to the event, and picking a date does not open
     * the time picker.
     */
    private var isAllDayEvent = false
    /**
     * Dates are kept as fixed-width yyyyMMdd digit strings. They stay empty until a date is
     * picked, and a picked date that fails the order check leaves the old value in place.
     */
    private var startDate = ""
    private var endDate = ""

    /**
     * Times are kept as 24-hour HHmm strings, empty until a time is picked.
     */
    private var startTime = ""
    private var endTime = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentEventQrBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        createAdRequest()

        // Switching all-day on or off re-renders both fields from the stored strings, so earlier
        // picks are kept. When no time has been set yet, parseTime cannot parse the value and
        // returns the raw time string.
        binding.checkboxAllDay.setOnCheckedChangeListener { _, isChecked ->

            handleButtonCheckedState(isChecked)

            isAllDayEvent = isChecked

            if (isChecked) {

                binding.inputStartDate.setText(parseDate(startDate))
                binding.inputEndDate.setText(parseDate(endDate))

            } else {
                binding.inputStartDate.setText(parseTime( startDate, startTime))
                binding.inputEndDate.setText(parseTime(endDate , endTime))
            }
        }

        binding.layoutToolbar.leftButton.setOnClickListener {

            activity?.onBackPressedDispatcher?.onBackPressed()

        }


        // Both date fields open the picker on focus rather than on click; openDatePicker clears
        // focus again so the next tap fires the listener.
        binding.inputStartDate.setOnFocusChangeListener { view, hasFocus ->

            if (hasFocus) {
                openDatePicker(view)
            }
        }

        binding.inputEndDate.setOnFocusChangeListener { view, hasFocus ->

            if (hasFocus) {
                openDatePicker(view)
            }
        }

        binding.layoutToolbar.rightButton.setOnClickListener {

            // Both dates are needed, and both times unless the event lasts all day.
            if (startDate.isEmpty() || endDate.isEmpty() || !isAllDayEvent && (startTime.isEmpty() || endTime.isEmpty())) {
                Toast.makeText(requireContext(), "Pick the start and end dates and times", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Each property ends with a bare "\n" line break.
            var vCalendar = "BEGIN:VCALENDAR\n" +
                    "VERSION:2.0\n" +
                    "PRODID:-//hacksw/handcal//NONSGML v1.0//EN\n" +
                    "BEGIN:VEVENT\n"

            if (isAllDayEvent) {
                // The VALUE=DATE form carries only the yyyyMMdd digits, with no time part.
                vCalendar  += "DTSTART;VALUE=DATE:" + startDate + "\n"
                vCalendar += "DTEND;VALUE=DATE:$endDate" + "\n"
            } else {
                // Time is stored as HHmm, so "0930" yields "T093000", with seconds fixed at 00. With
                // no Z the time is the local time that was picked, wherever the code is read.
                vCalendar  += "DTSTART:" + startDate + "T" + startTime + "00\n"
                vCalendar  += "DTEND:" + endDate + "T" + endTime + "00\n"
            }

            // Title, description and location go in exactly as typed, and an empty field still
            // writes its property line.
            vCalendar += "SUMMARY:${binding.inputTitle.text}\n"

            vCalendar += "DESCRIPTION:${binding.inputDescription.text}\n"

            vCalendar += "LOCATION:${binding.inputLocation.text}\n"

            vCalendar += "END:VEVENT\n"+
                    "END:VCALENDAR"

            generateQrCode(vCalendar)
        }
    }

    /**
     * An empty result shows a toast and stops. Otherwise the data is saved with the name typed in
     * qrCodeName and the current time in milliseconds, and the display request is sent only if the
     * activity implements FragmentChangeInteraction.
     */
    private fun generateQrCode(result: String) {

        if (result.isEmpty()) {
            Toast.makeText(
                requireContext(),
                "No input provided",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        viewModel.insertGeneratedItem(
            GeneratedQrData(
                name = binding.qrCodeName.text.toString(),
                data = result,
                createdAt = System.currentTimeMillis()
            )
        )

        (activity as? FragmentChangeInteraction)?.openQrDisplayFragment(result)
    }

    private fun handleButtonCheckedState(
        isChecked: Boolean
    ) {

    }

    /**
     * Loads a banner ad into the layout's ad view with a default request.
     */
    private fun createAdRequest() {
        val adRequest = AdRequest.Builder().build()
        binding.adView.loadAd(adRequest)
    }

    /**
     * The view passed in decides which date is set: the start field's id picks startDate, and any
     * other view sets endDate.
     */
    private fun openDatePicker(view: View) {

        val datePickerDialog = DatePickerDialog(requireContext())

        datePickerDialog.setOnDateSetListener { _, year, month, dayOfMonth ->

            // DatePicker months are zero-based
            var monthStr = (month + 1).toString()
            if (monthStr.length == 1) {
                monthStr = "0$monthStr"
            }

            var dayStr = dayOfMonth.toString()
            if (dayStr.length == 1) {
                dayStr = "0$dayStr"
            }

            if (view.id == binding.inputStartDate.id) {

                val givenStartDate = year.toString() + monthStr + dayStr

                // The start date is only checked against an end date that has already been picked,
                // and a rejected pick changes nothing.
                if (givenStartDate.compareTo(endDate) > 0 && endDate.isNotEmpty()) {
                    Toast.makeText(
                        requireContext(),
                        "Start date can't be after end date",
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnDateSetListener
                }
                startDate = givenStartDate

            } else {

                val givenEndDate = year.toString() + monthStr + dayStr

                // An unpicked startDate is empty, and any non-empty string compares greater than
                // it, so an end date picked first is accepted.
                if (givenEndDate.compareTo(startDate) < 0) {
                    Toast.makeText(
                        requireContext(),
                        "End date can't be before start date",
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnDateSetListener
                }
                endDate = givenEndDate
            }

            // For timed events the display is updated only after the time is chosen, in
            // openTimePicker.
            if (!isAllDayEvent) {
                openTimePicker(view)
            } else {
                binding.inputStartDate.setText(parseDate(startDate))
                binding.inputEndDate.setText(parseDate(endDate))
            }
        }

        datePickerDialog.show()

        // Focus is cleared after the dialog is shown so that refocusing the same field opens the
        // picker again.
        view.clearFocus()
    }

    /**
     * Converts yyyyMMdd into a "dd MMM, yyyy" display string using the default locale. If parsing
     * fails, the input is returned unchanged.
     */
    private fun parseDate(inputDate: String): String {

        val inputDateFormat = SimpleDateFormat("yyyyMMdd")
        val outputDateFormat = SimpleDateFormat("dd MMM, yyyy")

        return try {
            val date = inputDateFormat.parse(inputDate)
            outputDateFormat.format(date!!)
        } catch (e: Exception) {
            e.printStackTrace()
            inputDate
        }
    }

    /**
     * Parses the date and time joined together as yyyyMMddHHmm and formats them as a 12-hour time
     * with AM/PM, so "1415" shows as "02:15 PM". If parsing fails, it returns inputTime instead.
     */
    private fun parseTime( inputDate: String, inputTime: String): String {
        val inputDateFormat = SimpleDateFormat("yyyyMMddHHmm")
        val outputDateFormat = SimpleDateFormat("dd MMM, yyyy hh:mm a")

        return try {
            val date = inputDateFormat.parse(inputDate + inputTime)
            outputDateFormat.format(date!!)
        } catch (e: Exception) {
            e.printStackTrace()
            inputTime
        }
    }

    private fun openTimePicker(view: View) {

        // The dialog starts at 12:00 in 12-hour view (false). The listener still receives hour as
        // 0-23, so hour 9, minute 5 is stored as "0905".
        val timePickerDialog = TimePickerDialog(
            requireContext(), {   _, hour, minute ->

                var hourStr = hour.toString()
                if (hourStr.length == 1) {
                    hourStr = "0$hourStr"
                }

                var minuteStr = minute.toString()
                if (minuteStr.length == 1) {
                    minuteStr = "0$minuteStr"
                }

                if (view.id == binding.inputStartDate.id) {
                    startTime = hourStr + minuteStr
                } else {
                    endTime = hourStr + minuteStr
                }

                // Both fields are rewritten so the one not being edited also shows its current
                // date and time.
                binding.inputStartDate.setText(parseTime(startDate, startTime))
                binding.inputEndDate.setText(parseTime(endDate, endTime))

            }, 12, 0, false)

        timePickerDialog.show()
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen view under TAG each time the fragment resumes.
        FirebaseUtils.logScreenViewed(TAG)
    }

    companion object {

        const val TAG = "EventQrFragment"

        @JvmStatic
        fun newInstance() = EventQrFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view on the back stack, so the binding is dropped here to
        // release the view tree.
        _binding = null
    }
}
