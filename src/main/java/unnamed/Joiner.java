/*
 * Builds delimited strings: toString yields an empty string on its first call and the separator on
 * each later call.
 */
package unnamed;

public final class Joiner
{
  boolean first;
  private final String separator;
  
  public Joiner(String paramString)
  {
    first = true;
    separator = paramString;
  }
  
  public final String toString() {
    String str;
    if (!first) {
      str = separator;
    } else {
      str = "";
      first = false;
    }
    return str;
  }
  
  private static boolean isEmpty(Iterable paramIterable) {
    return paramIterable.iterator().hasNext() ? false : true;
  }
  
  /**
   * Returns "" for an empty iterable, without prefix or suffix; otherwise prefix, items separated
   * by the separator, then suffix. Example: join("[", "]", [a, b], ",") gives "[" + "" + "a" + ","
   * + "b" + "]" = "[a,b]".
   */
  public static String join(String paramString1, String paramString2, Iterable paramIterable, String paramString3) { if (isEmpty(paramIterable)) { return "";
    }
    Joiner localJoiner = new Joiner(paramString3);
    
    for (Object localObject : paramIterable)
      paramString1 = paramString1 + localJoiner + localObject.toString();
    paramString1 = paramString1 + paramString2;
    return paramString1;
  }
}
