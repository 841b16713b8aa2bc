/*
 * Holds the package-qualified C2D_MESSAGE permission name as a string constant.
 */
package com.welrofen.tracking.gpsmaps;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.welrofen.tracking.gpsmaps.permission.C2D_MESSAGE";
    }
}
