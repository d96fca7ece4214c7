package unnamed;

/**
 * Splits a serial day number into date and time. After construction, serial holds the one-based
 * day of month, while wholeDays keeps the original day count for addUnits and unitsBetween.
 */
public final class DateValue {
	private int[] monthLengths;
	private int serial;
	private int wholeDays;
	private int seconds;
	int year;
	private int month;
	private int hours;
	private int minutes;

	public DateValue() {
		monthLengths = new int[] { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
	}// DateValue

	/**
	 * DateValue::DateValue(double)
	 *
	 *  Parameters:
	 *	 <sourceDate> serial date, whole days with the time as fraction.
	 *
	 *  Purpose:
	 *	Splits a serial date into year, month, day and time of day.
	 */
	public DateValue(double sourceDate) {

		int j = 0;
		int i = 0;
		int days = 0;
		int previous = 0;
		boolean leapYear = false;
		monthLengths = new int[] { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

		// Zero is treated as day 1, so 0 and 1.0 give the same date.
		if (sourceDate == 0)
			sourceDate = 1.0;

		this.wholeDays = (int) sourceDate;
		this.serial = this.wholeDays;

		// The fraction of a day is turned into seconds; 0.5 gives 43200.
		this.seconds = MetricMath.roundHalfUp((sourceDate - this.serial) * (24 * 60 * 60));

		// Each 1461-day cycle starts with a 366-day year. For example, serial 367 passes the first
		// 366 days, giving 1901 and day offset 0, which is 1 January 1901.
		if (this.serial < 36526)
		{
			// Four-year cycles from 1900
			this.year = ((this.serial - 1) / 1461) * 4 + 1900;

			days = ((this.serial - 1) / 1461) * 1461 + 1;
			leapYear = true;

			if ((this.serial - days) >= 366) {
				days += 366;
				this.year++;

				j = (this.serial - days) / 365;
				days += j * 365;
				this.year += j;

				leapYear = false;
			}
		} else
		{
			this.year = 2000;

			// 400-year cycles from 2000
			j = ((this.serial - 36526) / 146097);
			this.year += j * 400;

			days = 36526 + j * 146097;
			leapYear = true;

			if ((this.serial - days) >= 36525) {
				days += 36525;
				this.year += 100;

				j = (this.serial - days) / 36524;
				days += j * 36524;
				this.year += j * 100;
				leapYear = false;
			}

			previous = days;

			// A non-leap century year makes its first four-year block one day short, so blocks are
			// counted from one day earlier.
			if (leapYear == false)
				previous = days - 1;

			j = ((this.serial - previous) / 1461);

			if (j > 0) {
				this.year += j * 4;
				days = previous + j * 1461;
				leapYear = true;
			}

			previous = days;

			// A leading leap year is 366 days, so 365-day years are counted from one day later.
			if (leapYear == true)
				previous = days + 1;

			j = ((this.serial - previous) / 365);

			if (j > 0) {
				days = previous + j * 365;
				this.year += j;
				leapYear = false;
			}
		}

		this.serial -= days;

		DebugLog.logIntIntInt(2, "year=%d day=%d sec=%d\n", this.year, this.serial, this.seconds);

		// Days of the months before the current one
		days = 0;
		this.month = 0;

		// For example, day 59 of a leap year passes January's 31 days and stops in February (31 +
		// 29 > 59), leaving day 28, which becomes 29 February.
		for (this.month = 0; this.month < 12; this.month++) {
			
			i = this.monthLengths[this.month];

			if ((this.month == 1) && (leapYear == true))
				i++;

			if ((days + i) > this.serial)
				break;

			days += i;

		}

		this.serial -= days;
		
		// For example, 45296 seconds give 12 hours, 34 minutes and 56 seconds.
		this.hours = this.seconds / 3600;
		this.minutes = (this.seconds - this.hours * 60 * 60) / 60;
		this.seconds -= this.minutes * 60 + this.hours * 60 * 60;
		
		// Month and day are one-based
		this.month++;
		this.serial++;
		
	}// DateValue

	/*
	 * DateValue::addUnits
	 *
	 *  Parameters:
	 *	 unit what unit to add - 0 days, 1 months, 2 years
	 *	 count number of units to add to start.
	 *
	 *  Purpose:
	 *	Return serial date advanced by <count> <unit>s
	 */
	public final int addUnits(int unit, int count) {
		// Returns a serial day number like wholeDays. An unknown unit returns 0.
		int result = 0;

		switch (unit) {

		case 0:
			result = this.wholeDays + count;
			break;
		case 1:
			int index = 0;
			int nLimu = this.month - 1 + count;
			int nYear = this.year;

			for (index = this.month - 1; index < nLimu; index++) {
				int valueIndex = index;
				if (index >= monthLengths.length) {
					valueIndex = index % monthLengths.length;
					nYear = this.year + index / monthLengths.length;
				}

				result += monthLengths[valueIndex];

				if (valueIndex == 1 && nYear % 4 == 0)
					result++;
			}
			result += this.wholeDays;
			break;
		case 2:
			int nLimy = this.year + count;
			int k = 0;

			for (k = this.year; k < nLimy; k++) {
				result += 365;

				if (k % 4 == 0)
					result++;
			}
			result += this.wholeDays;
			break;
		}

		return result;
	}// addUnits

	/*
	 * DateValue::unitsBetween
	 *
	 *  Parameters:
	 *	 <unit> what unit to count - 0 days, 1 months, 2 years
	 *	 <start> later date.
	 *   <end> earlier date.
	 *  Purpose:
	 *	 calculate difference between serial dates in <unit>s;
	 *	 returns units + 1
	 */
	public static int unitsBetween(int unit, DateValue start, DateValue end) {

		// A non-positive difference counts as 1, so known units return at least 2 and an unknown
		// unit returns 1.
		int total = 1;
		int delta = 0;

		switch (unit) {

		case 0:
			delta = start.wholeDays - end.wholeDays;

			if (delta > 0)
				total = delta;
			break;
		case 1:
			delta = yearDifference(start, end) * 12;

			// For example, March 2021 against January 2020 gives 12 + 2 = 14 months, and the
			// method returns 15.
			if (start.month > end.month)
				delta += start.month - end.month;
			else
				delta -= end.month - start.month;

			if (delta > 0)
				total = delta;

			break;
		case 2:
			delta = yearDifference(start, end);

			if (delta > 0)
				total = delta;

			break;
		default:
			total = delta;
			break;
		}

		total++;

		return total;
	}// unitsBetween

	/**
	 * DateValue::yearDifference
	 *
	 *  Parameters:
	 *	 <first> later date.
	 *	 <second> earlier date.
	 *
	 *  Purpose:
	 *	Whole years between two dates, or 0 if first is not later.
	 */
	private static int yearDifference(DateValue first, DateValue second) {

		int yearDifference = 0;

		if (first.year > second.year)
			yearDifference = first.year - second.year;

		return yearDifference;
	}// yearDifference
}// DateValue
