package unnamed;

import android.content.Context;
import android.content.res.Resources;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The string tables behind NativeBridge. FieldMapInit fills them with string resource ids: per
 * document id (four ASCII characters packed into an int) an array table (field number to string)
 * and a token table (template token such as "SUBJECT_STRING" to string). Lookups answer the
 * string's text in the current locale; an unknown entry answers "".
 */
public final class AndroidNativeCallbacks implements NativeCallbacks {
   private final Context context;
   private final HashMap arrays = new HashMap();
   private final HashMap tokens = new HashMap();

   public AndroidNativeCallbacks(Context context) {
      this.context = context;
   }

   private static HashMap tableFor(HashMap tables, int id) {
      Integer key = Integer.valueOf(id);
      HashMap table = (HashMap) tables.get(key);
      if (table == null) {
         table = new HashMap();
         tables.put(key, table);
      }
      return table;
   }

   private String text(Object resId, int id, Object key) {
      if (resId == null) {
         ApplicationLog.warn("No string for " + key + " in table " + id);
         return "";
      }
      try {
         return this.context.getString(((Integer) resId).intValue());
      } catch (Resources.NotFoundException e) {
         ApplicationLog.logException(e);
         return "";
      }
   }

   @Override
   public synchronized String lookupString(int id, int index) {
      HashMap table = (HashMap) this.arrays.get(Integer.valueOf(id));
      Object resId = table != null ? table.get(Integer.valueOf(index)) : null;
      return text(resId, id, Integer.valueOf(index));
   }

   /**
    * Adds the map's token to string resource pairs to the token table of the document.
    */
   @Override
   public synchronized void fillMap(int id, HashMap map) {
      HashMap table = tableFor(this.tokens, id);
      for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
         Map.Entry entry = (Map.Entry) it.next();
         table.put(entry.getKey(), entry.getValue());
      }
   }

   /**
    * Values are pairs: field number, then string resource id.
    */
   @Override
   public synchronized void fillArray(int id, int[] values) {
      HashMap table = tableFor(this.arrays, id);
      for (int i = 0; i + 1 < values.length; i += 2) {
         table.put(Integer.valueOf(values[i]), Integer.valueOf(values[i + 1]));
      }
   }

   /**
    * The field's string used as a format with the text as its argument.
    */
   @Override
   public String formatString(int id, int index, String text) {
      String format = lookupString(id, index);
      return format.length() > 0 ? String.format(format, text) : text;
   }

   /**
    * The string that replaces a template token.
    */
   @Override
   public synchronized String transformString(int id, String text) {
      HashMap table = (HashMap) this.tokens.get(Integer.valueOf(id));
      Object resId = table != null ? table.get(text) : null;
      return text(resId, id, text);
   }
}
