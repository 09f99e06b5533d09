package com.quadelin.wallet.data.model

/**
 * The result of a transfer once it is processed; stored as its code.
 */
enum class TransactionOutcome(val code: Int) {
    UNKNOWN(-1),
    Success(0),
    Reject(1)
}
