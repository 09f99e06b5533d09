/*
 * Observes two Boolean LiveData values for IdentityCreateInfoFragment. Kind 0 passes the value to
 * showWaiting. Kind 1 shows identity_create_info_info_first in info_textview when the value is
 * true and identity_create_info_info otherwise. Null values change nothing, and any other kind
 * throws NullPointerException.
 */
package unnamed;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.quadelin.wallet.ui.identity.identitycreate.IdentityCreateInfoFragment;

import software.quadelin.mobilewallet.testnet.R;

public final class IdentityCreateInfoObserver<T> implements Observer<T> {
    public final int kind;
    public final Object owner;

    public IdentityCreateInfoObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(T obj) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                // The cast assumes the observed LiveData holds Boolean; any other type fails with
                // ClassCastException.
                Boolean value = (Boolean) obj;
                if (value != null) {
                    IdentityCreateInfoFragment identityCreateInfoFragment = (IdentityCreateInfoFragment) this.owner;
                    ((TextView) identityCreateInfoFragment.findCachedView(R.id.info_textview)).setText(value ? R.string.identity_create_info_info_first : R.string.identity_create_info_info);
                    return;
                }
                return;
            }
            throw null;
        }
        // Same Boolean and null rule as kind 1.
        Boolean otherValue = (Boolean) obj;
        if (otherValue != null) {
            IdentityCreateInfoFragment fragment = (IdentityCreateInfoFragment) this.owner;
            fragment.showWaiting(otherValue);
        }
    }
}
