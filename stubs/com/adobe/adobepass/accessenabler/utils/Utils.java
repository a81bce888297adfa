// Stand-in for the Adobe Pass AccessEnabler SDK's Utils (not served): a hex digest of a string and
// joining strings with a separator.
package com.adobe.adobepass.accessenabler.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class Utils {

    public static String hash(String value, String algorithm) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static String joinStrings(List<String> strings, String separator) {
        return String.join(separator, strings);
    }
}
