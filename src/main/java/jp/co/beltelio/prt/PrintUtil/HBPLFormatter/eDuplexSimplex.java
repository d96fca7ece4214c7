package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

/**
<summary>
print option Duplex Simplex (IPM__DuplexInfo)
</summary>
<enum>
<value name="Simplex"/>
<value name="Duplex"/>
<value name="Duplex_LongEdge"/>
<value name="Duplex_ShortEdge"/>
</enum>
<description>
<form>Duplex Simplex</form> <form>IPM__DuplexInfo</form>
let value corresponding to this finger.
corresponding models:Rasta, Nettle</description>
*/
public enum eDuplexSimplex
{
/**
*print with Simplex (duplex simplex : IPM_Simplex)
*/
Simplex,
/**
*auto Duplex (duplex simplex : IPIPMM_AutotDuplex)
*/
Duplex,
/**
*Long side Duplex (duplex simplex : IPM_DuplexLongEdge)
*/
Duplex_LongEdge,
/**
*Short side Duplex (duplex simplex : IPM_DuplexShortEdge)
*/
Duplex_ShortEdge;

// 選択肢として提示する値（Duplex を除く）
public static eDuplexSimplex[] valuesForDoc()
{
	// Duplex is left out, so the choices are only simplex or an explicit binding edge. A new array
	// is returned on each call.
	return new eDuplexSimplex[]{Simplex, eDuplexSimplex.Duplex_LongEdge, eDuplexSimplex.Duplex_ShortEdge};
}

};
