/*
 * Routes the two buttons of the identity overview fragment by the kind fixed at construction, with
 * owner treated as the fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import app.identity.overview.IdentityOverviewFragment;

import com.quadelin.wallet.ui.identity.identitycreate.IdentityCreateActivity;

import java.util.Objects;

/**
 * Click handler owned by IdentityOverviewFragment. Kind 0 opens IdentityCreateActivity, kind 1 calls
 * onSecondaryButtonClick, and any other kind throws NullPointerException.
 */
public final class IdentityCreateClickListener implements View.OnClickListener {
    /**
     * 0 and 1 are the only values onClick accepts; any other value throws NullPointerException on
     * click.
     */
    public final int kind;
    public final Object owner;

    public IdentityCreateClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                IdentityOverviewFragment fragment = (IdentityOverviewFragment) this.owner;
                fragment.onSecondaryButtonClick();
                return;
            }
            throw null;
        }
        IdentityOverviewFragment identitiesFragment = (IdentityOverviewFragment) this.owner;
        // Checks owner before it serves both as the starter and as the source of the Intent's
        // context.
        Objects.requireNonNull(identitiesFragment);
        // The Intent's context is the fragment's host activity, taken at click time.
        identitiesFragment.startActivity(new Intent(identitiesFragment.getActivity(), IdentityCreateActivity.class));
    }
}
