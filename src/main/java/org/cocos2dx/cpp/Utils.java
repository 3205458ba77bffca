/*
 * Passes install attribution (ad network, organic flag, first launch) straight to native code.
 */
package org.cocos2dx.cpp;

public class Utils {

    public static void setInstallSource(String adNetwork, boolean isOrganic, boolean firstLaunch) {
        nativeSetInstallSource(adNetwork, isOrganic, firstLaunch);
    }

    private static native void nativeSetInstallSource(String adNetwork, boolean isOrganic, boolean firstLaunch);
}
