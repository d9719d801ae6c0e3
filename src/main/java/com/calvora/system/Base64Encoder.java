package com.calvora.system;

/**
 * Encodes whole inputs into {@link #buffer} (flags as android.util.Base64: 1 no padding,
 * 2 no line breaks, 4 CRLF line breaks).
 */
class Base64Encoder extends Base64Coder {

    static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    public final boolean doPadding;
    public final boolean doNewline;
    public final boolean doCr;

    Base64Encoder(int flags, byte[] output) {
        buffer = output;
        // Bits 1 and 2 are inverted: setting one turns padding or line breaks off. Bit 4 turns CR
        // on.
        doPadding = (flags & 1) == 0;
        doNewline = (flags & 2) == 0;
        doCr = (flags & 4) != 0;
    }

    /**
     * Encodes len bytes at off; a line break follows every 57 input bytes and the end.
     */
    boolean process(byte[] input, int off, int len, boolean finish) {
        int out = 0;
        int groups = 0;
        // Empty input writes nothing, not even a line break.
        for (int i = off; i < off + len; i += 3) {
            // n is 1 to 3 bytes in this group; a missing byte reads as zero.
            int n = Math.min(3, off + len - i);
            int bits = (input[i] & 0xff) << 16 | (n > 1 ? (input[i + 1] & 0xff) << 8 : 0) | (n > 2 ? input[i + 2] & 0xff : 0);
            for (int k = 0; k < 4; k++) {
                // n bytes give n + 1 characters, e.g. one byte gives "QQ" plus "==" when padding.
                if (k <= n) {
                    buffer[out++] = (byte) ALPHABET.charAt(bits >> (18 - 6 * k) & 63);
                } else if (doPadding) {
                    buffer[out++] = '=';
                }
            }
            // 19 groups of 3 bytes are 57 input bytes, or 76 characters per line. The last group
            // always ends a line.
            if (doNewline && (++groups == 19 || i + 3 >= off + len)) {
                if (doCr) {
                    buffer[out++] = '\r';
                }
                buffer[out++] = '\n';
                groups = 0;
            }
        }
        outLength = out;
        return true;
    }
}
