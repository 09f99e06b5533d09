/*
 * Drives the account screens through Robolectric against a fresh wallet database, reaching them
 * the way the app does. An identity and an account are inserted, the identity details list is
 * tapped, and the intent that tap starts is used to build the account details activity. Tests then
 * read views, click buttons and check the intents each click starts, the rows left in the
 * database, the clipboard and toasts. The transaction test inserts transfers first and follows the
 * fragment's view model through paged loading, while another test drives the adapter directly with
 * a hand-built item list. The shared support file supplies the identity, account and transfer
 * rows.
 */
package com.quadelin.wallet.ui.account

import android.content.ClipboardManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.accountdetails.transactions.AccountDetailsFragment
import app.accountdetails.transactions.HeaderItem
import app.accountdetails.transactions.TransactionAdapter
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.quadelin.wallet.click
import com.quadelin.wallet.data.model.AccountReleaseSchedule.Release
import com.quadelin.wallet.data.model.Transaction
import com.quadelin.wallet.data.model.TransactionOutcome
import com.quadelin.wallet.data.model.TransactionStatus
import com.quadelin.wallet.data.room.Account
import com.quadelin.wallet.data.room.Recipient
import com.quadelin.wallet.data.room.WalletDatabase
import com.quadelin.wallet.freshDatabase
import com.quadelin.wallet.started
import com.quadelin.wallet.text
import com.quadelin.wallet.ui.account.accountdetails.AccountDetailsActivity
import com.quadelin.wallet.ui.account.accountdetails.transfers.AdapterItem
import com.quadelin.wallet.ui.account.accountqrcode.AccountQRCodeActivity
import com.quadelin.wallet.ui.account.common.accountupdater.AccountUpdater
import com.quadelin.wallet.ui.identity.identitydetails.IdentityDetailsActivity
import com.quadelin.wallet.ui.transaction.sendfunds.SendFundsActivity
import com.quadelin.wallet.waitUntil
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import software.quadelin.mobilewallet.testnet.R
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/** Account details, its transactions and release schedule, and the QR screen. */
@RunWith(RobolectricTestRunner::class)
class AccountDetailsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Reads the text of the first item on the primary clip; the non-null assertion throws when
     * nothing has been copied yet, so read it only after a copy click.
     */
    private val clipboard get() = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
    /**
     * Replaced before each test, so rows inserted by one test are not seen by the next.
     */
    private lateinit var db: WalletDatabase

    @Before
    fun setUp() {
        db = freshDatabase()
    }

    /** Identity details, then a tap on the account's row, as the app opens account details. */
    private fun openDetails(account: Account = account()): AccountDetailsActivity {
        // Both rows go in before identity details is built, so its account list loads this one
        // account and the row sits at position 0.
        runBlocking { db.identityDao().insertIdentities(identity()); db.accountDao().insertAll(account) }
        val identityDetails = Robolectric.buildActivity(IdentityDetailsActivity::class.java,
            Intent(app, IdentityDetailsActivity::class.java).putExtra("extra_identity", identity())).setup().get()
        val rows = identityDetails.findViewById<ListView>(R.id.account_listview)
        // The account list fills asynchronously from the database, so the click waits until its
        // single row exists.
        waitUntil { rows.adapter?.count == 1 }
        rows.performItemClick(null, 0, 0)
        val intent = identityDetails.started(AccountDetailsActivity::class.java)
        // Building from the intent that identity details started checks that the tap carries the
        // extras account details needs, rather than hand-made ones.
        return Robolectric.buildActivity(AccountDetailsActivity::class.java, intent).setup().get()
    }

    @Test
    fun buttonsCloseSendShowQrAndDelete() {
        val activity = openDetails()
        assertEquals("Main", activity.title)
        // 1234 is the balance set by account() in the support file.
        assertEquals("1234", activity.text(R.id.balance_textview))
        activity.click(R.id.send_funds_button)
        val send = activity.started(SendFundsActivity::class.java)
        // The default of true makes this assertion fail if the extra is absent, so it proves the
        // plain send passes false.
        assertFalse(send.getBooleanExtra("EXTRA_SHIELDED", true))
        assertEquals("address-1", (send.getSerializableExtra("EXTRA_ACCOUNT") as Account).address)
        activity.click(R.id.send_to_account_button)
        val sendHere = activity.started(SendFundsActivity::class.java)
        // The recipient is built from the account's id, name and address, so sending to this
        // account starts with it filled in.
        assertEquals(Recipient(1, "Main", "address-1"), sendHere.getSerializableExtra("EXTRA_RECIPIENT"))
        assertTrue(sendHere.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        activity.click(R.id.qr_code_button)
        activity.started(AccountQRCodeActivity::class.java)
        activity.click(R.id.close_button)
        // Close sets result code 2 before finishing the activity.
        assertEquals(2, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)

        // The first activity is already finishing, so delete is checked on a newly opened one.
        val other = openDetails()
        other.click(R.id.delete_button)
        // Deletion runs asynchronously, so the test waits for the activity to finish before
        // counting rows.
        waitUntil { other.isFinishing }
        assertEquals(0, runBlocking { db.accountDao().getAccountCount() })
    }

    @Test
    fun transactionsLoadAPageAtATimeUnderDateHeaders() {
        // 25 transfers, newest first: ten on each of two days, five on a third.
        val zone = ZoneId.systemDefault()
        runBlocking {
            db.transferDao().insert(*Array(25) {
                // For index it, the day is 20 - it / 10: indices 0 to 9 fall on one day, 10 to 19
                // on the day before, 20 to 24 on the day before that, all at noon less it minutes,
                // so ids rise as time falls and transfer 1 is the newest.
                transfer(it + 1, LocalDate.of(2024, 5, 20 - it / 10).atTime(12, 0).atZone(zone).toInstant().toEpochMilli() - it * 60_000L)
            })
        }
        val activity = openDetails()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.transactions_fragment) as AccountDetailsFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        val adapter = list.adapter as TransactionAdapter
        // 22 is a first page of 20 transfers plus two date headers: header at 0, ten rows at 1 to
        // 10, header at 11, ten rows at 12 to 21.
        waitUntil { !fragment.viewModel.isLoading && adapter.itemCount == 22 }
        assertEquals(listOf(0, 11), (0 until 22).filter { adapter.isHeader(it) })
        val firstRow = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("to-1", firstRow.findViewById<TextView>(R.id.title_textview).text.toString())
        // With 25 stored and 20 shown, the view model reports more to load.
        assertTrue(fragment.viewModel.canLoadMore)

        // The next page loads behind a loading row. A fast query may end before scrollBy returns, so
        // the row is seen in the lists delivered, not on the screen.
        val delivered = mutableListOf<Int>()
        // LiveData delivers its current value on registration, which is why the first recorded
        // size is the 22 already shown.
        fragment.viewModel.transactionItems.observeForever { delivered += it.size }
        list.scrollBy(0, 100_000)
        waitUntil { !fragment.viewModel.isLoading }
        // 23 is the 22 items plus the loading row; 28 is all 25 transfers plus three headers, with
        // the loading row gone.
        assertEquals(listOf(22, 23, 28), delivered)
        assertEquals(28, adapter.itemCount)
        // Position 27 is the last of five rows at 23 to 27 under the third header at 22.
        assertEquals(22, adapter.findHeaderPosition(27))
        assertFalse(fragment.viewModel.canLoadMore)
        // With nothing left to load, a second scroll to the end starts no load and leaves the item
        // count unchanged.
        list.scrollBy(0, 100_000)
        assertFalse(fragment.viewModel.isLoading)
        assertEquals(28, adapter.itemCount)
    }

    @Test
    fun headerPositionsAndViewTypes() {
        val t = Transaction(Date(0), "to", 1, 1, TransactionStatus.FINALIZED, TransactionOutcome.Success, false)
        val items = listOf(HeaderItem("a"), t, t, HeaderItem("b"), t, AdapterItem(AdapterItem.ItemType.Item))
        // The adapter is driven directly with a hand-built list, without a database or activity.
        val adapter = TransactionAdapter(MainScope(), AccountUpdater(), app, items)
        adapter.isLoading = true
        // Headers map to type 0 and transactions to 1; the trailing AdapterItem of type Item maps
        // to 2 while isLoading is true.
        assertEquals(listOf(0, 1, 1, 0, 1, 2), items.indices.map { adapter.getItemViewType(it) })
        // Each position maps to the index of the nearest header at or before it: the first three
        // to header 0, the rest to header 3.
        assertEquals(listOf(0, 0, 0, 3, 3, 3), items.indices.map { adapter.findHeaderPosition(it) })
        adapter.isLoading = false
        // Once loading ends, the same trailing item is reported as type 1.
        assertEquals(1, adapter.getItemViewType(5))
    }

    @Test
    fun releaseScheduleRowsCopyTheirText() {
        // Two releases give two rows in the schedule layout, in the order given, so the second row
        // carries amount 700.
        val activity = openDetails(account(listOf(Release(1_700_000_000_000, 500), Release(1_800_000_000_000, 700))))
        val rows = activity.findViewById<LinearLayout>(R.id.release_schedule_layout)
        assertEquals(2, rows.childCount)
        val row = rows.getChildAt(1)
        assertEquals("700", row.findViewById<TextView>(R.id.release_amount_textview).text.toString())
        row.findViewById<View>(R.id.release_copy_button).performClick()
        // Copy puts the row's displayed date, a space and the amount on the clipboard, so the
        // expected text is built from the date view rather than from the raw timestamp.
        assertEquals(row.findViewById<TextView>(R.id.release_date_textview).text.toString() + " 700", clipboard)
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun qrCodeShowsTheAddressToShareAndCopy() {
        val details = openDetails()
        details.click(R.id.qr_code_button)
        val activity = Robolectric.buildActivity(AccountQRCodeActivity::class.java, details.started(AccountQRCodeActivity::class.java))
            .setup().get()
        // The bitmap's pixels are fed to the ZXing reader, so the check is on what the image
        // actually decodes to, not on how it was drawn.
        val bitmap = (activity.findViewById<ImageView>(R.id.qr_imageview).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        assertEquals("address-1", QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text)
        activity.click(R.id.share_button)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent, whose EXTRA_TEXT carries the address.
        assertEquals("address-1", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        activity.click(R.id.copy_button)
        assertEquals("address-1", clipboard)
        // The snackbar appears after the click returns, so its text is polled with waitUntil.
        waitUntil { activity.snackbarText() == "Address copied" }
    }
}
