// Mintegral SDK stand-in: the base listener of a network request.
package com.mbridge.msdk.foundation.same.net;

import com.mbridge.msdk.foundation.same.net.a.a_2;

public abstract class f_2<T> {

    public void a() {
    }

    public void a(k<T> response) {
    }

    public abstract void a(a_2 error);

    public void a(long parsedAt) {
    }

    public void a(int frameCount) {
    }
}
