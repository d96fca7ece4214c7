/*
 * Lists the print job's paper ids for a dialog. Each id is labelled by the imageable_areas string
 * at that index and kept as a (label, id) pair. getEntry returns the pair at a position, and
 * indexOfValue maps an id back to its position.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;
import android.widget.ArrayAdapter;

import com.syveza.printPreview.PrintPreviewTabletActivity;

import java.util.ArrayList;

public final class ShortAdapter extends ArrayAdapter
{
	final PrintPreviewTabletActivity activity;
	private final ArrayList mItems = new ArrayList();
	
	public ShortAdapter(PrintPreviewTabletActivity printPreviewTabletActivity, Context listitem)
	{
		super(listitem, R.layout.simple_list_item);
		activity = printPreviewTabletActivity;
		String[] types = activity.getResources().getStringArray(R.array.imageable_areas);
		short[] orientations = activity.printJob.getPaperIds();
		// A null id array leaves the list empty.
		if(orientations != null)
		{
			for(int i = 0; i < orientations.length; i++)
			{
				mItems.add(new Pair(types[orientations[i]], Short.valueOf(orientations[i])));
				add(types[orientations[i]]);
			}
		}
		
	}
	
	public final Pair getEntry(int position)
	{
		return (Pair) mItems.get(position);
	}
	public final int indexOfValue(short defaultOrientation)
	{
		for(int i = 0; i < mItems.size(); i++)
		{
			Pair item = (Pair) mItems.get(i);
			short value = ((Short) item.second).shortValue();
			if(value == defaultOrientation)
			{
				return i;
			}
		}
		
		// This is returned when no entry holds that id; otherwise the first matching position is
		// returned.
		return -1;
	}
}
