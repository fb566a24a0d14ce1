/*
 * Checks Crypto.decryptQrCode against payloads made in the test itself. encrypt makes a QR string
 * by AES-encrypting JSON with a model's code as the key and Base64-encoding it; the test then
 * tries every CameraModel code, as the install screen does, and expects only the code it was made
 * with to give JSON back. Runs as a plain JVM test.
 */
package com.evrolor.icam.util;

import static org.junit.Assert.assertEquals;

import eu.evrolor.cerebro.CameraModel;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class CryptoTest {
    private static String encrypt(String json, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // Arrays.copyOf cuts a longer key to its first 16 bytes and pads a shorter one with zero
        // bytes, always giving a 128-bit AES key.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void qrPayloadDecryptsOnlyWithTheModelCodeItWasMadeWith() throws Exception {
        String json = "{\"amid\":\"A1\",\"mac\":\"001122AABBCC\",\"fwVer\":\"v1.0.6-r2\"}";
        String qr = encrypt(json, CameraModel.IBABIHD.code);
        // The install screen tries each model's code in turn; the first JSON result names the model.
        CameraModel found = null;
        for (CameraModel cm : CameraModel.values()) {
            // The loop keeps the first model in declaration order whose code gives a non-empty
            // result, so the assertion below also requires that no model declared earlier decrypts
            // this payload.
            if (!Crypto.decryptQrCode(qr, cm.code).isEmpty()) {
                found = cm;
                break;
            }
        }
        assertEquals(CameraModel.IBABIHD, found);
        assertEquals(json, Crypto.decryptQrCode(qr, CameraModel.IBABIHD.code));
        // Input that is not an encrypted payload comes back as "" rather than an exception.
        assertEquals("", Crypto.decryptQrCode("not a payload", CameraModel.IBABIHD.code));
    }
}
