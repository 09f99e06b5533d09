// Stands for the device's Android keystore (the "AndroidKeyStore" security provider), which
// Robolectric does not have: AES keys kept in memory by alias, made by its KeyGenerator, read through
// its KeyStore and used through its Cipher (from "AndroidKeyStoreBCWorkaround", as on a device).
// Like the device's, a key can be invalidated (as enrolling new biometrics does); its cipher then
// refuses it with KeyPermanentlyInvalidatedException.
// Installed by the tests and the start (install()), never by app code.
package keystore;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

public final class AndroidKeyStoreStandIn extends Provider {
    private static final String NAME = "AndroidKeyStore";
    private static final String CIPHERS = "AndroidKeyStoreBCWorkaround";
    private static final Map<String, StoredKey> KEYS = new ConcurrentHashMap<>();

    private AndroidKeyStoreStandIn(String name) {
        super(name, "1.0", "Stand-in for the Android keystore");
    }

    /**
     * Installs an empty keystore, replacing one installed before. As on a device, the keystore and
     * its key generator are added last and the ciphers for its keys come from a second provider.
     * That one goes first, ahead of the BouncyCastle that Robolectric installs (which fails on a key
     * without encoding); its SupportedKeyClasses keeps every other key away from it.
     */
    public static void install() {
        Security.removeProvider(NAME);
        Security.removeProvider(CIPHERS);
        KEYS.clear();
        AndroidKeyStoreStandIn store = new AndroidKeyStoreStandIn(NAME);
        store.putService(new Service(store, "KeyStore", NAME, Store.class.getName(), null, null));
        store.putService(new Service(store, "KeyGenerator", "AES", Generator.class.getName(), null, null));
        AndroidKeyStoreStandIn ciphers = new AndroidKeyStoreStandIn(CIPHERS);
        ciphers.putService(new Service(ciphers, "Cipher", "AES/CBC/PKCS7Padding", KeyCipher.class.getName(), null,
                Collections.singletonMap("SupportedKeyClasses", StoredKey.class.getName())));
        Security.addProvider(store);
        Security.insertProviderAt(ciphers, 1);
    }

    /** Invalidates every key stored so far, as a change of the device's biometrics does. */
    public static void invalidateKeys() {
        for (StoredKey key : KEYS.values()) key.invalidated = true;
    }

    /** A key of the store: its material never leaves it (getEncoded gives null, as on a device). */
    public static final class StoredKey implements SecretKey {
        final SecretKey material;
        volatile boolean invalidated;

        StoredKey(SecretKey material) {
            this.material = material;
        }

        @Override public String getAlgorithm() { return "AES"; }
        @Override public String getFormat() { return null; }
        @Override public byte[] getEncoded() { return null; }
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public void engineLoad(InputStream stream, char[] password) { }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }

        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException();
        }
    }

    /** Makes a key for the alias of the KeyGenParameterSpec and stores it under that alias. */
    public static final class Generator extends KeyGeneratorSpi {
        private String alias;

        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }

        @Override protected void engineInit(SecureRandom random) {
            throw new UnsupportedOperationException("a KeyGenParameterSpec is required");
        }

        @Override protected void engineInit(int keySize, SecureRandom random) {
            throw new UnsupportedOperationException("a KeyGenParameterSpec is required");
        }

        @Override protected SecretKey engineGenerateKey() {
            byte[] material = new byte[32];
            new SecureRandom().nextBytes(material);
            StoredKey key = new StoredKey(new SecretKeySpec(material, "AES"));
            KEYS.put(alias, key);
            return key;
        }
    }

    /** AES/CBC/PKCS7Padding with a stored key, done by the JDK's AES/CBC/PKCS5Padding (the same padding). */
    public static final class KeyCipher extends CipherSpi {
        private Cipher cipher;

        private void init(int mode, Key key, AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidKeyException, InvalidAlgorithmParameterException {
            StoredKey stored = (StoredKey) key;
            if (stored.invalidated) throw new KeyPermanentlyInvalidatedException();
            try {
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            cipher.init(mode, stored.material, params, random);
        }

        @Override protected void engineInit(int mode, Key key, SecureRandom random) throws InvalidKeyException {
            try {
                init(mode, key, null, random);
            } catch (InvalidAlgorithmParameterException e) {
                throw new InvalidKeyException(e);
            }
        }

        @Override protected void engineInit(int mode, Key key, AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidKeyException, InvalidAlgorithmParameterException {
            init(mode, key, params, random);
        }

        @Override protected void engineInit(int mode, Key key, AlgorithmParameters params, SecureRandom random) {
            throw new UnsupportedOperationException();
        }

        @Override protected void engineSetMode(String mode) { }
        @Override protected void engineSetPadding(String padding) { }
        @Override protected int engineGetBlockSize() { return cipher.getBlockSize(); }
        @Override protected int engineGetOutputSize(int inputLen) { return cipher.getOutputSize(inputLen); }
        @Override protected byte[] engineGetIV() { return cipher.getIV(); }
        @Override protected AlgorithmParameters engineGetParameters() { return cipher.getParameters(); }
        @Override protected byte[] engineUpdate(byte[] input, int offset, int len) { return cipher.update(input, offset, len); }

        @Override protected int engineUpdate(byte[] input, int offset, int len, byte[] output, int outputOffset)
                throws ShortBufferException {
            return cipher.update(input, offset, len, output, outputOffset);
        }

        @Override protected byte[] engineDoFinal(byte[] input, int offset, int len)
                throws IllegalBlockSizeException, BadPaddingException {
            return cipher.doFinal(input, offset, len);
        }

        @Override protected int engineDoFinal(byte[] input, int offset, int len, byte[] output, int outputOffset)
                throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
            return cipher.doFinal(input, offset, len, output, outputOffset);
        }
    }
}
