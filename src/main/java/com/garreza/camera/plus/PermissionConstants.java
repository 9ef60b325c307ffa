/*
 * Holds the app's C2D_MESSAGE permission name as one shared constant string.
 */
package com.garreza.camera.plus;

public final class  PermissionConstants {
    public static final class MessagePermission {
        public static final String C2D_MESSAGE = "com.garreza.camera.plus.permission.C2D_MESSAGE";
    }
}
