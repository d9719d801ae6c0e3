package com.calvora.system;

/**
 * Decodes whole inputs into {@link #buffer}; whitespace is skipped and "=" ends the data.
 */
class Base64Decoder extends Base64Coder {

    Base64Decoder(int flags, byte[] output) {
        buffer = output;
    }

    /**
     * Returns false for a character outside the alphabet or a dangling single character.
     */
    boolean process(byte[] input, int off, int len, boolean finish) {
        int out = 0;
        int bits = 0;
        int count = 0;
        // "=" ends the data even in the middle of a group; nothing after it is read.
        for (int i = off; i < off + len && input[i] != '='; i++) {
            if (Character.isWhitespace(input[i])) {
                continue;
            }
            int value = Base64Encoder.ALPHABET.indexOf(input[i]);
            if (value < 0) {
                return false;
            }
            // Each character adds 6 bits, so four characters make 24 bits, which are split into
            // three bytes.
            bits = bits << 6 | value;
            if (++count == 4) {
                buffer[out++] = (byte) (bits >> 16);
                buffer[out++] = (byte) (bits >> 8);
                buffer[out++] = (byte) bits;
                bits = 0;
                count = 0;
            }
        }
        // A single leftover character holds only 6 bits, which is less than one byte.
        if (count == 1) {
            return false;
        } else if (count == 2) {
            // Two characters hold 12 bits: the top 8 form one byte and the low 4 are dropped.
            // Three characters hold 18 bits: two bytes, with the low 2 dropped.
            buffer[out++] = (byte) (bits >> 4);
        } else if (count == 3) {
            buffer[out++] = (byte) (bits >> 10);
            buffer[out++] = (byte) (bits >> 2);
        }
        outLength = out;
        return true;
    }
}
