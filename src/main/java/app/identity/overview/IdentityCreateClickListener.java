/*
 * Starts the identity creation screen when the overview's new identity button is tapped, with the
 * overview fragment as the launch context.
 */
package app.identity.overview;

import android.content.Intent;
import android.view.View;

import com.quadelin.wallet.ui.identity.identitycreate.IdentityCreateActivity;

import java.util.Objects;

public final class IdentityCreateClickListener implements View.OnClickListener {
    public final IdentityOverviewFragment fragment;

    public IdentityCreateClickListener(IdentityOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A null fragment fails here with a NullPointerException before any intent is built.
        Objects.requireNonNull(fragment);
        fragment.startActivity(new Intent(fragment.getActivity(), IdentityCreateActivity.class));
    }
}
