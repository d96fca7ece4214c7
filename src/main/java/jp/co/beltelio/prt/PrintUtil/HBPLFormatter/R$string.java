/*
 * Holds two public static, non-final int fields with fixed values.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

public final class R$string {
    public static int hello = 2130837504;
    public static int app_name = 2130837505;
}
