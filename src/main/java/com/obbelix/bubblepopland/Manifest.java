/*
 * Exposes a single permission name as a compile-time string constant for other code to reference.
 */
package com.obbelix.bubblepopland;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.obbelix.bubblepopland.permission.C2D_MESSAGE";
    }
}
