package unnamed;

/**
 * A transaction reported with an analytics event (Event.setTransaction). The code reads none of
 * its data.
 */
public final class Transaction {
}
