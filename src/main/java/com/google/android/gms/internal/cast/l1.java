/*
 * Keeps one shared default l1 instance, created and registered with E2_2 in the static block, and
 * answers the dispatch method j with that instance, a new l1, or objects built around the default.
 */
package com.google.android.gms.internal.cast;

public final class l1 extends E2_2 {
    private static final l1 zzb;
    private int zzd;
    private int zze;

    static {
        l1 instance = new l1();
        zzb = instance;
        E2_2.f(l1.class, instance);
    }

    @Override
    public final Object j(int method, E2_2 other) {
        // method is shifted down by one: 1 returns byte 1, 3 a W2_2 over zzb, 4 a new l1, 5 an
        // o0_2 over zzb, 6 zzb itself; 2 and any other value return null.
        switch(method - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                return new W2_2(l1.zzb, "", new Object[]{"", "", k2_2.B});
            }
            case 3: {
                return new l1();
            }
            case 4: {
                return new o0_2(l1.zzb);
            }
            case 5: {
                return l1.zzb;
            }
            default: {
                return null;
            }
        }
    }
}
