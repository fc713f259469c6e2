/*
 * Holds the app's custom permission name as a constant for code to reference.
 */
package io.brutal.client.mobile;

/** Permissions AndroidManifest class for io.brutal.client.mobile */
@SuppressWarnings("all")
public final class Manifest {
    public static final class permission {
        /**
         * Value is the package name followed by the permission suffix.
         */
        public static final String C2D_MESSAGE="io.brutal.client.mobile.permission.C2D_MESSAGE";
    }
}
