/*
 * On each database open, prunes stored printers down to those whose hardware IDs appear in a fixed
 * allow-list, then compacts the file with VACUUM. The allow-list is turned once into a quoted,
 * comma-separated SQL fragment and cached in a static field. Four DELETE statements then remove,
 * in dependency order, printers tied to unlisted IDs, their link rows, the unlisted ID rows
 * themselves, and any printer left without a link to a remaining ID. The order matters because the
 * first two statements locate rows through HardwareID entries that the third statement deletes.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class HardwareIdCleaner implements DatabaseOpenListener {
	/**
	 * Cached SQL list fragment: null until the first open builds it, then reused by every later
	 * open because the list never changes.
	 */
	static String hardwareIdFilter = null;
	
    @Override
    public final void onDatabaseOpened(SQLiteDatabase db) {
		if(hardwareIdFilter == null) {
			hardwareIdFilter = buildHardwareIdList();
		}
		
		// Remove printers that are not in our list.
		db.execSQL("DELETE FROM Printer WHERE Id IN (SELECT Printer FROM PrinterHardwareID WHERE HardwareID IN (SELECT ID FROM HardwareID WHERE HardwareID NOT IN (" + hardwareIdFilter + ")))");
		// Must run before the HardwareID delete below, because its subquery finds the unlisted
		// IDs' row keys in that table.
		db.execSQL("DELETE FROM PrinterHardwareID WHERE HardwareID IN (SELECT ID FROM HardwareID WHERE HardwareID NOT IN (" + hardwareIdFilter + "))");
		// Only now can the unlisted ID rows go, once no earlier statement still needs them to find
		// linked printers or link rows.
		db.execSQL("DELETE FROM HardwareID WHERE HardwareID NOT IN (" + hardwareIdFilter + ")");
        // Sweeps every printer with no link to a surviving ID, which also catches printers that
        // never had any hardware ID link. The subquery reads tables already pruned by the three
        // statements above.
        db.execSQL("DELETE FROM Printer WHERE Id NOT IN  (SELECT Printer FROM PrinterHardwareID WHERE HardwareID IN (SELECT ID FROM HardwareID))");
        
        // Run VACUUM to clean up the database.
        db.execSQL("VACUUM");
	}
	
	/**
	 * Builds the value list for NOT IN by wrapping each entry in single quotes, with commas
	 * between entries and none after the last. For entries a and b the loop yields 'a','b'.
	 * Entries are inserted verbatim, so none may contain a single quote.
	 */
	private static String buildHardwareIdList() {
		// Any stored HardwareID value that is not exactly equal to one of these strings gets
		// deleted on the next open, together with its printers and link rows. Editing this list
		// therefore changes which saved printers survive.
		final String[] filterList = {
			"1.3.6.1.4.1.236.11.5209a",
			"1.3.6.1.4.1.236.11.597d9",
			"1.3.6.1.4.1.641.1.7142be",
			"1.3.6.1.4.1.641.1del9dfb",
			"1.3.6.1.4.1.641.2.71b0d1",
			"1.3.6.1.4.1.674.100.75e4",
			"1.3.6.1.4.1.674.100.8c60",
			"1.3.6.1.4.1.674.100.90f0",
			"1.3.6.1.4.1.674.10890b84",
			"1.3.6.1.4.1.674.1089115d",
			"1.3.6.1.4.1.674.108922b2",
			"1.3.6.1.4.1.674.1089271b",
			"1.3.6.1.4.1.674.1089426d",
			"1.3.6.1.4.1.674.1089430a",
			"1.3.6.1.4.1.674.1089456e",
			"1.3.6.1.4.1.674.108945bb",
			"1.3.6.1.4.1.674.10894ead",
			"1.3.6.1.4.1.674.10895326",
			"1.3.6.1.4.1.674.1089569d",
			"1.3.6.1.4.1.674.108956ab",
			"1.3.6.1.4.1.674.10897227",
			"1.3.6.1.4.1.674.108973ef",
			"1.3.6.1.4.1.674.1089746a",
			"1.3.6.1.4.1.674.108977fd",
			"1.3.6.1.4.1.674.10897c6c",
			"1.3.6.1.4.1.674.10898634",
			"1.3.6.1.4.1.674.108993a9",
			"1.3.6.1.4.1.674.10899417",
			"1.3.6.1.4.1.674.108997f2",
			"1.3.6.1.4.1.674.10899ba1",
			"1.3.6.1.4.1.674.1089a2d5",
			"1.3.6.1.4.1.674.1089a478",
			"1.3.6.1.4.1.674.1089a911",
			"1.3.6.1.4.1.674.1089aee5",
			"1.3.6.1.4.1.674.1089b464",
			"1.3.6.1.4.1.674.1089b64f",
			"1.3.6.1.4.1.674.1089b7a6",
			"1.3.6.1.4.1.674.1089bc76",
			"1.3.6.1.4.1.674.1089c1ea",
			"1.3.6.1.4.1.674.1089cbca",
			"1.3.6.1.4.1.674.1089e6ca",
			"1.3.6.1.4.1.674.1089ee08",
			"1.3.6.1.4.1.674.1089ee63",
			"1.3.6.1.4.1.674.1089f069",
			"1.3.6.1.4.1.674.1089f0d2",
			"1.3.6.1.4.1.674.1089f21b",
			"1.3.6.1.4.1.674.1089b1ba",
			"1.3.6.1.4.1.674.1089f7b7",
			"1.3.6.1.4.1.674.1089f977",
			"1.3.6.1.4.1.674.1089fab7",
			"1.3.6.1.4.1.674.1089054f",
			"1.3.6.1.4.1.674.8.6208ce",
			"1.3.6.1.4.1.674.8.623c1b",
			"dell1130n_laser_prin1508",
			"dell1135n_laser_mfp57a8",
			"dell1235cn5b54",
			"dell1350cnw_color_pr5c8e",
			"dell1355cn_color_mfp8ea5",
			"dell1355cnw_color_mf78c1",
			"dell2130cn_color_lasb902",
			"dell2135cn_mfp570f",
			"dell2145cndcb0",
			"dell2150cdn_color_pr2110",
			"dell2150cn_color_pricbee",
			"dell2155cdn_color_mf4dd7",
			"dell2155cn_color_mfpfb99",
			"dell2335dn_mfp6216",
			"dell2355dn_laser_mfp5938",
			"dell3130cn_color_las86d0",
			"dell5130cdn_color_la2be5",
			"dell5330dn_mono_lasea5c9",
			"dell7130cdnf4ba",
			"dell7130cnfca1",
			"dell7330dn6cdb",
			"dell7330ndc7e",
			"dellb1160w_mono_lase61d9",
			"dellb1163w_mono_mfp3226",
			"dellb1165nfw_mono_mfc9fc",
			"dellb1260dn_mono_lasdab0",
			"dellb1265dfw_mono_mfdaa7",
			"dellb1265dnf_laser_m68c9",
			"dellc1660w_color_pribb2f",
			"dellb2375dfw_mono_mf2a87",
			"dellb2375dnf_mono_mf1afd",
			"dellc1760nw_color_prba7b",
			"dellc1765nf_color_mfead9",
			"dellc1765nfw_color_mf9a5",
			"dellc2660dn_color_la43c6",
			"dellc2665dnf_color_m703d",
			"dellc3760dn_color_la2dc6",
			"dellc3760n_color_las743d",
			"dellc3765dnf_color_md0cd",
			"dellc5765dn_color_mf51e9",
			"dellc7765dn_color_mf3068",
			"dellcolor_laser_132010d5",
			"dellcolor_laser_3010d515",
			"dellcolor_laser_31101528",
			"dellcolor_laser_51107328",
			"delldell_1815dnfefd",
			"delldell_2330d_laser99d1",
			"delldell_2330dn_lase2a7a",
			"delldell_2350d_laser3fb2",
			"delldell_2350dn_lasea390",
			"delldell_3100cn_ps2da5",
			"delldell_3330dn_lase3be6",
			"delldell_3333dn_lasec242",
			"delldell_3335dn_lase044b",
			"delldell_5100cn_ps8d8e",
			"delldell_5230n_laserd544",
			"delldell_5350dn_lase860c",
			"delldell_7130cdn6a5b",
			"delldell_7330dn6c0c",
			"delldell_b2360d-dn_l0b6d",
			"delldell_b3460dn_lasaa9e",
			"delldell_b3465dn-dnfb5c5",
			"delldell_b5460dn_lasac0f",
			"delldell_b5465dnf_lac444",
			"delldell_laser_print3393",
			"delldell_laser_print3f62",
			"delldell_laser_print523b",
			"delldell_laser_printcf92",
			"delldell_laser_printe139",
			"delldell_v520_series13f7",
			"delldell_v720_seriesd956",
			"delllaser_mfp_1815bd46",
			"delllaser_printer_3187ee",
			"delllaser_printer_51234f",
			"dellmfp_laser_3115cnca67",
			"ips_co.infoprint_1839d18",
			"ips_co.infoprint_1853d1b",
			"ips_co.infoprint_1856345",
			"ips_co.infoprint_1865045",
			"ips_co.infoprint_1875d1a",
			"ips_co.infoprint_1878344",
			"ips_co.infoprint_1887e44",
			"ips_co.infoprint_1893d1e",
			"lexmark_internationa4821",
			"lexmark_internationa60f6",
			"lexmark_internationa7ae0",
			"lexmark_internationa88e0",
			"lexmark_internationaa037",
			"lexmark_internationaa2b7",
			"lexmark_internationadee0",
			"lexmark_internationaeae1",
			"lexmark_internationaeb24",
			"printerdell_5530dn_l5af3",
			"printerdell_5535dn_ldca5",
			"printerlaser_printer2d30",
			"printerlaser_printer2e70",
			"printerlaser_printer2ef8",
			"printerlaser_printer7022",
			"printerlaser_printer8e35",
			"printerlaser_printera123",
			"printerlaser_printerbbf1",
			"printerlaser_printeredf1",
			"printerlaser_printeree4d",
			"sindohsindoh_lp_5000675e",
			"sindohsindoh_lp_500089cf",
			"sindohsindoh_lp_500089ff",
			"sindohsindoh_lp_5000c368",
			"sindohsindoh_mf_4450f562",
			"sindohsindoh_mf_4450f787",
			"sindohsindoh_mf_455080a1",
			"sindohsindoh_mf_4550cd93",
			"sindohsindoh_mf_4550ce04",
			"sindoricohsindoricoh18f3",
			"sindoricohsindoricoh6252",
			"sindoricohsindoricoh99d6",
			"sindoricohsindoricohaa0f",
			"sindoricohsindoricohaa3f",
			"sindoricohsindoricohc5bb",
			"sindoricohsindoricohc62e",
			"sindoricohsindoricohfc3a",
			"source_technologiess3d99",
			"source_technologiess5c1b",
			"source_technologiess5d5b",
			"source_technologiess941c",
			"source_technologiess9cda",
			"source_technologiess9d9a",
			"toshibatoshiba_e-stu9ff2",
			"toshibatoshiba_e-stua272",
			"unisys_corp.unisys_u1f94",
			"unisys_corp.unisys_u8f95"
		};
		
		final int len = filterList.length;
		final StringBuffer sb = new StringBuffer();
		for(int i = 0; i < len; ++i) {
			final String filterItem = filterList[i];
			sb.append("'");
			sb.append(filterItem);
			// i + 1 >= len holds only at the last index, so that entry gets a bare closing quote;
			// with len 3, i = 2 appends ' and not ',.
			if(i + 1 >= len) {
				sb.append("'");
			} else {
				sb.append("',");
			}
		}
		return sb.toString();
	}
}
