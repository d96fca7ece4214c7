package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A REG_MULTI_SZ printer data value: UTF-16LE strings, each ended by a zero character, the list
 * ended by an empty one.
 */
final class StringArrayProperty extends PrinterData
{
  StringArrayProperty(byte[] data)
  {
    super(data, 7);
  }

  final String[] getValues()
  {
    byte[] data = getData();
    List<String> values = new ArrayList<String>();
    int start = 0;
    for (int i = 0; i + 1 < data.length; i += 2) {
      if (data[i] == 0 && data[i + 1] == 0) {
        if (i == start)
          break;
        values.add(new String(data, start, i - start, StandardCharsets.UTF_16LE));
        start = i + 2;
      }
    }
    return values.toArray(new String[values.size()]);
  }
}
