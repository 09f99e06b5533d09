/*
 * Drives the identity screens and the main screen through Robolectric, starting activities from
 * the app's launch intent or from hand-built intents and following the intents each click starts.
 * Identities are inserted through the database singleton, which a fresh database replaces before
 * each test. Tests wait with waitUntil wherever a screen fills from that database asynchronously.
 * They cover the main screen with and without identities, the More tab and the ways back from it,
 * identity details and its accounts, the intro, creation and confirmation screens, and the
 * provider list with its progress indicator. Storage failures are produced by dropping a table
 * before the click that writes to it.
 */
package com.quadelin.wallet.ui.identity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.identity.overview.IdentityOverviewFragment
import app.wallet.core.ui.more.overview.MoreOverviewFragment
import com.quadelin.wallet.click
import com.quadelin.wallet.data.model.IdentityProvider
import com.quadelin.wallet.data.model.ShieldedAccountEncryptionStatus
import com.quadelin.wallet.data.model.TransactionStatus
import com.quadelin.wallet.data.room.Account
import com.quadelin.wallet.data.room.Identity
import com.quadelin.wallet.data.room.WalletDatabase
import com.quadelin.wallet.freshDatabase
import com.quadelin.wallet.started
import com.quadelin.wallet.text
import com.quadelin.wallet.ui.MainActivity
import com.quadelin.wallet.ui.account.accountdetails.AccountDetailsActivity
import com.quadelin.wallet.ui.account.newaccountsetup.NewAccountSetupActivity
import com.quadelin.wallet.ui.auth.setupbiometrics.AuthSetupBiometricsActivity
import com.quadelin.wallet.ui.common.failed.FailedActivity
import com.quadelin.wallet.ui.common.failed.FailedViewModel.Source
import com.quadelin.wallet.ui.identity.identityconfirmed.IdentityConfirmedActivity
import com.quadelin.wallet.ui.identity.identitycreate.IdentityCreateActivity
import com.quadelin.wallet.ui.identity.identitydetails.IdentityDetailsActivity
import com.quadelin.wallet.ui.identity.identityproviderlist.IdentityProviderListActivity
import com.quadelin.wallet.ui.intro.introsetup.IntroSetupActivity
import com.quadelin.wallet.ui.more.import_.ImportActivity
import com.quadelin.wallet.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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

/**
 * Each test starts from the database built in newDatabase, so identities stored in one test are
 * absent in the next.
 */
@RunWith(RobolectricTestRunner::class)
class IdentityFlowTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Read through the singleton on each access, so the tests use the same instance that
     * newDatabase set up and the activities read.
     */
    private val db get() = WalletDatabase.Companion.getInstance(app)
    /**
     * The expected provider: the first row of the provider list is compared against it, both for
     * the page it opens and for the provider stored with the new identity.
     */
    private val alpha = IdentityProvider("Alpha Identity", "https://alpha-identity.example.com")

    // Built here for this test's Application: AndroidViewModelFactory keeps the first test's one.
    @Before
    fun newDatabase() {
        freshDatabase()
    }

    /**
     * Stores one identity per name with id 0 and status "done", then returns every stored row, so
     * callers get the rows as the database holds them, ids included, for comparison with intent
     * extras.
     */
    private fun store(vararg names: String) = runBlocking {
        db.identityDao().insertIdentities(*names.map { Identity(0, it, "done", null, "", 0, alpha, null, "") }.toTypedArray())
        db.identityDao().getAllIdentities()
    }

    /**
     * Builds the activity and runs it through setup, returning the controller so tests can both
     * get the activity and send it new intents.
     */
    private inline fun <reified T : AppCompatActivity> launch(intent: Intent = Intent(app, T::class.java)) =
        Robolectric.buildActivity(T::class.java, intent).setup()

    /**
     * Uses the package's launch intent, as the system would to open the app.
     */
    private fun launchMain() = launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    @Test
    fun withoutIdentity_mainSetsUpBiometricsThenShowsIntro() {
        val main = launchMain().get()
        // With no identity stored, main asks for biometrics setup for a result; the request is
        // polled because it happens asynchronously.
        waitUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
        val forResult = shadowOf(main).nextStartedActivityForResult
        assertEquals(AuthSetupBiometricsActivity::class.java.name, forResult.intent.component!!.className)
        assertEquals(AuthSetupBiometricsActivity.REQUEST_CODE, forResult.requestCode)
        // Delivering RESULT_OK for the recorded intent is what moves main on to the intro.
        shadowOf(main).receiveResult(forResult.intent, Activity.RESULT_OK, null)
        main.started(IntroSetupActivity::class.java)
    }

    @Test
    fun mainShowsTitleIdentitiesAndMore_andIdentitiesOnNewIntent() {
        store("Alice")
        val controller = launchMain()
        val main = controller.get()
        waitUntil { main.requireViewById<RecyclerView>(R.id.identity_recyclerview).childCount == 1 }
        assertEquals("Identities", main.supportActionBar!!.title)
        // With an identity present, main starts nothing for a result, so biometrics setup is not
        // asked for here.
        assertNull(shadowOf(main).nextStartedActivityForResult)
        // Reads whichever fragment is in the container at call time, so each wait sees the current
        // one.
        val shown = { main.supportFragmentManager.findFragmentById(R.id.fragment_container) }
        // Back from More, and EXTRA_SHOW_IDENTITIES while More is shown, rebuild the overview with its rows.
        for (leaveMore in listOf({ main.onBackPressedDispatcher.onBackPressed() }, {
            controller.newIntent(Intent(main, MainActivity::class.java).putExtra(MainActivity.EXTRA_SHOW_IDENTITIES, true))
        })) {
            // More is opened from the menu each round, so both ways back start from the same
            // state.
            shadowOf(main).clickMenuItem(R.id.more_menu)
            waitUntil { shown() is MoreOverviewFragment }
            leaveMore()
            // Leaving More must rebuild the identity overview and fill its one row, not only swap
            // the fragment.
            waitUntil { shown() is IdentityOverviewFragment && main.requireViewById<RecyclerView>(R.id.identity_recyclerview).childCount == 1 }
            assertEquals(View.GONE, main.requireViewById<View>(R.id.progress_layout).visibility)
            assertEquals("Identities", main.supportActionBar!!.title)
        }
    }

    @Test
    fun emptyOverview_buttonsAndAddMenuOpenCreationAndImport() {
        val main = launchMain().get()
        // The empty layout shows once the empty list has loaded, and by then the progress layout
        // is hidden.
        waitUntil { main.requireViewById<View>(R.id.no_identity_layout).visibility == View.VISIBLE }
        assertEquals(View.GONE, main.requireViewById<View>(R.id.progress_layout).visibility)
        main.click(R.id.new_identity_button)
        main.started(IdentityCreateActivity::class.java)
        main.click(R.id.import_button)
        main.started(ImportActivity::class.java)
        // The add menu item starts creation just as the new identity button does.
        shadowOf(main).clickMenuItem(R.id.add_item_menu)
        main.started(IdentityCreateActivity::class.java)
    }

    @Test
    fun overviewRowOpensDetailsWithIdentity() {
        val alice = store("Alice").single()
        val main = launchMain().get()
        val list = main.requireViewById<RecyclerView>(R.id.identity_recyclerview)
        waitUntil { list.childCount == 1 }
        assertEquals(View.GONE, main.requireViewById<View>(R.id.no_identity_layout).visibility)
        assertEquals(View.GONE, main.requireViewById<View>(R.id.progress_layout).visibility)
        assertEquals("Alice", list.getChildAt(0).requireViewById<TextView>(R.id.name_textview).text.toString())
        // A row click passes the stored identity, equal to the row read back by store, as the
        // extra.
        list.getChildAt(0).performClick()
        assertEquals(alice, main.started(IdentityDetailsActivity::class.java).getSerializableExtra("extra_identity"))
    }

    @Test
    fun detailsShowIdentityAndItsAccounts() {
        val alice = store("Alice").single()
        runBlocking {
            // The account belongs to the stored identity's id, so details lists it.
            db.accountDao().insertAll(Account(0, alice.id, "Savings", "addr-1", "", TransactionStatus.FINALIZED, "", emptyList(),
                null, 0, 0, 0, 0, 0, null, null, ShieldedAccountEncryptionStatus.ENCRYPTED, 0, 0, false, null, null))
        }
        val details = launch<IdentityDetailsActivity>(Intent(app, IdentityDetailsActivity::class.java).putExtra("extra_identity", alice)).get()
        assertEquals(listOf("Alice", "done", "Alpha Identity"),
            listOf(R.id.name_textview, R.id.status_textview, R.id.provider_textview).map { details.text(it) })
        val accounts = details.requireViewById<ListView>(R.id.account_listview)
        waitUntil { accounts.adapter?.count == 1 }
        // The row view is built through the adapter and passed to the click, as a real tap would
        // supply it.
        accounts.performItemClick(accounts.adapter.getView(0, null, accounts), 0, 0)
        val account = details.started(AccountDetailsActivity::class.java).getSerializableExtra("EXTRA_ACCOUNT") as Account
        assertEquals("Savings", account.name)
        details.click(R.id.new_account_button)
        // New account passes the identity under EXTRA_IDENTITY, a different key from the one
        // details was opened with.
        assertEquals(alice, details.started(NewAccountSetupActivity::class.java).getSerializableExtra("EXTRA_IDENTITY"))
    }

    @Test
    fun introFinishesAndOpensCreationOrImport() {
        for ((button, target) in listOf(R.id.create_identity_button to IdentityCreateActivity::class.java,
                R.id.import_button to ImportActivity::class.java)) {
            // A new intro is launched each round, since each button finishes it.
            val intro = launch<IntroSetupActivity>().get()
            intro.click(button)
            assertTrue(intro.isFinishing)
            intro.started(target)
        }
    }

    @Test
    fun createInfoIsFirstOrGeneral_andContinueOpensProviders() {
        val first = launch<IdentityCreateActivity>().get()
        // With no identity stored the first-identity text shows; the progress bar is hidden once
        // the text is set.
        waitUntil { first.text(R.id.info_textview) == app.getString(R.string.identity_create_info_info_first) }
        assertEquals(View.GONE, first.requireViewById<View>(R.id.progress_bar).visibility)
        first.click(R.id.continue_button)
        first.started(IdentityProviderListActivity::class.java)
        // After one identity is stored, a new creation screen shows the general text instead.
        store("Alice")
        val general = launch<IdentityCreateActivity>().get()
        waitUntil { general.text(R.id.info_textview) == app.getString(R.string.identity_create_info_info) }
    }

    private fun launchProviders(): Pair<IdentityProviderListActivity, LinearLayout> {
        val activity = launch<IdentityProviderListActivity>().get()
        val rows = activity.requireViewById<LinearLayout>(R.id.provider_list)
        // The provider list loads two providers, so both rows must exist before they are clicked.
        waitUntil { rows.childCount == 2 }
        return activity to rows
    }

    @Test
    fun providersFromDataFile_infoOpensPage_rowStoresPendingIdentity() {
        val (activity, rows) = launchProviders()
        assertEquals("Beta Identity", rows.getChildAt(1).requireViewById<TextView>(R.id.name_textview).text.toString())
        rows.getChildAt(0).requireViewById<View>(R.id.info_button).performClick()
        val page = shadowOf(activity).nextStartedActivity
        // The info button opens the provider's page with ACTION_VIEW and its URL as data.
        assertEquals(Intent.ACTION_VIEW to alpha.url, page.action to page.dataString)
        rows.getChildAt(0).performClick()
        // Storing the identity is asynchronous, so the next activity is polled before it is
        // checked.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        activity.started(IdentityConfirmedActivity::class.java)
        val stored = runBlocking { db.identityDao().getAllIdentities() }.single()
        // The stored identity starts as pending with the chosen provider.
        assertEquals("pending" to alpha, stored.status to stored.identityProvider)
    }

    @Test
    fun identityThatCannotBeStoredOpensFailedWithIdentitySource() {
        val (activity, rows) = launchProviders()
        // Dropping the identity table after the list has loaded makes the row click's insert fail.
        db.openHelper.writableDatabase.execSQL("DROP TABLE identity_table")
        rows.getChildAt(0).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(Source.Identity, activity.started(FailedActivity::class.java).getSerializableExtra(FailedActivity.EXTRA_SOURCE))
    }

    @Test
    fun providerListWaits_whileEitherFlagIsTrue() {
        val (activity, _) = launchProviders()
        // The view model's two flags are set directly to check how they combine on the progress
        // bar.
        val viewModel = IdentityProviderListActivity.accessViewModel(activity)
        val progress = { activity.requireViewById<View>(R.id.progress_bar).visibility }
        // After loading, both flags are false and the bar is hidden; each step below flips one
        // flag, and the bar shows in every step where at least one is true.
        assertEquals(View.GONE, progress())
        viewModel.waitingForRequest.value = true
        assertEquals(View.VISIBLE, progress())
        viewModel.waitingForProviders.value = false
        assertEquals(View.VISIBLE, progress())
        viewModel.waitingForRequest.value = false
        assertEquals(View.GONE, progress())
        viewModel.waitingForProviders.value = true
        assertEquals(View.VISIBLE, progress())
    }

    @Test
    fun confirmedIsFirstOrGeneral_andDoneShowsIdentitiesInMain() {
        store("Alice")
        val first = launch<IdentityConfirmedActivity>().get()
        // With one identity stored the confirmed screen shows the first-identity text; with two it
        // shows the general text.
        waitUntil { first.text(R.id.info_textview) == app.getString(R.string.identity_confirmed_info_first) }
        assertEquals(View.GONE, first.requireViewById<View>(R.id.progress_bar).visibility)
        first.click(R.id.done_button)
        val main = first.started(MainActivity::class.java)
        // Done clears the stack down to main and asks it to show identities.
        assertTrue(main.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(main.getBooleanExtra(MainActivity.EXTRA_SHOW_IDENTITIES, false))
        store("Bob")
        val general = launch<IdentityConfirmedActivity>().get()
        waitUntil { general.text(R.id.info_textview) == app.getString(R.string.identity_confirmed_info) }
    }

    @Test
    fun failedButtonReturnsBySource() {
        // Identity and Account sources return to main and Transfer to account details, each with
        // CLEAR_TOP set.
        for ((source, target) in listOf(Source.Identity to MainActivity::class.java, Source.Account to MainActivity::class.java,
                Source.Transfer to AccountDetailsActivity::class.java)) {
            val failed = launch<FailedActivity>(Intent(app, FailedActivity::class.java).putExtra(FailedActivity.EXTRA_SOURCE, source)).get()
            failed.click(R.id.back_button)
            val back = failed.started(target)
            assertTrue(back.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
            // Only the Identity source also asks main to show identities.
            assertEquals(source == Source.Identity, back.getBooleanExtra(MainActivity.EXTRA_SHOW_IDENTITIES, false))
        }
    }
}
