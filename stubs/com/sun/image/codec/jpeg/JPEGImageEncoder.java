/*
 * Stand-in (stubs/) für com.sun.image.codec.jpeg.JPEGImageEncoder, das alte JPEG API
 * des JDK, das mit Java 7 entfernt wurde und von keinem Repository angeboten wird.
 * Nur was Soziogram.save aufruft; kodiert über javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class JPEGImageEncoder {

    private OutputStream out;

    JPEGImageEncoder(OutputStream out) {
        this.out = out;
    }

    /**
     * Schreibt das Bild als JPEG. JPEG kennt keine Transparenz: das Bild
     * wird zuerst auf Weiss gezeichnet.
     * @param image
     */
    public void encode(BufferedImage image) throws IOException {
        BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = rgb.createGraphics();
        g.drawImage(image, 0, 0, Color.WHITE, null);
        g.dispose();
        if (!ImageIO.write(rgb, "jpg", out)) {
            throw new IOException("Kein JPEG Writer vorhanden");
        }
    }
}
