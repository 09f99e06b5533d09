package com.quadelin.wallet.data.model

/**
 * The kind of a transfer: a plain one or one of a shielded (encrypted) amount.
 */
enum class TransactionType {
    TRANSFER,
    ENCRYPTEDAMOUNTTRANSFER
}
