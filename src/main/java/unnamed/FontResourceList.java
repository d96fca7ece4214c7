package unnamed;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Font files bundled as class path resources. The list file in the directory names one font
 * file per line; a missing list file gives an empty list.
 */
public final class FontResourceList {
	private final String directory;
	private final List names = new ArrayList();

	public FontResourceList(String directory, String listFile) {
		this.directory = directory;
		InputStream in = FontResourceList.class.getResourceAsStream(directory + listFile);
		if (in != null) {
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
				String line;
				while ((line = reader.readLine()) != null) {
					line = line.trim();
					if (line.length() > 0)
						names.add(line);
				}
			} catch (IOException e) {
				ApplicationLog.logException(e);
			} finally {
				IoUtil.closeQuietly(in);
			}
		}
	}

	public int size() {
		return names.size();
	}

	/**
	 * The resource path of entry i: the directory followed by the listed name.
	 */
	public String getResourceName(int i) {
		return directory + (String) names.get(i);
	}

	public String getName(int i) {
		return getResourceName(i);
	}

	/**
	 * Opens entry i as a stream, or null if the resource is missing.
	 */
	public InputStream openResource(int i) {
		return FontResourceList.class.getResourceAsStream(getResourceName(i));
	}

	/**
	 * Reads entry i into memory as a byte source, or null if the resource is missing.
	 */
	public ByteSource open(int i) throws IOException {
		InputStream in = openResource(i);
		if (in == null)
			return null;
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1)
				bytes.write(buffer, 0, n);
			return new ByteArraySource(bytes.toByteArray());
		} finally {
			in.close();
		}
	}
}
