/*
 * Holds one permission name, scoped to this app's package, as a string constant.
 */
package com.quaneRel;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.quaneRel.permission.C2D_MESSAGE";
    }
}
