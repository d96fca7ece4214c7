package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import com.syveza.printPreview.PrintPreviewTabletActivity;

public final class DigitsOnlyFilter implements InputFilter
{
	final PrintPreviewTabletActivity activity;
	
	public DigitsOnlyFilter(PrintPreviewTabletActivity printPreviewTabletActivity)
	{
		activity = printPreviewTabletActivity;
	}
	@Override
	public final CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend)
	{
		CharSequence num = "";
		// Every inserted character is checked and only the digits are kept.
		// For empty input, nothing is inserted.
		if(source.length() != 0)
		{
			StringBuilder digits = new StringBuilder();
			for(int i = start; i < end; i++)
			{
				if(source.charAt(i) >= '0' && source.charAt(i) <= '9')
				{
					digits.append(source.charAt(i));
				}
			}
			num = digits;
		}
		return num;
	}
}
