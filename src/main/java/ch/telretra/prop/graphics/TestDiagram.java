/*
 * Holds one Soziogram, built with its default constructor when a TestDiagram is created.
 */
package ch.telretra.prop.graphics;

import ch.telretra.prop.graphics.impl.Soziogram;

public class TestDiagram {

    private Soziogram dia;

    public TestDiagram() {
        dia = new Soziogram();
    }
}
