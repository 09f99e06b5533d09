/*
 * Re-evaluates whether sending is allowed when either of two observed Boolean values changes. Both
 * kinds use the value only for a null check, then pass canSend() from the activity to
 * applySendEnabled. Any other kind throws NullPointerException.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.quadelin.wallet.ui.transaction.sendfunds.SendFundsActivity;

public final class SendFundsObserver<T> implements Observer<T> {
    public final int kind;
    public final Object owner;

    public SendFundsObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(T obj) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                // A null value skips the update and leaves the send state as last applied.
                Boolean value = (Boolean) obj;
                if (value != null) {
                    SendFundsActivity sendFundsActivity = (SendFundsActivity) this.owner;
                    SendFundsActivity.applySendEnabled(sendFundsActivity, sendFundsActivity.canSend());
                    return;
                }
                return;
            }
            throw null;
        }
        Boolean otherValue = (Boolean) obj;
        if (otherValue != null) {
            SendFundsActivity activity = (SendFundsActivity) this.owner;
            // Same as kind 1: the decision comes from canSend(), not from otherValue.
            SendFundsActivity.applySendEnabled(activity, activity.canSend());
        }
    }
}
