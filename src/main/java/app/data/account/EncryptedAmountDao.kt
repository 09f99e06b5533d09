package app.data.account

/**
 * The DAO of encrypted_amount_table. No query of that table is made yet, so it declares no members.
 */
interface EncryptedAmountDao
