package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

/**
<summary>
print option NUP define (IPM_NUP)
</summary>
<enum>
<value name="_1UP"/>
<value name="_2UP"/>
<value name="_4UP"/>
<value name="_8UP"/>
<value name="_16UP"/>
<value name="_32UP"/>
</enum>
<description>
<form>print option NUP define (IPM_NUP)</form>
<form>IPM_NUP</form>
corresponding value refers to setting value
</description>
*/
public enum ePrintNUPType
{
/**
*Normal NUP print (IPM_1UP:IPM_NUP)
*/
_1UP,
/**
*2 page print to 1 page (IPM_2UP:IPM_NUP)
*/
_2UP,
/**
*4 page print to 1 page (IPM_4UP:IPM_NUP)
*/
_4UP,
/**
*8 page print to 1 page (IPM_8UP:IPM_NUP)
*/
_8UP,
/**
*16 page print to 1 page (IPM_16UP:IPM_NUP)
*/
_16UP,
/**
*32 page print to 1 page (IPM_32UP:IPM_NUP)
*/
_32UP,
};
