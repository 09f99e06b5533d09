package app.data.account;

/**
 * This declares no members, so implementing it adds no methods to a type.
 */
public interface IdentityDaoBase {

}
