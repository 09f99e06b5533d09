/*
 * Covers send funds started from account details: picking a recipient through the list, the amount
 * rules, and the path taken when storing the transfer fails. `@Before` gives each test a fresh
 * database. `sendFundsFromAccountDetails` builds account details for a fixed account, clicks a
 * button and builds send funds from the intent that click started. It keeps the details controller
 * in a field. The first test later delivers intents to existing controllers with `newIntent`, as
 * Android does when CLEAR_TOP reaches a running activity.
 */
package com.quadelin.wallet.ui.transaction

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quadelin.wallet.click
import com.quadelin.wallet.data.model.ShieldedAccountEncryptionStatus
import com.quadelin.wallet.data.model.TransactionStatus
import com.quadelin.wallet.data.model.TransactionType
import com.quadelin.wallet.data.room.Account
import com.quadelin.wallet.data.room.Recipient
import com.quadelin.wallet.data.room.WalletDatabase
import com.quadelin.wallet.freshDatabase
import com.quadelin.wallet.started
import com.quadelin.wallet.text
import com.quadelin.wallet.ui.account.accountdetails.AccountDetailsActivity
import com.quadelin.wallet.ui.common.failed.FailedActivity
import com.quadelin.wallet.ui.common.failed.FailedViewModel
import com.quadelin.wallet.ui.recipient.recipientlist.RecipientListActivity
import com.quadelin.wallet.ui.transaction.sendfunds.SendFundsActivity
import com.quadelin.wallet.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import software.quadelin.mobilewallet.testnet.R

/** Send funds from account details, the recipient picked in the list; the amount rules; failure. */
@RunWith(RobolectricTestRunner::class)
class SendFundsTest {
    /**
     * Account id 7 and address "addr-main" are what the stored transfer is later expected to
     * carry.
     */
    private val account = Account(7, 1, "Main", "addr-main", "", TransactionStatus.FINALIZED, "", emptyList(), null,
            100, 100, 100, 100, 0, null, null, ShieldedAccountEncryptionStatus.DECRYPTED, 0, 100, false, null, null)
    private val bob = Recipient(3, "Bob", "addr-bob")
    private lateinit var db: WalletDatabase
    /**
     * Set by `sendFundsFromAccountDetails` and reused after sending, so the transfer shows up in
     * the same details activity.
     */
    private lateinit var details: ActivityController<AccountDetailsActivity>

    @Before
    fun open() {
        db = freshDatabase()
    }

    /** Account details' button (kind 2 or 4) starts send funds. */
    private fun sendFundsFromAccountDetails(button: Int): ActivityController<SendFundsActivity> {
        details = Robolectric.buildActivity(AccountDetailsActivity::class.java,
                Intent().putExtra("EXTRA_ACCOUNT", account)).setup()
        details.get().click(button)
        // `nextStartedActivity` takes the intent the click started, so send funds receives the
        // account extra that account details put in.
        return Robolectric.buildActivity(SendFundsActivity::class.java, shadowOf(details.get()).nextStartedActivity).setup()
    }

    private fun SendFundsActivity.type(amount: String) = requireViewById<EditText>(R.id.amount_edittext).setText(amount)
    private val SendFundsActivity.sendButton get() = requireViewById<View>(R.id.send_funds_button)
    private fun transfers() = runBlocking { db.transferDao().getAll() }

    @Test
    fun sendPicksRecipientFromListAndStoresTransfer() {
        runBlocking { db.recipientDao().insertAll(bob) }
        val controller = sendFundsFromAccountDetails(R.id.send_funds_button)
        val send = controller.get()
        send.type("25")
        // An amount alone does not enable sending while no recipient is chosen.
        assertFalse("no recipient yet", send.sendButton.isEnabled)

        send.click(R.id.select_recipient_button)
        // The list is built from the intent send funds started, so it opens in the mode send funds
        // asked for.
        val list = Robolectric.buildActivity(RecipientListActivity::class.java, shadowOf(send).nextStartedActivity).setup().get()
        val rows = list.requireViewById<LinearLayout>(R.id.recipients_layout)
        waitUntil("recipient row") { rows.childCount == 1 }
        rows.getChildAt(0).performClick()
        val back = list.started(SendFundsActivity::class.java)
        assertTrue(back.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        // The return intent goes to the existing send controller, so `send` is the activity that
        // gets Bob; no second send funds is built.
        controller.newIntent(back)

        assertEquals("Bob", send.text(R.id.recipient_textview))
        assertTrue(send.sendButton.isEnabled)
        send.sendButton.performClick()
        waitUntil("transfer stored") { send.isFinishing }
        val transfer = transfers().single()
        // Both lists are compared element by element in one assertion. The literals `7` and `25L`
        // only match if `accountId` is an Int and `amount` is a Long, because a boxed Integer
        // never equals a boxed Long.
        assertEquals(listOf(7, 25L, "addr-main", "addr-bob", TransactionStatus.RECEIVED, TransactionType.TRANSFER),
                listOf(transfer.accountId, transfer.amount, transfer.fromAddress, transfer.toAddress,
                        transfer.transactionStatus, transfer.transactionType))
        // `createdAt` must lie within the last minute; a timestamp in the future gives a negative
        // difference and fails.
        assertTrue(System.currentTimeMillis() - transfer.createdAt in 0..60_000)

        // Back on account details, its list has the new transfer under its date header.
        val toDetails = send.started(AccountDetailsActivity::class.java)
        assertTrue(toDetails.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        details.newIntent(toDetails)
        val transactions = details.get().requireViewById<RecyclerView>(R.id.recyclerview)
        // Two items are expected: the date header and the transfer. Checking `childCount` as well
        // waits until both rows are laid out, so child 1 is the transfer row.
        waitUntil("transfer listed") { transactions.adapter!!.itemCount == 2 && transactions.childCount == 2 }
        assertEquals("addr-bob", transactions.getChildAt(1).requireViewById<TextView>(R.id.title_textview).text.toString())
    }

    @Test
    fun amountMustParseAndBePositive() {
        // Send to this account: the recipient comes with the intent.
        val send = sendFundsFromAccountDetails(R.id.send_to_account_button).get()
        // Covers empty, non-numeric, zero, negative and fractional input. For each, the button
        // must stay disabled, and a click followed by an idle must not store anything.
        for (bad in listOf("", "abc", "0", "-5", "1.5")) {
            send.type(bad)
            assertFalse(bad, send.sendButton.isEnabled)
            send.sendButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(transfers().isEmpty())
        assertFalse(send.isFinishing)
        // A whole positive amount enables the button.
        send.type("12")
        assertTrue(send.sendButton.isEnabled)
    }

    @Test
    fun failedStorageOpensFailureScreenBackToAccountDetails() {
        val send = sendFundsFromAccountDetails(R.id.send_to_account_button).get()
        // Dropping the table makes the insert fail inside the database, which sends the flow down
        // its failure path.
        db.openHelper.writableDatabase.execSQL("DROP TABLE transfer_table")
        send.type("5")
        send.sendButton.performClick()
        waitUntil("failure handled") { send.isFinishing }
        // Send funds must start the failure screen with `Source.Transfer` as it finishes.
        val failedIntent = shadowOf(send).nextStartedActivity
        assertEquals(FailedViewModel.Source.Transfer, failedIntent.getSerializableExtra(FailedActivity.EXTRA_SOURCE))
        val failed = Robolectric.buildActivity(FailedActivity::class.java, failedIntent).setup().get()
        failed.click(R.id.back_button)
        // The failure screen's back button is expected to start account details.
        failed.started(AccountDetailsActivity::class.java)
    }
}
