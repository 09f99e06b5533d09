/*
 * Shows the initial account error dialog on a bare AppCompatActivity and reads its title, message
 * and buttons. Each call to show builds a new activity and asks the dialogs helper to show the
 * dialog with the given first-attempt flag. It then runs pending main looper work so the dialog
 * fragment is added and its dialog created, and finds that fragment by tag. The test compares a
 * first attempt, which offers only a positive button, with a later one, which also offers Cancel.
 */
package com.quadelin.wallet.ui.account

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.dialogs.initial.InitialAccountErrorDialogs
import app.wallet.core.ui.screens.account.InitialAccountState
import app.wallet.core.widgets.dialogs.DialogsHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The initial account error dialog. */
@RunWith(RobolectricTestRunner::class)
class InitialAccountErrorDialogsTest {
    private fun show(isFirst: Boolean): AlertDialog {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        InitialAccountErrorDialogs.showInitialAccountError(activity, DialogsHelper(), InitialAccountState(isFirst))
        // Showing commits the dialog fragment through the fragment manager; idling the main looper
        // runs that work, without which the tag lookup finds nothing.
        shadowOf(Looper.getMainLooper()).idle()
        // The casts to DialogFragment and then AlertDialog throw if no fragment has that tag or
        // its dialog is of another type.
        return (activity.supportFragmentManager.findFragmentByTag("CustomDialogFragmentTag") as DialogFragment).dialog as AlertDialog
    }

    /**
     * The non-null assertion throws when the dialog has no view with that id.
     */
    private fun AlertDialog.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun firstAttemptHasPositiveOnlyLaterOnesAlsoCancel() {
        val first = show(true)
        assertEquals("Initial account", first.text(androidx.appcompat.R.id.alertTitle))
        assertEquals("The initial account of the identity could not be made. Please try again.", first.text(android.R.id.message))
        assertEquals("Try again", first.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        // On a first attempt the negative button exists but is hidden.
        assertEquals(View.GONE, first.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)

        val later = show(false)
        assertEquals("The initial account of the identity could still not be made.", later.text(android.R.id.message))
        assertEquals("Try again", later.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        assertEquals("Cancel", later.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
    }
}
