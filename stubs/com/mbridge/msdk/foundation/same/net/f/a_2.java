// Mintegral SDK stand-in.
package com.mbridge.msdk.foundation.same.net.f;

public class a_2 {
    public static String a(com.mbridge.msdk.foundation.same.net.a.a_2 error) {
        return error.getMessage();
    }
}
