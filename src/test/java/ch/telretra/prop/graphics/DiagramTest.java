/*
 * Builds soziograms and sozioprofils of the test polls through DiagramFactoryImpl and checks them
 * by painting them onto white images and looking for drawn pixels in fixed regions. It also saves
 * and reloads element positions, drives the mouse editor with synthetic events, and writes image
 * files. The tests share the database URL system property: one test switches it to an empty
 * database and must restore it in a finally block, or every later test would read from a database
 * without tables.
 */
package ch.telretra.prop.graphics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.telretra.core.data.dao.exception.DaoException;
import ch.telretra.core.data.dao.impl.DaoFactoryImpl;
import ch.telretra.core.interpretation.def.CalculationName;
import ch.telretra.prop.TestDatabase;
import ch.telretra.prop.graphics.def.Position;
import ch.telretra.prop.graphics.elements.def.DrawableElement;
import ch.telretra.prop.graphics.elements.def.GraphicsElement;
import ch.telretra.prop.graphics.elements.impl.GraphicElementMale;
import ch.telretra.prop.graphics.impl.DiagramFactoryImpl;
import ch.telretra.prop.graphics.impl.Soziogram;
import ch.telretra.prop.graphics.impl.SoziogramDataHandlerImpl;
import ch.telretra.prop.graphics.impl.Sozioprofil;
import ch.telretra.prop.interpretation.impl.CalculationFactoryImpl;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Soziogramm und Sozioprofil der Testumfragen, wie DiagramFactoryImpl sie erstellt.
 */
class DiagramTest {

    /**
     * load only runs the scripts on its first call, so calling it before every test costs nothing
     * after that.
     */
    @BeforeEach
    void load() throws Exception {
        TestDatabase.load();
    }

    /**
     * The white fill lets painted treat any non-white pixel as drawn by the painter.
     */
    private static BufferedImage paint(int width, int height, Consumer<Graphics2D> painter) {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        painter.accept(g);
        return img;
    }

    /**
     * Scans the half-open rectangle from x0 to x1 - 1 and from y0 to y1 - 1, returning at the
     * first non-white pixel; the rectangle must lie inside the image or getRGB throws.
     */
    private static boolean painted(BufferedImage img, int x0, int y0, int x1, int y1) {
        for (int x = x0; x < x1; x++) {
            for (int y = y0; y < y1; y++) {
                if (img.getRGB(x, y) != Color.WHITE.getRGB()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    void soziogramOfAPoll() {
        Soziogram dia = DiagramFactoryImpl.getInstance().createSoziogram(1);
        assertEquals(5, dia.getElements().size());
        for (DrawableElement elem : dia.getElements()) {
            Integer id = ((GraphicsElement) elem).getId();
            // Poll 1 has five pupils, and exactly ids 2 and 4 must be drawn as male elements; a
            // female pupil shown as male fails just as a male one shown otherwise does.
            assertEquals(id == 2 || id == 4, elem instanceof GraphicElementMale, "Pupil " + id);
        }
        // Legende unten rechts, Namensliste unten links
        BufferedImage img = paint(dia.getWidth(), dia.getHeight(), dia::paintDiagram);
        assertTrue(painted(img, 730, 440, 990, 590));
        assertTrue(painted(img, 5, 510, 120, 590));
        // The same regions are checked again with both flags off; they must then be blank, which
        // shows they held only the legend and the list.
        dia.setDrawLegend(false);
        dia.setDrawStudentList(false);
        img = paint(dia.getWidth(), dia.getHeight(), dia::paintDiagram);
        assertFalse(painted(img, 730, 440, 990, 590));
        assertFalse(painted(img, 5, 510, 120, 590));
    }

    /**
     * Maps each element id to its current Position object, so the map keeps the positions as they
     * were when it was built.
     */
    private static Map<Integer, Position> positions(Soziogram dia) {
        Map<Integer, Position> retVal = new HashMap<Integer, Position>();
        for (DrawableElement elem : dia.getElements()) {
            retVal.put(((GraphicsElement) elem).getId(), elem.getPosition());
        }
        return retVal;
    }

    @Test
    void positionsSavedMovedAndLoaded() throws Exception {
        SoziogramDataHandlerImpl handler = new SoziogramDataHandlerImpl();
        Soziogram dia = DiagramFactoryImpl.getInstance().createSoziogram(2);
        handler.savePositions(dia);
        // Taken before the move; setPosition gives element 6 a new Position object, so the other
        // entries are what the reloaded soziogram is compared with.
        Map<Integer, Position> saved = positions(dia);
        for (DrawableElement elem : dia.getElements()) {
            if (((GraphicsElement) elem).getId() == 6) {
                elem.setPosition(new Position(123, 45));
            }
        }
        // The second save must replace the stored position of element 6 while the other three keep
        // the values from the first save.
        handler.savePositions(dia);

        Map<Integer, Position> loaded = positions(DiagramFactoryImpl.getInstance().createSoziogram(2));
        // A fresh soziogram of poll 2 has one element per pupil and reads the stored positions
        // back.
        assertEquals(Set.of(6, 7, 8, 9), loaded.keySet());
        for (Integer id : loaded.keySet()) {
            // The coordinates are compared one by one rather than the Position objects.
            Position expected = id == 6 ? new Position(123, 45) : saved.get(id);
            assertEquals(expected.getX(), loaded.get(id).getX());
            assertEquals(expected.getY(), loaded.get(id).getY());
        }
    }

    @Test
    void savingPositionsWithoutTablesThrowsDaoException() {
        // Created before the URL is switched, so it holds the real elements of poll 1.
        Soziogram dia = DiagramFactoryImpl.getInstance().createSoziogram(1);
        System.setProperty(DaoFactoryImpl.DB_URL_PROPERTY, "jdbc:h2:mem:empty");
        try {
            assertThrows(DaoException.class, () -> new SoziogramDataHandlerImpl().savePositions(dia));
            // ohne Tabellen kein halbes Soziogramm
            Exception ex = assertThrows(RuntimeException.class, () -> DiagramFactoryImpl.getInstance().createSoziogram(1));
            // createSoziogram reports the database failure as a RuntimeException whose cause is
            // the DaoException, instead of returning a diagram without data.
            assertInstanceOf(DaoException.class, ex.getCause());
        } finally {
            System.setProperty(DaoFactoryImpl.DB_URL_PROPERTY, TestDatabase.URL);
        }
    }

    /**
     * The press at the element's position and the release at the target are what
     * SoziogramMouseEditor turns into a move; the arguments are the event id, time 0, no
     * modifiers, x, y, one click and no popup trigger.
     */
    private static void drag(Soziogram dia, Position from, int toX, int toY) {
        dia.dispatchEvent(new MouseEvent(dia, MouseEvent.MOUSE_PRESSED, 0, 0, from.getX(), from.getY(), 1, false));
        dia.dispatchEvent(new MouseEvent(dia, MouseEvent.MOUSE_RELEASED, 0, 0, toX, toY, 1, false));
    }

    @Test
    void mouseEditorMovesOnlyWhileEditable() {
        Soziogram dia = DiagramFactoryImpl.getInstance().createSoziogram(1);
        DrawableElement elem = dia.getElements().iterator().next();
        Position from = elem.getPosition();
        drag(dia, from, 50, 60);
        // A new soziogram is not editable, so the press selects nothing and the element keeps the
        // very same Position object.
        assertSame(from, elem.getPosition());
        dia.setEditable(true);
        // Once editable, the same drag from the unchanged position selects the element and the
        // release sets it to (50, 60).
        drag(dia, from, 50, 60);
        assertEquals(50, elem.getPosition().getX());
        assertEquals(60, elem.getPosition().getY());
    }

    @Test
    void soziogramSavedAsPngAndJpg(@TempDir File dir) throws Exception {
        Soziogram dia = DiagramFactoryImpl.getInstance().createSoziogram(1);
        for (String name : new String[] {"soziogram.png", "soziogram.jpg"}) {
            File file = new File(dir, name);
            dia.save(file.getPath());
            BufferedImage img = ImageIO.read(file);
            assertEquals(dia.getWidth(), img.getWidth(), name);
            assertEquals(dia.getHeight(), img.getHeight(), name);
            // The mask takes the blue channel of the pixel at (500, 20); above 240 rather than
            // exactly 255 allows for lossy JPEG encoding. PNG files skip this check.
            assertTrue(name.endsWith(".png") || (img.getRGB(500, 20) & 0xff) > 240, name + ": weisser Hintergrund");
        }
    }

    @Test
    void sozioprofilOfAPupil() throws Exception {
        Sozioprofil profil = DiagramFactoryImpl.getInstance().createSozioprofil(1, 2);
        // Pupil 2 is male, so the profile's own-gender prestige must equal the male degree-based
        // prestige from a calculation of the same poll.
        assertEquals(CalculationFactoryImpl.getInstance().createCalculation(1).getStudentValue(CalculationName.DegreeBasedPrestigeMale, 2),
                profil.getOwnGenderDegreeBasedPrestige());
        BufferedImage img = paint(profil.getWidth(), profil.getHeight(), profil::paintDiagram);
        boolean blue = false;
        boolean red = false;
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                blue |= img.getRGB(x, y) == Color.BLUE.getRGB();
                red |= img.getRGB(x, y) == Color.RED.getRGB();
            }
        }
        // Both exact pure blue and pure red pixels must appear somewhere in the profile.
        assertTrue(blue && red);
    }

    @Test
    void sozioprofilSaved(@TempDir File dir) throws Exception {
        Sozioprofil profil = DiagramFactoryImpl.getInstance().createSozioprofil(1, 2);
        File file = new File(dir, "sozioprofil.png");
        profil.save(file.getPath());
        BufferedImage img = ImageIO.read(file);
        assertEquals(profil.getWidth(), img.getWidth());
        assertEquals(profil.getHeight(), img.getHeight());
    }
}
