/*
 * Declares a subclass that keeps all of HBPL_Formatter's behaviour unchanged.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

public class HBPL_SFP_Formatter extends HBPL_Formatter {
}
