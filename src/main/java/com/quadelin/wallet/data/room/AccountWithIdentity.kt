package com.quadelin.wallet.data.room

import java.io.Serializable

/**
 * An account with its identity attached; identity is null when no identity has the account's
 * identityId.
 */
data class AccountWithIdentity(
    val account: Account,
    val identity: Identity?
) : Serializable
