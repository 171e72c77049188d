/*
 * Encrypts UTF-8 text with Triple DES in CBC mode with PKCS5 padding and returns the ciphertext as
 * Base64 through Base64Codec; decrypt runs the same steps in reverse. The default variants call
 * these with fixed key and IV arguments. They turn every Exception into a printed stack trace and
 * an empty string.
 */
package app.storage;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES 加解密
 */
public class DesCipher {

    public static String encryptDefault(String value) {
        try {
            return encrypt(value, "", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String decryptDefault(String value) {
        try {
            // A failed decryption also returns "", the same result as a ciphertext whose plaintext
            // was empty.
            return decrypt(value, "", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String encrypt(String value, String key, String iv) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        // DESedeKeySpec reads the first 24 bytes of the key, encoded in the platform default
        // charset. It throws InvalidKeyException when fewer bytes are given.
        DESedeKeySpec keySpec = new DESedeKeySpec(key.getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        SecretKey keyobj = keyFactory.generateSecret(keySpec);

        // 3DES加密
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        // CBC mode for DESede needs an 8-byte IV; any other length makes init throw
        // InvalidAlgorithmParameterException.
        IvParameterSpec ivs = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, keyobj, ivs);

        byte[] result = cipher.doFinal(value.getBytes("utf-8"));
        // 这里我们Base64编码后把它再转成字符串
        return Base64Codec.encode(result);
    }


    public static String decrypt(String base64, String key, String iv) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        DESedeKeySpec keySpec = new DESedeKeySpec(key.getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        SecretKey keyobj = keyFactory.generateSecret(keySpec);

        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec ivs = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, keyobj, ivs);

        byte[] value = Base64Codec.decode(base64);
        // A wrong key or damaged ciphertext typically surfaces here as BadPaddingException,
        // because the padding check on the last block fails.
        byte[] result = cipher.doFinal(value);
        return new String(result, "utf-8");
    }
}
