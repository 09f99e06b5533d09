/*
 * Shows the error dialog for an initial account that could not be set up, choosing text and
 * buttons from state.isFirst. When isFirst is true it hands string ids to
 * DialogsHelper.showPositive with only a positive label; otherwise it resolves the strings itself
 * and shows a CustomDialogFragment of type PositiveNegative with an extra cancel button.
 */
package app.dialogs.initial;

import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.quadelin.wallet.App;
import com.quadelin.wallet.uicore.dialog.CustomDialogFragment;

import app.wallet.core.ui.screens.account.InitialAccountState;
import app.wallet.core.widgets.dialogs.DialogsHelper;

import software.quadelin.mobilewallet.testnet.R;

import kotlin.jvm.internal.Intrinsics;

public final class InitialAccountErrorDialogs {
    public static final void showInitialAccountError(
            AppCompatActivity activity,
            DialogsHelper dialogs,
            InitialAccountState state
    ) {
        // Intrinsics.checkNotNullParameter throws a NullPointerException for a null argument, so
        // the throw null after it is never reached; state gets no such check and a null state
        // fails on its first field read.
        if (activity == null) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            throw null;
        }
        if (dialogs == null) {
            Intrinsics.checkNotNullParameter(dialogs, "dialogs");
            throw null;
        }
        int titleId = R.string.dialog_initial_account_error_title;
        // The title is the same in both branches; only the message text changes with isFirst.
        int messageId = state.isFirst
                ? R.string.dialog_initial_account_error_text_first
                : R.string.dialog_initial_account_error_text;
        if (state.isFirst) {
            dialogs.showPositive(
                    activity,
                    401,
                    titleId,
                    messageId,
                    R.string.dialog_initial_account_error_positive
            );
        } else {
            // newInstance takes ready strings rather than ids, so each one is looked up in the
            // application's resources first.
            Resources resources = App.getAppContext().getResources();
            String title = resources.getString(titleId);
            String message = resources.getString(messageId);
            String positive = resources.getString(R.string.dialog_initial_account_error_positive);
            String negative = resources.getString(R.string.dialog_cancel);
            DialogFragment dialog = CustomDialogFragment.newInstance(
                    activity,
                    401,
                    CustomDialogFragment.EDialogType.PositiveNegative,
                    title,
                    message,
                    positive,
                    negative
            );
            dialog.show(activity.getSupportFragmentManager(), "CustomDialogFragmentTag");
        }
    }
}
