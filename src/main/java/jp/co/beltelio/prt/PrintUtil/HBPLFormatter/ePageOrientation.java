package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

/**
<summary>
print option Page Orientation (IPM__DocOrient)
</summary>
<enum>
<value name="Portrait"/>
<value name="Landscape"/>
</enum>
<description>
<form>Page Orientation (IPM__DocOrient)</form>
<form>IPM__DocOrient</form>
set the corresponding value to following value
<list type="bullet">
<item>Portrait:<form>IPM_DocOrient_Port</form></item>
<item>Landscape:<form>IPM_DocOrient_Land</form></item>
</list>
</description>
*/
public enum ePageOrientation {
/**
 * Declaration order sets ordinal(): Portrait is 0 and Landscape is 1, so keep this order if
 * ordinals are stored.
 */
Portrait ,
Landscape
}
