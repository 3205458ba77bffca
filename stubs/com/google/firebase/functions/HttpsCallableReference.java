// Stand-in for the game's server: verifyproduct passes the billing stand-in's purchases only.
package com.google.firebase.functions;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpsCallableReference {
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public Task<HttpsCallableResult> call(Object data) {
        // Any other function name fails the task with IllegalArgumentException, while Firebase
        // Functions would send the call to the backend.
        if (!"verifyproduct".equals(name)) {
            return Tasks.forException(new IllegalArgumentException("no function " + name));
        }
        try {
            JSONArray products = ((JSONObject) data).getJSONArray("products");
            ArrayList<Map<String, Object>> result = new ArrayList<>();
            for (int i = 0; i < products.length(); i++) {
                JSONObject product = products.getJSONObject(i);
                boolean made = false;
                for (Purchase purchase : BillingClient.purchases) {
                    made |= purchase.getPurchaseToken().equals(product.getString("purchase_token"))
                            && purchase.getSkus().contains(product.getString("sku_id"));
                }
                result.add(Map.of("status", made ? 200 : 404, "test_purchase", false));
            }
            return Tasks.forResult(new HttpsCallableResult(result));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
