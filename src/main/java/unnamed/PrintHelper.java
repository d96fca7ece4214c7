/*
 * Static helpers for print jobs: default job settings, a MIME type guessed from a file name, and a
 * check of the default locale's country.
 */
package unnamed;

import java.util.Locale;

public final class PrintHelper {

	private static void applyDefaults(final JobSettings printSettings, final boolean isAutoFit) {
		// Auto-fit uses paper code 0; otherwise the default paper id is used.
		final short ID = isAutoFit ? (short) 0 : PaperDefaults.DEFAULT_PAPER_ID;
		printSettings.setPaperCode(Short.valueOf(ID));
		printSettings.setFitToPage(true);
		printSettings.setCollated(false);
		printSettings.setDuplexMode(0);
		printSettings.setCopyCount(1);
		printSettings.setOrientation(0);
	}

	public static DefaultJobSettings createSettings(final boolean isAutoFit) {
		DefaultJobSettings opts = new DefaultJobSettings();
		applyDefaults(opts, isAutoFit);
		return opts;
	}

	public static String getMimeType(final String fileName) {
		String ext = MimeUtils.getExtension(fileName);
		String type = MimeUtils.getMimeType(ext);
		if (type == null) {
			// Default content type
			type = "text/plain";
		}
		return type;
	}
	
	public static boolean isUsLocale() {
		// Compares only the country code, so any language with country US matches.
		return (Locale.getDefault().getCountry().compareTo(Locale.US.getCountry()) == 0);
	}
}
