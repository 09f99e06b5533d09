package com.quadelin.wallet.ui.account.common.accountupdater

/**
 * Brings an account's balances up to date. The full wallet asks the servers; this app has no
 * network layer, so there is nothing to update and the class has no members.
 */
class AccountUpdater
