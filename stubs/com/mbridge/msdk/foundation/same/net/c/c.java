// Mintegral SDK stand-in.
package com.mbridge.msdk.foundation.same.net.c;

import java.util.List;

public class c {
    public final List<b> d;

    public c(List<b> headers) {
        d = headers;
    }
}
