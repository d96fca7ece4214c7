/*
 * Builds the ten per-level paragraph styles for a list style by layering each level element over
 * the matching level of a parent set. A default set stands in when there is no parent.
 */
package unnamed;

public final class LevelStyles
{
	private LevelParagraphStyle[] levels = new LevelParagraphStyle[10];
	
	private LevelStyles()
	{
		for(int i=0; i<this.levels.length; i++)
		{
			this.levels[i] = new LevelParagraphStyle();
		}
	}
	//
	// apply level values over the parent's
	//
	LevelStyles(TextListStyleElement colorHandler, LevelStyles parent)
    {
		if(parent == null)
			parent = new LevelStyles();

		if(colorHandler == null)
		{
			// With no list style, the parent's array object is shared, not copied, so both sets
			// see the same level entries.
			this.levels = parent.levels;
		}
		else
		{
			this.mergeLevel(0, colorHandler.level0, parent);
			this.mergeLevel(1, colorHandler.level1, parent);
			this.mergeLevel(2, colorHandler.level2, parent);
			this.mergeLevel(3, colorHandler.level3, parent);
			this.mergeLevel(4, colorHandler.level4, parent);
			this.mergeLevel(5, colorHandler.level5, parent);
			this.mergeLevel(6, colorHandler.level6, parent);
			this.mergeLevel(7, colorHandler.level7, parent);
			this.mergeLevel(8, colorHandler.level8, parent);
			this.mergeLevel(9, colorHandler.level9, parent);
		}
    }
	// add 1 because this is 0 based
	final LevelParagraphStyle getLevel(int i)
	{
		// The index is shifted by one, so getLevel(0) returns slot 1 and slot 0 is reached with
		// -1.
		return this.levels[i + 1];
	}

	private void mergeLevel(int i, TextParagraphProperties elem, LevelStyles parent)
	{
		LevelParagraphStyle level = elem != null ? new LevelParagraphStyle(elem, parent.levels[i]) : parent.levels[i];
	
		this.levels[i] = level;
	}
}
