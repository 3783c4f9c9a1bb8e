/*
 * Holds the shared state of a person's shape in the sociogram: id, centre position, size, caption,
 * strokes, font and a grey fill derived from a darkness value. Subclasses supply only draw, which
 * reads these protected fields. The position is replaced through setPosition when the circle
 * layout or stored positions move the shape.
 */
package ch.telretra.prop.graphics.elements.impl;

import ch.telretra.prop.graphics.def.Position;
import ch.telretra.prop.graphics.elements.def.GraphicsElement;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Stroke;

import javax.swing.JPanel;

/**
 * Erstellt ein GraphicElementGender.
 * 
 */
public abstract class GraphicElementGender extends JPanel implements GraphicsElement {

    // Position des Elementes
    protected Position pos;
    // Grösse des Elementes
    protected Integer size;
    // Die Farbe des Elementes
    protected Color darkness;
    // Der Name der Person
    protected String name;
    protected Stroke outLine;
    protected Stroke inline;
    protected String caption;
    protected Font font;
    private Integer id;

    /**
     * Konstruktor
     * @param id
     * @param name
     * @param pos
     * @param size
     * @param darkness
     */
    public GraphicElementGender(Integer id, String name, Position pos, int size, double darkness) {
        this.id = id;
        this.size = size;
        this.pos = pos;
        this.caption = name;
        // Subclasses draw both strokes along the same outline: first the 6-pixel black one, then
        // the 2-pixel white one.
        this.outLine = new BasicStroke(6.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
        this.inline = new BasicStroke(2.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
        this.font = new Font("Monospaced", Font.BOLD, 18);
        // Each 0.05 step of d below darkness darkens the grey by 12. For example, darkness 0.32
        // passes d = 0 to 0.30, which is seven steps, giving 255 - 84 = 171. The rgb > 12 guard
        // stops at 3, so the channel never goes negative. A darkness of 0 or less keeps the fill
        // white.
        int rgb = 255;
        for (double d = 0; d < 1.1; d += 0.05) {
            if (darkness > d && rgb > 12) {
                rgb -= 12;
            }
        }
        this.darkness = new Color(rgb, rgb, rgb);
    }

    /**
     * @inheritDoc
     */
    public abstract void draw(Graphics2D g);

    public Integer getId() {
        return id;
    }

    public Position getPosition() {
        return pos;
    }

    public void setPosition(Position pos) {
        this.pos = pos;
    }

    /**
     * Returns size, which draw uses as the full width of the shape, not half of it.
     */
    public int getRadius() {
        return size;
    }
}
