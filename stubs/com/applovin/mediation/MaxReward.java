// AppLovin MAX stand-in.
package com.applovin.mediation;

public class MaxReward {
}
