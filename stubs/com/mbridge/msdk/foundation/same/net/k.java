// Mintegral SDK stand-in.
package com.mbridge.msdk.foundation.same.net;

import com.mbridge.msdk.foundation.same.net.c.c;

public class k<T> {
    public final T a;
    public final c c;

    public k(T body, c networkResponse) {
        a = body;
        c = networkResponse;
    }
}
