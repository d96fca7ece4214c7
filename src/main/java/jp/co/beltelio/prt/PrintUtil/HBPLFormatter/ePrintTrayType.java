package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

/**
<summary>
option Send Tray Option (JBO_PaperSource)
</summary>
<enum>
<value name="Auto"/>
<value name="SSI"/>
<value name="Tray1"/>
</enum>
<description>
<form>option Send Tray Option (JBO_PaperSource)</form>
<form>JBO_PaperSource</form>
Set the corresponding value to following value.
<list type="bullet">
<item>Auto:<form></form></item>
<item>SSI:<form>JBO_SSI</form></item>
<item>Tray1:<form>JBO_USTRAY1</form></item>
</list>

</description>
*/
public enum ePrintTrayType
{
/**
*Auto (JBO_PaperSource)
*/
Auto,
/**
*SSI tray : traybelow (JBO_PaperSource)
*/
SSI,
/**
*Manual supply tray(JBO_PaperSource)
*/
Tray1
};
