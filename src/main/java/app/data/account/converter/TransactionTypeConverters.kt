package app.data.account.converter

import com.quadelin.wallet.App
import com.quadelin.wallet.data.model.AccountNonce
import com.quadelin.wallet.data.model.TransactionType

/**
 * Reads back a transfer's type and nonce, which the transfer DAO writes as JSON with App's Gson.
 */
class TransactionTypeConverters {
    fun toTransactionType(value: String): TransactionType =
        App.getCore().gson.fromJson(value, TransactionType::class.java)

    fun toAccountNonce(value: String?): AccountNonce? =
        App.getCore().gson.fromJson(value, AccountNonce::class.java)
}
