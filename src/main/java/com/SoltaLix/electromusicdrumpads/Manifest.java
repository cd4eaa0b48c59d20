/*
 * Holds the constant name string of the app's C2D_MESSAGE permission.
 */
package com.SoltaLix.electromusicdrumpads;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.SoltaLix.electromusicdrumpads.permission.C2D_MESSAGE";
    }
}
