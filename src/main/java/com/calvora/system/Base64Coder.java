package com.calvora.system;

/**
 * Output state shared by the Base64 encoder and decoder.
 */
abstract class Base64Coder {

    /**
     * Number of valid bytes in {@link #buffer}.
     */
    public int outLength;

    /**
     * Output array.  After any operation the caller should check
     * the value of {@link #outLength}, then use this array up to that
     * point.  This array may or may not be the array passed in to the
     * operation method.
     */
    public byte[] buffer;
};
