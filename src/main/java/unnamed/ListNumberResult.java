package unnamed;

/**
 * A class to hold the text and character properties of a List Number.
 */
final class ListNumberResult {
    boolean valid;
    String text;
    CharacterProperties charProps;
}
