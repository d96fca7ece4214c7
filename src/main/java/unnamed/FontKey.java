package unnamed;

/**
 * A font request a driver resolves with findFont or loadFont. FontDescriptor implements it.
 */
public interface FontKey {
	void setFamilyClass(byte familyClass);

	void setFamilyName(String familyName);

	void setPitchAndFamily(byte pitch, byte family);

	void setWeight(int weight);

	void setPointSize(float pointSize);

	/**
	 * flags are the style flags; emboldening is the synthetic bold stroke as a fraction of the
	 * em; resolution is the target resolution in dpi (0 for none).
	 */
	void setEffects(short flags, float emboldening, int resolution);

	/** The face name of a font whose program comes with the request (setSource). */
	void setName(String name);

	/** The OpenType font program the request carries. */
	void setSource(InputStreamSource source);
}
