/*
 * Builds a list of the distinct paper types found in the print job's papers, in order of first
 * appearance. Each type is labelled by the paper_types string at that index and kept as a (label,
 * type) pair. getEntry and indexOfValue convert between list positions and types.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;
import android.widget.ArrayAdapter;

import com.syveza.printPreview.PrintPreviewTabletActivity;

import java.util.ArrayList;

public final class TypeAdapter extends ArrayAdapter
{
	final PrintPreviewTabletActivity activity;
	private final ArrayList mItems = new ArrayList();
	
	public TypeAdapter(PrintPreviewTabletActivity printPreviewTabletActivity,
			Context listItem)
	{
		super(listItem, R.layout.simple_list_item);
		activity = printPreviewTabletActivity;
		int typeFlags = 0;
		for(int i = 0; i < activity.printJob.getPapers().size(); i++) // find all flags
		{
			CopiesOption option = (CopiesOption) activity.printJob.getPapers().get(i);
			typeFlags |= option.type;
		}
		// One slot for each option, enough for every distinct type that can occur.
		int typesCount = activity.printJob.getPapers().size();
		String[] types = new String[typesCount];
		int[] values = new int[typesCount];
		for(int i = 0; i < types.length; i++)
		{
			// A slot that is never filled keeps an empty label and the value -1, and is not
			// added to the list.
			types[i] = "";
			values[i] = -1;
		}
		int nextItem = 0;
		for(int i = 0; i < activity.printJob.getPapers().size(); i++)
		{
			CopiesOption option = (CopiesOption) activity.printJob.getPapers().get(i);
			boolean bFound = false;
			// The search covers every slot, filled or not. For types 2, 0, 2 the slots fill with 2
			// and then 0, and the third option matches the first slot and is skipped.
			for(int j = 0; j < types.length; j++)
			{
				if(values[j] == option.type)
				{
					bFound = true;
					break;
				}
			}
			if(!bFound)
			{
				// A type outside the paper_types array throws ArrayIndexOutOfBoundsException here.
				types[nextItem] = activity.getResources().getStringArray(R.array.paper_types)[option.type];
				values[nextItem] = option.type;
				nextItem++;
			}
		}
		// Only the nextItem filled slots become list rows.
		for(int i = 0; i < nextItem; i++)
		{
			mItems.add(new Pair(types[i], values[i]));
			add(types[i]);
		}
	}
	
	public final Pair getEntry(int position)
	{
		return (Pair) mItems.get(position);
	}
	public final int indexOfValue(int copiesType)
	{
		for(int i = 0; i < mItems.size(); i++)
		{
			Pair item = (Pair) mItems.get(i);
			int type = ((Integer) item.second).intValue();
			if(type == copiesType)
			{
				return i;
			}
		}
		
		// No row holds this type.
		return -1;
	}
}
