/*
 * Handles the two choices of the intro setup screen. Kind 0 opens identity creation and kind 1
 * opens import, each after finish(), so the intro screen does not stay behind the new one. Any
 * other kind throws NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quadelin.wallet.ui.identity.identitycreate.IdentityCreateActivity;
import com.quadelin.wallet.ui.intro.introsetup.IntroSetupActivity;
import com.quadelin.wallet.ui.more.import_.ImportActivity;

public final class IntroSetupClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public IntroSetupClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                IntroSetupActivity introSetupActivity = (IntroSetupActivity) this.owner;
                // finish() only asks for the activity to end, so startActivity on the same object
                // still works on the next line.
                introSetupActivity.finish();
                introSetupActivity.startActivity(new Intent(introSetupActivity, ImportActivity.class));
                return;
            }
            throw null;
        }
        IntroSetupActivity activity = (IntroSetupActivity) this.owner;
        activity.finish();
        // Same order as kind 1: finish first, then start the next screen.
        activity.startActivity(new Intent(activity, IdentityCreateActivity.class));
    }
}
