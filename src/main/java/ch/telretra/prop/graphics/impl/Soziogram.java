package ch.telretra.prop.graphics.impl;

import ch.telretra.prop.graphics.def.Diagram;
import ch.telretra.prop.graphics.def.Position;
import ch.telretra.prop.graphics.elements.def.DrawableElement;
import ch.telretra.prop.graphics.elements.def.GraphicsElement;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

/**
 * Soziogram standart editierbares Objekt
 *
 */
public class Soziogram extends JPanel implements Diagram {

    /*
     * Eine Verbindung zwischen den beiden Elementen.
     */
    private class Connection {

        /**
         * Keeps references to the elements rather than coordinates, so a line follows an element
         * after it is moved.
         */
        private DrawableElement e1; // Welche Elemente werden miteinander verbunden?
        private DrawableElement e2; // Welche Elemente werden miteinander verbunden?
        private int lineWidth; // Breite der Linie

        public Connection(DrawableElement e1, DrawableElement e2, int lineWidth) {
            this.lineWidth = lineWidth;
            this.e1 = e1;
            this.e2 = e2;
        }

        public void draw(Graphics2D g) {
            try {
                // A null end or missing position throws here. It is printed, and the remaining
                // connections still draw.
                g.setStroke(new BasicStroke(this.lineWidth));
                g.setColor(Color.BLACK);
                g.drawLine(e1.getPosition().getX(), e1.getPosition().getY(),
                        e2.getPosition().getX(), e2.getPosition().getY());
            } catch (Exception ex) {
                /*TODO: Fehler behandeln*/
                ex.printStackTrace();
            }
        }
    }
    /**
     * HashSet order is unspecified, so when elements overlap getElementAt returns whichever it
     * meets first.
     */
    private Set<DrawableElement> elements; // Alle Elemente
    private Set<Connection> connections; // Alle Verbindungen
    private Integer pollId; // Für weche umfrage
    private boolean editable; // Ist das Diagram editierbar?
    private Integer width; // Grösse des Diagrams
    private Integer height; // Grösse des Diagrams
    private SoziogramLegend legend;
    private boolean drawLegend = true; // Soll die Legende gezeichnet werden?
    private SoziogramMapping mapping;
    private boolean drawMapping = true;

    /*
     * Standart Konstruktor. Grösse ist standartmässig auf 800x 800 Gesetzt
     */

    public Soziogram() {
        this.width = 800;
        this.height = 800;
        this.init();
    }

    /*
     * Konstruktor mit Grössenangabe.
     */

    public Soziogram(int width, int height) {
        this.width = width;
        this.height = height;
        this.init();
    }

    /**
     * Initialisiert das Soziogram
     */
    private void init() {
        elements = new HashSet<DrawableElement>();
        connections = new HashSet<Connection>();
        // Uses the configured width and height, which the overridden getWidth and getHeight also
        // return.
        this.setSize(this.width, this.height);
        this.setPreferredSize(new Dimension(this.width, this.height));
        this.setBackground(Color.white);
        legend = new SoziogramLegend();
        // Placed once at the bottom-right corner; nothing shown changes width or height later, so
        // it never needs moving.
        legend.setPosition(new Position(width - legend.getWidth(), height - legend.getHeight()));
    }

    /**
     * Setzt das Mapping der Id und des Kindes.
     * @param mapping
     */
    public void setMapping(SoziogramMapping mapping) {
        this.mapping = mapping;
        // Placed bottom-left from its current height, so the mapping must be packed before it is
        // set.
        mapping.setPosition(new Position(0, height - mapping.getHeight()));
    }

    /**
     * Gibt die UmfrageID zurück
     * @return id des Diagramms
     */
    public Integer getPollId() {
        return pollId;
    }

    /**
     * Regelt die UmfrageID
     * @param pollId
     */
    public void setPollId(Integer pollId) {
        this.pollId = pollId;
    }

    /**
     * Editierbar?
     * @return editier Status
     */
    public boolean isEditable() {
        return editable;
    }

    /**
     * Editierstatus
     * @param editable
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     *  Zurückgibt das Element an der angegebenen Position
     * @param x
     * @param y
     * @return
     */
    public DrawableElement getElementAt(int x, int y) {
        for (DrawableElement elem : elements) {
            // The hit box is a square of side getRadius around the centre. With radius 40 the
            // half-size is 20, and a click at x = 5 is treated as x = 20, hitting centres from 0
            // to 40.
            int size = elem.getRadius() / 2;
            System.out.println("Element:  Radius =" + size + " x:" + elem.getPosition().getX() + " y:" + elem.getPosition().getY());
            int px = x; // nur für dieses Element, x und y gelten unverändert für die folgenden
            int py = y;
            if (px < size) {
                px = size;
            }
            if (py < size) {
                py = size;
            }
            Position pos = elem.getPosition();
            if (pos.getX() >= px - size && pos.getX() <= px + size && pos.getY() >= py - size && pos.getY() <= py + size) {
                return elem;
            }
        }
        return null;
    }

    /**
     * Erzeugte verbindung zwischen den 2 "Elementen"
     * 
     * @param e1
     *            Element 1
     * @param e2
     *            Element 2
     * @param lineWidth
     *            Linienstärke
     */
    public void addConnection(DrawableElement e1, DrawableElement e2, int lineWidth) {
        // Connection uses identity equality, so every call adds another line, even for the same
        // pair.
        this.connections.add(new Connection(e1, e2, lineWidth));
    }

    /**
     * Fügt ein Element hinzu.
     * @param elem
     */
    public void addElement(GraphicsElement elem) {
        elements.add(elem);
    }

    /**
     * Zeichnet das Diagram
     * @param g
     */
    public void paintDiagram(Graphics2D g) {
        // Antialiasing applies to both screen painting and image export, since save also calls
        // this method.
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Connections
        for (Connection con : connections) {
            con.draw(g);
        }
        // Elements (wenn draufgezeichnet wird über die veerbindunge)
        for (DrawableElement elem : elements) {
            elem.draw(g);
        }
        // Rahmen des Diagrams
        g.setStroke(new BasicStroke(1.0f));
        // Width minus one keeps the right and bottom border inside the canvas: the outline of
        // drawRect spans width + 1 pixels.
        g.drawRect(0, 0, width - 1, height - 1);
        // Legend and mapping are drawn last, so they sit on top of elements and lines.
        if (this.drawLegend && legend != null) {
            this.legend.draw(g);
        }
        if (this.drawMapping && mapping != null) {
            this.mapping.draw(g);
        }
    }

    /**
     * Rückgabe des Panels.
     * @return JPanel
     */
    public JPanel getPanel() {
        return this;
    }

    /**
     * Soziogram als PNG oder JPG Speichern
     * @param fileName
     */
    public void save(String fileName) {
        save(this, fileName);
    }

    /**
     * Diagramm (Soziogram oder Sozioprofil) als PNG oder JPG Speichern
     * @param dia
     * @param fileName
     */
    static void save(Diagram dia, String fileName) {
        try {
            // Erzeugen des Bildes
            BufferedImage img = new BufferedImage(dia.getWidth(), dia.getHeight(),
                    BufferedImage.TYPE_INT_ARGB);
            // Holding the tree lock keeps painting from overlapping changes to the component
            // hierarchy.
            synchronized (dia.getPanel().getTreeLock()) {
                dia.paintDiagram(img.createGraphics());
            }
            // The extension is matched case-insensitively; any other extension writes nothing and
            // raises no error.
            if (fileName.toLowerCase().endsWith(".png")) {
                // Export bild
                ImageIO.write(img, "png", new File(fileName));
            }
            if (fileName.toLowerCase().endsWith(".jpg")) {
                // JPEG kennt keine Transparenz: auf den Hintergrund des Diagramms zeichnen
                BufferedImage rgb = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
                // Drawing with a background colour fills the transparent pixels, white as set in
                // init.
                rgb.createGraphics().drawImage(img, 0, 0, dia.getPanel().getBackground(), null);
                try (OutputStream out = new FileOutputStream(fileName)) {
                    JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(out);
                    encoder.encode(rgb);
                }
            }
        } catch (Exception ex) {
            // IO and encoder failures are rethrown unchecked, carrying the file name.
            throw new RuntimeException("Diagramm nicht gespeichert: " + fileName, ex);
        }
    }

    /**
     * Returns the field itself, so changes by callers alter the diagram directly.
     */
    public Set<DrawableElement> getElements() {
        return this.elements;
    }

    /**
     * Zeichnet die komponenten des Diagrams.
     */
    @Override
    protected void paintComponent(Graphics g) {
        // super fills the panel background, which the exported image lacks.
        super.paintComponent(g);

        this.paintDiagram((Graphics2D) g);
    }

    /**
     * Returned die Grösse(Höhe) des Soziogram
     * @return
     */
    @Override
    public int getHeight() {
        // Returns the configured size, not the laid-out component size; save and legend placement
        // depend on this.
        return height;
    }

    /**
     * Rückgabe der GRösse(Breite) des Soziogram
     * @return
     */
    @Override
    public int getWidth() {
        return width;
    }

    public boolean isDrawLegend() {
        return drawLegend;
    }

    public void setDrawLegend(boolean drawLegend) {
        this.drawLegend = drawLegend;
    }

    /**
     * Turns the student list (the mapping) on or off.
     */
    public void setDrawStudentList(boolean drawStudentList) {
        this.drawMapping = drawStudentList;
    }
}
