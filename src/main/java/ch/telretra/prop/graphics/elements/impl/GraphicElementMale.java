/*
 * Draws one person as an upward-pointing triangle centred on its position, with a black border, an
 * inner white line, a grey fill and the caption below it.
 */
package ch.telretra.prop.graphics.elements.impl;

import ch.telretra.prop.graphics.def.Position;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;

/**
 * Zeichnet ein Dreieck.
 * 
 */
public class GraphicElementMale extends GraphicElementGender{

    /**
     * Konstruktor
     * @param id
     * @param name
     * @param pos
     * @param size
     * @param darkness
     */
    public GraphicElementMale(Integer id, String name, Position pos, int size, double darkness){
        super(id,name,pos,size,darkness);
    }

    @Override
    public void draw(Graphics2D g) {
        g.setStroke(outLine);
        g.setColor(Color.BLACK);
        Integer offset = size / 2;
        // The apex is at (x, y - size/2) and the base corners are at (x ± size/2, y + size/2). For
        // size 40 at (100,100) that gives (100,80), (120,120) and (80,120).
        Polygon p = new Polygon();
        p.addPoint(pos.getX(), pos.getY() - offset);
        p.addPoint(pos.getX() + offset, pos.getY() + offset);
        p.addPoint(pos.getX() - offset, pos.getY() + offset);
        g.drawPolygon(p);
        g.setColor(Color.WHITE);
        g.setStroke(inline);
        g.drawPolygon(p);
        g.setColor(darkness);
        // Filling after the outlines covers everything inside the edge, so only the outer half of
        // each stroke stays visible.
        g.fillPolygon(p);
        g.setFont(this.font);
        g.setColor(Color.black);
        g.drawString(caption, pos.getX()-10, pos.getY() + offset + 20);
    }
}
