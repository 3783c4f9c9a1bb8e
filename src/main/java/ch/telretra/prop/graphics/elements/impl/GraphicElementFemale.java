/*
 * Draws one person as a grey-filled circle centred on its position, with a black-and-white ring
 * and the caption below it; the state and the grey shade come from GraphicElementGender.
 */
package ch.telretra.prop.graphics.elements.impl;

import ch.telretra.prop.graphics.def.Position;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Zeichnet ein weiblichen Kreis.
 * 
 */
public class GraphicElementFemale extends GraphicElementGender {

    /**
     * Konstruktor
     * @param id
     * @param name
     * @param pos
     * @param size
     * @param darkness
     */
    public GraphicElementFemale(Integer id, String name, Position pos, int size, double darkness){
        super(id,name,pos,size,darkness);
    }

    @Override
    public void draw(Graphics2D g) {
        Integer d = size;
        // size is the full diameter: for size 40 the bounding box runs from x-20 to x+20, and the
        // caption baseline sits at y+40.
        Integer offset = size / 2;
        g.setStroke(outLine);
        g.setColor(Color.BLACK);
        g.drawOval(pos.getX() - offset, pos.getY() - offset, d, d);
        g.setColor(Color.WHITE);
        // The narrower white stroke over the wide black one leaves a white ring inside a black
        // border; the fill, inset by one pixel, then covers the inside.
        g.setStroke(inline);
        g.drawOval(pos.getX() - offset, pos.getY() - offset, d, d);
        g.setColor(darkness);
        g.fillOval(pos.getX() + 1 - offset, pos.getY() + 1 - offset, d - 2, d - 2);
        g.setFont(this.font);
        g.setColor(Color.black);
        g.drawString(caption, pos.getX()-10, pos.getY() + offset + 20);
    }
}
