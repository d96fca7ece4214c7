package unnamed;

/**
 * Each constant name is its tag split at capitals and upper-cased, so "lnSpAfParP" becomes
 * LN_SP_AF_PAR_P. Runs of capitals stay together, so "parTxLTRAlign" becomes PAR_TX_LTR_ALIGN. Use
 * getXmlName, not name(), to get the tag back.
 */
public enum PropertyName
{
	/** , xml tag name: 'horzAlign'. */
	HORZ_ALIGN( "horzAlign"),

	/** , xml tag name: 'vertAlign'. */
	VERT_ALIGN( "vertAlign"),

	/** , xml tag name: 'chDir'. */
	CH_DIR( "chDir"),

	/** , xml tag name: 'chAlign'. */
	CH_ALIGN( "chAlign"),

	/** , xml tag name: 'secChAlign'. */
	SEC_CH_ALIGN( "secChAlign"),

	/** , xml tag name: 'linDir'. */
	LIN_DIR( "linDir"),

	/** , xml tag name: 'secLinDir'. */
	SEC_LIN_DIR( "secLinDir"),

	/** , xml tag name: 'stElem'. */
	ST_ELEM( "stElem"),

	/** , xml tag name: 'bendPt'. */
	BEND_PT( "bendPt"),

	/** , xml tag name: 'connRout'. */
	CONN_ROUT( "connRout"),

	/** , xml tag name: 'begSty'. */
	BEG_STY( "begSty"),

	/** , xml tag name: 'endSty'. */
	END_STY( "endSty"),

	/** , xml tag name: 'dim'. */
	DIM( "dim"),

	/** , xml tag name: 'rotPath'. */
	ROT_PATH( "rotPath"),

	/** , xml tag name: 'ctrShpMap'. */
	CTR_SHP_MAP( "ctrShpMap"),

	/** , xml tag name: 'nodeHorzAlign'. */
	NODE_HORZ_ALIGN( "nodeHorzAlign"),

	/** , xml tag name: 'nodeVertAlign'. */
	NODE_VERT_ALIGN( "nodeVertAlign"),

	/** , xml tag name: 'fallback'. */
	FALLBACK( "fallback"),

	/** , xml tag name: 'txDir'. */
	TX_DIR( "txDir"),

	/** , xml tag name: 'pyraAcctPos'. */
	PYRA_ACCT_POS( "pyraAcctPos"),

	/** , xml tag name: 'pyraAcctTxMar'. */
	PYRA_ACCT_TX_MAR( "pyraAcctTxMar"),

	/** , xml tag name: 'txBlDir'. */
	TX_BL_DIR( "txBlDir"),

	/** , xml tag name: 'txAnchorHorz'. */
	TX_ANCHOR_HORZ( "txAnchorHorz"),

	/** , xml tag name: 'txAnchorVert'. */
	TX_ANCHOR_VERT( "txAnchorVert"),

	/** , xml tag name: 'txAnchorHorzCh'. */
	TX_ANCHOR_HORZ_CH( "txAnchorHorzCh"),

	/** , xml tag name: 'txAnchorVertCh'. */
	TX_ANCHOR_VERT_CH( "txAnchorVertCh"),

	/** , xml tag name: 'parTxLTRAlign'. */
	PAR_TX_LTR_ALIGN( "parTxLTRAlign"),

	/** , xml tag name: 'parTxRTLAlign'. */
	PAR_TX_RTL_ALIGN( "parTxRTLAlign"),

	/** , xml tag name: 'shpTxLTRAlignCh'. */
	SHP_TX_LTR_ALIGN_CH( "shpTxLTRAlignCh"),

	/** , xml tag name: 'shpTxRTLAlignCh'. */
	SHP_TX_RTL_ALIGN_CH( "shpTxRTLAlignCh"),

	/** , xml tag name: 'autoTxRot'. */
	AUTO_TX_ROT( "autoTxRot"),

	/** , xml tag name: 'grDir'. */
	GR_DIR( "grDir"),

	/** , xml tag name: 'flowDir'. */
	FLOW_DIR( "flowDir"),

	/** , xml tag name: 'contDir'. */
	CONT_DIR( "contDir"),

	/** , xml tag name: 'bkpt'. */
	BKPT( "bkpt"),

	/** , xml tag name: 'off'. */
	OFF( "off"),

	/** , xml tag name: 'hierAlign'. */
	HIER_ALIGN( "hierAlign"),

	/** , xml tag name: 'bkPtFixedVal'. */
	BK_PT_FIXED_VAL( "bkPtFixedVal"),

	/** , xml tag name: 'stBulletLvl'. */
	ST_BULLET_LVL( "stBulletLvl"),

	/** , xml tag name: 'stAng'. */
	ST_ANG( "stAng"),

	/** , xml tag name: 'spanAng'. */
	SPAN_ANG( "spanAng"),

	/** , xml tag name: 'ar'. */
	AR( "ar"),

	/** , xml tag name: 'lnSpPar'. */
	LN_SP_PAR( "lnSpPar"),

	/** , xml tag name: 'lnSpAfParP'. */
	LN_SP_AF_PAR_P( "lnSpAfParP"),

	/** , xml tag name: 'lnSpCh'. */
	LN_SP_CH( "lnSpCh"),

	/** , xml tag name: 'lnSpAfChP'. */
	LN_SP_AF_CH_P( "lnSpAfChP"),

	/** , xml tag name: 'rtShortDist'. */
	RT_SHORT_DIST( "rtShortDist"),

	/** , xml tag name: 'alignTx'. */
	ALIGN_TX( "alignTx"),

	/** , xml tag name: 'pyraLvlNode'. */
	PYRA_LVL_NODE( "pyraLvlNode"),

	/** , xml tag name: 'pyraAcctBkgdNode'. */
	PYRA_ACCT_BKGD_NODE( "pyraAcctBkgdNode"),

	/** , xml tag name: 'pyraAcctTxNode'. */
	PYRA_ACCT_TX_NODE( "pyraAcctTxNode"),

	/** , xml tag name: 'srcNode'. */
	SRC_NODE( "srcNode"),

	/** , xml tag name: 'dstNode'. */
	DST_NODE( "dstNode"),

	/** , xml tag name: 'begPts'. */
	BEG_PTS( "begPts"),

	/** , xml tag name: 'endPts'. */
	END_PTS( "endPts");

	private final String xmlTag;

	PropertyName( final String tag) {
		this.xmlTag = tag;
	}

	/**
	 * Returns exactly the string fromString accepts, so fromString(p.getXmlName()) returns p for
	 * every constant.
	 */
	public final String getXmlName() {
		return xmlTag;
	}

	/**
	 * Scans all 55 constants in declaration order on each call. Matching is exact and
	 * case-sensitive: "bkPtFixedVal" is accepted but "bkptFixedVal" is not, even though "bkpt" is
	 * a separate tag. Unknown input or null throws IllegalArgumentException.
	 */
	public static PropertyName fromString( final String tag)
	{
		final PropertyName[] items = values().clone();
		for( int ii=0; ii<items.length; ++ii) {
			if( items[ ii].xmlTag.equals( tag)) {
				return items[ ii];
			}
		}
		throw new IllegalArgumentException( tag);
	}
}
