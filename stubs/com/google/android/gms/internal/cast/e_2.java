// Stand-in for the Cast SDK's SessionProvider (obfuscated name kept).
package com.google.android.gms.internal.cast;

public abstract class e_2 {
}
