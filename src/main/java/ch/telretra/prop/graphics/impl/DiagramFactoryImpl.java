/*
 * Builds both diagram kinds from a poll's calculation. createSoziogram turns each student into a
 * sized, shaded shape and numbers the shapes. It lays them on a circle, links mutual positive
 * choices, attaches a mouse editor and then applies stored positions. createSozioprofil copies a
 * fixed set of per-student values into a Sozioprofil. The factory is a lazily created singleton
 * reached through getInstance.
 */
package ch.telretra.prop.graphics.impl;

import ch.telretra.core.data.Gender;
import ch.telretra.core.data.PollItem;
import ch.telretra.core.data.Student;
import ch.telretra.core.interpretation.def.Calculation;
import ch.telretra.core.interpretation.def.CalculationName;
import ch.telretra.core.interpretation.exception.CalculationException;
import ch.telretra.prop.graphics.def.DiagramFactory;
import ch.telretra.prop.graphics.def.Position;
import ch.telretra.prop.graphics.elements.def.GraphicsElement;
import ch.telretra.prop.graphics.elements.impl.GraphicElementFemale;
import ch.telretra.prop.graphics.elements.impl.GraphicElementGender;
import ch.telretra.prop.graphics.elements.impl.GraphicElementMale;
import ch.telretra.prop.interpretation.impl.CalculationFactoryImpl;
import ch.telretra.prop.interpretation.impl.CalculationImpl;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Diagram Factory Impl
 * 
 */
public class DiagramFactoryImpl implements DiagramFactory {

    /**
     * Created on the first getInstance call and reused afterwards; the private constructor leaves
     * getInstance as the only way to get one.
     */
    private static DiagramFactoryImpl instance;

    private DiagramFactoryImpl() {
    }

    public static DiagramFactoryImpl getInstance() {
        if (instance == null) {
            instance = new DiagramFactoryImpl();
        }
        return instance;
    }

    /**
     * Erstellt ein Soziogram
     * 
     * @param pollId
     * @return Das gefüllte Soziogram
     */
    public Soziogram createSoziogram(Integer pollId) {
        // The 1000 x 600 size matches the circle centre (500, 300) used below.
        Soziogram dia = new Soziogram(1000, 600);
        dia.setPollId(pollId);
        HashMap<Integer, GraphicElementGender> elements = new HashMap<Integer, GraphicElementGender>();
        // A null poll id yields an empty diagram with no mapping, listener or stored positions,
        // and the calculation is never created.
        if (pollId == null) {
            return dia;
        }
        try {
            Calculation calc = CalculationFactoryImpl.getInstance().createCalculation(pollId);
            // Erstellen der Elemente in dem Diagramm
            DecimalFormat format = new DecimalFormat("00");
            // The mapping pairs each shape's two-digit number (01, 02 and so on) with the
            // student's full name, so the captions stay short.
            SoziogramMapping mapping = new SoziogramMapping();
            int i = 1;
            for (Student std : calc.getStudents()) {
                // Popularity is scaled by 100 and truncated to the shape size, so 0.456 becomes 45
                // pixels; the decentrality class becomes the grey shade.
                Double size = calc.getStudentValue(CalculationName.Popularity, std.getId());
                Double darkness = calc.getStudentValue(CalculationName.DegreeBasedDecentralityClass, std.getId());
                mapping.addStudent(i, std.getPrename() + " " + std.getName());

                // Only a gender that parses to MALE gives a triangle; every other value gives a
                // circle. Elements are keyed by student id, so a repeated id replaces the earlier
                // shape while i still advances.
                if (Gender.MALE.equals(Gender.parse(std.getGender()))) {
                    elements.put(std.getId(), new GraphicElementMale(std.getId(), format.format(i), new Position(100, 100), Double.valueOf((size * 100)).intValue(), darkness));
                } else {
                    elements.put(std.getId(), new GraphicElementFemale(std.getId(), format.format(i), new Position(100, 100), Double.valueOf((size * 100)).intValue(), darkness));
                }
                i++;
            }
            mapping.pack();
            dia.setMapping(mapping);

            // Elemente auf einem Kreis um die Mitte anordnen
            int centerX = 500;
            int centerY = 300;
            int r = 180;
            // The full circle is split into equal angles. With no students the step is infinite,
            // but the loop below then never runs. Iteration follows HashMap order, not the
            // numbering.
            double angleStep = (2 * Math.PI) / elements.size();

            HashSet<GraphicsElement> students = new HashSet<GraphicsElement>();
            i = 1;
            for (GraphicElementGender elem : elements.values()) {
                // i starts at 1. With four elements, i = 1 gives (500, 480) and i = 2 gives (320,
                // 300), since screen y grows downward; intValue truncates the coordinates.
                Double posx = (centerX + Math.cos(angleStep * i) * r);
                Double posy = (centerY + Math.sin(angleStep * i) * r);
                elem.setPosition(new Position(posx.intValue(), posy.intValue()));
                dia.addElement(elem);
                students.add(elem);
                i++;
            }

            // Gegenseitige Wahlen als Verbindungen eintragen
            ArrayList<PollItem> items = ((CalculationImpl) calc).getBaseCalculationsSpeak().getDataHandler().getPollItems();
            for (PollItem item1 : items) {
                // Every rating-4 choice is checked against all items for the reverse choice
                // between the same two students. A reverse 3 gives width 3 and a reverse 4 gives
                // width 6; any other reverse rating adds nothing.
                if (item1.getRating() != null && item1.getRating().equals(4)) {
                    for (PollItem item2 : items) {
                        if (item2.getPassiveStudentId().equals(item1.getActiveStudentId()) && item2.getActiveStudentId().equals(item1.getPassiveStudentId()) && item2.getRating() != null) {
                            // A 4/3 pair is found only from its rating-4 side, giving one line. A
                            // 4/4 pair is found from both sides, so it adds two width-6
                            // connections with swapped ends.
                            switch (item2.getRating()) {
                                case 3:
                                    dia.addConnection(elements.get(item1.getActiveStudentId()), elements.get(item1.getPassiveStudentId()), 3);
                                    break;
                                case 4:
                                    dia.addConnection(elements.get(item1.getActiveStudentId()), elements.get(item1.getPassiveStudentId()), 6);
                                    break;
                            }
                        }
                    }
                }
            }
            // Stored positions are applied last, after every element is in the diagram, so they
            // replace the circle layout for students with a saved position.
            dia.addMouseListener(new SoziogramMouseEditor(dia));
            new SoziogramDataHandlerImpl().loadPositions(dia);

            return dia;
        } catch (Exception ex) {
            // Any failure, including a DaoException from loading positions, surfaces as an
            // unchecked exception naming the poll.
            throw new RuntimeException("Soziogramm der Umfrage " + pollId + " nicht erstellt", ex);
        }
    }

    public void loadPositions(Soziogram dia) {
        /* TODO: Positionen Laden -> Vorerst in DaoMethoden implementieren */
    }

    public void savePositions(Soziogram dia) {
        /* TODO: Positionen Speichern -> Vorerst in DaoMethoden implementieren */
    }

    /**
     * @param pollId
     *            Id des Polls
     * @param studentId
     *            Id des Kindes
     * @return Ein Objekt mit den reinen Daten für ein Sozioprofil.
     */
    public Sozioprofil createSozioprofil(Integer pollId, Integer studentId) {
        // The calculation is created outside the try, so only a CalculationException from the
        // value lookups is wrapped below.
        Calculation calc = CalculationFactoryImpl.getInstance().createCalculation(pollId);
        Sozioprofil telretraProfil = new Sozioprofil();
        try {
            // Own-gender fields always take the Male-named values and other-gender fields the
            // Female-named ones, whatever the student's gender.
            telretraProfil.setOwnGenderDiffNear(calc.getStudentValue(CalculationName.DifferenceNearMale, studentId));
            telretraProfil.setOwnGenderDiffDistance(calc.getStudentValue(CalculationName.DifferenceDistanceMale, studentId));
            telretraProfil.setOtherGenderDiffNear(calc.getStudentValue(CalculationName.DifferenceNearFemale, studentId));
            telretraProfil.setOtherGenderDiffDistance(calc.getStudentValue(CalculationName.DifferenceDistanceFemale, studentId));

            telretraProfil.setOwnGenderDegreeBasedPrestige(calc.getStudentValue(CalculationName.DegreeBasedPrestigeMale, studentId));
            telretraProfil.setOtherGenderDegreeBasedPrestige(calc.getStudentValue(CalculationName.DegreeBasedPrestigeFemale, studentId));
            telretraProfil.setOwnGenderDegreeBasedCentrality(calc.getStudentValue(CalculationName.DegreeBasedCentralityMale, studentId));
            telretraProfil.setOtherGenderDegreeBasedCentrality(calc.getStudentValue(CalculationName.DegreeBasedCentralityFemale, studentId));
            telretraProfil.setOwnGenderDegreeBasedDecentrality(calc.getStudentValue(CalculationName.DegreeBasedDeCentralityMale, studentId));
            telretraProfil.setOtherGenderDegreeBasedDecentrality(calc.getStudentValue(CalculationName.DegreeBasedDeCentralityFemale, studentId));
            telretraProfil.setOwnGenderDegreeBasedNegativPrestige(calc.getStudentValue(CalculationName.DegreeBasedNegativPrestigeMale, studentId));
            telretraProfil.setOtherGenderDegreeBasedNegativPrestige(calc.getStudentValue(CalculationName.DegreeBasedNegativPrestigeFemale, studentId));

            telretraProfil.setOwnGenderUnityCentrality(calc.getStudentValue(CalculationName.UnityCentralityMale, studentId));
            telretraProfil.setOtherGenderUnityCentrality(calc.getStudentValue(CalculationName.UnityCentralityFemale, studentId));
            telretraProfil.setOwnGenderUnityDeCentrality(calc.getStudentValue(CalculationName.UnityDecentralityMale, studentId));
            telretraProfil.setOtherGenderUnityDeCentrality(calc.getStudentValue(CalculationName.UnityDecentralityFemale, studentId));
            telretraProfil.setOwnGenderUnityPrestige(calc.getStudentValue(CalculationName.UnityDegreeBasedPrestigeMale, studentId));
            telretraProfil.setOtherGenderUnityPrestige(calc.getStudentValue(CalculationName.UnityDegreeBasedPrestigeFemale, studentId));
            telretraProfil.setOwnGenderUnityNegativePrestige(calc.getStudentValue(CalculationName.UnityDegreeBasedNegativPrestigeMale, studentId));
            telretraProfil.setOtherGenderUnityNegativePrestige(calc.getStudentValue(CalculationName.UnityDegreeBasedNegativPrestigeFemale, studentId));
        } catch (CalculationException ex) {
            throw new RuntimeException("Sozioprofil der Umfrage " + pollId + " nicht erstellt", ex);
        }
        return telretraProfil;
    }
}
