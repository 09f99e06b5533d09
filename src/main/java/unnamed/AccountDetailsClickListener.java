/*
 * Dispatches clicks from the account details screen by the kind fixed at construction, with owner
 * cast to AccountDetailsActivity in every branch that acts. Kind 0 sets result code 2 and
 * finishes. Kind 1 starts account deletion through the view model. Kinds 2 and 4 open
 * SendFundsActivity and kind 3 opens AccountQRCodeActivity, each putting the view model's account
 * in EXTRA_ACCOUNT. In kinds 2 to 4 each read of viewModel throws
 * UninitializedPropertyAccessException while it is unset, so these buttons must only fire after
 * the activity has assigned it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quadelin.wallet.data.room.Recipient;
import com.quadelin.wallet.ui.account.accountdetails.AccountDetailsActivity;
import com.quadelin.wallet.ui.account.accountdetails.AccountDetailsViewModel;
import com.quadelin.wallet.ui.account.accountqrcode.AccountQRCodeActivity;
import com.quadelin.wallet.ui.transaction.sendfunds.SendFundsActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves several buttons: kind picks the branch and owner is the object that branch
 * works on, so pairing a kind with the wrong owner type fails with ClassCastException only when
 * the button is clicked.
 */
public final class AccountDetailsClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0 to 4 are handled.
     */
    public final int kind;
    public final Object owner;

    public AccountDetailsClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                // Unlike kinds 2 to 4, viewModel is not null-checked here, so an unset view model
                // gives a plain NullPointerException.
                AccountDetailsViewModel viewModel = ((AccountDetailsActivity) this.owner).viewModel;
                // Deletion is started through deleteAccountAndFinish(). This handler neither waits
                // for it nor finishes the activity.
                viewModel.deleteAccountAndFinish();
                return;
            } else if (kind == 2) {
                AccountDetailsActivity sendActivity = (AccountDetailsActivity) this.owner;
                // Fails with NullPointerException if owner was null, before it is used as the
                // Intent's context.
                Objects.requireNonNull(sendActivity);
                Intent sendIntent = new Intent(sendActivity, SendFundsActivity.class);
                // viewModel is read again and checked before each use; a null read throws
                // UninitializedPropertyAccessException naming viewModel.
                AccountDetailsViewModel shieldedViewModel = sendActivity.viewModel;
                if (shieldedViewModel != null) {
                    // The isShielded flag is forwarded unchanged, so the send screen receives the
                    // same value the details screen holds.
                    sendIntent.putExtra("EXTRA_SHIELDED", shieldedViewModel.isShielded);
                    AccountDetailsViewModel accountViewModel = sendActivity.viewModel;
                    if (accountViewModel != null) {
                        sendIntent.putExtra("EXTRA_ACCOUNT", accountViewModel.getAccount());
                        sendActivity.startActivity(sendIntent);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            } else if (kind == 3) {
                AccountDetailsActivity accountDetailsActivity = (AccountDetailsActivity) this.owner;
                Objects.requireNonNull(accountDetailsActivity);
                // Only the account is forwarded here; unlike the send branches, no EXTRA_SHIELDED
                // is added.
                Intent intent = new Intent(accountDetailsActivity, AccountQRCodeActivity.class);
                AccountDetailsViewModel accountDetailsViewModel = accountDetailsActivity.viewModel;
                if (accountDetailsViewModel != null) {
                    intent.putExtra("EXTRA_ACCOUNT", accountDetailsViewModel.getAccount());
                    accountDetailsActivity.startActivity(intent);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            } else if (kind == 4) {
                // Same as kind 2, but it also fills EXTRA_RECIPIENT with a Recipient built from
                // this account's own id, name and address, so the recipient is the shown account
                // itself.
                AccountDetailsActivity recipientActivity = (AccountDetailsActivity) this.owner;
                Objects.requireNonNull(recipientActivity);
                Intent recipientIntent = new Intent(recipientActivity, SendFundsActivity.class);
                AccountDetailsViewModel shieldedModel = recipientActivity.viewModel;
                if (shieldedModel != null) {
                    recipientIntent.putExtra("EXTRA_SHIELDED", shieldedModel.isShielded);
                    AccountDetailsViewModel accountModel = recipientActivity.viewModel;
                    if (accountModel != null) {
                        recipientIntent.putExtra("EXTRA_ACCOUNT", accountModel.getAccount());
                        AccountDetailsViewModel idModel = recipientActivity.viewModel;
                        if (idModel != null) {
                            // Id, name and address each come through a fresh viewModel read, and
                            // every read repeats the null check.
                            int id = idModel.getAccount().getId();
                            AccountDetailsViewModel nameModel = recipientActivity.viewModel;
                            if (nameModel != null) {
                                String name = nameModel.getAccount().getName();
                                AccountDetailsViewModel addressModel = recipientActivity.viewModel;
                                if (addressModel != null) {
                                    recipientIntent.putExtra("EXTRA_RECIPIENT", new Recipient(id, name, addressModel.getAccount().getAddress()));
                                    // An existing SendFundsActivity in the task has the activities
                                    // above it cleared instead of a second copy being stacked.
                                    recipientIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    recipientActivity.startActivity(recipientIntent);
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            } else {
                // Kinds outside 0 to 4 throw NullPointerException.
                throw null;
            }
        } else {
            ((AccountDetailsActivity) this.owner).setResult(2);
            ((AccountDetailsActivity) this.owner).finish();
        }
    }
}
