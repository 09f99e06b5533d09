/*
 * Builds the rows shared by the account tests: an identity with id 1, an account with id 1
 * belonging to it, and transfers sent from that account's address. It also finds the snackbar text
 * in an activity's window. The defaults are the values the tests assert on, such as the account's
 * name, address and balance.
 */
package com.quadelin.wallet.ui.account

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quadelin.wallet.data.model.AccountReleaseSchedule
import com.quadelin.wallet.data.model.IdentityAttribute
import com.quadelin.wallet.data.model.IdentityObject
import com.quadelin.wallet.data.model.IdentityProvider
import com.quadelin.wallet.data.model.ShieldedAccountEncryptionStatus
import com.quadelin.wallet.data.model.TransactionOutcome
import com.quadelin.wallet.data.model.TransactionStatus
import com.quadelin.wallet.data.model.TransactionType
import com.quadelin.wallet.data.room.Account
import com.quadelin.wallet.data.room.Identity
import com.quadelin.wallet.data.room.Transfer

/**
 * The default identity object holds two attributes, country first and age second, which the new
 * account screen lists in that order; passing null gives an identity without one.
 */
internal fun identity(identityObject: IdentityObject? = IdentityObject(listOf(IdentityAttribute("country", "DK"),
        IdentityAttribute("age", "42")))) =
    Identity(1, "Alice", "done", null, "", 0, IdentityProvider("Alpha", "https://alpha.example"), identityObject, "secret")

internal fun account(releases: List<AccountReleaseSchedule.Release> = emptyList()) =
    Account(1, 1, "Main", "address-1", "", TransactionStatus.FINALIZED, "", emptyList(), null, 0, 0, 1234, 0, 0,
        null, null, ShieldedAccountEncryptionStatus.DECRYPTED, 0, 0, false, AccountReleaseSchedule(releases), null)

/**
 * Each transfer is sent from address-1, the default account's address, to "to-" followed by its
 * id, so row titles show which transfer is where.
 */
internal fun transfer(id: Int, createdAt: Long) =
    Transfer(id, 1, 100, 5, "address-1", "to-$id", 0, createdAt, "", TransactionStatus.FINALIZED,
        TransactionOutcome.Success, TransactionType.TRANSFER, null, 0, null)

/** The text of the snackbar shown in the activity's root_layout, or null. */
internal fun Activity.snackbarText(): String? {
    // Searches depth first from the given view and returns the first view, in child order, whose
    // id is the Material snackbar text id, or null when the subtree has none.
    fun find(view: View): TextView? = when {
        view.id == com.google.android.material.R.id.snackbar_text -> view as TextView
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    // Starts from the window's decor view, so a snackbar anywhere in the window is found.
    return find(window.decorView)?.text?.toString()
}
