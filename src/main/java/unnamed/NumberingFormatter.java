/*
 * Turns a list number into a label for an autonumber scheme name such as arabicPeriod,
 * alphaUcParenR or romanLcParenBoth. The prefix picks digits, letters or Roman numerals, Lc or Uc
 * picks the case, and the suffix picks the punctuation around the number. Results and intermediate
 * text live in instance fields, so calls on one instance overwrite each other's state. A scheme
 * outside the fifteen listed ones is tallied in a static counter shared by all instances.
 */
package unnamed;

public final class NumberingFormatter
{
    private static int[] counts = null;
	private static final String[] messages = { "Unsupported Numbering Type!" };
	
    private String result;
    private String numberText;
    private String baseNumber;
    
    private String alphaBuffer = "";
    
    //------------------------------------------------------------------------------
    // public methods
    //------------------------------------------------------------------------------
    public final String format(String s, int number)
    {
        if(counts == null) counts = ArrayUtils.newCounters(messages);
    	
        //------------------------------------------------------------------------------
        // preprocessing
        //------------------------------------------------------------------------------
    	if(!s.equals("alphaLcParenBoth") &&
    	   !s.equals("alphaLcParenR") &&
    	   !s.equals("alphaLcPeriod") &&
    	   !s.equals("alphaUcParenBoth") &&
    	   !s.equals("alphaUcParenR") &&
    	   !s.equals("alphaUcPeriod") &&
    	   !s.equals("arabicParenBoth") &&
    	   !s.equals("arabicParenR") &&
    	   !s.equals("arabicPeriod") &&
    	   !s.equals("romanLcParenBoth") &&
    	   !s.equals("romanLcParenR") &&
    	   !s.equals("romanLcPeriod") &&
    	   !s.equals("romanUcParenBoth") &&
    	   !s.equals("romanUcParenR") &&
    	   !s.equals("romanUcPeriod")) counts[0]++;
    	
    	// An empty scheme, or one matching no prefix, leaves result untouched, so the label from
    	// the previous call (null on the first) is returned.
    	if(!s.equals(""))
        {
            //------------------------------------------------------------------------------
            // numerical
            //------------------------------------------------------------------------------
            if(s.startsWith("arabic"))
            {
                // Example: arabicParenR with 3 gives "3)"; only one suffix can match, since the
                // three endings differ.
                if(s.endsWith("ParenBoth")) this.numberText = "(" + number + ")";
                if(s.endsWith("ParenR")) this.numberText = number + ")";
                if(s.endsWith("Period")) this.numberText = number + ".";
        
                this.result = this.numberText;
            }
            
            //------------------------------------------------------------------------------
            // alphabetic
            //------------------------------------------------------------------------------
            else if (s.startsWith("alpha"))
            {
                // start each label from an empty buffer
                this.alphaBuffer = "";
                // toAlpha appends to the alphaBuffer field at every level of its recursion, which
                // is why the buffer is cleared first.
                this.baseNumber = this.toAlpha(s, number);
        
                // decoration
                this.result = this.decorate(s, this.baseNumber);
            }
            
            //------------------------------------------------------------------------------
            // roman
            //------------------------------------------------------------------------------
            else if (s.startsWith("roman"))
            {
                this.baseNumber = this.toRoman(s, number);
        
                // decoration
                this.result = this.decorate(s, this.baseNumber);
            }
        }
        
        return this.result;
    }
    //------------------------------------------------------------------------------
    // private methods
    //------------------------------------------------------------------------------
    private String toAlpha(String s, int number)
    {
        char[] alphaChar = new char[1];
        
        // starts from min 1, so it's A
        if((number >= 0) && (number <= 26))
        {
            // Adding 64 maps 1 to 'A' and 26 to 'Z', e.g. 3 gives 'C'.
            alphaChar[0] = (char) (number + 64);
            alphaBuffer += new String(alphaChar);
        }
        // wraps around z
        else if(number > 26)
        {
            // Each pass emits one letter for number mod 26, mapping a remainder of 0 to 'Z', then
            // recurses with 26 less. Example: 28 gives 'B', then toAlpha(2) gives 'B', so "BB";
            // likewise 52 gives "ZZ".
            if((number % 26) != 0) alphaChar[0] = (char) ((number % 26) + 64); // wraps around z
            else alphaChar[0] = (char) (((number % 26) + 26) + 64); // in case it iterates 0, it simulates adding 26 and then offsets 64
            
            alphaBuffer += new String(alphaChar);
    
            // recursive call for the remaining letters
            toAlpha(s, number - 26);   
        }
        
        // simply decide on case        
        if(s.contains("Lc")) alphaBuffer = alphaBuffer.toLowerCase();
        else if(s.contains("Uc")) alphaBuffer = alphaBuffer.toUpperCase();
    
        return alphaBuffer;
    }
  
    private static String toRoman(String s, int number)
    {
        int[] repetitions = new int[]{1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
        String[] roman = new String[]{"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};
        String buffer = "";
        
        // essentially, how many times m, cm, d, cd, c etc
        for(int i=0; i<repetitions.length; i++)
        {
            // Greedy subtraction from the largest value down, e.g. 1994 becomes M, CM, XC, IV,
            // giving "MCMXCIV"; a number of 0 or less yields an empty string.
            while(number >= repetitions[i])
            {
                buffer += roman[i];
                number -= repetitions[i];
            }
        }

    //------------------------------------------------------------------------------
    // decide on case and return
    //------------------------------------------------------------------------------
        if(s.contains("Lc")) return buffer.toLowerCase();
        if(s.contains("Uc")) return buffer.toUpperCase();
        // A roman scheme naming neither Lc nor Uc gets an empty numeral.
        return "";
    }
    
    private String decorate(String s, String text)
    {
        // If the scheme ends in none of the three suffixes, numberText keeps its value from an
        // earlier call, and that stale text is returned.
        if(s.endsWith("ParenBoth")) this.numberText = "(" + text + ")";
        if(s.endsWith("ParenR")) this.numberText = text + ")";
        if(s.endsWith("Period")) this.numberText = text + ".";
        
        return this.numberText;
    }
}
