/*
 * Pushes each new identity list from the view model into the overview's adapter, then hides the
 * progress indicator and shows the empty-state layout only when the list has no entries.
 */
package app.identity.overview;

import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import androidx.lifecycle.Observer;

import app.wallet.core.ui.common.IdentityAdapter;

import software.quadelin.mobilewallet.testnet.R;

import kotlin.jvm.internal.Intrinsics;

public final class IdentityListObserver<T> implements Observer<T> {
    public final IdentityOverviewFragment fragment;

    public IdentityListObserver(IdentityOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T o) {
        // A null list is ignored, leaving the adapter, progress and empty state as they were; the
        // fragment also calls this directly with the current value when its view is rebuilt.
        List identities = (List) o;
        if (identities != null) {
            IdentityAdapter adapter = fragment.identityAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("identityAdapter");
                throw null;
            }
            adapter.identities = identities;
            // notifyDataSetChanged redraws every row, since the list is replaced whole and no
            // per-item changes are known.
            adapter.notifyDataSetChanged();
            IdentityOverviewFragment.setProgressVisible(fragment, false);
            if (identities.isEmpty()) {
                LinearLayout layout = (LinearLayout) fragment.findCachedViewById(R.id.no_identity_layout);
                Intrinsics.checkExpressionValueIsNotNull(layout, "no_identity_layout");
                layout.setVisibility(View.VISIBLE);
            } else {
                LinearLayout layout = (LinearLayout) fragment.findCachedViewById(R.id.no_identity_layout);
                Intrinsics.checkExpressionValueIsNotNull(layout, "no_identity_layout");
                layout.setVisibility(View.GONE);
            }
        }
    }
}
