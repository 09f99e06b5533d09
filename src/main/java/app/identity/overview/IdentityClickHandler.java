/*
 * Opens the details screen for an identity tapped in the overview list; the fragment installs it
 * as the IdentityAdapter's click listener.
 */
package app.identity.overview;

import android.content.Intent;

import com.quadelin.wallet.data.room.Identity;
import com.quadelin.wallet.ui.identity.identitydetails.IdentityDetailsActivity;

import app.wallet.core.ui.common.IdentityAdapter;

import java.util.Objects;

public final class IdentityClickHandler implements IdentityAdapter.IdentityItemListener {
    public final IdentityOverviewFragment fragment;

    public IdentityClickHandler(IdentityOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showIdentityDetails(Identity identity) {
        Objects.requireNonNull(fragment);
        Intent intent = new Intent(fragment.getActivity(), IdentityDetailsActivity.class);
        // The Identity is passed whole in the extras under extra_identity, not as an id to look up
        // again.
        intent.putExtra("extra_identity", identity);
        fragment.startActivity(intent);
    }
}
