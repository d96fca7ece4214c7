package unnamed;

import java.io.File;
import java.util.Stack;

/**
 * Provides simple methods for manipulating file system paths.
 */
public final class PathNormalizer {
	/**
	 * Processes the following in an absolute path:
	 * - empty 'path/to//file'
	 * - current 'path/to/./file'
	 * - last 'path/to/../home'
	 * The result starts with a separator only when the platform separator is '/'. */
	public static final String normalizeAbsolutePath(String fileName) {
		String[] elems = null;
		if (fileName != null && fileName.length() > 0)
			elems = fileName.split("\\" + File.separator);
		if (elems == null || elems.length == 0)
			throw(new IllegalArgumentException("Invalid absolute path"));
		String separator = File.separator;
		Stack v = new Stack();
		
		for (int i=0; i<elems.length; i++) {
			if (elems[i].length() == 0)
				continue;
			if (elems[i].compareTo(".") == 0)
				continue;
			if (elems[i].compareTo("..") == 0) {
				if (v.isEmpty())
					throw(new IllegalArgumentException("Invalid absolute path"));
				v.pop();
			} else {
				v.push(elems[i]);
			}
		}
		
		StringBuilder sb = new StringBuilder();
		if (separator.compareTo("/") == 0)
			sb.append(separator);
		int size = v.size();
		
		// When everything cancels out, as in "/a/..", the result is just the leading separator, or
		// empty otherwise.
		if (size > 0) {
			for (int i=0; i<size-1; i++) {
				sb.append((String)v.elementAt(i));
				sb.append(separator);
			}
			sb.append((String)v.elementAt(size-1));
		}
		
		return(sb.toString());
	}
}
