// Stand-in for the wallet's cryptographic library: the native library that, in the full wallet,
// creates a new account's credential and keys from the identity and gives the account its
// address. Here the address is a SHA-256 hash of the inputs, so the same identity and account
// number always give the same address, and any change gives another.
package app.walletcrypto;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class CryptoLibrary {
    private CryptoLibrary() {
    }

    /**
     * The address of account number accountNumber of the identity whose identity object (JSON) and
     * private data are given, or null when there is no identity object (the identity is not
     * issued), where the library fails.
     */
    public static String createAccountAddress(String identityObject, String privateIdObjectData, int accountNumber) {
        if (identityObject == null) {
            return null;
        }
        String input = identityObject + "\n" + privateIdObjectData + "\n" + accountNumber;
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(input.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
