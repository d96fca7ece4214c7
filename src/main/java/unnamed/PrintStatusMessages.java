/*
 * Turns a printer's reported status into a localized message built from Android string resources
 * of the given Context. describeError checks a fixed order: cancellation first, then a
 * printer-given description in state 2. After that it takes one of two paths: a direct table of
 * error codes when hasErrorCode is true, or a message composed from a detail format string and a
 * state text. One state, detail and description combination is caught before the composition. The
 * class keeps no fields, so the result depends only on the Context and the PrintStatus passed in.
 */
package unnamed;

import android.content.Context;

public final class PrintStatusMessages {
    // Builds the user-facing message for a print status.
    public static final String describeError(Context context, PrintStatus printStatus) {
        // Every case of both switches below, defaults included, assigns str, so the single return
        // at the end always has a message to hand back.
        String str;
        // Cancellation takes precedence over every state, error code and description.
        if (printStatus.isCancelled()) {
            // This return comes before getState, getStateDetail or getDescription is read, so a
            // cancelled status needs no meaningful state or detail.
            return context.getString(2131296516);
        }
        // In state 2, a non-null description is shown as is. Without one, state 2 falls through to
        // the lookups below.
        if (printStatus.getState() == 2 && printStatus.getDescription() != null) {
            // Returns a new String copy of the description text.
            return new String(printStatus.getDescription());
        }
        // Read once after the early returns. Every later decision uses these copies rather than
        // calling the getters again; only the description is fetched afresh in the else branch.
        int state = printStatus.getState();
        int detail = printStatus.getStateDetail();
        // On this path the error code is read from getState and maps straight to one message.
        // Detail is ignored here.
        if (printStatus.hasErrorCode()) {
            // Because default assigns a generic message, this branch yields text for any code. For
            // example, a status with hasErrorCode true and getState returning 0 gets the default
            // message.
            switch (state) {
                // Of the negative codes only -6, -3 and -2 have cases. A status reporting -4 or -5
                // reaches the default message.
                case -6:
                    str = context.getString(2131296260);
                    break;
                case -3:
                    str = context.getString(2131296528);
                    break;
                case -2:
                    str = context.getString(2131296259);
                    break;
                case 501:
                    str = context.getString(2131296297);
                    break;
                case 502:
                    str = context.getString(2131296298);
                    break;
                case 503:
                    str = context.getString(2131296299);
                    break;
                case 504:
                    str = context.getString(2131296300);
                    break;
                case 505:
                    str = context.getString(2131296301);
                    break;
                case 506:
                    str = context.getString(2131296302);
                    break;
                case 507:
                    str = context.getString(2131296303);
                    break;
                // 508 uses a message taken from outside the run used by 501 to 507.
                case 508:
                    str = context.getString(2131296526);
                    break;
                // Codes 801 to 813 each map in order to their own message, with no gaps inside the
                // run.
                case 801:
                    str = context.getString(2131296304);
                    break;
                case 802:
                    str = context.getString(2131296305);
                    break;
                case 803:
                    str = context.getString(2131296306);
                    break;
                case 804:
                    str = context.getString(2131296307);
                    break;
                case 805:
                    str = context.getString(2131296308);
                    break;
                case 806:
                    str = context.getString(2131296309);
                    break;
                case 807:
                    str = context.getString(2131296310);
                    break;
                case 808:
                    str = context.getString(2131296311);
                    break;
                case 809:
                    str = context.getString(2131296312);
                    break;
                case 810:
                    str = context.getString(2131296313);
                    break;
                case 811:
                    str = context.getString(2131296314);
                    break;
                case 812:
                    str = context.getString(2131296315);
                    break;
                case 813:
                    str = context.getString(2131296316);
                    break;
                // 901 reuses the message for 801.
                case 901:
                    str = context.getString(2131296304);
                    break;
                case 902:
                    str = context.getString(2131296317);
                    break;
                case 903:
                    str = context.getString(2131296318);
                    break;
                case 904:
                    str = context.getString(2131296319);
                    break;
                // The 1000s and 1100s runs, 1001 to 1005 and 1101 to 1115, continue the same
                // one-code-one-message pattern without gaps.
                case 1001:
                    str = context.getString(2131296320);
                    break;
                case 1002:
                    str = context.getString(2131296321);
                    break;
                case 1003:
                    str = context.getString(2131296322);
                    break;
                case 1004:
                    str = context.getString(2131296323);
                    break;
                case 1005:
                    str = context.getString(2131296324);
                    break;
                case 1101:
                    str = context.getString(2131296325);
                    break;
                case 1102:
                    str = context.getString(2131296326);
                    break;
                case 1103:
                    str = context.getString(2131296327);
                    break;
                case 1104:
                    str = context.getString(2131296328);
                    break;
                case 1105:
                    str = context.getString(2131296329);
                    break;
                case 1106:
                    str = context.getString(2131296330);
                    break;
                case 1107:
                    str = context.getString(2131296331);
                    break;
                case 1108:
                    str = context.getString(2131296332);
                    break;
                case 1109:
                    str = context.getString(2131296333);
                    break;
                case 1110:
                    str = context.getString(2131296334);
                    break;
                case 1111:
                    str = context.getString(2131296335);
                    break;
                case 1112:
                    str = context.getString(2131296336);
                    break;
                case 1113:
                    str = context.getString(2131296337);
                    break;
                case 1114:
                    str = context.getString(2131296338);
                    break;
                case 1115:
                    str = context.getString(2131296339);
                    break;
                // Codes between the runs, such as 1200 or 1400, match no case and take the default
                // message.
                case 1301:
                    str = context.getString(2131296340);
                    break;
                case 1302:
                    str = context.getString(2131296341);
                    break;
                case 1303:
                    str = context.getString(2131296342);
                    break;
                case 1304:
                    str = context.getString(2131296343);
                    break;
                case 1501:
                    str = context.getString(2131296344);
                    break;
                case 1502:
                    str = context.getString(2131296345);
                    break;
                case 1503:
                    str = context.getString(2131296346);
                    break;
                case 1504:
                    str = context.getString(2131296347);
                    break;
                // 1505 and 1506 share their messages with states 27 and 28 in the composed path
                // below.
                case 1505:
                    str = context.getString(2131296285);
                    break;
                case 1506:
                    str = context.getString(2131296286);
                    break;
                case 1507:
                    str = context.getString(2131296348);
                    break;
                case 1509:
                    str = context.getString(2131296349);
                    break;
                // 20000 and 20001 are the only codes above 1509 with cases, so a code such as
                // 20002 falls to the default.
                case 20000:
                    str = context.getString(2131296350);
                    break;
                case 20001:
                    str = context.getString(2131296351);
                    break;
                // Any code not listed above, 1508 among them, gets this generic message.
                default:
                    str = context.getString(2131296261);
                    break;
            }
        } else {
            // A status in state 13 with detail 8 whose description begins with "075-451" skips the
            // composed text. It shows the same message as error code 507.
            if (state == 13 && detail == 8 && printStatus.getDescription() != null && printStatus.getDescription().startsWith("075-451")) {
                return context.getString(2131296303);
            }
            // detailId holds a resource id, not text. It is resolved only in the final getString
            // call, after stateId is known. The null check on the description before startsWith
            // means a state 13, detail 8 status without a description takes this composed path
            // instead of the early return.
            int detailId;
            // Detail picks a format string, and state picks the text inserted into it. The two
            // lookups are independent, so every pair yields a message.
            switch (detail) {
                // The cases form two runs, 5 to 18 and 30 to 33, each detail selecting its own
                // format string in order. For example, detail 30 selects 2131296367.
                case 5:
                    detailId = 2131296353;
                    break;
                case 6:
                    detailId = 2131296354;
                    break;
                case 7:
                    detailId = 2131296355;
                    break;
                case 8:
                    detailId = 2131296356;
                    break;
                case 9:
                    detailId = 2131296357;
                    break;
                case 10:
                    detailId = 2131296358;
                    break;
                case 11:
                    detailId = 2131296359;
                    break;
                case 12:
                    detailId = 2131296360;
                    break;
                case 13:
                    detailId = 2131296361;
                    break;
                case 14:
                    detailId = 2131296362;
                    break;
                case 15:
                    detailId = 2131296363;
                    break;
                case 16:
                    detailId = 2131296364;
                    break;
                case 17:
                    detailId = 2131296365;
                    break;
                case 18:
                    detailId = 2131296366;
                    break;
                case 30:
                    detailId = 2131296367;
                    break;
                case 31:
                    detailId = 2131296368;
                    break;
                case 32:
                    detailId = 2131296369;
                    break;
                case 33:
                    detailId = 2131296370;
                    break;
                // Details without a case, including 0 to 4 and 19 to 29, use a generic format
                // string.
                default:
                    detailId = 2131296352;
                    break;
            }
            // States 3 and 18 keep this initial text through their empty case. Other unlisted
            // states get the default further down.
            int stateId = 2131296263;
            // The initial stateId differs from the id the default branch assigns. So states 3 and
            // 18 show a different text from unknown states such as 0 or 39.
            switch (state) {
                case 3:
                case 18:
                    break;
                // States 4 to 17 each map in order to their own state text.
                case 4:
                    stateId = 2131296264;
                    break;
                case 5:
                    stateId = 2131296265;
                    break;
                case 6:
                    stateId = 2131296266;
                    break;
                case 7:
                    stateId = 2131296267;
                    break;
                case 8:
                    stateId = 2131296268;
                    break;
                case 9:
                    stateId = 2131296269;
                    break;
                case 10:
                    stateId = 2131296270;
                    break;
                case 11:
                    stateId = 2131296271;
                    break;
                case 12:
                    stateId = 2131296272;
                    break;
                case 13:
                    stateId = 2131296273;
                    break;
                case 14:
                    stateId = 2131296274;
                    break;
                case 15:
                    stateId = 2131296275;
                    break;
                case 16:
                    stateId = 2131296276;
                    break;
                case 17:
                    stateId = 2131296277;
                    break;
                // State 19 shows the same text as state 4.
                case 19:
                    stateId = 2131296264;
                    break;
                // States 20 to 38 continue the in-order mapping, apart from the two noted below.
                case 20:
                    stateId = 2131296278;
                    break;
                case 21:
                    stateId = 2131296279;
                    break;
                case 22:
                    stateId = 2131296280;
                    break;
                case 23:
                    stateId = 2131296281;
                    break;
                case 24:
                    stateId = 2131296282;
                    break;
                case 25:
                    stateId = 2131296283;
                    break;
                case 26:
                    stateId = 2131296284;
                    break;
                // States 27 and 28 reuse the texts of error codes 1505 and 1506.
                case 27:
                    stateId = 2131296285;
                    break;
                case 28:
                    stateId = 2131296286;
                    break;
                case 29:
                    stateId = 2131296287;
                    break;
                case 30:
                    stateId = 2131296288;
                    break;
                case 31:
                    stateId = 2131296289;
                    break;
                case 32:
                    stateId = 2131296290;
                    break;
                case 33:
                    stateId = 2131296291;
                    break;
                case 34:
                    stateId = 2131296292;
                    break;
                case 35:
                    stateId = 2131296293;
                    break;
                case 36:
                    stateId = 2131296294;
                    break;
                case 37:
                    stateId = 2131296295;
                    break;
                // 38 is the highest state with a case. 39 and above reach the default.
                case 38:
                    stateId = 2131296296;
                    break;
                // Unknown states, including negative ones and 0 to 2, get a generic state text.
                default:
                    stateId = 2131296262;
                    break;
            }
            // The detail string takes the state text as its only format argument. For example,
            // detail 5 with state 4 formats 2131296353 with the text of 2131296264.
            str = context.getString(detailId, context.getString(stateId));
        }
        // Both the error-code path and the composed path reach this single return. The early
        // returns above cover cancellation, the state 2 description and the 075-451 case.
        return str;
    }
}
