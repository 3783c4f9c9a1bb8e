/*
 * Command-line demo that runs one poll end to end. It builds a Calculation for the poll id given
 * as the only argument. It then prints every class value, four values per student sorted by id,
 * and the cliques with threshold 8. Next it writes the soziogram as PNG and JPG and the
 * sozioprofil of the lowest-id student. Only when a display exists does it open an editable
 * soziogram window on the Swing event thread, which stores the moved positions when it is closed.
 */
package ch.telretra.prop;

import ch.telretra.core.data.Student;
import ch.telretra.core.interpretation.def.Calculation;
import ch.telretra.core.interpretation.def.CalculationName;
import ch.telretra.prop.graphics.impl.DiagramFactoryImpl;
import ch.telretra.prop.graphics.impl.Soziogram;
import ch.telretra.prop.graphics.impl.SoziogramDataHandlerImpl;
import ch.telretra.prop.interpretation.impl.CalculationFactoryImpl;

import java.awt.GraphicsEnvironment;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Beispiel: tut mit einer Umfrage, was das Hauptprogramm tut. args[0] ist die Id der Umfrage.
 * Gibt die Klassenwerte, einige Werte jedes Schülers und die Cliquen aus, schreibt
 * soziogram.png, soziogram.jpg und sozioprofil.png und zeigt, wo es einen Bildschirm gibt,
 * das Soziogramm editierbar in einem Fenster; beim Schliessen werden die Positionen gespeichert.
 */
public class Example {

    /**
     * Per-student values, printed in this order after each name; add a CalculationName here to
     * print another column.
     */
    private static final CalculationName[] STUDENT_VALUES = {CalculationName.Popularity,
        CalculationName.DegreeBasedPrestigeClass, CalculationName.DegreeBasedCentralityClass,
        CalculationName.DegreeBasedNegativPrestigeClass};

    public static void main(String[] args) throws Exception {
        // Exit code 2 signals wrong usage; 1 signals a poll without a Calculation or without
        // students.
        if (args.length != 1) {
            System.err.println("Aufruf: Example <Id der Umfrage>");
            System.exit(2);
        }
        Integer pollId = Integer.valueOf(args[0]);
        Calculation calc = CalculationFactoryImpl.getInstance().createCalculation(pollId);
        // This check also guarantees that students.get(0) further down has an element.
        if (calc == null || calc.getStudents().isEmpty()) {
            System.err.println("Umfrage " + pollId + " nicht gefunden (telretra.db.url)");
            System.exit(1);
        }

        System.out.println("Klassenwerte:");
        for (CalculationName name : CalculationName.values()) {
            // Class values are picked by name prefix, so they print in enum declaration order.
            if (name.name().startsWith("Class")) {
                System.out.println("  " + name + " = " + calc.getClassStr(name));
            }
        }

        List<Student> students = new ArrayList<Student>(calc.getStudents());
        // Sorting by id gives a repeatable output order, since Calculation does not specify the
        // order of its set.
        students.sort(Comparator.comparing(Student::getId));
        for (Student std : students) {
            StringBuilder line = new StringBuilder(std.getPrename() + " " + std.getName() + ":");
            for (CalculationName name : STUDENT_VALUES) {
                line.append(" ").append(name).append(" = ").append(calc.getStudentStr(name, std.getId()));
            }
            System.out.println(line);
        }

        // 8 is the minimum combined mutual rating within a clique; with ratings from 1 to 4, only
        // a pair that rates each other 4 and 4 reaches it.
        System.out.println("Cliquen: " + calc.getClique(8));

        Soziogram soziogram = DiagramFactoryImpl.getInstance().createSoziogram(pollId);
        soziogram.save("soziogram.png");
        soziogram.save("soziogram.jpg");
        Student first = students.get(0);
        // The sozioprofil belongs to the first student after sorting, that is, the smallest id.
        DiagramFactoryImpl.getInstance().createSozioprofil(pollId, first.getId()).save("sozioprofil.png");
        System.out.println("Geschrieben: soziogram.png, soziogram.jpg, sozioprofil.png ("
                + first.getPrename() + " " + first.getName() + ")");

        // In headless mode the program ends after writing the files; otherwise the window is built
        // on the event dispatch thread, as Swing requires.
        if (!GraphicsEnvironment.isHeadless()) {
            SwingUtilities.invokeLater(() -> show(soziogram));
        }
    }

    /**
     * Zeigt das Soziogramm editierbar; beim Schliessen werden die Positionen gespeichert.
     */
    private static void show(Soziogram soziogram) {
        JFrame frame = new JFrame("Soziogramm der Umfrage " + soziogram.getPollId());
        // SoziogramMouseEditor moves elements only while the soziogram is editable.
        soziogram.setEditable(true);
        frame.add(soziogram.getPanel());
        // The window is released instead of calling System.exit.
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                try {
                    // windowClosing runs before the window is disposed, so the edited positions
                    // are saved first; a failed save is only printed, and the window still closes.
                    new SoziogramDataHandlerImpl().savePositions(soziogram);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        frame.pack();
        frame.setVisible(true);
    }
}
