package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

/**
<summary>
print option Collate (IPM__PageCollate)
</summary>
<enum>
<value name="On"/>
<value name="Off"/>
</enum>
<description>
when printing multi copy, choice this option as follows. <list type="bullet">
<item><value>On: collate print order <br/> [example]<list type="bullet">
<item><code>Input </code>1-3 pages -> <code>Output 2 Sets</code> -> <code>Order:</code>1-2-3/1-2-3 -> <code>number
  of printing Papers:</code>Total 6 Papers</item>
</list></item>
<item><value>Off: not collate print order <br/> [example]<list type="bullet">
<item><code>Input </code>1-3 pages -> <code>Output 2 Sets</code> -> <code>Order:</code>1-1-2-2-3-3 -> <code>number
  of printing Papers:</code>Total 6 Papers</item>
</list></item>
</list>
</description>
*/

public enum eColate
{
/**
*print collate (Output order 1-2-3/1-2-3/1-2-3...)
*/
On,
/**
*print uncollate (Output order 1-1-1...2-2-2...3-3-3...)
*/
Off 	
};
