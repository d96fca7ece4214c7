/*
 * Maps a digit character or a digit position to Chinese numeral text. Style key s picks one of
 * three lazily built NumeralTables, and f equal to 1 picks the formal forms. An unknown key gives
 * back the character unchanged or an empty unit.
 */
package unnamed;

import java.util.HashMap;

public final class ChineseNumberFormatter {
	private static HashMap cache;

	private static String[] digits = new String[] { 
			"〇", 
			"一", "二", "三", "四", "五", 
			"六", "七", "八", "九", "十"
	};

	private static String[] digitsFormal = new String[] { 
			"零", 
			"壹", "贰", "叁", "肆", "伍", 
			"陆", "柒", "捌", "玖", "拾"
	};

	private static String[] unitsDigits = new String[] { 
			"壱", 
			"壹", "弐", "参", "四", "伍", 
			"六", "七", "八", "九", "拾"
	};

	private static String[] unitsFormal = new String[] { "零", "壹", "貳", "\uf96b", "四", "伍", "六", "七", "八", "九", "拾" };

	private static String[] tens = new String[] { "", 
			"十", "百", "千", "万", 
			"亿", "兆"
	};

	private static String[] tensFormal = new String[] { "", 
			"拾", "佰", "仟", "万", 
			"亿", "兆"
	};

	private static String[] hundreds = new String[] { "", 
			"十", "百", "千", "万", 
			"億", "兆"
	};

	private static String[] hundredsFormal = new String[] { "", 
			"拾", "百", "\u9621", "萬", 
			"億", "兆"
	};

	public final String formatNumber(int s, int n, int f) {
		NumeralTable tab = getTable(s);
		String res = "";
		if (n != 0 && tab != null) {
			// Positions 1 to 3 use their own unit, and multiples of 4 jump to the large units: n=4
			// gives index 4, n=8 gives 5 and n=12 gives 6. n=16 maps to 7 and, like n=0 or a
			// negative n, yields an empty string.
			int p = n % 4;
			int q = n / 4;
			if (p == 0 && q != 0)
				p = q + 3; 
			if (p >= 0 && p <= 6)
				res = (f == 1) ? tab.unitsFormal[p] : tab.units[p]; 
		} 
		return res;
	}

	public final String formatDigit(int s, char c, int f) {
		NumeralTable tab = getTable(s);
		String res;
		if (tab == null) {
			res = Character.toString(c);
		} else {
			// Only characters whose numeric value is 0 to 10 fall inside the 11-entry arrays; for
			// example, '7' gives index 7.
			int val = Character.getNumericValue(c);
			res = (f == 1) ? tab.digitsFormal[val] : tab.digits[val];
		} 
		return res;
	}

	private NumeralTable getTable(int s) {
		if (cache == null) {
			cache = new HashMap();
			// Tables 1 and 2 pass unitsDigits and unitsFormal into the formal-digit slot.
			NumeralTable t1 = new NumeralTable(digits, tens, digitsFormal, tensFormal, (byte)0);
			cache.put(new Integer(0), t1);
			NumeralTable t2 = new NumeralTable(digits, hundreds, unitsDigits, hundredsFormal, (byte)0);
			cache.put(new Integer(1), t2);
			NumeralTable t3 = new NumeralTable(digits, hundreds, unitsFormal, hundredsFormal, (byte)0);
			cache.put(new Integer(2), t3);
		} 
		Integer key = new Integer(s);
		return cache.containsKey(key) ? (NumeralTable) cache.get(key) : null;
	}
}
