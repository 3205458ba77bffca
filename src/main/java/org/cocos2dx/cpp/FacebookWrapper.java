/*
 * All three logging methods have empty bodies, so calls to them do nothing.
 */
package org.cocos2dx.cpp;

public class FacebookWrapper {

    public static void logCompleteTutorialEvent() {
    }

    public static void logEvent(String key) {
    }

    public static void logEventPurchase(String pricing, float price) {
    }
}
