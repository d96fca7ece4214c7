package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The DATATYPES_INFO_1 array that EnumPrintProcessorDatatypes returns: one string offset per entry,
 * the UTF-16LE strings after the last entry.
 */
final class DataTypes
{
  private final byte[] data;

  DataTypes(byte[] data)
  {
    this.data = data;
  }

  /** The entries end where the first string starts. */
  final String[] getTypes()
  {
    List<String> types = new ArrayList<String>();
    int end = data == null ? 0 : data.length;
    for (int pos = 0; pos + 4 <= end; pos += 4) {
      int offset = (data[pos] & 0xFF) | (data[pos + 1] & 0xFF) << 8 | (data[pos + 2] & 0xFF) << 16
          | (data[pos + 3] & 0xFF) << 24;
      if (offset <= pos || offset >= data.length)
        break;
      end = Math.min(end, offset);
      int stop = offset;
      while (stop + 1 < data.length && (data[stop] != 0 || data[stop + 1] != 0))
        stop += 2;
      types.add(new String(data, offset, stop - offset, StandardCharsets.UTF_16LE));
    }
    return types.toArray(new String[types.size()]);
  }
}
