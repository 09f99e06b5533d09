package unnamed;

import android.content.Intent;
import android.view.View;

import app.wallet.core.ui.identities.list.IdentitiesFragment;

import com.quadelin.wallet.ui.identity.identitycreate.IdentityCreateActivity;

import java.util.Objects;

/**
 * Click handler owned by IdentitiesFragment. Kind 0 opens IdentityCreateActivity, kind 1 calls
 * onSecondaryButtonClick, and any other kind throws NullPointerException.
 */
public final class IdentityCreateClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public IdentityCreateClickListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                IdentitiesFragment fragment = (IdentitiesFragment) this.owner;
                int requestCode = IdentitiesFragment.REQUEST_CODE;
                fragment.onSecondaryButtonClick();
                return;
            }
            throw null;
        }
        IdentitiesFragment identitiesFragment = (IdentitiesFragment) this.owner;
        int fragmentRequestCode = IdentitiesFragment.REQUEST_CODE;
        Objects.requireNonNull(identitiesFragment);
        identitiesFragment.A0(new Intent(identitiesFragment.f(), IdentityCreateActivity.class));
    }
}
