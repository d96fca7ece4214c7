package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

/**
<summary>
print option Color Adjustment (IPM_ColorAdjustment)
</summary>
<enum>
<value name="None"/>
<value name="Photo"/>
<value name="Web"/>
</enum>
<description>
choice this option when printing picture 
(non-corresponding model is printed as <code>None</code>)
</description>
*/
public enum eColorAdjustment
{
/**
*Color adjustment : none
*/
None,
/**
*Color adjustment : picture (gradation priority)
*/
Photo,

/**
*Color adjustment : web (sharpness priority)
*/
Web
};
