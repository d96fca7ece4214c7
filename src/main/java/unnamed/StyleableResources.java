package unnamed;

/**
 * The styleable attribute arrays of the app's custom views (R.styleable).
 */
public final class StyleableResources {
   /** Index 0: font, the typeface file name given to FontLoader. */
   public static final int[] DellPrintTheme = R.styleable.DellPrintTheme;
   /** Index 0: singleLine; index 1: inputType (0 text, 1 password). */
   public static final int[] EditTextViewWithClear = R.styleable.EditTextViewWithClear;
}
