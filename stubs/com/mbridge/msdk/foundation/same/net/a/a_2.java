// Mintegral SDK stand-in.
package com.mbridge.msdk.foundation.same.net.a;

public class a_2 extends Exception {
    public final int a;

    public a_2(int code, String message) {
        super(message);
        a = code;
    }
}
