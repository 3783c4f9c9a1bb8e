package ch.telretra.core.data;

/**
 * Eine Bewertung einer Matrix (Tabelle poll_item): der aktive Schüler
 * bewertet den passiven mit 1 bis 4, null wenn nicht beantwortet.
 */
public class PollItem {

    private Integer activeStudentId;
    private Integer passiveStudentId;
    private Integer rating;

    public PollItem(Integer activeStudentId, Integer passiveStudentId, Integer rating) {
        this.activeStudentId = activeStudentId;
        this.passiveStudentId = passiveStudentId;
        this.rating = rating;
    }

    public Integer getActiveStudentId() {
        return activeStudentId;
    }

    public Integer getPassiveStudentId() {
        return passiveStudentId;
    }

    public Integer getRating() {
        return rating;
    }
}
