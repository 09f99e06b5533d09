package app.wallet.core.ui.screens.account;

/**
 * Where making an identity's initial account stands: isFirst while no attempt has failed yet.
 */
public final class InitialAccountState {
    public final boolean isFirst;

    public InitialAccountState(boolean isFirst) {
        this.isFirst = isFirst;
    }
}
