/*
 * Maps family names to integer ranks and looks a font up by its familyName; a family that was
 * never put ranks 0, and putting a family again replaces its rank.
 */
package unnamed;

import java.util.HashMap;

public final class FamilyRankTable {
    private final HashMap rankByFamily = new HashMap();

    public final void putRank(final String family, final int rank) {
        rankByFamily.put(family, rank);
    }

    public final int getRank(final FontProperties info) {
        final Integer rank = (Integer) rankByFamily.get(info.familyName);

        return (rank != null) ? rank.intValue() : 0;
    }
}
