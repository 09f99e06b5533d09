package com.quadelin.wallet.ui.account.accountqrcode

import androidx.lifecycle.ViewModel
import com.quadelin.wallet.data.room.Account

/**
 * The account whose address the QR code screen shows.
 */
class AccountQRCodeViewModel : ViewModel() {
    lateinit var account: Account
}
