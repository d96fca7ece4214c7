/*
 * Base type for link actions, with factories that build the matching subclass. fromDictionary
 * switches on the /S name to pick the GoTo, GoToR, Launch, URI, Named or Movie subclass. Any other
 * slash-prefixed name is kept in an UnknownAction. create treats its argument as a bare GoTo
 * destination. getFilePath turns a file specification into the path string that subclasses store.
 */
package unnamed;

public abstract class LinkAction {
	static LinkAction create(final Object l) throws PdfException {
		final LinkAction action = new GoToAction(l);
		return action;
	}

	static LinkAction fromDictionary(final Object obj) throws PdfException {
		if (!(obj instanceof PdfDictionary)) {
			throw new PdfException("Bad annotation action");
		}
		final PdfDictionary dict = (PdfDictionary) obj;
		final Object t = dict.lookup("/S");
		LinkAction action = null;
		// Names are compared with ==, so they match only when lookup returns the same String
		// instance as the literal.
		if (t == "/GoTo") {
			final Object o = dict.lookup("/D");
			// A bad /GoTo destination is swallowed and null is returned. Errors for the other
			// kinds propagate to the caller.
			try {
				action = new GoToAction(o);
			} catch (PdfException ex) {}
		} else if (t == "/GoToR") {
			final Object o = dict.lookup("/F");
			final Object o2 = dict.lookup("/D");
			action = new GoToRemoteAction(o, o2);
		} else if (t == "/Launch") {
			action = new LaunchAction(dict);
		} else if (t == "/URI") {
			final Object o = dict.lookup("/URI");
			// No base URI is passed on.
			action = new UriAction(o, null);
		} else if (t == "/Named") {
			final Object o = dict.lookup("/N");
			action = new NamedAction(o);
		} else if (t == "/Movie") {
			final Object o = dict.lookup("/Annot");
			final Object o2 = dict.lookup("/T");
			action = new MovieAction(o, o2);
		} else {
			if (!(t instanceof String) || !((String) t).startsWith("/")) {
				throw new PdfException("Bad annotation action");
			}
			action = new UnknownAction(((String) t).substring(1));
		}
		return action;
	}

	// Resolves a file specification; on Windows, converts the path to the platform form.
	static String getFilePath(final Object o) throws PdfException {
		int i = 0;
		final String os = System.getProperty("os.name");
		// Only Windows rewrites the path; on other systems the chosen string is returned as is.
		final boolean isWin = os != null && os.startsWith("Windows");
		StringBuffer path = null;
		if (o instanceof PdfString) {
			path = new StringBuffer(((PdfString) o).getString());
		} else if (o instanceof PdfDictionary) {
			final PdfDictionary fs = (PdfDictionary) o;
			Object o2;
			// A dictionary spec prefers the platform entry, /DOS or /Unix. It falls back to /F
			// when that entry is not a PdfString.
			if (isWin) {
				o2 = fs.lookup("/DOS");
			} else {
				o2 = fs.lookup("/Unix");
			}
			if (o2 instanceof PdfString || (o2 = fs.lookup("/F")) instanceof PdfString) {
				path = new StringBuffer(((PdfString) o2).getString());
			}
		}
		if (path == null) {
			throw new PdfException("Illegal file spec in link");
		}
		if (isWin) {
			// Leading-slash forms are handled first. "//x" loses one slash. "/c/dir/f" becomes
			// "c:/dir/f", and the loop below then makes it "c:\dir\f". "/server/share/f" gets a
			// double-backslash prefix, giving "\\server\share\f". Each rewrite sets i to 2, so the
			// loop skips the prefix it just built.
			if (path.length() > 0 && path.charAt(0) == '/') {
				if (path.length() >= 2 && path.charAt(1) == '/') {
					path.deleteCharAt(0);
				} else if (path.length() >= 2
						&& ((path.charAt(1) >= 'a' && path.charAt(1) <= 'z')
								|| (path.charAt(1) >= 'A' && path.charAt(1) <= 'Z'))
						&& (path.length() == 2 || path.charAt(2) == '/')) {
					path.setCharAt(0, path.charAt(1));
					path.setCharAt(1, ':');
					i = 2;
				} else {
					int j;
					for (j = 2; j < path.length() && (path.charAt(j - 1) == '\\' || path.charAt(j) != '/'); ++j) {
					}
					if (j < path.length()) {
						path.setCharAt(0, '\\');
						path.insert(0, '\\');
						i = 2;
					}
				}
			}
			// Remaining slashes become backslashes. A backslash right before a slash is removed,
			// and i then steps past the slash, so "a\/b" ends as "a/b".
			while (i < path.length()) {
				if (path.charAt(i) == '/') {
					path.setCharAt(i, '\\');
				} else if (path.charAt(i) == '\\' && i + 1 < path.length() && path.charAt(i + 1) == '/') {
					path.deleteCharAt(i);
				}
				++i;
			}
		}
		return path.toString();
	}
}
