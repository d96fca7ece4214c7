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
		// Every character of the inserted text is tested and only the digits are kept.
		StringBuilder digits = new StringBuilder();
		
		for (int i = start; i < end; i++)
			if ((source.charAt(i) >= '0') && (source.charAt(i) <= '9'))
				digits.append(source.charAt(i));
		
		return digits;
	}
}
