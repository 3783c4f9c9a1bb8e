package ch.telretra.core.data;

/**
 * Eine Matrix einer Umfrage (Tabelle poll_matrix): die Sprech-Matrix
 * (TYPE_SPEAK) oder, bei jedem anderen Typ, die Ärger-Matrix.
 */
public class PollMatrix {

    public static final String TYPE_SPEAK = "speak";

    private Integer id;
    private String pollType;

    public PollMatrix(Integer id, String pollType) {
        this.id = id;
        this.pollType = pollType;
    }

    public Integer getId() {
        return id;
    }

    public String getPollType() {
        return pollType;
    }
}
