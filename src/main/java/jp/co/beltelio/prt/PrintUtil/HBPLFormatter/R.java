package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

public final class R {
}
