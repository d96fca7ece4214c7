/*
 * Writes the job-level settings of a print job as PJL through the inherited writer. Job attributes
 * go out as a JOBATTR SET with a quoted key=value pair, other settings as plain SETs, and job
 * information as COMMENT lines. Each method writes at once to the constructor's stream, so the
 * output order is the call order. Values come from the PrintJob, from enum choices mapped to fixed
 * keywords, or from the device model name.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

import android.os.Build;

import java.io.OutputStream;
import java.util.Calendar;

/**
 * PJL情報を生成する元になるクラス
 */
public class FXPJLWriter extends PJLWriter {
	
	/*** TAG ***/
	private static final String TAG = FXPJLWriter.class.getCanonicalName();

	/**
	 * コンストラクタ
	 * @param stream
	 */
	public FXPJLWriter(OutputStream stream) {
		super(stream);
	}
	
	/**
	 * JOBATTR設定：@ACNA <- "Print Utility for Android"
	 */
	public void putACNA() {
		putSET_JOBATTR("@ACNA", "Print Utility for Android");
	}
	
	/**
	 * JOBATTR設定：@ACNA <- 指定の値
	 */
	public void putACNA(String value) {
		putSET_JOBATTR("@ACNA", value);
	}

	/**
	 * COMMENT出力：ジョブ印刷情報
	 */
	public void putOutputInfo(PrintJob job) {
		// The block is bracketed by BEGIN and END comments; with collate on, the count goes out as
		// JOBCOPIES, otherwise as PAGECOPIES.
		putCOMMENT("FXJOBINFO VERSION=1.2.0");
		putCOMMENT("FXJOBINFO BEGIN");
		int copies = job.getPageCopies();
		if (job.isCollateOn()) {
			putCOMMENT("FXJOBINFO JOBCOPIES="+copies);
		} else {
			putCOMMENT("FXJOBINFO PAGECOPIES="+copies);
		}
		// Plain Duplex and long-edge both map to DUPLEX, short-edge maps to TUMBLE, and any other
		// value, null included, maps to SIMPLEX.
		String sted = (job.getDuplexSimplex() == eDuplexSimplex.Duplex) ? "DUPLEX" :
				(job.getDuplexSimplex() == eDuplexSimplex.Duplex_LongEdge) ? "DUPLEX" :
				(job.getDuplexSimplex() == eDuplexSimplex.Duplex_ShortEdge) ? "TUMBLE" :
					"SIMPLEX";
		putCOMMENT("FXJOBINFO DUPLEXTYPE="+sted);
		putCOMMENT("FXJOBINFO PASSTHROUGH=OFF");
		putCOMMENT("FXJOBINFO END");
	}
	
	/**
	 * JOBATTR設定：@JOAU <- "UnknownUser"
	 */
	public void putUnknownUser() {
		putSET_JOBATTR("@JOAU", "UnknownUser");
	}
	
	/**
	 * JOBATTR設定：@JOAU <- ユーザーID
	 */
	public void putUserID() {
		putSET_JOBATTR("@JOAU", getUserID());
	}
	
	/**
	 * @JOAU に設定される文字列
	 */
	public String getUserID() {
		// The result is "Android" alone when the model is null or empty, otherwise "Android " plus
		// the model; e.g. model X1 gives "Android X1".
		String UserID = "Android";
		// 端末名を含める
		String strModel = Build.MODEL;
		if (strModel == null || strModel.equals("")) {
			// 端末名の取得に失敗したため、なにもしない
		} else {
			UserID += " " + strModel;
		}
		
		return UserID;
	}
	
	/**
	 * 認証情報を送信する。
	 * @param username 認証ユーザー名
	 * @param password 認証パスワード
	 * @param accountName 認証アカウント名
	 * @param accountID アカウントID
	 * @param accountPassword アカウントパスワード
	 * @return ユーザー名が指定されていた場合、または認証情報にエラーがあった場合 false
	 */
	public boolean putAuthInfo(String username, String password, String accountName,
			String accountID, String accountPassword) {
		boolean rv;
		// A non-empty user name returns false at once and writes nothing. Otherwise @JOAU is
		// written as UnknownUser. Because the user name is then null or empty, the check below
		// always switches param to the empty array. So @JOEP and @DAID, and @ACID and @ACEP when
		// an account ID is given, are written with an empty value before true is returned.
		if (username != null && username.length() > 0) {
			rv = false;
		} else {
			byte[] param = "UnknownUser".getBytes();
			putSET_JOBATTR("@JOAU", param);
			if (password != null) {
				password.length();
			}
			if (username == null || username.length() <= 0
					|| password == null || password.length() <= 0) {
				param = bytes_null;
			}
			putSET_JOBATTR("@JOEP", param);
			if (accountName != null && accountName.length() > 0) {
				if (param == null) {
					return false;
				}
			} else {
				param = bytes_null;
			}
			putSET_JOBATTR("@DAID", param);
			if (accountID != null && accountID.length() > 0) {
				if (param == null) {
					return false;
				}
				putSET_JOBATTR("@ACID", param);
				if (accountPassword != null) {
					accountPassword.length();
				}
				if (accountPassword != null && accountPassword.length() > 0) {
					if (param == null) {
						return false;
					}
				} else {
					param = bytes_null;
				}
				putSET_JOBATTR("@ACEP", param);
			}
			rv = true;
		}
		return rv;
	}
	
	/**
	 * JOBATTR設定：@CNAM <- "Android 端末名"
	 */
	public void putComputerName() {
		String name = "Android";
		// 端末名を含める
		String strModel = Build.MODEL;
		if (strModel == null || strModel.equals("")) {
			// 端末名の取得に失敗したため、なにもしない
		} else {
			name += " " +  strModel;
		}
		putSET_JOBATTR("@CNAM", name);
	}

	/**
	 * JOBATTR設定
	 * @param forMsip true = @MSIP設定、 false @APSP設定
	 */
	public void putPaperInfo(ePrintPaperType ptype, boolean forMsip) {
		// An unmapped type still writes the attribute, with an empty value; forMsip picks which
		// key gets it.
		String type = "";
		switch (ptype) {
			case Plain:
				type = "NORMAL";
				break;
			case Covers:
				type = "THICK";
				break;
			case Covers_Side2:
				type = "THICKSIDE2";
				break;
			case Plain_Rev:
				type = "NORMALREV";
				break;
			case Coated:
				type = "COAT2";
				break;
			default:
				type = "";
			break;
		}
		if (forMsip) {
			putSET_JOBATTR("@MSIP", type);
		} else {
			putSET_JOBATTR("@APSP", type);
		}
	}
	
	
	/**
	 * JOBATTR設定：@色調整
	 */
	public void putColorAdjustmentInfo(eColorAdjustment cadj, boolean matteOn) {
		int mode = -1;
		final int CPR = 0, UCR = 1, TRC = 2;
		final int[][] recipes = {
				{ 11, 11, 12 },
				{ 15, 15, 16 },
				{ 13, 13, 14 },
				{ 17, 17, 18 },
				{ 19, 19, 20 },
		};

		// Only Photo and Web write anything; other values return before any output. Photo uses row
		// 2, and Web uses row 3 with matte on and row 4 with it off.
		switch (cadj) {
			case Photo:
				mode = 2;
				break;
			case Web:
				mode = (matteOn == false) ? 4 : 3;
				break;
			default:
				return;
		}
		int[] params = recipes[mode];
		putSET("RET", "ON");
		putSET_JOBATTR("@PMOD", "STANDARD");
		// Each call writes one ID to all four of the channel's CPR, UCR, TRC and SCR keys; e.g.
		// Photo gives Text and Graphics 13 and Image 14.
		putColorMatchingInfo("T", params[CPR]);
		putColorMatchingInfo("G", params[UCR]);
		putColorMatchingInfo("I", params[TRC]);
		// The screen type is 0 for all three channels with matte on and 1 with it off.
		putDFTInfo("T", matteOn?0:1);
		putDFTInfo("G", matteOn?0:1);
		putDFTInfo("I", matteOn?0:1);
	}
	
	/**
	 * 部数設定
	 * @param job
	 */
	public void putPageCopies(PrintJob job) {
		// Without collate, QTY stays 1 and COPIES carries the count; e.g. 3 uncollated copies
		// write QTY 1 and COPIES 3.
		int copies = job.getPageCopies();
		if (job.isCollateOn()) {
			putSET("QTY", copies);
		} else {
			putSET("QTY", 1);
			putSET("COPIES", copies);
		}
	}

	/**
	 * NUP設定　JOBATTR@NLPP設定
	 * @param nup
	 */
	public void putNUpInfo(ePrintNUPType nup) {
		String info = "";
		// A value with no case still writes @NLPP, with an empty string.
		switch (nup) {
			case _1UP:
				info = "1";
				break;
			case _2UP:
				info = "N2";
				break;
			case _4UP:
				info = "N4";
				break;
			case _8UP:
				info = "N8";
				break;
			case _16UP:
				info = "N16";
				break;
			case _32UP:
				info = "N32";
				break;
		}
		putSET_JOBATTR("@NLPP", info);
	}

	/**
	 * レンダリング設定
	 */
	public void putRenderMode(eColorSpaceType type) {
		// Any type other than Color, null included, selects GRAYSCALE.
		putSET("RENDERMODE", (type == eColorSpaceType.Color) ? "COLOR" : "GRAYSCALE");
	}

	/**
	 * 濃度設定
	 * param type 種別
	 * param yc 濃度
	 */
	public void putTonnerDencityInfo(String type, int yc) {
		// Writes the same density to the L, M and H keys; e.g. type "X" gives @AJXL, @AJXM and
		// @AJXH.
		putSET_JOBATTR("@AJ"+type+"L", yc);
		putSET_JOBATTR("@AJ"+type+"M", yc);
		putSET_JOBATTR("@AJ"+type+"H", yc);
	}

	/**
	 * 
	 * @param ch 画像タイプ。 "G"(Graphics), "I"(Image), "T"(Text)
	 * @param cpr_id テーブルID
	 */
	public void putColorMatchingInfo(String ch, int cpr_id) {
		putCPRInfo(ch, cpr_id);
		putUCRInfo(ch, cpr_id);
		putTRCInfo(ch, cpr_id);
		putSCRInfo(ch, cpr_id);
	}
	
	/**
	 * スクリーン設定種別を設定。
	 * @param chan 画像タイプ。 "T"(Text), "G"(Graphics), "I"(Image)
	 * @param id 
	 */
	public void putDFTInfo(String chan, int id) {
		putSET_JOBATTR("@"+chan+"DFT", id);
	}

	/**
	 * 
	 * @param chan 画像タイプ。 "T"(Text), "G"(Graphics), "I"(Image)
	 * @param id CPRテーブルID
	 */
	public void putCPRInfo(String chan, int id) {
		putSET_JOBATTR("@"+chan+"CPR", id);
	}

	/**
	 * 
	 * @param chan 画像タイプ。 "T"(Text), "G"(Graphics), "I"(Image)
	 * @param id UCRテーブルID
	 */
	public void putUCRInfo(String chan, int id) {
		putSET_JOBATTR("@"+chan+"UCR", id);
	}

	/**
	 * 
	 * @param chan 画像タイプ。 "T"(Text), "G"(Graphics), "I"(Image)
	 * @param id TRCテーブルID
	 */
	public void putTRCInfo(String chan, int id) {
		putSET_JOBATTR("@"+chan+"TRC", id);
	}

	/**
	 * 
	 * @param chan 画像タイプ。 "T"(Text), "G"(Graphics), "I"(Image)
	 * @param id SCRテーブルID
	 */
	public void putSCRInfo(String chan, int id) {
		putSET_JOBATTR("@"+chan+"SCR", id);
	}
	
	/**
	 * JOBATTR設定
	 */
	public void putSET_JOBATTR(String key, Object value) {
		// The value is typed Object, so callers pass strings, ints and byte arrays alike; e.g. key
		// @NLPP with N4 adds "@NLPP=N4" in double quotes after the JOBATTR SET, ending in CRLF.
		putSET("JOBATTR");
		put('\"');
		put(key);
		put('=');
		put(value);
		put('\"');
		put("\r\n");
	}
	
	public void putDATE() {
		// Uses the default time zone, and the date is written month first as MM/DD/YYYY.
		Calendar cal = Calendar.getInstance();
		// Calendar.MONTH は0始まり
		putCOMMENT(String.format("DATE=%02d/%02d/%04d",
				cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.YEAR)));
	}

	public void putTIME() {
		Calendar cal = Calendar.getInstance();
		putCOMMENT(String.format("TIME=%02d:%02d:%02d",
				cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND)));
	}

	public void putDNAME(String jobname) {
		// Only null falls back to the default name; an empty name is written as is.
		if (jobname == null) {
			jobname = "Print Utility for Android";
		}
		putCOMMENT("DNAME="+jobname);
	}

	/**
	 * A shared empty array that putAuthInfo writes as an empty attribute value.
	 */
	private static final byte[] bytes_null = {};
}
