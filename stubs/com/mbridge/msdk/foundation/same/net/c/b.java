// Mintegral SDK stand-in: a response header.
package com.mbridge.msdk.foundation.same.net.c;

public class b {
}
