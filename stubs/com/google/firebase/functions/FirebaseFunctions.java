// Stand-in for Firebase Functions and the game's server.
package com.google.firebase.functions;

public class FirebaseFunctions {

    public static FirebaseFunctions getInstance() {
        return new FirebaseFunctions();
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }
}
