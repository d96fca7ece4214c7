/*
 * Visitable style record with a mode byte, a Transform, a FontKey and face name, min and max x and
 * y, spacing, and indexed short and float values with fallback getters.
 */
package unnamed;

public interface StyleData extends Visitable 
{
	void setMode (byte itemLayoutId);
	
	short getShortOr (int index, short fallback);

	void setData (Transform data);

	float getFloatAt (int index);

	float getFloatOr (int index, float defaultValue);

	void setScale (float newScale);

	byte getMode ();

	short[] getShorts ();

	String getFaceName ();

	FontKey getSettings ();

	Transform getData ();

	int getCount ();

	int getIndex ();

	float getMinX ();

	float getMinY ();

	void clearCache ();
	
	float getMaxX ();

	float getMaxY ();

	float getSpacing ();

	ShortDataSource getDetails ();
}
