package ch.telretra.prop.graphics.impl;

import ch.telretra.prop.graphics.def.Position;
import ch.telretra.prop.graphics.elements.def.DrawableElement;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Verschiebt mit der Maus die Elemente eines editierbaren Soziogramms:
 * Drücken wählt das Element unter dem Zeiger, Loslassen setzt es dorthin.
 */
public class SoziogramMouseEditor extends MouseAdapter {

    private Soziogram soziogram;
    private DrawableElement selected; // Das gewählte Element

    public SoziogramMouseEditor(Soziogram soziogram) {
        this.soziogram = soziogram;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        selected = soziogram.isEditable() ? soziogram.getElementAt(e.getX(), e.getY()) : null;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (selected != null && soziogram.isEditable()) {
            selected.setPosition(new Position(e.getX(), e.getY()));
            soziogram.repaint();
        }
        selected = null;
    }
}
