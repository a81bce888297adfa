/*
 * Keeps a process-wide singleton that turns Base64 strings into plain text with AES in CBC mode,
 * using a 16-byte key built from the first line of a raw resource file. Each decrypted result is
 * cached in a static map. getInstance creates the instance once, and its constructor loads the
 * key; valueOf then decodes, decrypts and caches. The class also builds random hex identifiers
 * from device build fields plus a random UUID, and reports a fixed version string.
 */
package com.torderex.sharedcode.utils;

import android.content.res.Resources;
import android.os.Build;
import android.util.Base64;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

public class ViceAppSettings {

    private static ViceAppSettings mInstance = null;
    private byte[] keyBytes;
    /**
     * Static cache from Base64 input to decrypted text. Failed decryptions are never stored.
     */
    private static HashMap<String, String> keys = new HashMap<>();

    /**
     * Raw resource whose first line supplies the key text.
     */
    private int keyFile = R.raw.locked_keyfile;

    private ViceAppSettings() {
        init();
    }

    /**
     * synchronized, so concurrent first calls build a single instance.
     */
    public static synchronized ViceAppSettings getInstance() {
        if (mInstance == null) {
            mInstance = new ViceAppSettings();
        }
        return mInstance;
    }

    private void init() {
        String key = getKey();
        try {
            keyBytes = getKeyBytes(key);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public String valueOf(String key) {
        return decrypt(key);
    }

    /**
     * Returns the cached result when present. Otherwise it decodes the Base64, reloads the key if
     * init left it null, and decrypts with the same 16 bytes as both AES key and IV. The output is
     * decoded as UTF-8. Any exception, such as bad Base64 or bad padding, is logged and yields
     * null.
     */
    private String decrypt(String encryptedString) {
        if (keys.containsKey(encryptedString)) {
            return keys.get(encryptedString);
        } else {
            try {
                // Decode base64 to bytes
                byte[] encryptedData = Base64.decode(encryptedString, Base64.DEFAULT);
                String keyString;

                if (keyBytes == null) {
                    init();
                }

                keyString = new String(decrypt(encryptedData, keyBytes, keyBytes), "UTF-8");
                keys.put(encryptedString, keyString);
                return keyString;
            } catch (Exception e) {
                Timber.d("Error while decrypting value: %s", encryptedString);
                return null;
            }
        }
    }

    private byte[] decrypt(final byte[] inpBytes, final byte[] keyBytes, final byte[] ivBytes)
        throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
        InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        String algorithm = "AES/CBC/PKCS5Padding";
        Cipher cipher = Cipher.getInstance(algorithm);
        SecretKeySpec newKey = new SecretKeySpec(keyBytes, "AES");
        cipher.init(Cipher.DECRYPT_MODE, newKey, new IvParameterSpec(ivBytes));
        return cipher.doFinal(inpBytes);
    }

    private byte[] getKeyBytes(String key) throws UnsupportedEncodingException {
        // The key is fixed at 16 bytes, which selects AES-128 and also fits the 16-byte CBC IV. A
        // 10-byte key text leaves bytes 10 to 15 as zero; a 20-byte one is cut to its first 16
        // bytes.
        byte[] keyBytes = new byte[16];
        byte[] parameterKeyBytes = key.getBytes("UTF-8");
        System.arraycopy(parameterKeyBytes, 0, keyBytes, 0, Math.min(parameterKeyBytes.length, keyBytes.length));
        return keyBytes;
    }

    private String getKey() {
        try {
            Resources resources = ViceApplication.getContext().getResources();
            InputStream inputStream = resources.openRawResource(keyFile);
            BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));
            // Only the first line is used. An empty file gives null here.
            String key = r.readLine();
            r.close();

            return key;
        } catch (Exception e) {
            Timber.d("Error reading key file");
            return null;
        }
    }

    /**
     * Returns 32 uppercase hex characters that differ on each call, because a fresh random UUID is
     * hashed. On any exception it returns an empty string.
     */
    public String generateRandomUUID() {
        String szDev = UUID.randomUUID().toString();

        // The prefix is "35" plus one digit per build field (that field's length mod 10), 15
        // characters in total. A BRAND of length 6 contributes 6, and a 12-character MODEL
        // contributes 2.
        String m_szDevIDShort =
            "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) +
            (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) +
            (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) +
            (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) +
            (Build.USER.length() % 10); //13 digits

        szDev = m_szDevIDShort + szDev;

        try {
            MessageDigest mdigest = MessageDigest.getInstance("MD5");
            // Every character here is ASCII, so the string's length equals its byte count and the
            // whole string is hashed.
            mdigest.update(szDev.getBytes(), 0, szDev.length());
            byte[] md5sum = mdigest.digest();
            String output = "";
            for (byte aMd5sum : md5sum) {
                int unsignedByte = aMd5sum & 0xFF;
                // Integer.toHexString drops leading zeros, so values 0 to 15 get a '0' first: 0x0A
                // becomes "0a", keeping two characters per byte.
                if (unsignedByte <= 0x0F) {
                    output += "0";
                }
                output += Integer.toHexString(unsignedByte);
            }
            return output.toUpperCase();
        } catch (Exception exception) {
            Timber.e("generateRandomUUID - " + exception.toString());
        }
        return "";
    }

    public String getAppVersion() {
        // Returned as a fixed literal rather than read from the package.
        return "1.10.3(231)";
    }
}
