package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import com.syveza.printApp.NumericEditTextPreference;

/**
 * Simple input filter used only to prevent the user from entering anything other than numeric input
 */
public final class NumericInputFilter implements InputFilter
{
	final NumericEditTextPreference preference;
	
	public NumericInputFilter(NumericEditTextPreference exPreference)
	{
		this.preference = exPreference;
	}
	
	@Override
	public final CharSequence filter(CharSequence source, int start, int end,
									 Spanned dest, int dstart, int dend)
	{
		// Only the first character of the inserted text is tested. A non-digit there rejects the
		// whole insertion by returning an empty string.
		int sourceLength = source.length();
		
		if (sourceLength == 0)
			source = "";
		else if ((source.charAt(0) < '0') || (source.charAt(0) > '9'))
			source = "";
		
		return source;
	}
}
