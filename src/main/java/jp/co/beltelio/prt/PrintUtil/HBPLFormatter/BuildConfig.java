package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
