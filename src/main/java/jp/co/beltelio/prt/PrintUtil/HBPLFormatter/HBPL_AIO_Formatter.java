package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

/**
 * FX-HBPL - AiO プリンター ブランチ
 *
 */
public class HBPL_AIO_Formatter extends HBPL_Formatter {
}
