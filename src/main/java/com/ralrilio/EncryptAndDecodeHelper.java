package com.ralrilio;

import android.util.Base64;

import com.ralrilio.jni.JniManager;
import com.zs.network.url.URLFactory;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 请求加密：bizContent 用当前环境的 RSA 公钥加密。
 */
public class EncryptAndDecodeHelper {

    /**
     * The most a 2048-bit key encrypts at once with PKCS#1 padding (256 - 11 bytes).
     */
    private static final int MAX_ENCRYPT_BLOCK = 245;

    /**
     * RSA/ECB/PKCS1Padding with the public key of the current runtime URL ("test" selects the test
     * key): the UTF-8 text is cut into 245-byte blocks, each block encrypted, the ciphertexts
     * joined and the whole returned as Base64 (no line breaks).
     */
    public static String encryptRequest(String plainText) {
        try {
            byte[] keyBytes = Base64.decode(JniManager.publishKeyFromJNI(URLFactory.getName()), Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] data = plainText.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += MAX_ENCRYPT_BLOCK) {
                byte[] block = cipher.doFinal(data, offset, Math.min(MAX_ENCRYPT_BLOCK, data.length - offset));
                out.write(block, 0, block.length);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
