/*
 * Exercises the Room database and each DAO against a fresh instance per test. It covers the schema
 * version and tables, single-instance creation under concurrent first calls, and insert, query,
 * update, replace and delete for identities, accounts, transfers and recipients. DAO calls run
 * inside runBlocking. LiveData queries are checked through await, which keeps each observed
 * LiveData active with a no-op observer and pumps the main looper until the value matches. After
 * every test the observers are removed and the database is closed.
 */
package com.quadelin.wallet.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.data.account.EncryptedAmountDao_Impl
import app.recipient.RecipientRepository
import com.quadelin.wallet.data.model.AccountEncryptedAmount
import com.quadelin.wallet.data.model.AccountNonce
import com.quadelin.wallet.data.model.AccountReleaseSchedule
import com.quadelin.wallet.data.model.CredentialWrapper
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
import com.quadelin.wallet.dropDatabase
import com.quadelin.wallet.freshDatabase
import com.quadelin.wallet.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The database and its DAOs through WalletDatabase.Companion.getInstance, on the real Room database.
 */
@RunWith(RobolectricTestRunner::class)
class WalletDatabaseTest {
    private lateinit var db: WalletDatabase
    /**
     * Every LiveData that await has observed, so each one is observed once and released in close.
     */
    private val observed = mutableListOf<LiveData<*>>()
    /**
     * Room LiveData only queries while it has an active observer; this observer exists to keep
     * them active and ignores the values.
     */
    private val observer = Observer<Any?> {}

    @Before
    fun open() {
        db = freshDatabase()
    }

    @After
    fun close() {
        // Removes the forever observers first, since they are tied to no lifecycle and would
        // otherwise stay registered after the test.
        @Suppress("UNCHECKED_CAST")
        observed.forEach { (it as LiveData<Any?>).removeObserver(observer) }
        db.close()
    }

    /** Observes the LiveData (once) and runs the main looper until [until] holds for its value. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> LiveData<T>.await(until: (T?) -> Boolean): T? {
        if (this !in observed) {
            (this as LiveData<Any?>).observeForever(observer)
            observed += this
        }
        // Reads value each round after the looper has run, so emissions delivered on the main
        // thread are seen. It fails after about 300 rounds of 10 ms.
        waitUntil("value matched") { until(value) }
        return value
    }

    /**
     * The same arguments give equal objects apart from the id, which is why tests copy in the
     * generated ids and compare whole rows.
     */
    private fun identity(name: String, status: String) = Identity(
        0, name, status, null, "code", 0, IdentityProvider("Provider", "https://provider.example"),
        IdentityObject(listOf(IdentityAttribute("country", "DK"))), "secret")

    /**
     * Fills every nullable converted column with a value, so a round trip checks each converter.
     */
    private fun account(identityId: Int, name: String, address: String, status: TransactionStatus) = Account(
        0, identityId, name, address, "sub", status, "data", listOf(IdentityAttribute("country", "DK")),
        CredentialWrapper("cred"), 1, 2, 3, 4, 5, AccountEncryptedAmount("self", listOf("in"), 2), null,
        ShieldedAccountEncryptionStatus.DECRYPTED, 6, 7, false,
        AccountReleaseSchedule(listOf(AccountReleaseSchedule.Release(1000, 5))), 9L)

    private fun transfer(accountId: Int, createdAt: Long, nonce: AccountNonce?) = Transfer(
        0, accountId, 100, 1, "from", "to", 60, createdAt, "sub", TransactionStatus.RECEIVED,
        TransactionOutcome.Success, TransactionType.TRANSFER, null, 0, nonce)

    @Test
    fun opensAtVersion3AndValidatesOnReopen() {
        assertSame(db, WalletDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()))
        val sqlite = db.openHelper.writableDatabase
        // Reads SQLite's user_version, which Room sets to the declared schema version.
        assertEquals(3, sqlite.version)
        val tables = sqlite.query("SELECT name FROM sqlite_master WHERE type='table'").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet()
        }
        assertTrue(tables.containsAll(listOf("identity_table", "account_table", "transfer_table",
            "recipient_table", "encrypted_amount_table")))
        runBlocking { db.recipientDao().insertAll(Recipient(0, "Ann", "addr")) }
        // A second open of the same file checks the stored schema and keeps the rows.
        db = freshDatabase()
        assertEquals(listOf("Ann"), runBlocking { db.recipientDao().getAll() }.map { it.name })
    }

    @Test
    fun firstCallersAtOnceShareOneDatabase() {
        // Clears the singleton so both threads below race to create it.
        dropDatabase()
        val opened = arrayOfNulls<WalletDatabase>(2)
        val callers = List(2) { i -> Thread { opened[i] = WalletDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()) } }
        // Both callers find no database outside the lock, then take it one after the other.
        synchronized(WalletDatabase.Companion::class.java) {
            // The threads start while the test holds that class monitor, which only blocks them if
            // getInstance locks on the same object.
            callers.forEach { it.start() }
            waitUntil("both callers waiting for the lock") { callers.all { it.state == Thread.State.BLOCKED } }
        }
        // Whichever thread enters second must see the instance the first one stored; otherwise the
        // two references below differ.
        callers.forEach { it.join() }
        db = opened[0]!!
        assertSame(db, opened[1])
    }

    @Test
    fun identities() = runBlocking {
        val dao = db.identityDao()
        val all = IdentityRepository(dao).allIdentities
        val done = dao.observeDoneIdentities()
        // The first emission of the empty table is awaited before inserting, so later waits see
        // changes rather than the initial query.
        assertEquals(emptyList<Identity>(), all.await { it != null })
        val ids = dao.insertIdentities(identity("A", "done"), identity("B", "pending"))
        // Row ids come back in argument order.
        val a = identity("A", "done").copy(id = ids[0].toInt())
        val b = identity("B", "pending").copy(id = ids[1].toInt())
        // Provider and identity object come back through the converters unchanged.
        assertEquals(a, dao.loadIdentity(a.id))
        assertEquals(listOf(a, b), dao.getAllIdentities())
        // Only A is done, so B is the one not-done identity counted below.
        assertEquals(listOf(a), dao.getDoneIdentities())
        assertEquals(2, dao.countIdentities())
        assertEquals(1, dao.countNotDoneIdentities())
        assertEquals(listOf(a, b), all.await { it?.size == 2 })
        assertEquals(listOf(a), done.await { it?.size == 1 })

        // B becomes done with its identity object cleared, so the update must also round-trip a
        // null object, and the done list grows to two.
        b.status = "done"
        b.nextAccountNumber = 1
        b.identityObject = null
        dao.updateIdentities(b)
        assertEquals(b, dao.loadIdentity(b.id))
        assertEquals(0, dao.countNotDoneIdentities())
        assertEquals(listOf(a, b), done.await { it?.size == 2 })
        // OR REPLACE: inserting an existing id overwrites that row.
        dao.insertIdentities(a.copy(name = "A2"))
        assertEquals(listOf("A2", "B"), dao.getAllIdentities().map { it.name })

        dao.deleteIdentity(a)
        assertNull(dao.loadIdentity(a.id))
        assertEquals(listOf(b), all.await { it?.size == 1 })
        dao.deleteAll()
        assertEquals(0, dao.countIdentities())
        assertEquals(emptyList<Identity>(), all.await { it?.isEmpty() == true })
    }

    @Test
    fun accountsWithTheirIdentity() = runBlocking {
        val identityId = db.identityDao().insertIdentities(identity("A", "done"))[0].toInt()
        val stored = db.identityDao().loadIdentity(identityId)
        val dao = db.accountDao()
        val ids = dao.insertAll(account(identityId, "Zed", "z1", TransactionStatus.FINALIZED),
            account(identityId, "Amy", "a1", TransactionStatus.COMMITTED))
        val zed = account(identityId, "Zed", "z1", TransactionStatus.FINALIZED).copy(id = ids[0].toInt())
        val amy = account(identityId, "Amy", "a1", TransactionStatus.COMMITTED).copy(id = ids[1].toInt())
        // Every converted column (status, attributes, credential, encrypted amounts, schedule) round-trips.
        assertEquals(zed, dao.getAccountByAddress("z1"))
        assertNull(dao.getAccountByAddress("none"))
        // getAllAccounts orders by name, Amy before Zed, while the per-identity query keeps
        // insertion order, Zed first.
        assertEquals(listOf(amy, zed), dao.getAllAccounts())
        assertEquals(listOf(zed, amy), dao.getAccountsByIdentityId(identityId))
        assertEquals(2, dao.getAccountCount())
        // Only Amy is COMMITTED, so one account differs from FINALIZED.
        assertEquals(1, dao.countAccountsNotWithStatus(TransactionStatus.FINALIZED.code))

        // The relation loader attaches the identity; an account of a missing identity gets null.
        val orphanId = dao.insertAll(account(999, "Orphan", "o1", TransactionStatus.ABSENT))[0].toInt()
        val withIdentity = dao.observeAccountsWithIdentity().await { it?.size == 3 }!!
        // Name order puts Orphan between Amy and Zed, so the identity list reads stored, null,
        // stored.
        assertEquals(listOf("Amy", "Orphan", "Zed"), withIdentity.map { it.account.name })
        assertEquals(listOf(stored, null, stored), withIdentity.map { it.identity })
        assertEquals(listOf(amy, zed), dao.observeAccountsByIdentityId(identityId).await { it?.size == 2 }!!.map { it.account })
        // The awaited value is the account row, which exists; its identity is null because id 999
        // matches no identity.
        assertNull(dao.observeAccountWithIdentityById(orphanId).await { it != null }!!.identity)

        val observedAccounts = dao.observeAccounts()
        observedAccounts.await { it?.size == 3 }
        // Sets every nullable converted column to null, checking that the converters also write
        // and read null.
        val renamed = zed.copy(name = "Bob", credential = null, currentEncryptedBalance = null,
            finalizedAccountReleaseSchedule = null, bakerId = null)
        dao.updateAll(renamed)
        assertEquals(renamed, dao.getAccountByAddress("z1"))
        // By name, Bob now sorts between Amy and Orphan, so the wait ends once index 1 reads Bob.
        assertEquals(listOf("Amy", "Bob", "Orphan"), observedAccounts.await { it?.getOrNull(1)?.name == "Bob" }!!.map { it.name })
        dao.delete(amy)
        // Deleting Amy leaves Bob and Orphan.
        assertEquals(2, dao.getAccountCount())
        dao.deleteAll()
        assertEquals(emptyList<Account>(), observedAccounts.await { it?.isEmpty() == true })
    }

    @Test
    fun transfers() = runBlocking {
        val dao = db.transferDao()
        val observedTransfers = dao.observeAll()
        observedTransfers.await { it != null }
        // These are created at 10, 20 and 30. Only the first has a nonce, and the last belongs to
        // account 2.
        dao.insert(transfer(1, 10, AccountNonce(4)), transfer(1, 20, null), transfer(2, 30, null))
        val all = dao.getAll()
        // Newest first; type and nonce round-trip through their JSON columns.
        assertEquals(listOf(30L, 20L, 10L), all.map { it.createdAt })
        // Index 2 is the oldest, the one with nonce 4, compared as a whole row.
        assertEquals(transfer(1, 10, AccountNonce(4)).copy(id = all[2].id), all[2])
        assertEquals(listOf(20L, 10L), dao.getByAccountId(1).map { it.createdAt })
        assertEquals(3, observedTransfers.await { it?.size == 3 }!!.size)

        // all[0] is the row created at 30, the only one of account 2.
        dao.update(all[0].copy(amount = 7, outcome = TransactionOutcome.Reject))
        assertEquals(TransactionOutcome.Reject, dao.getByAccountId(2)[0].outcome)
        dao.delete(all[0])
        assertEquals(emptyList<Transfer>(), dao.getByAccountId(2))
        assertEquals(2, observedTransfers.await { it?.size == 2 }!!.size)
        dao.deleteAll()
        assertEquals(emptyList<Transfer>(), dao.getAll())
    }

    @Test
    fun recipientsAndRepository() = runBlocking {
        val dao = db.recipientDao()
        val repository = RecipientRepository(dao)
        repository.recipients.await { it != null }
        repository.insert(Recipient(0, "Zoe", "z"))
        repository.insertAll(listOf(Recipient(0, "Al", "a"), Recipient(0, "Bo", "b")))
        // An empty list inserts nothing, so the count stays at three.
        repository.insertAll(emptyList())
        // Recipients come back sorted by name, not in insertion order.
        assertEquals(listOf("Al", "Bo", "Zoe"), repository.recipients.await { it?.size == 3 }!!.map { it.name })
        val bo = dao.findByAddress("b")!!
        assertEquals("Bo", bo.name)
        assertNull(dao.findByAddress("none"))

        // Renames Bo to Ben. The insert that follows reuses this id with a new name and address,
        // so afterwards address b matches no row.
        dao.updateAll(bo.copy(name = "Ben"))
        // OR REPLACE: an insert under an existing id replaces that row.
        dao.insertAll(bo.copy(name = "Cy", address = "c"))
        assertEquals(listOf("Al", "Cy", "Zoe"), dao.getAll().map { it.name })
        assertNull(dao.findByAddress("b"))
        dao.delete(dao.findByAddress("a")!!)
        // Deleting Al through its looked-up row leaves Cy and Zoe.
        assertEquals(listOf("Cy", "Zoe"), dao.observeAll().await { it?.size == 2 }!!.map { it.name })
        dao.deleteAll()
        assertEquals(emptyList<Recipient>(), repository.recipients.await { it?.isEmpty() == true })
    }

    @Test
    fun encryptedAmountDao() {
        val dao = db.encryptedAmountDao()
        // Room's generated implementation is returned, and a second call gives the same instance.
        assertTrue(dao is EncryptedAmountDao_Impl)
        assertSame(dao, db.encryptedAmountDao())
    }
}
