package app.data.account.converter

import com.quadelin.wallet.data.model.ShieldedAccountEncryptionStatus
import com.quadelin.wallet.data.model.TransactionOutcome
import com.quadelin.wallet.data.model.TransactionStatus

/**
 * The enums that are stored as their code: each is written as its code and read back by it.
 */
class GlobalTypeConverters {
    fun fromTransactionStatus(value: TransactionStatus): Int = value.code

    fun toTransactionStatus(value: Int): TransactionStatus =
        TransactionStatus.values().first { it.code == value }

    fun toTransactionOutcome(value: Int): TransactionOutcome =
        TransactionOutcome.values().first { it.code == value }

    fun toShieldedAccountEncryptionStatus(value: Int): ShieldedAccountEncryptionStatus =
        ShieldedAccountEncryptionStatus.values().first { it.code == value }
}
