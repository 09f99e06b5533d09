/*
 * Handles two buttons of the send funds screen. Kind 1 passes the amount field's text to the view
 * model's submitAmount. Kind 0 opens RecipientListActivity with EXTRA_SELECT_RECIPIENT_MODE set to
 * true, and forwards the view model's isShielded flag and account. Any other kind throws
 * NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.quadelin.wallet.ui.recipient.recipientlist.RecipientListActivity;
import com.quadelin.wallet.ui.transaction.sendfunds.SendFundsActivity;
import com.quadelin.wallet.ui.transaction.sendfunds.SendFundsViewModel;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import software.quadelin.mobilewallet.testnet.R;

public final class SendFundsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public SendFundsClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                // viewModel is not null-checked in this branch, so an unset view model surfaces as
                // a plain NullPointerException at submitAmount.
                SendFundsViewModel viewModel = ((SendFundsActivity) this.owner).viewModel;
                EditText editText = ((SendFundsActivity) this.owner).findCachedView(R.id.amount_edittext);
                // Throws if the cached lookup returned no amount field.
                Intrinsics.checkExpressionValueIsNotNull(editText, "amount_edittext");
                // The raw text is passed unparsed, so empty or non-numeric input reaches
                // submitAmount as it is.
                viewModel.submitAmount(editText.getText().toString());
                return;
            }
            throw null;
        }
        SendFundsActivity sendFundsActivity = (SendFundsActivity) this.owner;
        Objects.requireNonNull(sendFundsActivity);
        Intent intent = new Intent(sendFundsActivity, RecipientListActivity.class);
        // Tells the list screen to open in recipient selection mode.
        intent.putExtra("EXTRA_SELECT_RECIPIENT_MODE", true);
        SendFundsViewModel sendFundsViewModel = sendFundsActivity.viewModel;
        // Each viewModel read is checked; a null read throws UninitializedPropertyAccessException
        // naming viewModel.
        if (sendFundsViewModel != null) {
            intent.putExtra("EXTRA_SHIELDED", sendFundsViewModel.isShielded);
            SendFundsViewModel accountViewModel = sendFundsActivity.viewModel;
            if (accountViewModel != null) {
                intent.putExtra("EXTRA_ACCOUNT", accountViewModel.getAccount());
                sendFundsActivity.startActivity(intent);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
