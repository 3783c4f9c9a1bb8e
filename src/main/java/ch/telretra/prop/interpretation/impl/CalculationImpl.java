/*
 * Keeps two rating networks over one shared set of students. One is fed with speak poll items and
 * one with anger items, and each is read through its own BaseCalculations to produce the
 * class-level and per-student measures named by CalculationName. Students go into both handlers
 * through addStudent, while each item goes into one handler only. getClassValue and
 * getStudentValue compute a measure on first request and cache it, and the String variants round
 * these values to three decimals. getClique separately searches the speak items for groups in
 * which every pair's summed ratings reach a threshold, and returns them as sets of full names.
 */
package ch.telretra.prop.interpretation.impl;

import ch.telretra.core.data.Gender;
import ch.telretra.core.data.PollItem;
import ch.telretra.core.data.Student;
import ch.telretra.core.interpretation.def.Calculation;
import ch.telretra.core.interpretation.def.CalculationName;
import ch.telretra.core.interpretation.def.Filter;
import ch.telretra.core.interpretation.def.PollDataHandler;
import ch.telretra.core.interpretation.exception.CalculationException;
import ch.telretra.core.interpretation.exception.CalculationNotFoundException;
import ch.telretra.prop.interpretation.filter.impl.ActiveGenderFilter;
import ch.telretra.prop.interpretation.filter.impl.PassivGenderFilter;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class CalculationImpl implements Calculation {

    /**
     * Holds the speak poll items and the student list; getStudents, and through it the clique
     * search, read students from this handler only.
     */
    private PollDataHandler pdhSpeak;
    private PollDataHandler pdhAnger;
    /**
     * Each BaseCalculations wraps the handler of the same topic; some measures pass the other
     * topic's object in as an extra argument.
     */
    private BaseCalculations bcSpeak;
    private BaseCalculations bcAnger;

    /**
     * Passive gender filters go to the centrality, decentrality, unity and near-based student
     * measures; the active ones below go to class measures and prestige measures.
     */
    private Filter pGenderFemale = new PassivGenderFilter(Gender.FEMALE);
    private Filter pGenderMale = new PassivGenderFilter(Gender.MALE);

    private Filter aGenderFemale = new ActiveGenderFilter(Gender.FEMALE);
    private Filter aGenderMale = new ActiveGenderFilter(Gender.MALE);

    /**
     * The pattern always prints exactly three decimals, with separator symbols taken from the
     * default locale.
     */
    private DecimalFormat format = new DecimalFormat("0.000");

    /**
     * Outer key is the measure, inner key the student id. Entries are never removed, so a value
     * computed before more students or items are added stays as it was; queries should come after
     * all data is loaded.
     */
    private HashMap<CalculationName, HashMap<Integer, Double>> studentCache;
    private HashMap<CalculationName, Double> classCache;
    /**
     * Filled by getClique with its latest result per threshold value.
     */
    private HashMap<Integer, HashSet<HashSet<String>>> cliqueCache;

    /**
     * Standardkonstruktor
     */
    public CalculationImpl() {

        // Each topic has its own handler, so speak and anger items never mix in one network.
        pdhSpeak = new PollDataHandlerImpl();
        pdhAnger = new PollDataHandlerImpl();

        bcSpeak = new BaseCalculations(pdhSpeak);
        bcAnger = new BaseCalculations(pdhAnger);

        studentCache = new HashMap<CalculationName, HashMap<Integer, Double>>();
        classCache = new HashMap<CalculationName, Double>();
        cliqueCache = new HashMap<Integer, HashSet<HashSet<String>>>();

        addStudentMethods();

    }

    /**
     * Returns a new set holding the speak handler's students, so adding to or removing from it
     * leaves the handler's own collection untouched.
     */
    public Set<Student> getStudents() {
        Set<Student> students = new HashSet<Student>();
        for (Student std : pdhSpeak.getStudents()) {
            students.add(std);
        }
        return students;
    }

    private void addStudentMethods() {
    }

    /**
     * Anger items reach only pdhAnger and therefore only the measures computed through bcAnger.
     */
    public void addPollItemAnger(PollItem item) {
        pdhAnger.addItem(item);
    }

    public void addPollItemSpeak(PollItem item) {
        pdhSpeak.addItem(item);
    }

    /**
     * Both handlers receive the student so the speak and anger measures range over the same
     * people.
     */
    public void addStudent(Student std) {
        pdhAnger.addStudent(std);
        pdhSpeak.addStudent(std);
    }

    /**
     * Computes a measure once and serves later calls from classCache. Only the class-level names
     * below are accepted; any other name throws CalculationNotFoundException before anything is
     * cached. Gender variants restrict the calculation with the active gender filters.
     */
    public Double getClassValue(CalculationName name) throws CalculationException {
        if (!classCache.containsKey(name)) {
            Double value = Double.NaN;
            switch (name) {
                case ClassDensitySpeakClass:
                    value = (double) bcSpeak.getDensity();
                    break;
                case ClassDensitySpeakFemale:
                    value = (double) bcSpeak.getDensity(aGenderFemale);
                    break;
                case ClassDensitySpeakMale:
                    value = (double) bcSpeak.getDensity(aGenderMale);
                    break;
                case ClassCohesionSpeakClass:
                    // Cohesion is the mutual connection count, with 8 passed through as given,
                    // divided by the maximal count. Because value is a Double the division is
                    // floating point, so a maximum of zero yields NaN or Infinity instead of an
                    // exception.
                    value = (double) bcSpeak.getMutualConnectionCount(8);
                    value = value / bcSpeak.getMaximalMutualConnection();
                    break;
                case ClassCohesionSpeakFemale:
                    value = (double) bcSpeak.getMutualConnectionCount(8, aGenderFemale);
                    value = value / bcSpeak.getMaximalMutualConnection(aGenderFemale);
                    break;
                case ClassCohesionSpeakMale:
                    value = (double) bcSpeak.getMutualConnectionCount(8, aGenderMale);
                    value = value / bcSpeak.getMaximalMutualConnection(aGenderMale);
                    break;
                case ClassUnitySpeakClass:
                    // Unity halves the class variance, so a variance of 1.5 becomes 0.75.
                    value = (double) (bcSpeak.getClassVariance() / 2.0F);
                    break;
                case ClassUnitySpeakFemale:
                    value = (double) (bcSpeak.getClassVariance(aGenderFemale) / 2.0F);
                    break;
                case ClassUnitySpeakMale:
                    value = (double) (bcSpeak.getClassVariance(aGenderMale) / 2.0F);
                    break;
                case ClassDensityAngerClass:
                    value = (double) bcAnger.getDensity();
                    break;
                case ClassDensityAngerFemale:
                    value = (double) bcAnger.getDensity(aGenderFemale);
                    break;
                case ClassDensityAngerMale:
                    value = (double) bcAnger.getDensity(aGenderMale);
                    break;
                case ClassSeparationAngerClass:
                    // Separation uses the same ratio as cohesion, computed on the anger network.
                    value = (double) bcAnger.getMutualConnectionCount(8);
                    value = value / bcAnger.getMaximalMutualConnection();
                    break;
                case ClassSeparationAngerFemale:
                    value = (double) bcAnger.getMutualConnectionCount(8, aGenderFemale);
                    value = value / bcAnger.getMaximalMutualConnection(aGenderFemale);
                    break;
                case ClassSeparationAngerMale:
                    value = (double) bcAnger.getMutualConnectionCount(8, aGenderMale);
                    value = value / bcAnger.getMaximalMutualConnection(aGenderMale);
                    break;
                case ClassUnityAngerClass:
                    value = (double) (bcAnger.getClassVariance() / 2.0F);
                    break;
                case ClassUnityAngerFemale:
                    value = (double) (bcAnger.getClassVariance(aGenderFemale) / 2.0F);
                    break;
                case ClassUnityAngerMale:
                    value = (double) (bcAnger.getClassVariance(aGenderMale) / 2.0F);
                    break;
                default:
                    throw new CalculationNotFoundException("calculation " + name.toString() + " not yet supported");
            }
            classCache.put(name, value);
        }
        return classCache.get(name);
    }

    /**
     * Same compute-once scheme as getClassValue, with one inner map per measure created on first
     * use. Unlike the class method there is no default branch: a name not listed keeps the initial
     * NaN, which is cached and returned without an exception.
     */
    public Double getStudentValue(CalculationName name, Integer studentId) throws CalculationException {
        if (!studentCache.containsKey(name)) {
            studentCache.put(name, new HashMap<Integer, Double>());
        }
        if (!studentCache.get(name).containsKey(studentId)) {
            Double value = Double.NaN;
            switch (name) {
                case DegreeBasedCentralityClass:
                    // Centrality measures use the speak network and decentrality measures the
                    // anger network, each with the passive gender filters.
                    value = (double) bcSpeak.getAverageDegree(studentId);
                    break;
                case DegreeBasedCentralityFemale:
                    value = (double) bcSpeak.getAverageDegree(studentId, pGenderFemale);
                    break;
                case DegreeBasedCentralityMale:
                    value = (double) bcSpeak.getAverageDegree(studentId, pGenderMale);
                    break;
                case DegreeBasedDecentralityClass:
                    value = (double) bcAnger.getAverageDegree(studentId);
                    break;
                case DegreeBasedDeCentralityFemale:
                    value = (double) bcAnger.getAverageDegree(studentId, pGenderFemale);
                    break;
                case DegreeBasedDeCentralityMale:
                    value = (double) bcAnger.getAverageDegree(studentId, pGenderMale);
                    break;
                case UnityCentralityClass:
                    value = (double) (bcSpeak.getVariance(studentId) / 2.0F);
                    break;
                case UnityCentralityFemale:
                    value = (double) (bcSpeak.getVariance(studentId, pGenderFemale) / 2.0F);
                    break;
                case UnityCentralityMale:
                    value = (double) (bcSpeak.getVariance(studentId, pGenderMale) / 2.0F);
                    break;
                case NearBasedCentralityClass:
                    value = (double) bcSpeak.getNearBasedValue(studentId);
                    break;
                case NearBasedCentralityFemale:
                    value = (double) bcSpeak.getNearBasedValue(studentId, pGenderFemale);
                    break;
                case NearBasedCentralityMale:
                    value = (double) bcSpeak.getNearBasedValue(studentId, pGenderMale);
                    break;
                case UnityDecentralityClass:
                    value = (double) (bcAnger.getVariance(studentId) / 2.0F);
                    break;
                case UnityDecentralityFemale:
                    value = (double) (bcAnger.getVariance(studentId, pGenderFemale) / 2.0F);
                    break;
                case UnityDecentralityMale:
                    value = (double) (bcAnger.getVariance(studentId, pGenderMale) / 2.0F);
                    break;
                case NearBasedDecentralityClass:
                    value = (double) bcAnger.getNearBasedValue(studentId);
                    break;
                case NearBasedDecentralityFemale:
                    value = (double) bcAnger.getNearBasedValue(studentId, pGenderFemale);
                    break;
                case NearBasedDecentralityMale:
                    value = (double) bcAnger.getNearBasedValue(studentId, pGenderMale);
                    break;
                case DegreeBasedPrestigeClass:
                    // Prestige measures call the passive variants of BaseCalculations and pair
                    // them with the active gender filters.
                    value = (double) bcSpeak.getPassiveAverageDegree(studentId);
                    break;
                case DegreeBasedPrestigeFemale:
                    value = (double) bcSpeak.getPassiveAverageDegree(studentId, aGenderFemale);
                    break;
                case DegreeBasedPrestigeMale:
                    value = (double) bcSpeak.getPassiveAverageDegree(studentId, aGenderMale);
                    break;
                case UnityDegreeBasedPrestigeClass:
                    // Passive variance is divided by 4, not by 2 as the active variance above; a
                    // passive variance of 3.0 gives 0.75.
                    value = (double) (bcSpeak.getPassiveVariance(studentId) / 4.0F);
                    break;
                case UnityDegreeBasedPrestigeFemale:
                    value = (double) (bcSpeak.getPassiveVariance(studentId, aGenderFemale) / 4.0F);
                    break;
                case UnityDegreeBasedPrestigeMale:
                    value = (double) (bcSpeak.getPassiveVariance(studentId, aGenderMale) / 4.0F);
                    break;
                case DegreeBasedNegativPrestigeClass:
                    value = (double) bcAnger.getPassiveAverageDegree(studentId);
                    break;
                case DegreeBasedNegativPrestigeFemale:
                    value = (double) bcAnger.getPassiveAverageDegree(studentId, aGenderFemale);
                    break;
                case DegreeBasedNegativPrestigeMale:
                    value = (double) bcAnger.getPassiveAverageDegree(studentId, aGenderMale);
                    break;
                case UnityDegreeBasedNegativPrestigeClass:
                    value = (double) (bcAnger.getPassiveVariance(studentId) / 4.0F);
                    break;
                case UnityDegreeBasedNegativPrestigeFemale:
                    value = (double) (bcAnger.getPassiveVariance(studentId, aGenderFemale) / 4.0F);
                    break;
                case UnityDegreeBasedNegativPrestigeMale:
                    value = (double) (bcAnger.getPassiveVariance(studentId, aGenderMale) / 4.0F);
                    break;
                case RankPrestigeClass:
                    value = (double) bcSpeak.getRankPrestige(studentId);
                    break;
                case RankPrestigeFemale:
                    value = (double) bcSpeak.getRankPrestige(studentId, aGenderFemale);
                    break;
                case RankPrestigeMale:
                    value = (double) bcSpeak.getRankPrestige(studentId, aGenderMale);
                    break;
                case NegativeRankPrestigeClass:
                    // The anger calculation receives the speak calculation as an extra argument
                    // for the negative rank prestige.
                    value = (double) bcAnger.getRankExternalPrestige(studentId, bcSpeak);
                    break;
                case NegativeRankPrestigeFemale:
                    value = (double) bcAnger.getRankExternalPrestige(studentId, aGenderFemale, bcSpeak);
                    break;
                case NegativeRankPrestigeMale:
                    value = (double) bcAnger.getRankExternalPrestige(studentId, aGenderMale, bcSpeak);
                    break;
                case DifferenceNearClass:
                    // Difference measures recurse into this method, so both components are
                    // computed and cached under their own names first; prestige 2.5 and centrality
                    // 1.75 give 0.75.
                    value = getStudentValue(CalculationName.DegreeBasedPrestigeClass, studentId) - getStudentValue(CalculationName.DegreeBasedCentralityClass, studentId);
                    break;
                case DifferenceNearFemale:
                    value = getStudentValue(CalculationName.DegreeBasedPrestigeFemale, studentId) - getStudentValue(CalculationName.DegreeBasedCentralityFemale, studentId);
                    break;
                case DifferenceNearMale:
                    value = getStudentValue(CalculationName.DegreeBasedPrestigeMale, studentId) - getStudentValue(CalculationName.DegreeBasedCentralityMale, studentId);
                    break;
                case DifferenceDistanceClass:
                    value = getStudentValue(CalculationName.DegreeBasedNegativPrestigeClass, studentId) - getStudentValue(CalculationName.DegreeBasedDecentralityClass, studentId);
                    break;
                case DifferenceDistanceFemale:
                    value = getStudentValue(CalculationName.DegreeBasedNegativPrestigeFemale, studentId) - getStudentValue(CalculationName.DegreeBasedDeCentralityFemale, studentId);
                    break;
                case DifferenceDistanceMale:
                    value = getStudentValue(CalculationName.DegreeBasedNegativPrestigeMale, studentId) - getStudentValue(CalculationName.DegreeBasedDeCentralityMale, studentId);
                    break;
                case Popularity:
                    // Popularity is computed on the speak network with the anger calculation
                    // passed in.
                    value = (double) bcSpeak.getPopularity(studentId, bcAnger);
                    break;
            }
            // Stored before returning so a later call with the same name and id takes the else
            // branch.
            studentCache.get(name).put(studentId, value);
            return value;
        } else {
            return (studentCache.get(name).get(studentId));
        }
    }

    /**
     * Rounds half up to three decimals via Math.round before formatting: 0.0125 becomes 12.5,
     * rounds to 13 and prints as 0.013. Math.round maps NaN to 0, so an undefined value prints as
     * 0.000, while exceptions from getClassValue pass through.
     */
    public String getClassStr(CalculationName name) throws CalculationException {
        Double val = getClassValue(name) * 1000;
        Double rounded = (double) Math.round(val);
        return format.format((rounded) / 1000);
    }

    /**
     * Same rounding as getClassStr, applied to the cached per-student value.
     */
    public String getStudentStr(CalculationName name, Integer studentId) throws CalculationException {
        Double val = getStudentValue(name, studentId) * 1000;
        Double rounded = (double) Math.round(val);
        return format.format((rounded) / 1000);
    }

    /**
     * Returns the live object rather than a copy, so callers see items added later.
     */
    public BaseCalculations getBaseCalculationsSpeak() {
        return bcSpeak;
    }

    public BaseCalculations getBaseCalculationsAnger() {
        return bcAnger;
    }

    /**
     * Tries to add studentId to clique and then grows it greedily. For every other member, the
     * ratings of items between the two in both directions are summed, skipping null ratings. If
     * any pair sum is below value, the set is returned unchanged. Otherwise the student is added
     * and every student not yet in the set is tried in turn, in getStudents iteration order, so
     * the result can depend on that order. The set passed in is changed in place and the same
     * object is returned.
     */
    private HashSet<Integer> extendClique(HashSet<Integer> clique, Integer studentId, Integer value) {
        for (Integer id : clique) {
            if (!id.equals(studentId)) {
                Integer rating = 0;
                for (PollItem item : bcSpeak.getDataHandler().getPollItems()) {
                    // Both directions count: with value 6, ratings of 4 and 3 sum to 7 and pass,
                    // while 2 and 3 sum to 5 and reject the candidate.
                    if (item.getActiveStudentId().equals(studentId) && item.getPassiveStudentId().equals(id) && item.getRating() != null) {
                        rating += item.getRating();
                    }
                    if (item.getPassiveStudentId().equals(studentId) && item.getActiveStudentId().equals(id) && item.getRating() != null) {
                        rating += item.getRating();
                    }
                }
                if (rating < value) {
                    return clique;
                }
            }
        }
        // Adding before the loop keeps the recursive calls from retrying this student and makes
        // them check each later candidate against it too.
        clique.add(studentId);
        for (Student std : getStudents()) {
            if (!clique.contains(std.getId())) {
                clique = extendClique(clique, std.getId(), value);
            }
        }
        return clique;
    }

    /**
     * Grows a clique from each student as a seed and keeps those with more than two members. Every
     * call recomputes the result from the current speak items.
     */
    public HashSet<HashSet<String>> getClique(Integer value) {
        HashSet<HashSet<String>> retVal = new HashSet<HashSet<String>>();

        HashSet<HashSet<Integer>> cliques = new HashSet<HashSet<Integer>>();

        for (Student std : getStudents()) {
            HashSet<Integer> minimalClique = new HashSet<Integer>();
            minimalClique.add(std.getId());
            for (Student std2 : getStudents()) {
                // extendClique returns minimalClique itself, so each call here continues from the
                // set grown by earlier calls rather than from the seed alone.
                HashSet<Integer> clique = extendClique(minimalClique, std2.getId(), value);
                // Size over 2 means at least three students; seeds that only reach a pair are
                // dropped.
                if (clique.size() > 2) {
                    cliques.add(clique);
                }
            }
        }

        // Members become getPrename and getName joined by a space; two students with the same full
        // name merge into one entry of the named set.
        for (HashSet<Integer> cl : cliques) {
            HashSet<String> namedClique = new HashSet<String>();
            for (Student std : getStudents()) {
                if (cl.contains(std.getId())) {
                    namedClique.add(std.getPrename() + " " + std.getName());
                }
            }
            if (namedClique.size() > 0) {
                retVal.add(namedClique);
            }
        }
        // Each call overwrites the entry for this threshold.
        cliqueCache.put(value, retVal);
        return retVal;
    }
}
