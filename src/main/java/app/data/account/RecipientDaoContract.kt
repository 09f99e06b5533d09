package app.data.account;

/**
 * Declares no members, so implementing it adds no methods.
 */
public interface RecipientDaoContract {
}
