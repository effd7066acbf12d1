/*
 * Stand-in for the maker's native secret store (com.wonxing.secure.base.UtilSec), which is not to be had.
 * The hidden signing key is not decoded, guessed or written down: getSecret returns the key from the
 * "shop.sign.key" system property, the setting the shop server replacement in stubs/server reads too.
 */
package com.wonxing.secure.base;

public class UtilSec {

    public static byte[] getSecret(String name, Object context) {
        return System.getProperty("shop.sign.key", "").getBytes();
    }

    public static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
