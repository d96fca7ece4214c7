/*
 * Holds paper dimensions as width and height constants and maps two paper-type enums onto them.
 * Each value is written in its source unit and passed through the inherited Units helper named for
 * that unit. Each getSize overload switches on its enum and wraps the matching pair in a CGSize.
 * Any value it does not list yields a 0 by 0 size, so callers must treat zero as an unknown paper.
 * Width always comes first, and for several sizes it is the longer side.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

public class MediaSize extends Units {
	/**
	 * These sizes are given in inches (L, 2L) or millimetres (postcard); the 2L pair is read by
	 * both getSize overloads.
	 */
	static final float MEDIA_SIZE_L_WIDTH			= inch_to_point(3.5);
	static final float MEDIA_SIZE_L_HEIGHT			= inch_to_point(5);
	static final float MEDIA_SIZE_2L_WIDTH			= inch_to_point(5);
	static final float MEDIA_SIZE_2L_HEIGHT			= inch_to_point(7);
	static final float MEDIA_SIZE_POSTCARD_WIDTH	= mm_to_point(100);
	static final float MEDIA_SIZE_POSTCARD_HEIGHT	= mm_to_point(148);
	
	/**
	 * ISO and JIS sizes here are given in millimetres, and Letter in inches; all are portrait,
	 * with width below height, e.g. A4 is 210 by 297 mm.
	 */
	static final float MEDIA_SIZE_A4_WIDTH			= mm_to_point(210.0);
	static final float MEDIA_SIZE_A4_HEIGHT			= mm_to_point(297.0);
	static final float MEDIA_SIZE_LETTER_WIDTH		= inch_to_point(8.5);
	static final float MEDIA_SIZE_LETTER_HEIGHT		= inch_to_point(11);
	static final float MEDIA_SIZE_B5_WIDTH			= mm_to_point(182.0);
	static final float MEDIA_SIZE_B5_HEIGHT			= mm_to_point(257);
	static final float MEDIA_SIZE_A5_WIDTH			= mm_to_point(148.0);
	static final float MEDIA_SIZE_A5_HEIGHT			= mm_to_point(210);
	static final float MEDIA_SIZE_A3_WIDTH			= mm_to_point(297.0);
	static final float MEDIA_SIZE_A3_HEIGHT			= mm_to_point(420);

	static final float MEDIA_SIZE_LEGAL_WIDTH		= inch_to_point(8.5);
	static final float MEDIA_SIZE_LEGAL_HEIGHT		= inch_to_point(14);
	static final float MEDIA_SIZE_FOLIO_WIDTH		= inch_to_point(8.5);
	static final float MEDIA_SIZE_FOLIO_HEIGHT		= inch_to_point(13);
	static final float MEDIA_SIZE_COM10_WIDTH		= inch_to_point(4.125);
	static final float MEDIA_SIZE_COM10_HEIGHT		= inch_to_point(9.5);
	static final float MEDIA_SIZE_MONARCH_WIDTH		= inch_to_point(3.875);
	static final float MEDIA_SIZE_MONARCH_HEIGHT	= inch_to_point(7.5);
	static final float MEDIA_SIZE_DL_WIDTH			= mm_to_point(110);
	static final float MEDIA_SIZE_DL_HEIGHT			= mm_to_point(220);
	static final float MEDIA_SIZE_C5_WIDTH			= mm_to_point(169);
	static final float MEDIA_SIZE_C5_HEIGHT			= mm_to_point(229);

	/**
	 * YOUKEI2 through YOUCHOU3 list the longer side as width (YOUKEI2 is 162 wide by 114 high), so
	 * their sizes come out landscape. KAKUKEI3 and the CHOUKEI pairs are portrait.
	 */
	static final float MEDIA_SIZE_KAKUKEI3_WIDTH	= mm_to_point(216);
	static final float MEDIA_SIZE_KAKUKEI3_HEIGHT	= mm_to_point(277);
	static final float MEDIA_SIZE_YOUKEI2_WIDTH		= mm_to_point(162);
	static final float MEDIA_SIZE_YOUKEI2_HEIGHT	= mm_to_point(114);
	static final float MEDIA_SIZE_YOUKEI3_WIDTH		= mm_to_point(148);
	static final float MEDIA_SIZE_YOUKEI3_HEIGHT	= mm_to_point(98);
	static final float MEDIA_SIZE_YOUKEI4_WIDTH		= mm_to_point(235);
	static final float MEDIA_SIZE_YOUKEI4_HEIGHT	= mm_to_point(105);
	static final float MEDIA_SIZE_YOUKEI6_WIDTH		= mm_to_point(190);
	static final float MEDIA_SIZE_YOUKEI6_HEIGHT	= mm_to_point(98);
	static final float MEDIA_SIZE_YOUCHOU3_WIDTH	= mm_to_point(235);
	static final float MEDIA_SIZE_YOUCHOU3_HEIGHT	= mm_to_point(120);
	static final float MEDIA_SIZE_CHOUKEI3_WIDTH	= mm_to_point(120);
	static final float MEDIA_SIZE_CHOUKEI3_HEIGHT	= mm_to_point(235);
	static final float MEDIA_SIZE_CHOUKEI4_WIDTH	= mm_to_point(90);
	static final float MEDIA_SIZE_CHOUKEI4_HEIGHT	= mm_to_point(205);
	/**
	 * These are the same 100 by 148 mm as the postcard pair, and both the _Postcard and _Hagaki
	 * cases read them. OUFUKUHAGAKI doubles the width to 200 mm and keeps the height.
	 */
	static final float MEDIA_SIZE_HAGAKI_WIDTH		= mm_to_point(100.0);
	static final float MEDIA_SIZE_HAGAKI_HEIGHT		= mm_to_point(148);
	static final float MEDIA_SIZE_OUFUKUHAGAKI_WIDTH	= mm_to_point(200);
	static final float MEDIA_SIZE_OUFUKUHAGAKI_HEIGHT	= mm_to_point(148);
	/**
	 * These are whole inches, 4 wide by 6 high, reached only through the _4_6inch case of the
	 * ePrintMediaType overload.
	 */
	static final float MEDIA_SIZE_4_6INCH_WIDTH		= inch_to_point(4);
	static final float MEDIA_SIZE_4_6INCH_HEIGHT	= inch_to_point(6);

	/**
	 * Resolves only _L, _2L and _Postcard; every other value returns 0 by 0. A null argument
	 * throws NullPointerException from the enum switch.
	 */
	public static CGSize getSize(ePrintSizeType prtPaperSize) {
		CGSize size;
		switch (prtPaperSize) {
		case _L:
			size = CGSize.Make(MEDIA_SIZE_L_WIDTH, MEDIA_SIZE_L_HEIGHT);
			break;	
		case _2L:
			size = CGSize.Make(MEDIA_SIZE_2L_WIDTH, MEDIA_SIZE_2L_HEIGHT);
			break;	
		case _Postcard:
			size = CGSize.Make(MEDIA_SIZE_HAGAKI_WIDTH, MEDIA_SIZE_HAGAKI_HEIGHT);
			break;	
		default:
			size = CGSize.Make(0.0f, 0.0f);
			break;
		}
		return size;
	}

	/**
	 * Each of the 23 listed cases returns its constant pair, e.g. _Legal gives 8.5 by 14 inches
	 * converted. No case here reads the L constants.
	 */
	public static CGSize getSize(ePrintMediaType paperSize) {
		CGSize size;
		switch (paperSize) {
		case _A4:
			size = CGSize.Make(MEDIA_SIZE_A4_WIDTH, MEDIA_SIZE_A4_HEIGHT);
			break;
		case _Letter:
			size = CGSize.Make(MEDIA_SIZE_LETTER_WIDTH, MEDIA_SIZE_LETTER_HEIGHT);
			break;
		case _4_6inch:
			size = CGSize.Make(MEDIA_SIZE_4_6INCH_WIDTH, MEDIA_SIZE_4_6INCH_HEIGHT);
			break;
		case _2L:
			size = CGSize.Make(MEDIA_SIZE_2L_WIDTH, MEDIA_SIZE_2L_HEIGHT);
			break;
		case _Hagaki:
			size = CGSize.Make(MEDIA_SIZE_HAGAKI_WIDTH, MEDIA_SIZE_HAGAKI_HEIGHT);
			break;
		case _Oufuku_Hagaki:
			size = CGSize.Make(MEDIA_SIZE_OUFUKUHAGAKI_WIDTH, MEDIA_SIZE_OUFUKUHAGAKI_HEIGHT);
			break;
		case _B5:
			size = CGSize.Make(MEDIA_SIZE_B5_WIDTH, MEDIA_SIZE_B5_HEIGHT);
			break;
		case _A5:
			size = CGSize.Make(MEDIA_SIZE_A5_WIDTH, MEDIA_SIZE_A5_HEIGHT);
			break;
		case _Legal:
			size = CGSize.Make(MEDIA_SIZE_LEGAL_WIDTH, MEDIA_SIZE_LEGAL_HEIGHT);
			break;
		case _Folio:
			size = CGSize.Make(MEDIA_SIZE_FOLIO_WIDTH, MEDIA_SIZE_FOLIO_HEIGHT);
			break;
		case _Com10:
			size = CGSize.Make(MEDIA_SIZE_COM10_WIDTH, MEDIA_SIZE_COM10_HEIGHT);
			break;
		case _Monarch:
			size = CGSize.Make(MEDIA_SIZE_MONARCH_WIDTH, MEDIA_SIZE_MONARCH_HEIGHT);
			break;
		case _DL:
			size = CGSize.Make(MEDIA_SIZE_DL_WIDTH, MEDIA_SIZE_DL_HEIGHT);
			break;
		case _C5:
			size = CGSize.Make(MEDIA_SIZE_C5_WIDTH, MEDIA_SIZE_C5_HEIGHT);
			break;
		case _Kakukei3:
			size = CGSize.Make(MEDIA_SIZE_KAKUKEI3_WIDTH, MEDIA_SIZE_KAKUKEI3_HEIGHT);
			break;
		case _YouKei2: 
			size = CGSize.Make(MEDIA_SIZE_YOUKEI2_WIDTH, MEDIA_SIZE_YOUKEI2_HEIGHT);
			break;
		case _YouKei3:
			size = CGSize.Make(MEDIA_SIZE_YOUKEI3_WIDTH, MEDIA_SIZE_YOUKEI3_HEIGHT);
			break;
		case _YouKei4:
			size = CGSize.Make(MEDIA_SIZE_YOUKEI4_WIDTH, MEDIA_SIZE_YOUKEI4_HEIGHT);
			break;
		case _YouKei6: 
			size = CGSize.Make(MEDIA_SIZE_YOUKEI6_WIDTH, MEDIA_SIZE_YOUKEI6_HEIGHT);
			break;
		case _YouChou3: 
			size = CGSize.Make(MEDIA_SIZE_YOUCHOU3_WIDTH, MEDIA_SIZE_YOUCHOU3_HEIGHT);
			break;
		case _ChouKei3: 
			size = CGSize.Make(MEDIA_SIZE_CHOUKEI3_WIDTH, MEDIA_SIZE_CHOUKEI3_HEIGHT);
			break;
		case _ChouKei4: 
			size = CGSize.Make(MEDIA_SIZE_CHOUKEI4_WIDTH, MEDIA_SIZE_CHOUKEI4_HEIGHT);
			break;
		case _A3: 
			size = CGSize.Make(MEDIA_SIZE_A3_WIDTH, MEDIA_SIZE_A3_HEIGHT);
			break;
		// An unlisted value, including a constant added to the enum later, returns 0 by 0 rather
		// than throwing, so each new media value needs its own case.
		default:
			size = CGSize.Make(0.0f, 0.0f);
			break;
		}
		return size;
	}
}
