/*
 * Holds permission name strings as constants, one platform permission and one package-specific
 * push message permission, so code can refer to them by name.
 */
package com.pelrabex.teacher;

/** Manifest defines the AndroidManifest custom permissions. */
public final class Manifest {
    public static final class permission {
        public static final String INTERACT_ACROSS_USERS_FULL = "android.permission.INTERACT_ACROSS_USERS_FULL";
        public static final String JPUSH_MESSAGE = "com.pelrabex.teacher.permission.JPUSH_MESSAGE";
    }
}
