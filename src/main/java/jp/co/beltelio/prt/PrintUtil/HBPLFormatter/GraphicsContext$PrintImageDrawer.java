package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;
