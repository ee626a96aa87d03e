package com.galvizo.pack.param.json;

import java.io.ByteArrayOutputStream;

/**
 * Growable byte buffer: YMHttpRequestParams.toByteBuffer appends the byte[] values of its
 * parameters one after another.
 */
public class ByteArrayBuffer {

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    public ByteArrayBuffer() {
    }

    /** Appends all of b; a null array adds nothing. */
    public void append(byte[] b) {
        if (b != null) {
            bytes.write(b, 0, b.length);
        }
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }
}
