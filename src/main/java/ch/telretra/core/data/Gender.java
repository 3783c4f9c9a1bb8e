package ch.telretra.core.data;

/**
 * Geschlecht eines Schülers.
 */
public enum Gender {

    MALE, FEMALE;

    /**
     * Liest den gespeicherten Code: m ist männlich, w oder f weiblich
     * (Gross- oder Kleinschreibung), alles andere null.
     * @param code
     * @return Gender oder null
     */
    public static Gender parse(String code) {
        if (code == null || code.isEmpty()) {
            return null;
        }
        switch (Character.toLowerCase(code.charAt(0))) {
            case 'm':
                return MALE;
            case 'w':
            case 'f':
                return FEMALE;
            default:
                return null;
        }
    }
}
