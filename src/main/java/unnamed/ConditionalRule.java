package unnamed;

import java.util.List;

public final class ConditionalRule {

    public List items;
    private int typeId = 0;
    private String ruleType = null; 
    public String operator = null;
    private String formula = null;
    public int startRow = 0;
    public int startCol = 0;
    public int endCol = 0;
    private int rowNumber = 0;
    public int resolvedRow = 0;
    public String cellValue = null;

    /**
     * formula and ruleType must be non-null, because new String throws on null.
     */
    public ConditionalRule(String formula, int startCol, int endCol, String ruleType) {
		this.formula = new String(formula);
		this.startCol = startCol;
		this.endCol = endCol;
		this.ruleType = new String(ruleType);
    }
	
    public final boolean evaluate( ) {
		boolean result = false;
		int evalResult = 0;
		String cellValueSTring = null;
		
		//prepare formula by replaceing cell ref with rownumber
		if (resolvedRow < startRow) {
			 resolvedRow = startRow;
		}
		// The result is kept local, so every call substitutes Last_Row with its own row
		// number.
		String formula = this.formula.replace("Last_Row", Integer.toString(resolvedRow));
			
		if (ruleType.equalsIgnoreCase("cell_Is") && cellValue != null) {
			int cellvalue = 0;
			int formulavalue = 0;
			
			cellValueSTring = cellValue;
			// A failed parse yields false.
			try { //parse toInt
				cellvalue = Integer.parseInt(cellValueSTring);
				formulavalue = Integer.parseInt(formula);
			} catch (NumberFormatException e) {
					DebugLog.logString(0, "cellvalue %s Not a number, skip\n", cellValueSTring);
					DebugLog.logString(0, "Or formulaSTring %s Not a number, skip\n", formula);
					return result;
			}
			
			// operator must be non-null here. Any operator other than equal yields false.
			if (operator.equalsIgnoreCase("equal")) {
				if (cellvalue == formulavalue) {
					result = true;
				}
			}
		}else if (ruleType.equalsIgnoreCase("expression")) {//e.g. MOD(ROW(),2)=0
			evalResult = evaluateExpression(formula);
			if (evalResult != 0) {
					result = true;  
			}
		}
		return result;  
    }
    /**
     * The expression must contain '(' and ')', or substring throws. With startRow 4,
     * MOD(ROW(),2)=0 gives ROW() = 4 and 4 % 2 = 0, and 0 = 0 yields 1.
     */
    private int evaluateExpression(String expressionSTring) {
		int evalResult = 0;
		int modValue = 0;
		String[] tokens;
		
		//split "NAME(arguments)comparison" into the function name and its arguments
		String function = expressionSTring.substring(0, expressionSTring.indexOf("("));
		String subSTring = expressionSTring.substring(expressionSTring.indexOf("(")+1,
		  							   expressionSTring.lastIndexOf(")"));
										 
		if (function !=null && function.length() >0) {
				if(function.equals("IF")) {
					// Every comma splits, so a nested call holding its own commas changes the
					// count. Any count other than 3 yields 0.
					tokens = subSTring.split(",");
					if(tokens.length == 3) {
							//evaluate nested expressions, the last one wins
							if(tokens[0] != null && tokens[0].contains("(")) {
									evalResult = evaluateExpression(tokens[0]);
							}
							if(tokens[1] != null && tokens[1].contains("(")) {
									evalResult = evaluateExpression(tokens[1]);
							}
							if(tokens[2] != null && tokens[2].contains("(")) {
									evalResult = evaluateExpression(tokens[2]);
							}
					}else {
						evalResult = 0;
					}
				}else {
					evalResult = 0;
				}
				
				if (function.equals("MOD")) {
					tokens = subSTring.split(",");
					int modulo1 = 0;
					int modulo2 = 1;
					if(tokens.length == 2) {
						if(tokens[0] != null && tokens[0].contains("(")) {
								//a nested ROW() leaves its value in rowNumber
								evaluateExpression(tokens[0]);
								modulo1 = rowNumber;
						}else {  //its a number  
				  
								try { //parse cellvalue to Int
										modulo1= Integer.parseInt(tokens[0]);
								} catch (NumberFormatException e) {
									  DebugLog.logString(0, "%s Not a number, skip\n", tokens[0]);
								}
						}
						if(tokens[1] != null && tokens[1].contains("(")) {
								//a nested ROW() leaves its value in rowNumber
								evaluateExpression(tokens[1]);
								modulo2 = rowNumber;
						}else {  //its a number   
				  
								try { //parse cellvalue to Int
										modulo2= Integer.parseInt(tokens[1]);
								} catch (NumberFormatException e) {
									  DebugLog.logString(0, "%s Not a number, skip\n", tokens[1]);
								}
						}
					}
					
					if (modulo2 == 0) {
						// avoid division by zero
						modulo2 = 1;
					}
					modValue = modulo1 % modulo2;
					evalResult = evaluateComparison(modValue, expressionSTring);
				}//end MOD
				
				// ROW(A7) skips to the first digit and reads 7. With no digit, or with trailing
				// text that fails to parse, rowNumber keeps its previous value.
				if(function.equals("ROW")) {
					if (subSTring.length() >0) { //can be empty ROW()
						//go forward till we find the first digit
						for (int i = 0; i < subSTring.length(); i++) {
							int code = subSTring.charAt(i);
							if (code >= '0' && code <= '9') {
									subSTring = subSTring.substring(i);
									try { //parse rowvalue to Int
										rowNumber = Integer.parseInt(subSTring);
									} catch (NumberFormatException e) {
										  DebugLog.logString(0, "%s Not a number, skip\n", subSTring);
									}
									break;
							}
						}    
					}else {
						// An empty ROW() reads startRow, which the caller sets to the current row.
						rowNumber = this.startRow;
					}
					evalResult = evaluateComparison(rowNumber, expressionSTring);                  
				}//end ROW
				
		}
		return evalResult;
    }
    //return 1 or 0, or the value itself when no comparison follows
    private static int evaluateComparison(int eval, String rest) {
		int result = 0;
		// The operator is only the one character after the last ')'. For >=5 the rest, =5, fails
		// to parse, so the test becomes > 0. Unknown symbols yield 0.
		String dataSTring = rest.substring(rest.lastIndexOf(")")+1);
		int comparison = 0;
		if (dataSTring.length() != 0) {
				dataSTring = dataSTring.substring(1); //removed the =, <, >
				String mySymbol = rest.substring(rest.lastIndexOf(")")+1,rest.lastIndexOf(")")+2);
				try { //parse the comparison value to Int
						comparison= Integer.parseInt(dataSTring);
				} catch (NumberFormatException e) {
					  DebugLog.logString(0, "%s Not a number, skip\n", dataSTring);
				}
				if (mySymbol.equals("=")) {
					if (eval == comparison) {     
						result = 1;
					}
				}else if(mySymbol.equals(">")) {
					if (eval > comparison) {
						result = 1;
					}
				}else if(mySymbol.equals("<")) {
					if (eval < comparison) {
						result = 1;
					}
				} 
		}else {
			result = eval;
		} 
		return result;
    }

}
