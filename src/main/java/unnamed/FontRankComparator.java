package unnamed;

import java.util.Comparator;

/**
 * Orders font slots from the best match for a request: lowest FontScorer score first, then the
 * higher family rank, then the lower slot index, so no two slots compare equal.
 */
public final class FontRankComparator implements Comparator {

    private final FontProperties request;
    private final FamilyRankTable ranks;

    public FontRankComparator(FontProperties request, FamilyRankTable ranks) {
        this.request = request;
        this.ranks = ranks;
    }

    @Override
    public int compare(Object a, Object b) {
        FontSlot first = (FontSlot) a;
        FontSlot second = (FontSlot) b;
        int byScore = Integer.compare(score(first), score(second));
        if (byScore != 0) {
            return byScore;
        }
        if (ranks != null) {
            int byRank = Integer.compare(ranks.getRank(second.getProperties()), ranks.getRank(first.getProperties()));
            if (byRank != 0) {
                return byRank;
            }
        }
        return Integer.compare(first.getIndex(), second.getIndex());
    }

    private int score(FontSlot slot) {
        return FontScorer.score(request, slot.getProperties(), slot.getFaceAliases(), slot.getFamilyAliases());
    }
}
