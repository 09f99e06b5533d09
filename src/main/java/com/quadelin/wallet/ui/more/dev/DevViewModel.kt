/*
 * Writes a fixed set of sample rows into the shared database, or empties every table. createData
 * runs one coroutine that inserts in dependency order: identities first, because the accounts need
 * their generated ids, then accounts, because the transfers need theirs, then recipients.
 * clearData runs on the IO dispatcher. Both coroutines belong to the view model scope, so clearing
 * the view model cancels them.
 */
package com.quadelin.wallet.ui.more.dev

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.recipient.RecipientRepository
import com.quadelin.wallet.data.model.AccountNonce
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
import com.quadelin.wallet.data.room.Recipient
import com.quadelin.wallet.data.room.Transfer
import com.quadelin.wallet.data.room.WalletDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fills the database with sample identities, accounts, transfers and recipients, or empties it.
 */
class DevViewModel(application: Application) : AndroidViewModel(application) {
    private val database = WalletDatabase.Companion.getInstance(application)

    fun createData() {
        viewModelScope.launch {
            val provider = IdentityProvider("Sample provider", "https://example.com/identity")
            val attributes = listOf(
                IdentityAttribute("firstName", "Ada"),
                IdentityAttribute("lastName", "Lovelace"),
                IdentityAttribute("countryOfResidence", "GB")
            )
            // Both identities go in one call. Room returns their row ids in argument order, and
            // only the first, the finished one, is given accounts below.
            val identityIds = database.identityDao().insertIdentities(
                Identity(0, "Ada", "done", null, "", 2, provider, IdentityObject(attributes), ""),
                Identity(0, "Pending identity", "pending", null, "", 0, provider, null, "")
            )
            val identityId = identityIds[0].toInt()
            val now = System.currentTimeMillis()
            // Two future releases, one day and thirty days ahead, lock 1,000,000 plus 2,500,000,
            // so 3,500,000 in total on the main account.
            val schedule = AccountReleaseSchedule(
                listOf(AccountReleaseSchedule.Release(now + DAY, 1_000_000), AccountReleaseSchedule.Release(now + 30 * DAY, 2_500_000))
            )
            val accountIds = database.accountDao().insertAll(
                sampleAccount(identityId, "Main account", MAIN_ADDRESS, 15_000_000, schedule, attributes.take(1)),
                sampleAccount(identityId, "Savings", SAVINGS_ADDRESS, 4_000_000, null, emptyList())
            )
            // Every six hours back from now: 30 transfers over more than a week, more than one page.
            database.transferDao().insert(*Array(30) { i ->
                Transfer(
                    0, accountIds[0].toInt(), (i + 1) * 10_000L, 5_000, MAIN_ADDRESS, RECIPIENT_ADDRESS, now + DAY,
                    now - i * DAY / 4, "sample-$i", TransactionStatus.FINALIZED, TransactionOutcome.Success,
                    TransactionType.TRANSFER, null, 0, AccountNonce(i.toLong())
                )
            })
            // The second recipient reuses the savings account's address, so the list holds one
            // outside address and one address of a sample account.
            RecipientRepository(database.recipientDao()).insertAll(
                listOf(Recipient(0, "Bob", RECIPIENT_ADDRESS), Recipient(0, "Savings", SAVINGS_ADDRESS))
            )
        }
    }

    fun clearData() {
        // clearAllTables blocks, and Room rejects it on the main thread, hence the IO dispatcher
        // here.
        viewModelScope.launch(Dispatchers.IO) {
            database.clearAllTables()
        }
    }

    private fun sampleAccount(
        identityId: Int, name: String, address: String, balance: Long,
        schedule: AccountReleaseSchedule?, revealed: List<IdentityAttribute>
    ): Account {
        // With no schedule nothing is locked. For the main account, 15,000,000 minus 3,500,000
        // gives 11,500,000 as the one reduced amount passed below; for savings it is 4,000,000
        // minus 0.
        val locked = schedule?.releases?.sumOf { it.amount } ?: 0
        return Account(
            0, identityId, name, address, "sample-$address", TransactionStatus.FINALIZED, "", revealed, null,
            balance, balance, balance, balance, 0, null, null, ShieldedAccountEncryptionStatus.DECRYPTED,
            0, balance - locked, false, schedule, null
        )
    }

    private companion object {
        /**
         * Kept as a Long so that 30 * DAY, which is 2,592,000,000 ms, does not overflow Int, whose
         * largest value is 2,147,483,647.
         */
        const val DAY = 24 * 60 * 60 * 1000L
        /**
         * Fixed address strings, each used by more than one sample row: main by its account and
         * every transfer, recipient by the transfers and a recipient, and savings by an account
         * and a recipient.
         */
        const val MAIN_ADDRESS = "3kBx2h5Y2veb4hZgAJWPrr8RyQESKm5TjzF3ti1QQ4VSYLwK1G"
        const val SAVINGS_ADDRESS = "4ZJBYQbVp3zVZyjCXfZAAYBVkJMyVj8UKUNj9ox5YqTCBdBq2M"
        const val RECIPIENT_ADDRESS = "3XSLuJcXg6xEua6iBPnWacc3iWh93yEDMCqX8FbE3RDSbEnT9P"
    }
}
