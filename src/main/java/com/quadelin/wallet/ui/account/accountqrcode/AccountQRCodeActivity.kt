/*
 * Titles the screen with the account's name and shows its address as text. qrCode turns ZXing's
 * bit matrix for the address into a square black-and-white bitmap. Share and copy are
 * AccountQrActionListener kinds 0 and 1, both built on this activity.
 */
package com.quadelin.wallet.ui.account.accountqrcode

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.wallet.core.ui.base.BaseActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.quadelin.wallet.data.room.Account
import com.quadelin.wallet.ui.account.accountdetails.AccountDetailsActivity
import software.quadelin.mobilewallet.testnet.R
import unnamed.AccountQrActionListener

/**
 * The address of the account in EXTRA_ACCOUNT as text and as a QR code, to share or copy.
 */
class AccountQRCodeActivity : BaseActivity() {
    lateinit var viewModel: AccountQRCodeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_qr_code)
        viewModel = ViewModelProvider(this).get(AccountQRCodeViewModel::class.java)
        // This is set on every onCreate, so the view model holds the account from the current
        // intent. A missing extra makes the cast throw.
        viewModel.account = intent.getSerializableExtra(AccountDetailsActivity.EXTRA_ACCOUNT) as Account
        title = viewModel.account.name
        findViewById<TextView>(R.id.address_textview).text = viewModel.account.address
        findViewById<ImageView>(R.id.qr_imageview).setImageBitmap(qrCode(viewModel.account.address))
        findViewById<View>(R.id.share_button).setOnClickListener(AccountQrActionListener(0, this))
        findViewById<View>(R.id.copy_button).setOnClickListener(AccountQrActionListener(1, this))
    }

    private fun qrCode(text: String, size: Int = 256): Bitmap {
        // The matrix is size by size, 256 by 256 by default, which matches the pixel array built
        // below.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        // Pixels are row-major: index i is column i % size and row i / size. With size 256, index
        // 257 reads the module at x 1, y 1. A set bit becomes black and a clear one white.
        val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }
}
