/*
 * Checks CalculationImpl against values worked out by hand from the ratings of polls 1, 2 and 3 in
 * the test database: per-pupil and class values, cliques, gender filters, mutual paths and
 * cohesion. Every test gets a fresh calculation of poll 1 from setUp, and pollTwo and the poll 3
 * tests create a new calculation on each call, so no test sees state left by another.
 */
package ch.telretra.prop.interpretation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.telretra.core.data.Gender;
import ch.telretra.core.data.PollItem;
import ch.telretra.core.data.Student;
import ch.telretra.core.interpretation.def.Calculation;
import ch.telretra.core.interpretation.def.CalculationName;
import ch.telretra.core.interpretation.def.PollDataHandler;
import ch.telretra.core.interpretation.exception.CalculationNotFoundException;
import ch.telretra.prop.TestDatabase;
import ch.telretra.prop.interpretation.filter.impl.ActiveGenderFilter;
import ch.telretra.prop.interpretation.filter.impl.GenderFilter;
import ch.telretra.prop.interpretation.filter.impl.PassivGenderFilter;
import ch.telretra.prop.interpretation.impl.CalculationFactoryImpl;
import ch.telretra.prop.interpretation.impl.BaseCalculations;
import ch.telretra.prop.interpretation.impl.CalculationImpl;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Die Werte der Testumfrage 1, wie CalculationFactoryImpl sie aus der Datenbank liest.
 */
class CalculationTest {

    private Calculation calc;

    @BeforeEach
    void load() throws Exception {
        TestDatabase.load();
        calc = CalculationFactoryImpl.getInstance().createCalculation(1);
    }

    /**
     * These values are the mean of the ratings divided by the top rating 4: pupil 1 gives (4 + 4 +
     * 3 + 2) / 4 = 3.25, so 0.8125, and pupil 2 receives (4 + 4 + 2) / 3 from the girls, divided
     * by 4, which is 10 / 12.
     */
    @Test
    void studentValues() throws Exception {
        // Anna gibt 4, 4, 3, 2; den Knaben Beat und Dario 4 und 3
        assertEquals(3.25 / 4, calc.getStudentValue(CalculationName.DegreeBasedCentralityClass, 1), 1e-6);
        assertEquals(3.5 / 4, calc.getStudentValue(CalculationName.DegreeBasedCentralityMale, 1), 1e-6);
        // Beat erhält von den Mädchen 4, 4, 2
        assertEquals(10.0 / 12, calc.getStudentValue(CalculationName.DegreeBasedPrestigeFemale, 2), 1e-6);
    }

    @Test
    void classValues() throws Exception {
        // 18 Bewertungen mit der Summe 49; die Knaben geben 8 mit der Summe 21
        assertEquals(49.0 / 72, calc.getClassValue(CalculationName.ClassDensitySpeakClass), 1e-6);
        // Density is the sum of the ratings over the count times 4: 49 / (18 * 4) for the class
        // and 21 / (8 * 4) for the boys.
        assertEquals(21.0 / 32, calc.getClassValue(CalculationName.ClassDensitySpeakMale), 1e-6);
        // Popularity is not a class value, so getClassValue rejects it with
        // CalculationNotFoundException.
        assertThrows(CalculationNotFoundException.class, () -> calc.getClassValue(CalculationName.Popularity));
    }

    @Test
    void cliqueOfThreeMutualChoices() {
        // With the top rating 4, a pair's two mutual ratings reach 8 only if both are 4, so only
        // pupils 1, 2 and 3 form a clique, given by first and last name.
        assertEquals(Set.of(Set.of("Anna Muster", "Beat Keller", "Clara Frei")), calc.getClique(8));
    }

    @Test
    void genderFilters() {
        // parse looks only at the first character, case-insensitively; "x" and null both give
        // null.
        assertEquals(Gender.MALE, Gender.parse("M"));
        assertEquals(Gender.FEMALE, Gender.parse("w"));
        assertEquals(Gender.FEMALE, Gender.parse("F"));
        assertNull(Gender.parse("x"));
        assertNull(Gender.parse(null));

        PollDataHandler dh = ((CalculationImpl) calc).getBaseCalculationsSpeak().getDataHandler();
        List<Integer> boys = List.of(2, 4);
        // ActiveGenderFilter keeps the 8 ratings given by the boys 2 and 4, the same 8 counted for
        // the male density.
        List<PollItem> byBoys = dh.getPollItems(new ActiveGenderFilter(Gender.MALE));
        assertEquals(8, byBoys.size());
        assertTrue(byBoys.stream().allMatch(i -> boys.contains(i.getActiveStudentId())));
        List<PollItem> toGirls = dh.getPollItems(new PassivGenderFilter(Gender.FEMALE));
        assertEquals(12, toGirls.size());
        assertTrue(toGirls.stream().noneMatch(i -> boys.contains(i.getPassiveStudentId())));
        // GenderFilter needs both the rater and the rated pupil to be girls, so it keeps fewer
        // items than either one-sided filter.
        List<PollItem> amongGirls = dh.getPollItems(new GenderFilter(Gender.FEMALE));
        assertEquals(6, amongGirls.size());
        assertTrue(amongGirls.stream().noneMatch(i -> boys.contains(i.getActiveStudentId()) || boys.contains(i.getPassiveStudentId())));
        // The ids are sorted because the order of getStudents is not fixed by the test.
        assertEquals(boys, dh.getStudents(new GenderFilter(Gender.MALE)).stream().map(Student::getId).sorted().toList());
    }

    // Umfrage 2: Fritz (6) und Gina (7), Gina und Ida (9) wählen sich gegenseitig mit 4,
    // Hans (8) wählt Fritz und Gina allein mit 4.
    private static CalculationImpl pollTwo() {
        return (CalculationImpl) CalculationFactoryImpl.getInstance().createCalculation(2);
    }

    @Test
    void mutualPathDistanceOneHoldsTheClassmatesWithAMutualFour() {
        PollDataHandler dh = pollTwo().getBaseCalculationsSpeak().getDataHandler();
        // Only 4s given in both directions count: 6 and 7 are mutual, 7 is also mutual with 9, and
        // pupil 8 gets no 4 back.
        assertEquals(Set.of(7), dh.getMutualPathDistanceOne(6));
        assertEquals(Set.of(6, 9), dh.getMutualPathDistanceOne(7));
        assertEquals(Set.of(), dh.getMutualPathDistanceOne(8));
    }

    /**
     * Four pupils give 4 * 3 / 2 = 6 possible pairs, of which 2 are mutual, so 2 / 6; no pair of
     * boys is mutual, so the male value is 0.
     */
    @Test
    void cohesionCountsOnlyMutualPairs() throws Exception {
        // zwei gegenseitige Paare unter sechs möglichen; unter den Knaben keines
        assertEquals(2.0 / 6, pollTwo().getClassValue(CalculationName.ClassCohesionSpeakClass), 1e-6);
        assertEquals(0.0, pollTwo().getClassValue(CalculationName.ClassCohesionSpeakMale), 1e-6);
    }

    /**
     * Ratings 2 and 1 have the mean 1.5 and each differs from it by 0.5, and 0.5 is divided by the
     * top rating 4.
     */
    @Test
    void unityOfPrestigeByTheBoys() throws Exception {
        // Ida erhält von den Knaben 2 und 1: Abweichung 0.5
        assertEquals(0.5 / 4, pollTwo().getStudentValue(CalculationName.UnityDegreeBasedPrestigeMale, 9), 1e-6);
    }

    @Test
    void mutualConnectionsWithUnequalRatings() {
        // Fritz und Hans geben sich 1 und 4, Fritz und Gina 4 und 4
        BaseCalculations bc = pollTwo().getBaseCalculationsSpeak();
        assertEquals(1, bc.getMutualConnectionCount(5));
        // For pupil 6 and the value 5, pupil 8 is returned next to 7 even though the ratings
        // between 6 and 8 differ.
        assertEquals(Set.of(7, 8), bc.getMutualConnectionIds(6, 5));
        CalculationImpl pollThree = (CalculationImpl) CalculationFactoryImpl.getInstance().createCalculation(3);
        assertEquals(Set.of(202), pollThree.getBaseCalculationsSpeak().getMutualConnectionIds(201, 8));
    }

    /**
     * For ratings 1 and 4 the mean is 2.5 and each differs by 1.5, so the deviation is 1.5; a
     * pupil who rates no boy must get exactly 0.0, compared without tolerance.
     */
    @Test
    void deviationAndValuesWithoutRatings() throws Exception {
        // Ida gibt 1 und 4: Abweichung 1.5
        assertEquals(1.5, pollTwo().getBaseCalculationsSpeak().getStandardDeviation(9), 1e-6);
        // Ueli bewertet keinen Knaben
        assertEquals(0.0, CalculationFactoryImpl.getInstance().createCalculation(3).getStudentValue(CalculationName.DegreeBasedCentralityMale, 201));
    }

    @Test
    void nearBasedCentralityAmongTheGirls() throws Exception {
        // Hans wählt Gina mit 4 und erreicht Ida über Gina: (2 + 1) / (2 * 2)
        assertEquals(0.75, pollTwo().getStudentValue(CalculationName.NearBasedCentralityFemale, 8), 1e-6);
    }
}
