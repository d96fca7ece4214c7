/*
 * Kinds of text body part, by format and by inline or attached disposition.
 */
package unnamed;

public enum BodyPartKind {
  PlainTextInline, PlainTextAttached, HTMLInline, HTMLAttached, Unknown;
}
