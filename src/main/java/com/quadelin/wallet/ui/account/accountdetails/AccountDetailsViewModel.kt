package com.quadelin.wallet.ui.account.accountdetails

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.accountdetails.transactions.HeaderItem
import app.wallet.core.util.event.Event
import com.quadelin.wallet.data.model.Transaction
import com.quadelin.wallet.data.model.TransactionType
import com.quadelin.wallet.data.room.Account
import com.quadelin.wallet.data.room.WalletDatabase
import com.quadelin.wallet.ui.account.accountdetails.transfers.AdapterItem
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.util.Date

/**
 * The account shown in account details, its transactions a page at a time, and its deletion.
 */
class AccountDetailsViewModel(application: Application) : AndroidViewModel(application) {
    private val database = WalletDatabase.Companion.getInstance(application)

    lateinit var account: Account
    @JvmField
    var isShielded = false

    /** Set once the account is deleted; the activity then finishes. */
    val finishEvent = MutableLiveData<Event<Boolean>>()

    /** Date headers and the transactions loaded so far, and the loading row while a page loads. */
    val transactionItems = MutableLiveData<List<AdapterItem>>()
    private val transactions = mutableListOf<Transaction>()

    var pager: Pager? = null
        private set
    val isPaginated get() = pager != null
    var isLoading = false
        private set
    var canLoadMore = false
        private set

    /** Numbers the pages after the first. */
    class Pager {
        private var page = 0

        fun nextPage() = ++page
    }

    fun initialize(account: Account, isShielded: Boolean) {
        this.account = account
        this.isShielded = isShielded
        transactions.clear()
        pager = Pager()
        loadTransactions(0)
    }

    fun loadTransactions(page: Int) {
        isLoading = true
        transactionItems.value = withHeaders() + AdapterItem(AdapterItem.ItemType.Item)
        viewModelScope.launch {
            val transfers = database.transferDao().getByAccountId(account.id)
            transactions += transfers.drop(page * PAGE_SIZE).take(PAGE_SIZE).map {
                Transaction(Date(it.createdAt), it.toAddress, it.amount, it.cost, it.transactionStatus, it.outcome,
                        it.transactionType == TransactionType.ENCRYPTEDAMOUNTTRANSFER)
            }
            canLoadMore = transfers.size > (page + 1) * PAGE_SIZE
            isLoading = false
            transactionItems.value = withHeaders()
        }
    }

    /** The transactions, newest first, each day's under a header with its date. */
    private fun withHeaders(): List<AdapterItem> {
        val format = DateFormat.getDateInstance()
        return transactions.groupBy { format.format(it.timeStamp) }.flatMap { (date, list) -> listOf(HeaderItem(date)) + list }
    }

    fun deleteAccountAndFinish() {
        viewModelScope.launch {
            database.accountDao().delete(account)
            finishEvent.value = Event(true)
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
