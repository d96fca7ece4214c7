/*
 * Parses a PDF destination array into a page target and a view kind. Entry 0 is either a
 * zero-based page number or a page reference, entry 1 names the kind, and later entries give its
 * coordinates. The type codes 1 to 8 stand for /XYZ, /Fit, /FitH, /FitV, /FitR, /FitB, /FitBH and
 * /FitBV. A non-numeric coordinate for the fit kinds logs a warning and sets type 2. A short
 * array, a bad page entry, an unknown kind or a bad /XYZ position throws PdfException.
 */
package unnamed;

public final class Destination {	private PdfReference pageRef;
	private int pageIndex;
	private int type;
	private float zoom;
	private float top;
	/**
	 * hasZoom, hasTop and hasLeft are set only for /XYZ. Each records whether its entry was
	 * present and non-null.
	 */
	private boolean hasZoom;
	private float left;
	private boolean hasTop;
	private float right;
	private boolean hasLeft;
	private float bottom;

	Destination(final PdfArray dest) throws PdfException {
		// Every coordinate starts at zero, so an unread one reads as 0.
		this.pageRef = null;
		this.pageIndex = 0;
		this.zoom = 0.0f;
		this.top = 0.0f;
		this.right = 0.0f;
		this.bottom = 0.0f;
		this.left = 0.0f;
		// At least a page entry and a kind name are required.
		if (dest.getLength() < 2) {
			throw new PdfException("Annotation destination array is too short");
		}
		final Object obj1 = dest.getRaw(0);
		if (obj1 instanceof Integer) {
			// The array page number is zero-based and is stored plus one, so 0 becomes 1.
			// pageIndex stays 0 when a reference is given instead.
			this.pageIndex = (int) obj1 + 1;
		} else {
			if (!(obj1 instanceof PdfReference)) {
				throw new PdfException("Bad annotation destination");
			}
			this.pageRef = (PdfReference) obj1;
		}
		final Object obj2 = dest.get(1);
		// Kind names are compared with ==. They match only when the array holds the same String
		// instance as the literal, as an interned string would be.
		if (obj2 == "/XYZ") {
			this.type = 1;
			// left, top and zoom are each optional. A short array or a null entry clears the
			// matching has flag, and a non-number throws.
			if (dest.getLength() < 3) {
				this.hasLeft = false;
			} else {
				final Object obj3 = dest.get(2);
				if (obj3 == null) {
					this.hasLeft = false;
				} else {
					if (!(obj3 instanceof Number)) {
						throw new PdfException("Bad annotation destination position");
					}
					this.hasLeft = true;
					this.left = ((Number) obj3).floatValue();
				}
			}
			if (dest.getLength() < 4) {
				this.hasTop = false;
			} else {
				final Object obj3 = dest.get(3);
				if (obj3 == null) {
					this.hasTop = false;
				} else {
					if (!(obj3 instanceof Number)) {
						throw new PdfException("Bad annotation destination position");
					}
					this.hasTop = true;
					this.top = ((Number) obj3).floatValue();
				}
			}
			if (dest.getLength() < 5) {
				this.hasZoom = false;
			} else {
				final Object obj3 = dest.get(4);
				if (obj3 == null) {
					this.hasZoom = false;
				} else {
					if (!(obj3 instanceof Number)) {
						throw new PdfException("Bad annotation destination position");
					}
					this.hasZoom = true;
					this.zoom = ((Number) obj3).floatValue();
				}
			}
		} else if (obj2 == "/Fit") {
			if (dest.getLength() < 2) {
				throw new PdfException("Annotation destination array is too short");
			}
			this.type = 2;
		} else if (obj2 == "/FitH") {
			if (dest.getLength() < 3) {
				PdfLog.warn(-1, "Bad annotation destination position");
				this.type = 2;
			}
			this.type = 3;
			// /FitH takes top from entry 2. A non-numeric value logs a warning and falls back to
			// /Fit, type 2.
			final Object obj3 = dest.get(2);
			if (!(obj3 instanceof Number)) {
				PdfLog.warn(-1, "Bad annotation destination position");
				this.type = 2;
			} else {
				this.top = ((Number) obj3).floatValue();
			}
		} else if (obj2 == "/FitV") {
			if (dest.getLength() < 3) {
				PdfLog.warn(-1, "Bad annotation destination position");
				this.type = 2;
			}
			this.type = 4;
			// /FitV takes left from entry 2, with the same fallback to type 2.
			final Object obj3 = dest.get(2);
			if (!(obj3 instanceof Number)) {
				PdfLog.warn(-1, "Bad annotation destination position");
				this.type = 2;
			} else {
				this.left = ((Number) obj3).floatValue();
			}
		} else if (obj2 == "/FitR") {
			if (dest.getLength() < 6) {
				PdfLog.warn(-1, "Bad annotation destination position");
				this.type = 2;
			}
			this.type = 5;
			// /FitR reads left, bottom, right and top from entries 2 to 5 in that order. Any
			// non-numeric entry sets type 2, but the numeric ones are still stored.
			final Object obj3 = dest.get(2);
			if (!(obj3 instanceof Number)) {
				PdfLog.warn(-1, "Bad annotation destination position");
				this.type = 2;
			} else {
				this.left = ((Number) obj3).floatValue();
			}
			final Object obj4 = dest.get(3);
			if (!(obj4 instanceof Number)) {
				PdfLog.warn(-1, "Bad annotation destination position");
				this.type = 2;
			} else {
				this.bottom = ((Number) obj4).floatValue();
			}
			final Object obj5 = dest.get(4);
			if (!(obj5 instanceof Number)) {
				PdfLog.warn(-1, "Bad annotation destination position");
				this.type = 2;
			} else {
				this.right = ((Number) obj5).floatValue();
			}
			final Object obj6 = dest.get(5);
			if (!(obj6 instanceof Number)) {
				PdfLog.warn(-1, "Bad annotation destination position");
				this.type = 2;
			} else {
				this.top = ((Number) obj6).floatValue();
			}
		} else if (obj2 == "/FitB") {
			if (dest.getLength() < 2) {
				throw new PdfException("Annotation destination array is too short");
			}
			this.type = 6;
		} else if (obj2 == "/FitBH") {
			if (dest.getLength() < 3) {
				PdfLog.warn(-1, "Bad annotation destination position");
				this.type = 2;
			}
			this.type = 7;
			// /FitBH takes top from entry 2, with the same fallback to type 2.
			final Object obj3 = dest.get(2);
			if (!(obj3 instanceof Number)) {
				PdfLog.warn(-1, "Bad annotation destination position");
				this.type = 2;
			} else {
				this.top = ((Number) obj3).floatValue();
			}
		} else {
			// Any other name, or a non-string, throws.
			if (obj2 != "/FitBV") {
				throw new PdfException("Unknown annotation destination type");
			}
			if (dest.getLength() < 3) {
				PdfLog.warn(-1, "Bad annotation destination position");
				this.type = 2;
			}
			this.type = 8;
			// /FitBV takes left from entry 2, with the same fallback to type 2.
			final Object obj3 = dest.get(2);
			if (!(obj3 instanceof Number)) {
				PdfLog.warn(-1, "Bad annotation destination position");
				this.type = 2;
			} else {
				this.left = ((Number) obj3).floatValue();
			}
		}
	}
}
