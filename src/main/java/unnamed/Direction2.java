package unnamed;

public enum Direction2 {
    OUT("out"),

    IN("in");

    /**
     * Case-sensitive match; null or any other text throws IllegalArgumentException.
     */
    public static Direction2 fromXmlName(String name) {
        Direction2[] directions = Direction2.values().clone();
        for (int count = directions.length, i = 0; i < count; ++i) {
            Direction2 t = directions[i];
            if (t.xmlName.equals(name)) return t;
        }
        throw new IllegalArgumentException(name);
    }

    private Direction2(String xmlName) {
        this.xmlName = xmlName;
    }

    private final String xmlName;
}
