/*
 * Draws a three-group line chart on a Swing panel from twenty nullable Double values, with the
 * own-gender series in blue and the other-gender series in red. Callers store values through the
 * setters, and each Swing repaint runs paintComponent, which fills the background and then calls
 * paintDiagram. Group 1 joins two values on a -1 to 1 scale, while groups 2 and 3 each join four
 * values on a 0 to 1 scale across four vertical axes. Every pixel position comes from height,
 * distance and spacer. A null value makes its series throw on unboxing, and that series is skipped
 * while the rest of the chart still draws.
 */
package ch.telretra.prop.graphics.impl;

import ch.telretra.prop.graphics.def.Diagram;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

/**
 * Acts as the Diagram and as its own panel, so getPanel hands out this same instance and painting
 * goes through the JPanel paint cycle.
 */
public class Sozioprofil extends JPanel implements Diagram {

    /**
     * The eight group 1 and 2 fields here and the eight Unity fields below stay null until their
     * setter is called. Only paintDiagram reads them. The Diff values are plotted on the -1 to 1
     * scale and all the others on the 0 to 1 scale, and values outside those ranges land beyond
     * the grid lines.
     */
    private Double ownGenderDiffNear;
    private Double ownGenderDiffDistance;
    private Double otherGenderDiffNear;
    private Double otherGenderDiffDistance;
    private Double ownGenderDegreeBasedPrestige;
    private Double otherGenderDegreeBasedPrestige;
    private Double ownGenderDegreeBasedCentrality;
    private Double otherGenderDegreeBasedCentrality;
    private Double ownGenderDegreeBasedDecentrality;
    private Double otherGenderDegreeBasedDecentrality;
    private Double ownGenderDegreeBasedNegativPrestige;
    private Double otherGenderDegreeBasedNegativPrestige;
    private Double ownGenderUnityCentrality;
    private Double otherGenderUnityCentrality;
    private Double ownGenderUnityDeCentrality;
    private Double otherGenderUnityDeCentrality;
    private Double ownGenderUnityPrestige;
    private Double otherGenderUnityPrestige;
    private Double ownGenderUnityNegativePrestige;
    private Double otherGenderUnityNegativePrestige;
    /**
     * Layout sizes in pixels: height is the plot's vertical span, distance the gap between
     * adjacent axes, and spacer the margin between groups. With the defaults the axes sit at
     * x=50,150 | 250..550 | 650..950.
     */
    private int height = 100;
    private int distance = 100;
    private int spacer = 50;
    private int fontSize = 12;
    private Font font = null;
    private Color backgroundLines = null;

    public Sozioprofil() {

        // With the defaults the size is 700+250+50=1000 by 200. Both setSize and setPreferredSize
        // are called so the panel has that size whether or not a layout manager places it.
        setSize(distance * 7 + spacer * 5 + 50, height + 100);
        setPreferredSize(new Dimension(distance * 7 + spacer * 5 + 50, height + 100));
        // Opaque plus a white background makes super.paintComponent clear the area to white before
        // each redraw.
        super.setOpaque(true);
        setBackground(Color.white);
        // This font draws the axis numbers, and drawTextRC and getTextWidth measure all strings
        // with it.
        font = new Font("Monospaced", Font.BOLD, fontSize);
        backgroundLines = new Color(220, 220, 220);
    }

    public Double getOtherGenderDiffDistance() {
        return otherGenderDiffDistance;
    }

    public void setOtherGenderDiffDistance(Double otherGenderDiffDistance) {
        this.otherGenderDiffDistance = otherGenderDiffDistance;
    }

    public Double getOtherGenderDiffNear() {
        return otherGenderDiffNear;
    }

    public void setOtherGenderDiffNear(Double otherGenderDiffNear) {
        this.otherGenderDiffNear = otherGenderDiffNear;
    }

    public Double getOwnGenderDiffDistance() {
        return ownGenderDiffDistance;
    }

    public void setOwnGenderDiffDistance(Double ownGenderDiffDistance) {
        this.ownGenderDiffDistance = ownGenderDiffDistance;
    }

    public Double getOwnGenderDiffNear() {
        return ownGenderDiffNear;
    }

    public void setOwnGenderDiffNear(Double ownGenderDiffNear) {
        this.ownGenderDiffNear = ownGenderDiffNear;
    }

    public Double getOtherGenderDegreeBasedDecentrality() {
        return otherGenderDegreeBasedDecentrality;
    }

    public void setOtherGenderDegreeBasedDecentrality(Double otherGenderDegreeBasedDecentrality) {
        this.otherGenderDegreeBasedDecentrality = otherGenderDegreeBasedDecentrality;
    }

    public Double getOtherGenderDegreeBasedNegativPrestige() {
        return otherGenderDegreeBasedNegativPrestige;
    }

    public void setOtherGenderDegreeBasedNegativPrestige(Double otherGenderDegreeBasedNegativPrestige) {
        this.otherGenderDegreeBasedNegativPrestige = otherGenderDegreeBasedNegativPrestige;
    }

    public Double getOtherGenderDegreeBasedPrestige() {
        return otherGenderDegreeBasedPrestige;
    }

    public void setOtherGenderDegreeBasedPrestige(Double otherGenderDegreeBasedPrestige) {
        this.otherGenderDegreeBasedPrestige = otherGenderDegreeBasedPrestige;
    }

    public Double getOtherGenderDegreeBasedCentrality() {
        return otherGenderDegreeBasedCentrality;
    }

    public void setOtherGenderDegreeBasedCentrality(Double otherGenderDegreeBasedCentrality) {
        this.otherGenderDegreeBasedCentrality = otherGenderDegreeBasedCentrality;
    }

    public Double getOwnGenderDegreeBasedCentrality() {
        return ownGenderDegreeBasedCentrality;
    }

    public void setOwnGenderDegreeBasedCentrality(Double ownGenderDegreeBasedCentrality) {
        this.ownGenderDegreeBasedCentrality = ownGenderDegreeBasedCentrality;
    }

    public Double getOwnGenderDegreeBasedDecentrality() {
        return ownGenderDegreeBasedDecentrality;
    }

    public void setOwnGenderDegreeBasedDecentrality(Double ownGenderDegreeBasedDecentrality) {
        this.ownGenderDegreeBasedDecentrality = ownGenderDegreeBasedDecentrality;
    }

    public Double getOwnGenderDegreeBasedNegativPrestige() {
        return ownGenderDegreeBasedNegativPrestige;
    }

    public void setOwnGenderDegreeBasedNegativPrestige(Double ownGenderDegreeBasedNegativPrestige) {
        this.ownGenderDegreeBasedNegativPrestige = ownGenderDegreeBasedNegativPrestige;
    }

    public Double getOwnGenderDegreeBasedPrestige() {
        return ownGenderDegreeBasedPrestige;
    }

    public void setOwnGenderDegreeBasedPrestige(Double ownGenderDegreeBasedPrestige) {
        this.ownGenderDegreeBasedPrestige = ownGenderDegreeBasedPrestige;
    }

    public Double getOtherGenderUnityCentrality() {
        return otherGenderUnityCentrality;
    }

    public void setOtherGenderUnityCentrality(Double otherGenderUnityCentrality) {
        this.otherGenderUnityCentrality = otherGenderUnityCentrality;
    }

    public Double getOtherGenderUnityDeCentrality() {
        return otherGenderUnityDeCentrality;
    }

    public void setOtherGenderUnityDeCentrality(Double otherGenderUnityDeCentrality) {
        this.otherGenderUnityDeCentrality = otherGenderUnityDeCentrality;
    }

    public Double getOtherGenderUnityNegativePrestige() {
        return otherGenderUnityNegativePrestige;
    }

    public void setOtherGenderUnityNegativePrestige(Double otherGenderUnityNegativePrestige) {
        this.otherGenderUnityNegativePrestige = otherGenderUnityNegativePrestige;
    }

    public Double getOtherGenderUnityPrestige() {
        return otherGenderUnityPrestige;
    }

    public void setOtherGenderUnityPrestige(Double otherGenderUnityPrestige) {
        this.otherGenderUnityPrestige = otherGenderUnityPrestige;
    }

    public Double getOwnGenderUnityCentrality() {
        return ownGenderUnityCentrality;
    }

    public void setOwnGenderUnityCentrality(Double ownGenderUnityCentrality) {
        this.ownGenderUnityCentrality = ownGenderUnityCentrality;
    }

    public Double getOwnGenderUnityDeCentrality() {
        return ownGenderUnityDeCentrality;
    }

    public void setOwnGenderUnityDeCentrality(Double ownGenderUnityDeCentrality) {
        this.ownGenderUnityDeCentrality = ownGenderUnityDeCentrality;
    }

    public Double getOwnGenderUnityNegativePrestige() {
        return ownGenderUnityNegativePrestige;
    }

    public void setOwnGenderUnityNegativePrestige(Double ownGenderUnityNegativePrestige) {
        this.ownGenderUnityNegativePrestige = ownGenderUnityNegativePrestige;
    }

    public Double getOwnGenderUnityPrestige() {
        return ownGenderUnityPrestige;
    }

    public void setOwnGenderUnityPrestige(Double ownGenderUnityPrestige) {
        this.ownGenderUnityPrestige = ownGenderUnityPrestige;
    }

    

    /**
     * Measures the string's advance in the field font, using g's render context, and truncates the
     * width to an int with intValue.
     */
    private int getTextWidth(String value, Graphics g) {
        Double val = font.getStringBounds(value, g.getFontMetrics().getFontRenderContext()).getWidth();
        return val.intValue();
    }

    /**
     * Draws the text right-aligned so it ends at x. The baseline is moved down by half the
     * string's bounding height so the text sits roughly centred on y. Bounds come from the field
     * font, not the font currently set on g.
     */
    private void drawTextRC(String text, int x, int y, Graphics2D g) {
        Rectangle2D r = font.getStringBounds(text, g.getFontMetrics().getFontRenderContext());
        g.drawString(text, x - Double.valueOf(r.getWidth()).intValue(), y + Double.valueOf(r.getHeight()).intValue() / 2);
    }

    public void paintDiagram(Graphics2D g) {

        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);


        // With height 100 this gives midY=70, so the +1 line lands at 20 and the -1 line at 120,
        // inside the axes that run from 10 to 130.
        final int midY = height / 2 + 20;

        g.setStroke(new BasicStroke(1.0f));


        //Background
        g.setColor(backgroundLines);
        // Group 1 grey grid lines at ±1 (y 20 and 120) and ±0.5 (45 and 95) span x 50 to 150. The
        // zero line is drawn later in black.
        g.drawLine(spacer, midY - height / 2, spacer + distance, midY - height / 2);
        g.drawLine(spacer, midY - height / 4, spacer + distance, midY - height / 4);
        g.drawLine(spacer, midY + height / 2, spacer + distance, midY + height / 2);
        g.drawLine(spacer, midY + height / 4, spacer + distance, midY + height / 4);

        //Senkradialchse
        g.setColor(Color.black);
        // Both group 1 axes run from y=10 to height+30=130, reaching past the ±1 grid lines at
        // each end.
        g.drawLine(spacer, 10, spacer, height + 30);
        g.drawLine(spacer + distance, 10, spacer + distance, height + 30);

        //Korrelation
        g.drawLine(spacer - 5, midY, spacer + distance, midY);
        g.drawLine(spacer - 5, midY + height / 2, spacer, midY + height / 2);
        g.drawLine(spacer - 5, midY + height / 4, spacer, midY + height / 4);
        g.drawLine(spacer - 5, midY - height / 2, spacer, midY - height / 2);
        g.drawLine(spacer - 5, midY - height / 4, spacer, midY - height / 4);

// Beschriftung
        g.setFont(font);
        g.setColor(Color.black);
        // Group 1 labels end 10 px left of the axis, at x=40, beside the ticks.
        drawTextRC("0", spacer - 10, midY, g);
        drawTextRC("1", spacer - 10, midY - height / 2, g);
        drawTextRC("0.5", spacer - 10, midY - height / 4, g);

        drawTextRC("-1", spacer - 10, midY + height / 2, g);
        drawTextRC("-0.5", spacer - 10, midY + height / 4, g);

        // Group 2 uses a 0 to 1 scale: the bottom line (midY+height/2) reads 0 and the top line
        // reads 1, so midY itself reads 0.5.
        drawTextRC("0", 3 * spacer + distance - 10, midY + height / 2, g);
        drawTextRC("0.25", 3 * spacer + distance - 10, midY + height / 4, g);
        drawTextRC("0.5", 3 * spacer + distance - 10, midY, g);
        drawTextRC("0.75", 3 * spacer + distance - 10, midY - height / 4, g);
        drawTextRC("1", 3 * spacer + distance - 10, midY - height / 2, g);

// Background
        g.setColor(backgroundLines);
        // Unlike group 1, groups 2 and 3 draw the middle line in grey as well, from x=250 to 550
        // with the defaults.
        g.drawLine(3 * spacer + distance, midY - height / 2, 3 * spacer + 4 * distance, midY - height / 2);
        g.drawLine(3 * spacer + distance, midY, 3 * spacer + 4 * distance, midY);
        g.drawLine(3 * spacer + distance, midY - height / 4, 3 * spacer + 4 * distance, midY - height / 4);
        g.drawLine(3 * spacer + distance, midY + height / 2, 3 * spacer + 4 * distance, midY + height / 2);
        g.drawLine(3 * spacer + distance, midY + height / 4, 3 * spacer + 4 * distance, midY + height / 4);

//Senkradial
        g.setColor(Color.black);
        // Four axes at x=250, 350, 450 and 550, each reaching 5 px past the 0 and 1 lines.
        g.drawLine(3 * spacer + distance, midY - height / 2 - 5, 3 * spacer + distance, midY + height / 2 + 5);
        g.drawLine(3 * spacer + 2 * distance, midY - height / 2 - 5, 3 * spacer + 2 * distance, midY + height / 2 + 5);
        g.drawLine(3 * spacer + 3 * distance, midY - height / 2 - 5, 3 * spacer + 3 * distance, midY + height / 2 + 5);
        g.drawLine(3 * spacer + 4 * distance, midY - height / 2 - 5, 3 * spacer + 4 * distance, midY + height / 2 + 5);

// Beschriftung

        drawTextRC("0", 5 * spacer + 4 * distance - 10, midY + height / 2, g);
        drawTextRC("0.25", 5 * spacer + 4 * distance - 10, midY + height / 4, g);
        drawTextRC("0.5", 5 * spacer + 4 * distance - 10, midY, g);
        drawTextRC("0.75", 5 * spacer + 4 * distance - 10, midY - height / 4, g);
        drawTextRC("1", 5 * spacer + 4 * distance - 10, midY - height / 2, g);

//Background
        g.setColor(backgroundLines);
        // Group 3 grid from x=650 to 950, with its 0 to 1 labels placed just before this at x=640.
        g.drawLine(5 * spacer + 4 * distance, midY - height / 2, 5 * spacer + 7 * distance, midY - height / 2);
        g.drawLine(5 * spacer + 4 * distance, midY, 5 * spacer + 7 * distance, midY);
        g.drawLine(5 * spacer + 4 * distance, midY - height / 4, 5 * spacer + 7 * distance, midY - height / 4);
        g.drawLine(5 * spacer + 4 * distance, midY + height / 2, 5 * spacer + 7 * distance, midY + height / 2);
        g.drawLine(5 * spacer + 4 * distance, midY + height / 4, 5 * spacer + 7 * distance, midY + height / 4);


//Senkradial
        g.setColor(Color.black);
        g.drawLine(5 * spacer + 4 * distance, midY - height / 2 - 5, 5 * spacer + 4 * distance, midY + height / 2 + 5);
        g.drawLine(5 * spacer + 5 * distance, midY - height / 2 - 5, 5 * spacer + 5 * distance, midY + height / 2 + 5);
        g.drawLine(5 * spacer + 6 * distance, midY - height / 2 - 5, 5 * spacer + 6 * distance, midY + height / 2 + 5);
        g.drawLine(5 * spacer + 7 * distance, midY - height / 2 - 5, 5 * spacer + 7 * distance, midY + height / 2 + 5);


//Beschriftung

        g.setFont(new Font("Arial", Font.PLAIN, 12));

        // Axis numbers end 10 px right of each axis, with a baseline near y=140 for the defaults.
        // They are aligned by the field font's measurements while drawn in Arial 12.
        drawTextRC("(1)", spacer + 10, midY + height / 2 + 20, g);
        drawTextRC("(2)", spacer + distance + 10, midY + height / 2 + 20, g);
        drawTextRC("(1)", 3 * spacer + distance + 10, midY + height / 2 + 20, g);
        drawTextRC("(2)", 3 * spacer + 2 * distance + 10, midY + height / 2 + 20, g);
        drawTextRC("(3)", 3 * spacer + 3 * distance + 10, midY + height / 2 + 20, g);
        drawTextRC("(4)", 3 * spacer + 4 * distance + 10, midY + height / 2 + 20, g);
        drawTextRC("(1)", 5 * spacer + 4 * distance + 10, midY + height / 2 + 20, g);
        drawTextRC("(2)", 5 * spacer + 5 * distance + 10, midY + height / 2 + 20, g);
        drawTextRC("(3)", 5 * spacer + 6 * distance + 10, midY + height / 2 + 20, g);
        drawTextRC("(4)", 5 * spacer + 7 * distance + 10, midY + height / 2 + 20, g);

        g.setFont(new Font("Arial", Font.PLAIN, 18));
        // Group titles start at each group's first axis with a baseline of midY+height/2+50=170.
        // They use drawString directly, so they are left-aligned.
        g.drawString("Profilgruppe 1", spacer, midY + height / 2 + 50);
        g.drawString("Profilgruppe 2", 3 * spacer + distance, midY + height / 2 + 50);
        g.drawString("Profilgruppe 3", 5 * spacer + 4 * distance, midY + height / 2 + 50);


        // The data lines use a 2 px stroke so they stand out against the 1 px grid and axes.
        g.setStroke(new BasicStroke(2.0f));
        g.setColor(Color.blue);
        try {
            // height/2 is integer division, giving 50. For ownGenderDiffNear=0.4: 50*-0.4=-20, and
            // -20+70 puts y at 50. A value of -1 gives 120, the bottom grid line. A null field
            // throws NullPointerException on unboxing before drawLine, so no line is drawn.
            int y1 = Double.valueOf(height / 2 * (-1.0 * this.ownGenderDiffNear)).intValue() + midY;
            int y2 = Double.valueOf(height / 2 * (-1.0 * this.ownGenderDiffDistance)).intValue() + midY;
            g.drawLine(spacer, y1, spacer + distance, y2);
        } catch (Exception ex) {
            // Printing the trace and carrying on means one missing series never stops the rest of
            // the chart from painting.
            ex.printStackTrace();
        }
        g.setColor(Color.red);
        try {
            // Both values are printed to standard output on every repaint, null included, before
            // the conversion that may throw.
            System.out.println(otherGenderDiffNear);
            System.out.println(otherGenderDiffDistance);
            int y1 = Double.valueOf(height / 2 * (-1.0 * this.otherGenderDiffNear)).intValue() + midY;
            int y2 = Double.valueOf(height / 2 * (-1.0 * this.otherGenderDiffDistance)).intValue() + midY;
            g.drawLine(spacer, y1, spacer + distance, y2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        g.setColor(Color.blue);
        try {
            // Each y is a pixel offset up from the bottom line at midY+height/2=120. For 0.75,
            // 100*0.75=75, so the point is at y=45. intValue truncates toward zero. All four
            // values are converted before any segment is drawn, so a null in any one of them skips
            // the whole polyline.
            final int y1 = Double.valueOf(height * this.ownGenderDegreeBasedPrestige).intValue();
            final int y2 = Double.valueOf(height * this.ownGenderDegreeBasedCentrality).intValue();
            final int y3 = Double.valueOf(height * this.ownGenderDegreeBasedDecentrality).intValue();
            final int y4 = Double.valueOf(height * this.ownGenderDegreeBasedNegativPrestige).intValue();

            // Three segments join the four axes left to right in the order prestige, centrality,
            // decentrality, negative prestige. Each segment reuses the previous end point, so the
            // line is continuous.
            g.drawLine(3 * spacer + distance, midY + height / 2 - y1, 3 * spacer + 2 * distance, midY + height / 2 - y2);
            g.drawLine(3 * spacer + 2 * distance, midY + height / 2 - y2, 3 * spacer + 3 * distance, midY + height / 2 - y3);
            g.drawLine(3 * spacer + 3 * distance, midY + height / 2 - y3, 3 * spacer + 4 * distance, midY + height / 2 - y4);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The other-gender series is drawn after the own-gender one, so red covers blue wherever
        // the two lines coincide.
        g.setColor(Color.red);


        try {
            final int y1 = Double.valueOf(height * this.otherGenderDegreeBasedPrestige).intValue();
            final int y2 = Double.valueOf(height * this.otherGenderDegreeBasedCentrality).intValue();
            final int y3 = Double.valueOf(height * this.otherGenderDegreeBasedDecentrality).intValue();
            final int y4 = Double.valueOf(height * this.otherGenderDegreeBasedNegativPrestige).intValue();

            g.drawLine(3 * spacer + distance, midY + height / 2 - y1, 3 * spacer + 2 * distance, midY + height / 2 - y2);
            g.drawLine(3 * spacer + 2 * distance, midY + height / 2 - y2, 3 * spacer + 3 * distance, midY + height / 2 - y3);
            g.drawLine(3 * spacer + 3 * distance, midY + height / 2 - y3, 3 * spacer + 4 * distance, midY + height / 2 - y4);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        g.setColor(Color.blue);

        try {
            // The group 3 axis order is centrality, decentrality, prestige, negative prestige,
            // which differs from the group 2 order. Keep the setters and the axis labels in step
            // with it.
            final int y1 = Double.valueOf(height * this.ownGenderUnityCentrality).intValue();
            final int y2 = Double.valueOf(height * this.ownGenderUnityDeCentrality).intValue();
            final int y3 = Double.valueOf(height * this.ownGenderUnityPrestige).intValue();
            final int y4 = Double.valueOf(height * this.ownGenderUnityNegativePrestige).intValue();

            g.drawLine(5 * spacer + 4 * distance, midY + height / 2 - y1, 5 * spacer + 5 * distance, midY + height / 2 - y2);
            g.drawLine(5 * spacer + 5 * distance, midY + height / 2 - y2, 5 * spacer + 6 * distance, midY + height / 2 - y3);
            g.drawLine(5 * spacer + 6 * distance, midY + height / 2 - y3, 5 * spacer + 7 * distance, midY + height / 2 - y4);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        g.setColor(Color.red);

        try {
            final int y1 = Double.valueOf(height * this.otherGenderUnityCentrality).intValue();
            final int y2 = Double.valueOf(height * this.otherGenderUnityDeCentrality).intValue();
            final int y3 = Double.valueOf(height * this.otherGenderUnityPrestige).intValue();
            final int y4 = Double.valueOf(height * this.otherGenderUnityNegativePrestige).intValue();

            g.drawLine(5 * spacer + 4 * distance, midY + height / 2 - y1, 5 * spacer + 5 * distance, midY + height / 2 - y2);
            g.drawLine(5 * spacer + 5 * distance, midY + height / 2 - y2, 5 * spacer + 6 * distance, midY + height / 2 - y3);
            g.drawLine(5 * spacer + 6 * distance, midY + height / 2 - y3, 5 * spacer + 7 * distance, midY + height / 2 - y4);

        } catch (Exception ex) {
            ex.printStackTrace();
        }



    }

    /**
     * Returns this same panel, so any layout or size changes made by callers affect what
     * paintComponent draws.
     */
    public JPanel getPanel() {
        return this;
    }

    public void save(String fileName) {
        // Passes this panel and the file name on to Soziogram.save, which does the work.
        Soziogram.save(this, fileName);
    }

    @Override
    protected void paintComponent(Graphics g) {
        // super.paintComponent clears the area to white first, so old lines do not remain after a
        // repaint. The cast relies on Swing passing a Graphics2D to paintComponent.
        super.paintComponent(g);
        paintDiagram((Graphics2D) g);
    }
}
