/*
 * Stand-in (stubs/) für com.sun.image.codec.jpeg.JPEGCodec, das alte JPEG API
 * des JDK, das mit Java 7 entfernt wurde und von keinem Repository angeboten wird.
 * Nur was Soziogram.save aufruft; kodiert über javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {

    private JPEGCodec() {
    }

    /**
     * Erstellt einen Encoder, der in den Stream schreibt.
     * @param out
     * @return JPEGImageEncoder
     */
    public static JPEGImageEncoder createJPEGEncoder(OutputStream out) {
        return new JPEGImageEncoder(out);
    }
}
