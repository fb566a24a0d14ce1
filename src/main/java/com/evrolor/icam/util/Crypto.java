package com.evrolor.icam.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The install QR payload: a JSON object, AES encrypted (ECB, PKCS#5 padding) and Base64 encoded.
 * The key is a camera model code (CameraModel.code) in UTF-8, padded with zero bytes to 16, 24 or
 * 32 bytes.
 */
public final class Crypto {
    static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private Crypto() {
    }

    /**
     * The JSON text of a QR payload, or "" when the payload does not decrypt to a JSON object with
     * this key (so the caller can try the next model's key).
     */
    public static String decryptQrCode(String data, String key) {
        if (data == null || key == null) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
            String json = new String(cipher.doFinal(Base64.decode(data.trim(), Base64.DEFAULT)), StandardCharsets.UTF_8).trim();
            return json.startsWith("{") && json.endsWith("}") ? json : "";
        } catch (Exception e) {
            return "";
        }
    }

    static SecretKeySpec keySpec(String key) {
        byte[] raw = key.getBytes(StandardCharsets.UTF_8);
        int size = raw.length <= 16 ? 16 : raw.length <= 24 ? 24 : 32;
        return new SecretKeySpec(Arrays.copyOf(raw, size), "AES");
    }
}
