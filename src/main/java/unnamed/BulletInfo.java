/*
 * Holds master paragraph settings for outline levels 0–4, which TextRunWriter.applyMasterProps
 * lays over a level's Paragraph. levelFlag becomes the default tab width, and the tab arrays
 * replace the tab stops. rightIndents sets the hanging indent and leftIndents the indent offset. A
 * value of -1 leaves the existing setting in place.
 */
package unnamed;

public final class BulletInfo {
    int sizeFlag;
    int levelFlag;
    int tabCount;
    int[] leftIndents;
    int[] rightIndents;
    int[] tabPositions;
    int[] tabAlign;

    public BulletInfo() {
        sizeFlag = -1;
        levelFlag = -1;
        tabCount = -1;
        leftIndents = new int[5];
        rightIndents = new int[5];
        // Each of the five slots is read by ParaProps.level, and -1 marks it unset.
        rightIndents[0] = leftIndents[0] = -1;
        rightIndents[1] = leftIndents[1] = -1;
        rightIndents[2] = leftIndents[2] = -1;
        rightIndents[3] = leftIndents[3] = -1;
        rightIndents[4] = leftIndents[4] = -1;
    }

    private BulletInfo(BulletInfo info) {
        int i1;
        sizeFlag = info.sizeFlag;
        levelFlag = info.levelFlag;
        tabCount = info.tabCount;

        // With a tabCount of zero or -1, the copy's tab arrays stay null; otherwise the source
        // must hold at least tabCount entries.
        if (tabCount > 0) {
            tabPositions = new int[tabCount];
            tabAlign = new int[tabCount];
            for (int i2 = 0; i2 < tabCount; i2++) {
                tabPositions[i2] = info.tabPositions[i2];
                tabAlign[i2] = info.tabAlign[i2];
            }
        }
        leftIndents = new int[5];
        rightIndents = new int[5];
        i1 = 0;
        while (i1 < 5) {
            leftIndents[i1] = info.leftIndents[i1];
            rightIndents[i1] = info.rightIndents[i1];
            ++i1;
        }
    }

    public final BulletInfo copy() {
        return new BulletInfo(this);
    }
}
