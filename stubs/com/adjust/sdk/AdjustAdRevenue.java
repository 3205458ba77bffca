// Adjust stand-in.
package com.adjust.sdk;

public class AdjustAdRevenue {
    public Double revenue;
    public String currency;
    public String network;
    public String unit;
    public String placement;

    /**
     * The source is ignored here; Adjust stores it with the revenue.
     */
    public AdjustAdRevenue(String source) {
    }

    public void setRevenue(Double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setAdRevenueNetwork(String network) {
        this.network = network;
    }

    public void setAdRevenueUnit(String unit) {
        this.unit = unit;
    }

    public void setAdRevenuePlacement(String placement) {
        this.placement = placement;
    }
}
