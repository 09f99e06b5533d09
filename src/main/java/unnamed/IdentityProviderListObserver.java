/*
 * Merges two waiting flags of the identity provider list screen into one showWaiting call. When
 * the observed value is true, waiting is shown at once. When it is false, the view model's other
 * flag decides: waitingForProviders for kind 1 and waitingForRequest for kind 0. So waiting stays
 * visible while either is true. For example, an observed false with the other flag true gives
 * showWaiting(true), and false with false gives showWaiting(false).
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.quadelin.wallet.ui.identity.identityproviderlist.IdentityProviderListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class IdentityProviderListObserver<T> implements Observer<T> {
    public final int kind;
    public final Object owner;

    public IdentityProviderListObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(T obj) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                Boolean value = (Boolean) obj;
                // A null value leaves the waiting state as it was.
                if (value != null) {
                    IdentityProviderListActivity identityProviderListActivity = (IdentityProviderListActivity) this.owner;
                    boolean booleanValue = value.booleanValue();
                    if (!booleanValue) {
                        // If the other LiveData was never given a value, getValue() returns null
                        // and throwNpe fails this update, so both flags must be set before either
                        // observer fires.
                        Boolean waiting = IdentityProviderListActivity.accessViewModel(identityProviderListActivity).waitingForProviders.getValue();
                        if (waiting != null) {
                            booleanValue = waiting.booleanValue();
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                    // showWaiting and the view model are reached through static accessors that
                    // take the activity.
                    IdentityProviderListActivity.showWaiting(identityProviderListActivity, booleanValue);
                    return;
                }
                return;
            }
            throw null;
        }
        Boolean otherValue = (Boolean) obj;
        if (otherValue != null) {
            IdentityProviderListActivity listActivity = (IdentityProviderListActivity) this.owner;
            boolean otherBooleanValue = otherValue.booleanValue();
            if (!otherBooleanValue) {
                // Same fallback as kind 1, but it reads waitingForRequest.
                Boolean otherWaiting = IdentityProviderListActivity.accessViewModel(listActivity).waitingForRequest.getValue();
                if (otherWaiting != null) {
                    otherBooleanValue = otherWaiting.booleanValue();
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            IdentityProviderListActivity.showWaiting(listActivity, otherBooleanValue);
        }
    }
}
