package com.quadelin.wallet.ui.transaction.sendfunds

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.wallet.core.util.event.Event
import com.quadelin.wallet.data.model.TransactionOutcome
import com.quadelin.wallet.data.model.TransactionStatus
import com.quadelin.wallet.data.model.TransactionType
import com.quadelin.wallet.data.room.Account
import com.quadelin.wallet.data.room.Recipient
import com.quadelin.wallet.data.room.Transfer
import com.quadelin.wallet.data.room.WalletDatabase
import kotlinx.coroutines.launch

/**
 * Send funds: the account sent from, the chosen recipient and the typed amount. A submitted amount
 * is stored as a received transfer of the account; there is no network to send it to.
 */
class SendFundsViewModel(application: Application) : AndroidViewModel(application) {
    lateinit var account: Account

    @JvmField
    var isShielded = false

    var recipient: Recipient? = null
        private set

    val hasRecipient = MutableLiveData<Boolean>()
    val amountValid = MutableLiveData<Boolean>()

    /** true once the transfer is stored, false when storing it failed. */
    val transferStored = MutableLiveData<Event<Boolean>>()

    fun chooseRecipient(recipient: Recipient) {
        this.recipient = recipient
        hasRecipient.value = true
    }

    fun amountChanged(text: String) {
        amountValid.value = parseAmount(text) != null
    }

    /** Stores the transfer; an amount that does not parse or is not positive is refused. */
    fun submitAmount(text: String) {
        val amount = parseAmount(text) ?: return
        val recipient = recipient ?: return
        val transfer = Transfer(
            0, account.id, amount, 0, account.address, recipient.address, 0,
            System.currentTimeMillis(), "", TransactionStatus.RECEIVED, TransactionOutcome.UNKNOWN,
            if (isShielded) TransactionType.ENCRYPTEDAMOUNTTRANSFER else TransactionType.TRANSFER,
            null, 0, null
        )
        viewModelScope.launch {
            val stored = try {
                WalletDatabase.Companion.getInstance(getApplication()).transferDao().insert(transfer)
                true
            } catch (e: Exception) {
                false
            }
            transferStored.value = Event(stored)
        }
    }

    private companion object {
        fun parseAmount(text: String): Long? = text.trim().toLongOrNull()?.takeIf { it > 0 }
    }
}
