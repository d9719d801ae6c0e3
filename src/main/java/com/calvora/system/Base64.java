package com.calvora.system;

public class Base64 {

    private Base64() {}

    /**
     * Decodes a Base64 encoded String into a byte array.
     *
     * @param str the Base64 encoded text.
     * @param flags ignored.
     *
     * @return the byte[] containing the decoded data.
     */
    public static byte[] decodeBase64(String str, int flags) {
        // Output is sized at three bytes for every four input characters, then trimmed to the
        // number actually decoded.
        byte[] input = str.getBytes();
        int len = input.length;
        Base64Decoder decoder = new Base64Decoder(0,
                                                    new byte[len*3/4]);

        // Rejects malformed input with an IllegalArgumentException rather than returning partial
        // data.
        if (!decoder.process(input, 0, len, true)) {
            throw new IllegalArgumentException("bad base-64");
        }

        if (decoder.outLength == decoder.buffer.length) {
            return decoder.buffer;
        } else {
            byte[] temp = new byte[decoder.outLength];
            System.arraycopy(decoder.buffer, 0, temp, 0, decoder.outLength);
            return temp;
        }
    }

    /**
     * Encodes binary data to Base64.
     *
     * @param input bytes to encode
     * @param flags ignored.
     */
	public static byte[] encodeBase64(byte[] input, int flags) {
        
        int len = input.length;
        Base64Encoder encoder = new Base64Encoder(2, null);

        // temporary storage.
        int output_len = len / 3 * 4;

        if (encoder.doPadding) {
            if (len % 3 > 0) {
                output_len += 4;
            }
        } else {
            switch (len % 3) {
            case 0: break;
            case 1: output_len += 2; break;
            case 2: output_len += 3; break;
            }
        }

        // Adds one or two bytes of line terminator per line; for example 114 bytes make two lines.
        if (encoder.doNewline && len > 0) {
            // 57 input bytes per encoded line
            int lines = ((len - 1) / 57) + 1;
            output_len += lines * (encoder.doCr ? 2 : 1);
        }

        encoder.buffer = new byte[output_len];
        encoder.process(input, 0, len, true);

        assert encoder.outLength == output_len;
        return encoder.buffer;
    }

}
