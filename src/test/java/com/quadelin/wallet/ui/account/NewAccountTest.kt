/*
 * Walks through creating an account for an identity: identity details opens the setup screen, a
 * name is entered there, and the attributes screen built from the intent that setup starts stores
 * the account. The helpers chain in that order, setup, then attributes, then create, which clicks
 * create and returns the next intent the activity started. Tests check the stored name and
 * revealed attributes, and the identity's account counter in both the returned extra and the
 * database. They also check how an empty name, an identity without an identity object and a
 * failing database write are reported.
 */
package com.quadelin.wallet.ui.account

import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import com.quadelin.wallet.click
import com.quadelin.wallet.data.model.IdentityAttribute
import com.quadelin.wallet.data.room.Identity
import com.quadelin.wallet.data.room.WalletDatabase
import com.quadelin.wallet.freshDatabase
import com.quadelin.wallet.started
import com.quadelin.wallet.ui.account.newaccountidentityattributes.NewAccountIdentityAttributesActivity
import com.quadelin.wallet.ui.account.newaccountsetup.NewAccountSetupActivity
import com.quadelin.wallet.ui.common.failed.FailedActivity
import com.quadelin.wallet.ui.common.failed.FailedViewModel
import com.quadelin.wallet.ui.identity.identitydetails.IdentityDetailsActivity
import com.quadelin.wallet.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import software.quadelin.mobilewallet.testnet.R

/** A new account: name, attributes to reveal, stored for the identity. */
@RunWith(RobolectricTestRunner::class)
class NewAccountTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Replaced before each test, so each starts with no accounts and the identity's counter at 0.
     */
    private lateinit var db: WalletDatabase

    @Before
    fun setUp() {
        db = freshDatabase()
    }

    /** Identity details' new-account button opens the setup screen. */
    private fun setup(identity: Identity): NewAccountSetupActivity {
        // The identity is stored first so the flow, which updates its counter, finds it in the
        // database.
        runBlocking { db.identityDao().insertIdentities(identity) }
        val details = Robolectric.buildActivity(IdentityDetailsActivity::class.java,
            Intent(app, IdentityDetailsActivity::class.java).putExtra("extra_identity", identity)).setup().get()
        details.click(R.id.new_account_button)
        return Robolectric.buildActivity(NewAccountSetupActivity::class.java, details.started(NewAccountSetupActivity::class.java)).setup().get()
    }

    private fun attributes(identity: Identity, name: String): NewAccountIdentityAttributesActivity {
        val setup = setup(identity)
        setup.findViewById<EditText>(R.id.account_name_edittext).setText(name)
        setup.click(R.id.next_button)
        val intent = setup.started(NewAccountIdentityAttributesActivity::class.java)
        return Robolectric.buildActivity(NewAccountIdentityAttributesActivity::class.java, intent).setup().get()
    }

    private fun create(activity: NewAccountIdentityAttributesActivity): Intent {
        activity.click(R.id.create_account_button)
        // Account creation finishes asynchronously, so the next activity is polled with peek,
        // which does not consume it; nextStartedActivity then takes it.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun emptyNameIsReported() {
        val setup = setup(identity())
        // Two spaces count as an empty name, so blank input is judged after trimming.
        setup.findViewById<EditText>(R.id.account_name_edittext).setText("  ")
        setup.click(R.id.next_button)
        waitUntil { setup.snackbarText() == "Please enter a name for the account" }
        // Nothing is started, so the flow stays on the setup screen.
        assertNull(shadowOf(setup).nextStartedActivity)
    }

    @Test
    fun createStoresTheAccountAndAdvancesNextAccountNumber() {
        val activity = attributes(identity(), " Savings ")
        val boxes = activity.findViewById<LinearLayout>(R.id.attributes_layout)
        // Attributes are shown one check box each, labelled name colon value, in the identity
        // object's order.
        assertEquals("country: DK", (boxes.getChildAt(0) as CheckBox).text.toString())
        (boxes.getChildAt(1) as CheckBox).isChecked = true
        val back = create(activity)
        assertEquals(IdentityDetailsActivity::class.java.name, back.component!!.className)
        assertTrue(back.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        val account = runBlocking { db.accountDao().getAccountsByIdentityId(1) }.single()
        // The spaces around the entered name are removed before storing.
        assertEquals("Savings", account.name)
        assertEquals(listOf(IdentityAttribute("age", "42")), account.revealedAttributes)
        val identity = back.getSerializableExtra("extra_identity") as Identity
        // The counter goes from 0 to 1 in both the identity carried back and the stored row.
        assertEquals(1, identity.nextAccountNumber)
        assertEquals(1, runBlocking { db.identityDao().loadIdentity(1) }!!.nextAccountNumber)

        // The next account of the identity is number 1, so its address differs.
        create(Robolectric.buildActivity(NewAccountIdentityAttributesActivity::class.java,
            Intent(app, NewAccountIdentityAttributesActivity::class.java).putExtra("EXTRA_IDENTITY", identity)
                .putExtra("EXTRA_ACCOUNT_NAME", "Second")).setup().get())
        // Two accounts with different addresses are stored, after which the counter reaches 2.
        val addresses = runBlocking { db.accountDao().getAccountsByIdentityId(1) }.map { it.address }
        assertEquals(2, addresses.size)
        assertNotEquals(addresses[0], addresses[1])
        assertEquals(2, runBlocking { db.identityDao().loadIdentity(1) }!!.nextAccountNumber)
    }

    @Test
    fun failuresAreReported() {
        // An identity with a null identity object cannot get an account; the failure shows as a
        // snackbar and nothing is stored.
        val unissued = attributes(identity(identityObject = null), "Savings")
        unissued.click(R.id.create_account_button)
        waitUntil { unissued.snackbarText() == "The account could not be made for this identity" }
        assertEquals(0, runBlocking { db.accountDao().getAccountCount() })

        val activity = attributes(identity(), "Savings")
        // Dropping the account table after the screen is open makes the insert fail, which routes
        // to the failed screen with Source.Account.
        db.openHelper.writableDatabase.execSQL("DROP TABLE account_table")
        val failed = create(activity)
        assertEquals(FailedActivity::class.java.name, failed.component!!.className)
        assertEquals(FailedViewModel.Source.Account, failed.getSerializableExtra(FailedActivity.EXTRA_SOURCE))
    }
}
