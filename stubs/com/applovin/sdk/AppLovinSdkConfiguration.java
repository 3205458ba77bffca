// AppLovin MAX stand-in.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
