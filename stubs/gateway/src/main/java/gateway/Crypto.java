/*
 * Base64-decodes bizContent with the MIME decoder, so line breaks are tolerated, then RSA-decrypts
 * it in 256-byte blocks and joins the result as UTF-8; each environment's key is loaded once and
 * cached, and any failure becomes a Fail.
 */
package gateway;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

/**
 * Server side of the app's request encryption: bizContent is Base64 of RSA/ECB/PKCS1Padding blocks
 * (256 bytes each for the 2048-bit keys), decrypted with the private key of the environment
 * (classpath gateway/product.key or gateway/test.key, PKCS#8 Base64).
 */
public final class Crypto {
    private static final Map<String, PrivateKey> KEYS = new ConcurrentHashMap<>();

    private Crypto() {
    }

    public static String decrypt(String env, String base64) {
        try {
            byte[] data = Base64.getMimeDecoder().decode(base64);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, KEYS.computeIfAbsent(env, Crypto::load));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < data.length; i += 256) {
                out.write(cipher.doFinal(data, i, Math.min(256, data.length - i)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Fail("LBL_TRY_AGAIN_LATER_TXT", "bizContent cannot be decrypted: " + e);
        }
    }

    private static PrivateKey load(String env) {
        try (InputStream in = Crypto.class.getResourceAsStream("/gateway/" + env + ".key")) {
            if (in == null) {
                throw new IllegalStateException("missing key resource gateway/" + env + ".key");
            }
            String text = new String(Gateway.readAll(in), StandardCharsets.US_ASCII).replaceAll("\\s", "");
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(text)));
        } catch (IOException | java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
