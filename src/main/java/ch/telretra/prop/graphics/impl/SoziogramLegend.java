/*
 * Fixed-size legend box, 280 by 180 pixels, drawn onto a soziogram's Graphics2D at a settable
 * position. Row by row it explains the triangle for boys and the circle for girls. It also shows
 * that size stands for popularity and gray fill for decentrality in the anger matrix. Line widths
 * 3 and 6 mark mutual choices of 4 and 3 and of 4 and 4. getWidth and getHeight report the box
 * size so it can be placed before setPosition and draw.
 */
package ch.telretra.prop.graphics.impl;

import ch.telretra.prop.graphics.def.Position;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Polygon;

/**
 * Legende des Soziogramms: erklärt Form, Grösse und Grau der Elemente
 * und die Breite der Verbindungen.
 */
public class SoziogramLegend {

    private static final int WIDTH = 280;
    private static final int HEIGHT = 180;
    /**
     * Vertical distance between rows: the six rows after the title end at y + 18 + 6 × 24 = y +
     * 162, inside the 180-pixel-high box.
     */
    private static final int LINE_HEIGHT = 24;

    private Position pos = new Position(0, 0);
    private Font font = new Font("Arial", Font.PLAIN, 12);

    public void setPosition(Position pos) {
        this.pos = pos;
    }

    public int getWidth() {
        return WIDTH;
    }

    public int getHeight() {
        return HEIGHT;
    }

    /**
     * Zeichnet die Legende.
     * @param g
     */
    public void draw(Graphics2D g) {
        int x = pos.getX();
        int y = pos.getY();
        g.setColor(Color.WHITE);
        // Width and height are reduced by one because drawRect covers w + 1 pixels, so the border
        // ends exactly at WIDTH by HEIGHT.
        g.fillRect(x, y, WIDTH - 1, HEIGHT - 1);
        g.setColor(Color.BLACK);
        g.setStroke(new BasicStroke(1.0f));
        g.drawRect(x, y, WIDTH - 1, HEIGHT - 1);
        g.setFont(font.deriveFont(Font.BOLD));
        g.drawString("Legende", x + 10, y + 18);
        g.setFont(font);

        // Knabe: Dreieck
        int cy = y + 18 + LINE_HEIGHT;
        // Triangle 16 wide and 16 high, centred on x + 20, in the same box as the 16-pixel circle
        // of the next row.
        Polygon p = new Polygon();
        p.addPoint(x + 20, cy - 8);
        p.addPoint(x + 28, cy + 8);
        p.addPoint(x + 12, cy + 8);
        g.drawPolygon(p);
        g.drawString("Knabe", x + 45, cy + 5);
        // Mädchen: Kreis
        cy += LINE_HEIGHT;
        g.drawOval(x + 12, cy - 8, 16, 16);
        g.drawString("Mädchen", x + 45, cy + 5);
        // Grösse und Grau
        cy += LINE_HEIGHT;
        g.drawOval(x + 15, cy - 5, 10, 10);
        g.drawString("Grösse: Beliebtheit", x + 45, cy + 5);
        cy += LINE_HEIGHT;
        g.setColor(Color.GRAY);
        g.fillOval(x + 12, cy - 8, 16, 16);
        g.setColor(Color.BLACK);
        g.drawString("Grau: Dezentralität (Ärger-Matrix)", x + 45, cy + 5);
        // Gegenseitige Wahlen
        cy += LINE_HEIGHT;
        g.setStroke(new BasicStroke(3));
        g.drawLine(x + 8, cy, x + 32, cy);
        g.drawString("gegenseitige Wahl 4 und 3", x + 45, cy + 5);
        cy += LINE_HEIGHT;
        // The stroke is left at width 6 when draw returns, so code that draws afterwards must set
        // its own.
        g.setStroke(new BasicStroke(6));
        g.drawLine(x + 8, cy, x + 32, cy);
        g.drawString("gegenseitige Wahl 4 und 4", x + 45, cy + 5);
    }
}
