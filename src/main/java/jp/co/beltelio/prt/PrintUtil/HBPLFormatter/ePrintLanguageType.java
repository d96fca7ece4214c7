package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

/**
<summary>
Print language type
</summary>
<enum>
<value name="PCL"/>
<value name="HBPL_AIO"/>
<value name="HBPL_SFP"/>
<value name="PDF"/>
<value name="TIFF"/>
<value name="XDW_XBD"/>
<value name="UNKNOWN"/>
</enum>
*/
public enum ePrintLanguageType
{	
/**
*PCL
*/
PCL,
/**
*HBPL_AIO
*/
HBPL_AIO,
/**
*HBPL_SFP
*/
HBPL_SFP,
/**
*PDF
*/
PDF,
/**
*tiff
*/
TIFF,

/**
 * Any constant added here shifts UNKNOWN's ordinal and its place in values().
 */
XDW_XBD,

/**
*UNKNOWN
*/
UNKNOWN
}
