/*
 * Adds one inflated row per release of the account held by the activity's AccountDetailsViewModel,
 * showing the release's date and time in the device locale and its amount. When the account has no
 * finalized release schedule, no rows are added.
 */
package app.accountdetails.release

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.quadelin.wallet.ui.account.accountdetails.AccountDetailsViewModel
import software.quadelin.mobilewallet.testnet.R
import java.text.DateFormat
import java.util.Date

/**
 * The releases of the account's finalized release schedule: date, amount and a copy button.
 */
class ReleaseScheduleFragment : Fragment(R.layout.fragment_release_schedule) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val account = ViewModelProvider(requireActivity()).get(AccountDetailsViewModel::class.java).account
        val format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
        val list = view.findViewById<LinearLayout>(R.id.release_schedule_layout)
        // The safe calls mean a null schedule or a null release list adds nothing; an empty list
        // does the same.
        account.finalizedAccountReleaseSchedule?.releases?.forEach { release ->
            val row = layoutInflater.inflate(R.layout.item_release_schedule, list, false)
            // Date takes milliseconds since the epoch, so a timestamp of 0 shows the first moment
            // of 1970, in the device's time zone.
            val date = format.format(Date(release.timestamp))
            row.findViewById<TextView>(R.id.release_date_textview).text = date
            row.findViewById<TextView>(R.id.release_amount_textview).text = release.amount.toString()
            // The listener gets the text shown in the row, joined by a space (for example "date
            // 500"), along with the row, this fragment and the same format.
            row.findViewById<View>(R.id.release_copy_button)
                    .setOnClickListener(ClipboardCopyListener("$date ${release.amount}", row, this, format))
            list.addView(row)
        }
    }
}
