package ch.telretra.prop.interpretation.impl;

import ch.telretra.core.data.PollItem;
import ch.telretra.core.data.Student;
import ch.telretra.core.interpretation.def.Filter;
import ch.telretra.core.interpretation.def.PollDataHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds the poll items in insertion order and the students by id. Items are not checked against
 * the known students.
 */
public class PollDataHandlerImpl implements PollDataHandler {

    private ArrayList<PollItem> items;
    private HashMap<Integer, Student> students;

    public PollDataHandlerImpl() {
        items = new ArrayList<PollItem>();
        students = new HashMap<Integer, Student>();
    }

    public void addItem(PollItem item) {
        items.add(item);
    }

    /**
     * A second student with the same id replaces the first.
     */
    public void addStudent(Student student) {
        students.put(student.getId(), student);
    }

    /**
     * Returns the internal list itself, so changes made by a caller change this handler's data.
     */
    public ArrayList<PollItem> getPollItems() {
        return items;
    }

    /**
     * The filter receives the full item list and this handler and decides on its own what to
     * return.
     */
    public ArrayList<PollItem> getPollItems(Filter filter) {
        return filter.execute(items, this);
    }

    /**
     * Returns null for an unknown id.
     */
    public Student getStudent(Integer studentId) {
        if (students.containsKey(studentId)) {
            return students.get(studentId);
        } else {
            return null;
        }
    }

    /**
     * Adds one entry for each item with this active id. Null ratings are kept, so callers must
     * handle null elements.
     */
    public ArrayList<Integer> getActiveValuesForStudent(Integer studentId) {
        ArrayList<Integer> retVal = new ArrayList<Integer>();
        for (PollItem i : items) {
            if (i.getActiveStudentId().equals(studentId)) {
                retVal.add(i.getRating());
            }
        }
        return retVal;
    }

    /**
     * The filter runs over all items before they are narrowed to the student.
     */
    public ArrayList<Integer> getActiveValuesForStudent(Integer studentId, Filter filter) {
        ArrayList<Integer> retVal = new ArrayList<Integer>();
        ArrayList<PollItem> input = filter.execute(items, this);
        for (PollItem i : input) {
            if (i.getActiveStudentId().equals(studentId)) {
                retVal.add(i.getRating());
            }
        }
        return retVal;
    }

    /**
     * Null ratings are kept here as well.
     */
    public ArrayList<Integer> getPassivValuesForStudent(Integer studentId) {
        ArrayList<Integer> retVal = new ArrayList<Integer>();
        for (PollItem i : items) {
            if (i.getPassiveStudentId().equals(studentId)) {
                retVal.add(i.getRating());
            }
        }
        return retVal;
    }

    public ArrayList<Integer> getPassivValuesForStudent(Integer studentId, Filter filter) {
        ArrayList<Integer> retVal = new ArrayList<Integer>();
        ArrayList<PollItem> input = filter.execute(items, this);
        for (PollItem i : input) {
            if (i.getPassiveStudentId().equals(studentId)) {
                retVal.add(i.getRating());
            }
        }
        return retVal;
    }

    /**
     * One entry per item, null ratings included.
     */
    public ArrayList<Integer> getAllValues() {
        ArrayList<Integer> retVal = new ArrayList<Integer>();
        for (PollItem i : items) {
            retVal.add(i.getRating());
        }
        return retVal;
    }

    public ArrayList<Integer> getAllValues(Filter filter) {
        ArrayList<Integer> retVal = new ArrayList<Integer>();
        for (PollItem i : filter.execute(items, this)) {
            retVal.add(i.getRating());
        }
        return retVal;
    }

    /**
     * Only a rating of exactly 4 counts as a link. An item that throws, for instance through a
     * null active id, is printed to standard output and skipped instead of ending the loop.
     */
    public Set<Integer> getPathDistanceOne(Integer studentId) {
        Set<Integer> retVal = new HashSet<Integer>();
        for (PollItem item : items) {
            try {
                if (item.getActiveStudentId().equals(studentId) && item.getRating() != null && item.getRating().equals(4)) {
                    retVal.add(item.getPassiveStudentId());
                }
            } catch (Exception ex) {
                System.out.println("Exception" + ex.getMessage());
            }
        }
        return retVal;
    }

    /**
     * Keeps only neighbours that link back: i is returned when studentId rates i with 4 and i
     * rates studentId with 4. Each neighbour causes another full scan of the items.
     */
    public Set<Integer> getMutualPathDistanceOne(Integer studentId) {
        Set<Integer> retVal = new HashSet<Integer>();
        Set<Integer> my = getPathDistanceOne(studentId);
        for (Integer i : my) {
            for (Integer i2 : getPathDistanceOne(i)) {
                if (i2.equals(studentId)) {
                    retVal.add(i);
                }
            }
        }
        return retVal;
    }

    public Set<Integer> getMutualPathDistanceOne(Integer studentId, Filter filter) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Gives the same ids as getMutualPathDistanceOne and writes each step to standard output.
     * Exceptions are not caught here.
     */
    public Set<Integer> getOldPathDistanceOne(Integer studentId) {
        System.out.println("getPathDistance 1 for " + studentId);
        Set<Integer> retVal = new HashSet<Integer>();
        for (PollItem item : items) {
            if (item.getActiveStudentId().equals(studentId) && item.getRating() != null && item.getRating().equals(4)) {
                System.out.println("Rating from " + studentId + " to " + item.getPassiveStudentId() + " is 4");
                for (PollItem item2 : items) {
                    if (item2.getPassiveStudentId().equals(studentId) && item2.getActiveStudentId().equals(item.getPassiveStudentId())) {
                        System.out.println("Rating from " + item.getPassiveStudentId() + " to " + item.getActiveStudentId() + " is " + item2.getRating());
                        if (item2.getRating() != null && item2.getRating().equals(4)) {
                            System.out.println("Add " + item2.getActiveStudentId() + " to return value");
                            retVal.add(item2.getActiveStudentId());
                        }
                    }
                }
            }
        }
        System.out.print("Eine Pfaddistanz von 1 zu " + studentId + " haben ");
        for (Integer i : retVal) {
            System.out.print(i + " ");
        }
        System.out.println();
        return retVal;
    }

    public Set<Integer> getPathDistanceOne(Integer studentId, Filter filter) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * A new list on each call. Its order follows the HashMap and is not fixed.
     */
    public ArrayList<Student> getStudents() {
        ArrayList<Student> retVal = new ArrayList<Student>();
        for (Student std : students.values()) {
            retVal.add(std);
        }
        return retVal;
    }

    public ArrayList<Student> getStudents(Filter filter) {
        ArrayList<Student> retVal = new ArrayList<Student>();
        for (Student std : students.values()) {
            if (filter.test(std)) {
                retVal.add(std);
            }
        }
        return retVal;
    }
}
