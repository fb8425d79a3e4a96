/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS7 padding, using a raw key and
 * IV from the caller. Loading the outer class runs its static block, which calls an empty method
 * on a nested class so that the nested class's static initializer runs once first. That
 * initializer checks the allowed AES key length. If the limit is 128 bits or less, it uses
 * reflection on JCE internals to lift it, then prints the outcome and catches any failure. Each
 * encrypt or decrypt call builds a fresh Cipher, so calls share no cipher state.
 */
package com.cymelin.userclient.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.NoSuchAlgorithmException;
import java.security.Permission;
import java.security.PermissionCollection;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

//byte加解密算法工具类  默认为AES加密算法  CBC加密方式  pkcs7padding填充方式
public class AesUtils
{
    /**
     * Both methods use this one transformation string, so ciphertext from the encrypt method
     * matches what the decrypt method expects in mode and padding.
     */
    private static final String ALGORITHM = "AES/CBC/pkcs7padding";//加解密算法/模式/填充方式

    static {
        // Calling ensure() forces the nested class to load, so its static initializer runs before
        // any cipher is created.
        UnlimitedKeyStrengthJurisdictionPolicy.ensure();
    }

    private static class UnlimitedKeyStrengthJurisdictionPolicy {
        static {
            removeCryptographyRestrictions();
        }

        private static boolean isRestrictedCryptography() throws NoSuchAlgorithmException {
            // A maximum of 128 bits or less counts as the restricted policy. An unlimited policy
            // reports a larger value, so the reflection steps are skipped.
            return Cipher.getMaxAllowedKeyLength("AES/ECB/NoPadding") <= 128;
        }

        private static void removeCryptographyRestrictions() {
            try {
                if (!isRestrictedCryptography()) {
                    System.out.println("Cryptography restrictions removal not needed");
                    return;
                }
                Class<?> jceSecurity = Class.forName("javax.crypto.JceSecurity");
                Class<?> cryptoPermissions = Class.forName("javax.crypto.CryptoPermissions");
                Class<?> cryptoAllPermission = Class.forName("javax.crypto.CryptoAllPermission");


                Field isRestrictedField = jceSecurity.getDeclaredField("isRestricted");
                isRestrictedField.setAccessible(true);
                Field modifiersField = Field.class.getDeclaredField("modifiers");
                modifiersField.setAccessible(true);
                // Clears the FINAL bit in the Field's modifiers so the next set call can overwrite
                // the static final flag.
                modifiersField.setInt(isRestrictedField, isRestrictedField.getModifiers() & ~Modifier.FINAL);
                isRestrictedField.set(null, false);

                Field defaultPolicyField = jceSecurity.getDeclaredField("defaultPolicy");
                defaultPolicyField.setAccessible(true);
                PermissionCollection defaultPolicy = (PermissionCollection) defaultPolicyField.get(null);

                // Empties the default policy's permission map, then adds the all-permission
                // instance, so the policy no longer limits key sizes.
                Field perms = cryptoPermissions.getDeclaredField("perms");
                perms.setAccessible(true);
                ((Map<?, ?>) perms.get(defaultPolicy)).clear();

                Field instance = cryptoAllPermission.getDeclaredField("INSTANCE");
                instance.setAccessible(true);
                defaultPolicy.add((Permission) instance.get(null));

                System.out.println("Successfully removed cryptography restrictions");
            } catch (Exception e) {
                // A reflection failure is only printed; the class still loads, and cipher calls
                // then run under whatever policy is in effect.
                System.out.println("Failed to remove cryptography restrictions" + e);
            }
        }

        //空方法，调用时触发类加载以执行静态初始化
        public static void ensure() {}
    }


    public static byte[] AES_cbc_encrypt(byte[] srcBytes, byte[] key, byte[] iv)throws Exception {
        Cipher.getMaxAllowedKeyLength(ALGORITHM);
        // The key must be 16, 24 or 32 bytes and the IV 16 bytes for CBC, otherwise cipher.init
        // throws to the caller.
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv));
        // Padding always adds bytes, so the output is the input length rounded up to the next
        // multiple of 16: 20 bytes become 32, and 16 bytes also become 32.
        return cipher.doFinal(srcBytes);
    }

    public static byte[] AES_cbc_decrypt(byte[] encryptBytes, byte[] key, byte[] iv)throws Exception {
        Cipher.getMaxAllowedKeyLength(ALGORITHM);
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv));

        // The input must be a multiple of 16 bytes. A wrong key or corrupted data typically shows
        // up as a padding exception thrown to the caller.
        return cipher.doFinal(encryptBytes);
    }

}
