package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

/**
<summary>
Paper type of print option (IPM__MediaType)
</summary>
<enum>
<value name="Plain "/>
<value name="Covers"/>
<value name="Covers_Side2"/>
<value name="Plain_Rev"/>
<value name="Coated"/>
</enum>
<description>
<form>Paper type of print option (IPM__MediaType)</form>
<form>IPM__MediaType</form>
Set the corresponding value to following value.
<list type="bullet">
<item>Plain :<form>IPM_PlainPaper </form> </item>
<item>Covers:<form>IPM__CoatedCovers </form> </item>
<item>Covers_Side2 :<form>IPM__CoatedCoversSide2 </form></item>
<item>Plain_Rev :<form>IPM__PlainPaperRev </form></item>
<item>Coated:<form>IPM__Coated </form></item>
</list>
 print handling varies by printer model.

corresponding models:All models
corresponding hosts:All hosts
</description>
*/
public enum ePrintPaperType
{
/**
*Paper Type: normal paper (IPM_PlainPaper:IPM__MediaType)
*/
Plain,
/**
*Surface Type: Cover Paper (IPM_CoatedCovers:IPM__MediaType)
*/
Covers,
/**
*Paper Type : Cover Paper (surface 2)(IPM_CoatedSide2:IPM__MediaType)
*/
Covers_Side2,
/**
*Paper Type : Recycle Paper (IPM_PlainPaperRev:IPM__MediaType)
*/
Plain_Rev,
/**
*Paper Type : Art Paper(IPM_Coated:IPM__MediaType)
*/
Coated
};
