/*
 * The fragment-scoped IdentityCreateInfoViewModel counts identities when first created. Its
 * waiting and isFirst values reach IdentityCreateInfoObserver as kinds 0 and 1. Both are observed
 * with the view's lifecycle, so delivery stops when the view is destroyed.
 */
package com.quadelin.wallet.ui.identity.identitycreate

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.quadelin.wallet.ui.identity.identityproviderlist.IdentityProviderListActivity
import software.quadelin.mobilewallet.testnet.R
import unnamed.IdentityCreateInfoObserver

/**
 * Tells about identities (first or general text); continue opens the provider list.
 */
class IdentityCreateInfoFragment : Fragment(R.layout.fragment_identity_create_info) {
    private lateinit var viewModel: IdentityCreateInfoViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(IdentityCreateInfoViewModel::class.java)
        viewModel.waiting.observe(viewLifecycleOwner, IdentityCreateInfoObserver<Any>(0, this))
        viewModel.isFirst.observe(viewLifecycleOwner, IdentityCreateInfoObserver<Any>(1, this))
        view.findViewById<Button>(R.id.continue_button).setOnClickListener {
            startActivity(Intent(activity, IdentityProviderListActivity::class.java))
        }
    }

    /**
     * Each call searches the fragment's view again. requireView throws when the fragment has no
     * view, so showWaiting only works while the view exists.
     */
    fun <T : View> findCachedView(id: Int): T = requireView().findViewById<T>(id)

    fun showWaiting(waiting: Boolean) {
        findCachedView<View>(R.id.progress_bar).visibility = if (waiting) View.VISIBLE else View.GONE
    }
}
