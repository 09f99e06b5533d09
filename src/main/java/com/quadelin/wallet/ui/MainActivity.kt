/*
 * On first creation it shows IdentityOverviewFragment and asks MainViewModel to count identities.
 * When the count is zero, the view model posts a one-off event that opens
 * AuthSetupBiometricsActivity for a result, and any result with that request code then starts
 * IntroSetupActivity. The title follows MainViewModel.title. The options menu swaps in the More
 * menu on the back stack, and a new intent with EXTRA_SHOW_IDENTITIES pops back to the overview.
 */
package com.quadelin.wallet.ui

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.identity.overview.IdentityOverviewFragment
import app.wallet.core.ui.base.BaseActivity
import app.wallet.core.ui.more.overview.MoreOverviewFragment
import com.quadelin.wallet.ui.auth.setupbiometrics.AuthSetupBiometricsActivity
import com.quadelin.wallet.ui.intro.introsetup.IntroSetupActivity
import software.quadelin.mobilewallet.testnet.R

/**
 * The launcher: shows the identity overview, and the More menu from its options menu. With no
 * identity stored it sets up biometrics first and then shows the intro.
 */
class MainActivity : BaseActivity() {
    companion object {
        const val EXTRA_SHOW_IDENTITIES = "EXTRA_SHOW_IDENTITIES"
    }

    private lateinit var viewModel: MainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        viewModel.title.observe(this) { title = it }
        viewModel.showAuthSetup.observe(this) {
            // After rotation the same handled Event is delivered again and yields null, so setup
            // is not opened twice.
            if (it.getContentIfNotHandled() != null) {
                startActivityForResult(Intent(this, AuthSetupBiometricsActivity::class.java), AuthSetupBiometricsActivity.REQUEST_CODE)
            }
        }
        // On recreation the fragment manager restores the fragment itself, and the identity check
        // has already run.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, IdentityOverviewFragment()).commit()
            viewModel.checkIdentities()
        }
    }

    // singleTop: callers that clear the task down to this screen pass EXTRA_SHOW_IDENTITIES here.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Makes getIntent return this newest intent rather than the launching one.
        setIntent(intent)
        if (intent.getBooleanExtra(EXTRA_SHOW_IDENTITIES, false)) {
            // A null name with INCLUSIVE pops every entry, leaving the overview, which was added
            // without the back stack.
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == AuthSetupBiometricsActivity.REQUEST_CODE) {
            // resultCode is not checked, so the intro starts whether setup succeeded or was
            // cancelled.
            startActivity(Intent(this, IntroSetupActivity::class.java))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Items other than more_menu fall through to the default handling.
        if (item.itemId != R.id.more_menu) return super.onOptionsItemSelected(item)
        // Adding to the back stack lets Back return to the identity overview.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, MoreOverviewFragment())
            .addToBackStack(null).commit()
        return true
    }
}
