/*
 * Checks the dev screen against a fresh database: the create button fills identities, accounts,
 * transfers and recipients, and the clear button empties those tables again. The writes happen
 * asynchronously, so the test polls with `waitUntil` before it reads the DAOs inside
 * `runBlocking`.
 */
package com.quadelin.wallet.ui.more

import com.quadelin.wallet.click
import com.quadelin.wallet.freshDatabase
import com.quadelin.wallet.ui.more.dev.DevActivity
import com.quadelin.wallet.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import software.quadelin.mobilewallet.testnet.R

/** The dev screen creates sample data in every DAO and clears every table. */
@RunWith(RobolectricTestRunner::class)
class DevTest {
    @Test
    fun createThenClear() {
        val db = freshDatabase()
        val activity = Robolectric.buildActivity(DevActivity::class.java).setup().get()
        activity.click(R.id.create_data_button)
        // Two recipients is the condition polled for before the other tables are checked.
        waitUntil { runBlocking { db.recipientDao().getAll().size == 2 } }
        runBlocking {
            assertEquals(2, db.identityDao().countIdentities())
            // `single()` fails unless exactly one of the two identities is done.
            val done = db.identityDao().getDoneIdentities().single()
            assertTrue(done.identityObject!!.attributes.isNotEmpty())
            val accounts = db.accountDao().getAccountsByIdentityId(done.id)
            assertTrue(accounts.size >= 1 && accounts.all { it.address.isNotEmpty() && it.totalBalance > 0 })
            assertNotNull(accounts[0].finalizedAccountReleaseSchedule)
            val transfers = db.transferDao().getByAccountId(accounts[0].id)
            assertTrue(transfers.size >= 30)
            // `createdAt` is in milliseconds, so dividing by 86,400,000 gives a day index; for
            // example 90,000,000 maps to day 1. More than one distinct index means the sample
            // transfers span several days.
            val days = transfers.map { it.createdAt / (24 * 60 * 60 * 1000L) }.toSet()
            assertTrue(days.size > 1)
        }

        activity.click(R.id.clear_data_button)
        // The sum of the four counts is zero only when every one of those tables is empty.
        waitUntil {
            runBlocking {
                db.identityDao().countIdentities() + db.accountDao().getAccountCount() +
                    db.transferDao().getAll().size + db.recipientDao().getAll().size == 0
            }
        }
    }
}
