package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import nl.galvafen.RaceCalendar.R

class DonationFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(R.string.donation_info)
        .setMessage(R.string.donation_text)
        .setPositiveButton(android.R.string.ok, null)
        .create()
}
