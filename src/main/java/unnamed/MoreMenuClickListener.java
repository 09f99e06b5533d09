/*
 * Maps each entry of the More overview fragment to the screen it opens. Kinds 0 to 5 open, in
 * order, the dev, recipient list, export, import, about and alter-password activities. Every case
 * checks that owner is not null, casts it to MoreOverviewFragment, and starts the activity from
 * the fragment, using its host activity as the Intent context. Any other kind throws
 * NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import app.wallet.core.ui.more.overview.MoreOverviewFragment;

import com.quadelin.wallet.ui.more.about.AboutActivity;
import com.quadelin.wallet.ui.more.alterpassword.AlterPasswordActivity;
import com.quadelin.wallet.ui.more.dev.DevActivity;
import com.quadelin.wallet.ui.more.export.ExportActivity;
import com.quadelin.wallet.ui.more.import_.ImportActivity;
import com.quadelin.wallet.ui.recipient.recipientlist.RecipientListActivity;

import java.util.Objects;

public final class MoreMenuClickListener implements View.OnClickListener {
    /**
     * Fixes which screen this instance opens. The value only has meaning against the order of
     * cases in onClick, so renumbering a case changes what existing buttons open.
     */
    public final int kind;
    public final Object owner;

    public MoreMenuClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MoreOverviewFragment devFragment = (MoreOverviewFragment) this.owner;
                Objects.requireNonNull(devFragment);
                // The Intent context is read through getActivity() at click time, not stored when
                // the listener is created.
                devFragment.startActivity(new Intent(devFragment.getActivity(), DevActivity.class));
                return;
            case 1:
                MoreOverviewFragment recipientsFragment = (MoreOverviewFragment) this.owner;
                Objects.requireNonNull(recipientsFragment);
                recipientsFragment.startActivity(new Intent(recipientsFragment.getActivity(), RecipientListActivity.class));
                return;
            case 2:
                MoreOverviewFragment exportFragment = (MoreOverviewFragment) this.owner;
                Objects.requireNonNull(exportFragment);
                exportFragment.startActivity(new Intent(exportFragment.getActivity(), ExportActivity.class));
                return;
            case 3:
                MoreOverviewFragment importFragment = (MoreOverviewFragment) this.owner;
                Objects.requireNonNull(importFragment);
                importFragment.startActivity(new Intent(importFragment.getActivity(), ImportActivity.class));
                return;
            case 4:
                MoreOverviewFragment aboutFragment = (MoreOverviewFragment) this.owner;
                Objects.requireNonNull(aboutFragment);
                aboutFragment.startActivity(new Intent(aboutFragment.getActivity(), AboutActivity.class));
                return;
            case 5:
                MoreOverviewFragment passwordFragment = (MoreOverviewFragment) this.owner;
                Objects.requireNonNull(passwordFragment);
                passwordFragment.startActivity(new Intent(passwordFragment.getActivity(), AlterPasswordActivity.class));
                return;
            // Kinds above 5 or below 0 throw NullPointerException.
            default:
                throw null;
        }
    }
}
