package unnamed;

import java.util.Hashtable;

/**
 * The list definitions of a document as list numbering reads them: for each list id (Integer),
 * the levels whose counters restart (byte[]).
 */
final class ListDefinitions {
    final Hashtable restartLevelMap = new Hashtable();
}
