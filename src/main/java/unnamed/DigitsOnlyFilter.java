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
		// Only the first inserted character is checked. If it is a digit, the whole insertion is
		// kept. Otherwise, or for empty input, nothing is inserted.
		if(source.length() != 0)
		{
			if(source.charAt(0) >= '0' && source.charAt(0) <= '9')
			{
				num = source;
			}
		}
		return num;
	}
}
