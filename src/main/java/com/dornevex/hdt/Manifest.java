/*
 * Holds the custom push permission name as a compile-time string constant that code can reference.
 */
package com.dornevex.hdt;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.dornevex.hdt.permission.MIPUSH_RECEIVE";
    }
}
