/*
 * Handles the button on the failure screen by sending the user back to the screen tied to the view
 * model's source: the main screen, the main screen with identities shown, or the account details
 * screen.
 */
package app.failed.navigation;

import android.content.Intent;
import android.view.View;

import com.quadelin.wallet.ui.MainActivity;
import com.quadelin.wallet.ui.account.accountdetails.AccountDetailsActivity;
import com.quadelin.wallet.ui.common.failed.FailedActivity;
import com.quadelin.wallet.ui.common.failed.FailedViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class FailedButtonListener implements View.OnClickListener {
    public final FailedActivity activity;

    public FailedButtonListener(FailedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FailedViewModel viewModel = activity.viewModel;
        Intent intent;
        FailedViewModel.Source source = viewModel.source;
        // source behaves as a lateinit property, so reading it before it is set raises
        // UninitializedPropertyAccessException instead of reaching the switch.
        if (source == null) {
            Intrinsics.throwUninitializedPropertyAccessException("source");
            throw null;
        }
        // Where to go back to depends on which screen the failure came from
        switch (source) {
            case Identity:
                intent = new Intent(activity, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP finishes every activity above an existing MainActivity
                // in the task, the failure screen among them, so Back does not return to it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("EXTRA_SHOW_IDENTITIES", true);
                break;
            case Account:
                intent = new Intent(activity, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            case Transfer:
                intent = new Intent(activity, AccountDetailsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            // Any other source starts nothing and leaves the failure screen open.
            default:
                return;
        }
        activity.startActivity(intent);
    }
}
