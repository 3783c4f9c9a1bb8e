/*
 * Stand-in (stubs/) für com.sun.image.codec.jpeg.JPEGImageEncoder, das alte JPEG API
 * des JDK, das mit Java 7 entfernt wurde und von keinem Repository angeboten wird.
 * Nur was Soziogram.save aufruft; kodiert über javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * A class here; in the JDK API JPEGImageEncoder was an interface.
 */
public class JPEGImageEncoder {

    private OutputStream out;

    JPEGImageEncoder(OutputStream out) {
        this.out = out;
    }

    /**
     * Schreibt das Bild als JPEG.
     * @param image
     */
    public void encode(BufferedImage image) throws IOException {
        if (!ImageIO.write(image, "jpg", out)) {
            throw new IOException("Kein JPEG Writer für dieses Bild");
        }
    }
}
