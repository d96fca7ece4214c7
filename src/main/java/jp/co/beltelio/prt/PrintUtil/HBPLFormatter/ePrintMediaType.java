package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

/**
<summary>
Paper Size of print option (IPM__PageSize)
</summary>
<enum>
<value name="_A4"/>
<value name="_Letter"/>
<value name="_4_6inch"/>
<value name="_2L"/>
<value name="_Hagaki"/>
<value name="_Oufuku_Hagaki"/>
<value name="_B5"/>
<value name="_A5"/>
<value name="_Legal"/>
<value name="_Folio"/>
<value name="_Com10"/>
<value name="_Monarch"/>
<value name="_DL"/>
<value name="_C5"/>
<value name="_Kakukei3"/>
<value name="_YouKei2"/>
<value name="_YouKei3"/>
<value name="_YouKei4"/>
<value name="_YouKei6"/>
<value name="_YouChou3"/>
<value name="_ChouKei3"/>
<value name="_ChouKei4"/>
<value name="_A3"/>
<value name="_B4"/>
<value name="_Tabloid"/>
<value name="_SameAsPaperSize"/>
</enum>
<description>
<form>Print document Paper Size (IPM__PageSize)</form>
<form>IPM__PageSize</form>
Set the corresponding value to following value.
<list type="bullet">
<item>_A4:<form>IPM_A4</form></item>
<item>_Letter:<form>IPM_Letter</form></item>
<item>_4_6inch:<form>IPM_4X6</form></item>
<item>_2L:<form>IPM_2L</form></item>
<item>_Hagaki:<form>IPM_Hagaki</form></item>
<item>_Oufuku_Hagaki:<form>IPM_OufukuHagaki</form></item>
<item>_B5:<form>IPM_B5</form></item>
<item>_A5:<form>IPM_A5</form></item>
<item>_Legal:<form>IPM_Legal</form></item>
<item>_Folio:<form>IPM_Folio</form></item>
<item>_Com10:<form>IPM_Com10</form></item>
<item>_Monarch:<form>IPM_Monarch</form></item>
<item>_DL:<form>IPM_DL</form></item>
<item>_C5:<form>IPM_C5</form></item>
<item>_Kakukei3:<form>IPM_Kakukei3</form></item>
<item>_YouKei2:<form>IPM_YouKei2</form></item>
<item>_YouKei3:<form>IPM_YouKei3</form></item>
<item>_YouKei4:<form>IPM_YouKei4</form></item>
<item>_YouKei6:<form>IPM_YouKei6</form></item>
<item>_YouChou3:<form>IPM_YouChou3</form></item>
<item>_ChouKei3:<form>IPM_ChouKei3</form></item>
<item>_ChouKei4:<form>IPM_ChouKei4</form></item>
<item>_SameAsPaperSize:<form>IPM_SameAsPaperSize</form></item>
</list>
 print handling varies by printer model.
</description>
*/
public enum ePrintMediaType
{
/**
*Paper Size: A4 (IPM_A4:IPM__PageSize)
*/
_A4,
/**
*Paper Size: LETTER (IPM_Letter:IPM__PageSize)
*/
_Letter,

/**
*Paper Size: 4x6 (IPM_4X6:IPM__PageSize)
*/
_4_6inch,
/**
*Paper Size: 2L判 (IPM_2L:IPM__PageSize)
*/
_2L,
/**
*Paper Size: Hagaki (IPM_Hagaki:IPM__PageSize)
*/
_Hagaki,
/**
*Paper Size: Oufuku Hagaki (IPM_OufukuHagaki:IPM__PageSize)
*/
_Oufuku_Hagaki,
/**
*Paper Size: B5 (IPM_B5:IPM__PageSize)
*/
_B5,
/**
*Paper Size: A5 (IPM_A5:IPM__PageSize)
*/
_A5,
/**
*Paper Size: LEGAL (IPM_Legal:IPM__PageSize)
*/
_Legal,
/**
*Paper Size: Folio (IPM_Folio:IPM__PageSize)
*/
_Folio,
/**
*Paper Size: COM-10 (IPM_Com10:IPM__PageSize)
*/
_Com10,
/**
*Paper Size: Monarch (IPM_Monarch:IPM__PageSize)
*/
_Monarch,
/**
*Paper Size: DL (IPM_DL:IPM__PageSize)
*/
_DL,
/**
*Paper Size: C5 (IPM_C5:IPM__PageSize)
*/
_C5,
/**
*Paper Size: Kakukei3 (IPM_Kakukei3:IPM__PageSize)
*/
_Kakukei3,
/**
*Paper Size: YouKei2 (IPM_YouKei2:IPM__PageSize)
*/
_YouKei2,
/**
*Paper Size: YouKei3 (IPM_YouKei3:IPM__PageSize)
*/
_YouKei3,
/**
*Paper Size: YouKei4 (IPM_YouKei4:IPM__PageSize)
*/
_YouKei4,
/**
*Paper Size: YouKei6 (IPM_YouKei6:IPM__PageSize)
*/
_YouKei6,
/**
*Paper Size: YouChou3 (IPM_YouChou3:IPM__PageSize)
*/
_YouChou3,
/**
*Paper Size: Chou3 (IPM_ChouKei3:IPM__PageSize)
*/
_ChouKei3,
/**
*Paper Size: Chou4 (IPM_ChouKei4:IPM__PageSize)
*/
_ChouKei4,

/**
*Paper Size: A3 (IPM_A3:IPM__PageSize)
*/
_A3,
/**
*Paper Size: B4 (IPM_B4:IPM__PageSize)
*/
_B4,
/**
*Paper Size: 11x17 (IPM_Tabloid:IPM__PageSize)
*/
_Tabloid,

/**
*Let corresponding Paper Size value to the document page size (IPM_SameAsPaperSize:IPM__PageSize)
*/
_SameAsPaperSize;

// 選択肢として提示する値
public static ePrintMediaType[] valuesForDoc()
{
	// Only these ten sizes are offered as choices, in this order, with _SameAsPaperSize first.
	// Sizes such as _Folio, _Com10, _DL, _4_6inch and _2L are left out even though the enum
	// declares them. The order differs from declaration order, so an index into this array is not
	// a constant's ordinal and must not be used with values(). A new array is built on every call,
	// so a caller may reorder or overwrite it without affecting other callers. Offering another
	// size means adding it here as well as to the enum.
	return new ePrintMediaType[]{_SameAsPaperSize, _A4, _A3, _A5, _B4, _B5, _Letter, _Legal, _Tabloid, _Hagaki};
}

}
