package com.quadelin.wallet.data.model

/**
 * Where a submitted account or transfer stands; stored as its code.
 */
enum class TransactionStatus(val code: Int) {
    UNKNOWN(-1),
    ABSENT(0),
    RECEIVED(1),
    COMMITTED(2),
    FINALIZED(3)
}
