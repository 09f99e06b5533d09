/*
 * Forwards the two dev screen buttons to the DevActivity's view model, choosing the action by the
 * kind given at construction.
 */
package unnamed;

import android.view.View;

import com.quadelin.wallet.ui.more.dev.DevActivity;
import com.quadelin.wallet.ui.more.dev.DevViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dev screen buttons. Kind 0 calls createData() and kind 1 calls clearData() on the view model.
 * Other kinds throw NullPointerException.
 */
public final class DevClickListener implements View.OnClickListener {
    /**
     * Set by the creator; 0 and 1 are the only values onClick accepts.
     */
    public final int kind;
    public final Object owner;

    public DevClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                // A null view model here means the activity never assigned it.
                DevViewModel devViewModel = ((DevActivity) this.owner).viewModel;
                if (devViewModel != null) {
                    devViewModel.clearData();
                    return;
                } else {
                    // The Kotlin runtime helper throws UninitializedPropertyAccessException naming
                    // viewModel; throw null is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            } else {
                throw null;
            }
        } else {
            // Same null rule as kind 1: the view model must be set before the button can be
            // clicked.
            DevViewModel viewModel = ((DevActivity) this.owner).viewModel;
            if (viewModel != null) {
                viewModel.createData();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
    }
}
