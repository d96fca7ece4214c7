package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

/**
<summary>
Paper Selection Mode of print option Standard Size Ratio (IPM__OutputScaling)
</summary>
<enum>
<value name="_Auto"/>
<value name="_L"/>
<value name="_2L"/>
<value name="_Postcard"/>
</enum>
<description>
<form>Paper Selection Mode of print option Standard Size Ratio (IPM__OutputScaling)</form>
<form>IPM__OutputScaling</form>
Set the corresponding value to following value.
<list type="bullet">
<item>_Auto:<form>IPM_Auto</form></item>
<item>_L:<form>IPM_L</form></item>
<item>_2L:<form>IPM_2L</form></item>

</list>
 print handling varies by printer model.
</description>
*/
public enum ePrintSizeType
{
/**
*Compare Document Paper Size(IPM_Auto:IPM__OutputScaling)
*/
_Auto,
/**
*Correspond to L picture (Hagaki) (IPM_L:IPM__OutputScaling)
*/
_L,
/**
*Correspond to 2L size picture (IPM_2L:IPM__OutputScaling)
*/
_2L,
/**
*Correspond Hagaki size (IPM_L:Hagaki)
*/
_Postcard
};
