package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

/**
<summary>
print option Color Space Type
</summary>
<enum>
<value name="Color"/>
<value name="Gray"/>
</enum>
<description>
<para>draw Scale / white and black of print option
<form>Color Space Type (IPM)</form> <form>IPM_ColorMode</form>
assume the case that adjusted.</para> <para>corresponding models:all models <br/> corresponding host:all hosts</para>
<list type="bullet">
<item><value>Color:color print</value></item>
<item><value>Gray:black and white print</value></item>
</list>
</description>
*/
public enum eColorSpaceType
{
/**
*Color Space Type is color
*/
Color,
/**
*Color Space Type is black and white
*/
Gray 	
};
