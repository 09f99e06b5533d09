/*
 * Click handler for a provider list entry. Kind 0 calls onItemClicked and kind 1 calls
 * onInfoClicked on a ProviderClickListener owner, passing the provider held in argument. Any other
 * kind throws NullPointerException.
 */
package unnamed;

import android.view.View;

import app.wallet.core.ui.identity.provider.list.adapter.ProviderClickListener;

import com.quadelin.wallet.data.model.IdentityProvider;

public final class IdentityProviderClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    /**
     * The provider bound when the listener is made; it is cast to IdentityProvider on each click
     * and passed on unchanged.
     */
    public final Object argument;

    public IdentityProviderClickListener(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                ((ProviderClickListener) this.owner).onInfoClicked((IdentityProvider) this.argument);
            } else {
                throw null;
            }
        } else {
            ((ProviderClickListener) this.owner).onItemClicked((IdentityProvider) this.argument);
        }
    }
}
