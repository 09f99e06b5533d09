package com.quadelin.wallet.data.room

import com.quadelin.wallet.data.model.AccountNonce
import com.quadelin.wallet.data.model.TransactionOutcome
import com.quadelin.wallet.data.model.TransactionStatus
import com.quadelin.wallet.data.model.TransactionType
import java.io.Serializable

/**
 * A row of transfer_table: an amount sent from the account with id accountId.
 */
data class Transfer(
    val id: Int,
    val accountId: Int,
    val amount: Long,
    val cost: Long,
    val fromAddress: String,
    val toAddress: String,
    val expiry: Long,
    val createdAt: Long,
    val submissionId: String,
    val transactionStatus: TransactionStatus,
    val outcome: TransactionOutcome,
    val transactionType: TransactionType,
    val newSelfEncryptedAmount: String?,
    val newStartIndex: Int,
    val nonce: AccountNonce?
) : Serializable
