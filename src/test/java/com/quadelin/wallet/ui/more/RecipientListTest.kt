/*
 * Inserts two recipients, then opens the recipient list in select mode with the extras that send
 * funds passes. It checks the first row's text, then the result of clicking that row. The click
 * must start send funds carrying the chosen recipient, the same account and the shielded flag,
 * with CLEAR_TOP set. It must also finish the list.
 */
package com.quadelin.wallet.ui.more

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import app.recipient.RecipientRepository
import com.quadelin.wallet.data.model.ShieldedAccountEncryptionStatus
import com.quadelin.wallet.data.model.TransactionStatus
import com.quadelin.wallet.data.room.Account
import com.quadelin.wallet.data.room.Recipient
import com.quadelin.wallet.freshDatabase
import com.quadelin.wallet.started
import com.quadelin.wallet.ui.recipient.recipientlist.RecipientListActivity
import com.quadelin.wallet.ui.transaction.sendfunds.SendFundsActivity
import com.quadelin.wallet.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import software.quadelin.mobilewallet.testnet.R

/** The stored recipients are listed; in select mode a row returns to send funds. */
@RunWith(RobolectricTestRunner::class)
class RecipientListTest {
    @Test
    fun listsRecipientsAndSelectsOne() {
        val db = freshDatabase()
        // Alice is inserted first and is expected as child 0 of the list.
        runBlocking { RecipientRepository(db.recipientDao()).insertAll(listOf(Recipient(0, "Alice", "addr-a"), Recipient(0, "Bob", "addr-b"))) }
        // The account goes into the intent as a serializable extra. It is compared with what send
        // funds receives at the end.
        val account = Account(
            1, 1, "Main", "addr-main", "s", TransactionStatus.FINALIZED, "", emptyList(), null, 5, 5, 5, 5, 0,
            null, null, ShieldedAccountEncryptionStatus.DECRYPTED, 0, 5, false, null, null
        )
        // As send funds builds it.
        val intent = Intent(RuntimeEnvironment.getApplication(), RecipientListActivity::class.java)
            .putExtra("EXTRA_SELECT_RECIPIENT_MODE", true).putExtra("EXTRA_SHIELDED", true).putExtra("EXTRA_ACCOUNT", account)
        val activity = Robolectric.buildActivity(RecipientListActivity::class.java, intent).setup().get()
        val list = activity.findViewById<LinearLayout>(R.id.recipients_layout)!!
        // Rows are added asynchronously, so the test polls until both are present.
        waitUntil { list.childCount == 2 }
        val row = list.getChildAt(0)
        assertEquals("Alice", row.findViewById<TextView>(R.id.recipient_name_textview)!!.text.toString())
        assertEquals("addr-a", row.findViewById<TextView>(R.id.recipient_address_textview)!!.text.toString())

        row.performClick()
        val started = activity.started(SendFundsActivity::class.java)
        assertEquals("Alice", (started.getSerializableExtra("EXTRA_RECIPIENT") as Recipient).name)
        // `assertEquals` compares the account with `equals`, so its content must survive the trip
        // through the intent.
        assertEquals(account, started.getSerializableExtra("EXTRA_ACCOUNT"))
        assertTrue(started.getBooleanExtra("EXTRA_SHIELDED", false))
        // The bitwise and is non-zero only when CLEAR_TOP is set; with that flag the task's
        // existing send funds screen is brought forward rather than a new one stacked on top.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(activity.isFinishing)
    }
}
