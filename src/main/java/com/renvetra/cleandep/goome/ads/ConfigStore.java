/*
 * Holds fixed ad settings as static strings built from byte arrays and read through getters.
 * AdManager splits the order strings on commas to count fallback sources and compares mode with
 * "0" and "1".
 */
package com.renvetra.cleandep.goome.ads;

public class ConfigStore {
    private static String interstitialOrder = new String(new byte[]{(byte) 49, (byte) 44, (byte) 50, (byte) 44, (byte) 51, (byte) 44, (byte) 52});
    private static String nativeOrder = new String(new byte[]{(byte) 49, (byte) 44, (byte) 50, (byte) 44, (byte) 51, (byte) 44, (byte) 52});
    private static String thresholdA = new String(new byte[]{(byte) 53});
    private static String mode = new String(new byte[]{(byte) 49});
    private static String thresholdB = new String(new byte[]{(byte) 53});

    public static String getInterstitialOrder() {
        return interstitialOrder;
    }

    public static String getNativeOrder() {
        return nativeOrder;
    }

    public static String getThresholdA() {
        return thresholdA;
    }

    public static String getMode() {
        return mode;
    }

    public static String getThresholdB() {
        return thresholdB;
    }
}
