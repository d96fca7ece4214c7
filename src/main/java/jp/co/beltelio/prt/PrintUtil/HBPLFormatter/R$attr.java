/*
 * Declares an empty final class with no members.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

public final class R$attr {
}
