package unnamed;

/** The choice made in a two-button dialog: 1 cancel / refuse, 2 confirm / agree. */
public interface ChoiceListener {

    void onChoice(int index);
}
