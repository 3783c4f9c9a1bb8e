/*
 * Text box that lists each soziogram number with a student's name, one line per student in the
 * order added. Lines are collected with addStudent. pack then measures the widest line in the
 * monospaced font to size the box, and draw paints it at the position set. Without pack the box
 * keeps its initial 16 by 16 padding size and the text runs outside it.
 */
package ch.telretra.prop.graphics.impl;

import ch.telretra.prop.graphics.def.Position;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.util.ArrayList;
import java.util.List;

/**
 * Liste der Nummern im Soziogramm mit den Namen der Schüler ("01 Anna Muster").
 */
public class SoziogramMapping {

    private static final int PADDING = 8;
    private static final int LINE_HEIGHT = 16;

    private List<String> lines = new ArrayList<String>();
    private Font font = new Font("Monospaced", Font.PLAIN, 12);
    private Position pos = new Position(0, 0);
    private int width = 2 * PADDING;
    private int height = 2 * PADDING;

    /**
     * Fügt einen Schüler hinzu.
     * @param number Nummer im Soziogramm
     * @param name Name des Schülers
     */
    public void addStudent(int number, String name) {
        // Numbers are zero-padded to two digits: 7 gives "07 " followed by the name; from 100 on,
        // the number simply grows to three digits.
        lines.add(String.format("%02d %s", number, name));
    }

    /**
     * Passt die Grösse den Zeilen an.
     */
    public void pack() {
        // Measures text without a Graphics object (no transform, antialiasing and fractional
        // metrics on); rounding up keeps the widest line inside the box.
        FontRenderContext frc = new FontRenderContext(null, true, true);
        int textWidth = 0;
        for (String line : lines) {
            textWidth = Math.max(textWidth, (int) Math.ceil(font.getStringBounds(line, frc).getWidth()));
        }
        width = textWidth + 2 * PADDING;
        // For example, three lines give 3 × 16 + 2 × 8 = 64 pixels of height.
        height = lines.size() * LINE_HEIGHT + 2 * PADDING;
    }

    public void setPosition(Position pos) {
        this.pos = pos;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Zeichnet die Liste.
     * @param g
     */
    public void draw(Graphics2D g) {
        g.setColor(Color.WHITE);
        g.fillRect(pos.getX(), pos.getY(), width - 1, height - 1);
        g.setColor(Color.BLACK);
        g.setStroke(new BasicStroke(1.0f));
        g.drawRect(pos.getX(), pos.getY(), width - 1, height - 1);
        g.setFont(font);
        // Baseline of the first line: 4 pixels above the bottom of its 16-pixel row, placed below
        // the top padding.
        int y = pos.getY() + PADDING + LINE_HEIGHT - 4;
        for (String line : lines) {
            g.drawString(line, pos.getX() + PADDING, y);
            y += LINE_HEIGHT;
        }
    }
}
