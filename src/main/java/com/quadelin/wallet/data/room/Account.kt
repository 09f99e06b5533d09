package com.quadelin.wallet.data.room

import com.quadelin.wallet.data.model.AccountEncryptedAmount
import com.quadelin.wallet.data.model.AccountReleaseSchedule
import com.quadelin.wallet.data.model.CredentialWrapper
import com.quadelin.wallet.data.model.IdentityAttribute
import com.quadelin.wallet.data.model.ShieldedAccountEncryptionStatus
import com.quadelin.wallet.data.model.TransactionStatus
import java.io.Serializable

/**
 * A row of account_table, owned by the identity with id identityId.
 */
data class Account(
    val id: Int,
    val identityId: Int,
    val name: String,
    val address: String,
    val submissionId: String,
    val transactionStatus: TransactionStatus,
    val encryptedAccountData: String,
    val revealedAttributes: List<IdentityAttribute>,
    val credential: CredentialWrapper?,
    val finalizedBalance: Long,
    val currentBalance: Long,
    val totalBalance: Long,
    val totalUnshieldedBalance: Long,
    val totalShieldedBalance: Long,
    val finalizedEncryptedBalance: AccountEncryptedAmount?,
    val currentEncryptedBalance: AccountEncryptedAmount?,
    val currentBalanceStatus: ShieldedAccountEncryptionStatus,
    val totalStaked: Long,
    val totalAtDisposal: Long,
    val readOnly: Boolean,
    val finalizedAccountReleaseSchedule: AccountReleaseSchedule?,
    val bakerId: Long?
) : Serializable
