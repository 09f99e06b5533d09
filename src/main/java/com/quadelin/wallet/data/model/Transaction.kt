package com.quadelin.wallet.data.model

import com.quadelin.wallet.ui.account.accountdetails.transfers.AdapterItem
import java.util.Date

/**
 * A transfer as the transaction list shows it; title is the receiving address.
 */
class Transaction(
    val timeStamp: Date,
    val title: String,
    val amount: Long,
    val cost: Long,
    val status: TransactionStatus,
    val outcome: TransactionOutcome,
    val isEncrypted: Boolean
) : AdapterItem(ItemType.Item)
