// AppLovin MAX stand-in.
package com.applovin.mediation;

/**
 * A class built from fixed values, whereas in AppLovin MAX, MaxAd is an interface the SDK
 * implements.
 */
public class MaxAd {
    private final String adUnitId;
    private final String networkName;
    private final double revenue;
    private final String placement;

    public MaxAd(String adUnitId, String networkName, double revenue, String placement) {
        this.adUnitId = adUnitId;
        this.networkName = networkName;
        this.revenue = revenue;
        this.placement = placement;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public double getRevenue() {
        return revenue;
    }

    public String getPlacement() {
        return placement;
    }
}
