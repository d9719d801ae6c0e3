package com.calvora.lf.duoku;

/**
 * Wrapper class for the application's manifest file.
 */
public final class Manifest {
    public static final class permission {
        /**
         * Custom permission string declared by this package; code checks or requests it by this
         * exact name.
         */
        public static final String DEVICE_STATE = "com.ut.permission.DEVICE_STATE";
    }
}
