/*
 * Loads raw template resources into static fields of the format handlers. It then registers, per
 * document id, the localized string resources that fill each document's fields and tokens. The
 * resource ids are handed to the native side through NativeCallbacks, in pairs or keyed maps. The
 * two methods are independent, but templates are left unset until createStyles runs.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class FieldMapInit {
    /**
     * Each call builds new RawResource objects and replaces any set before.
     */
    public static void createStyles(Context context) {
        // Each handler's template static comes from its own raw resource id.
        ContactsFormatHandler.fieldTemplate = new RawResource(context, 2131034115);
        HtmlListSource.htmlWriter = new RawResource(context, 2131034116);
        HtmlListSource.htmlTemplate = new RawResource(context, 2131034117);
        // The calendar handler receives three styles: a default, a first and a second.
        CalendarFormatHandler.defaultStyle = new RawResource(context, 2131034113);
        CalendarFormatHandler.firstStyle = new RawResource(context, 2131034112);
        CalendarFormatHandler.secondStyle = new RawResource(context, 2131034114);
        QrCodeSource.qrWriter = new RawResource(context, 2131034118);
        TextSource.textWriter = new RawResource(context, 2131034120);
        SmsFormatHandler.singlePageTemplate = new RawResource(context, 2131034122);
        SmsFormatHandler.multiPageTemplate = new RawResource(context, 2131034123);
        // The template is set before filling is switched on, so filling never sees a missing
        // template.
        TestPageFormatHandler.template = new RawResource(context, 2131034121);
        TestPageFormatHandler.fillTemplate = true;
    }

    // Document ids are four ASCII characters packed into an int; arrays hold (field, string resource) pairs.
    public static void registerFieldMaps(NativeCallbacks callbacks) {
        // Array length must stay even, since each field number is followed by its string resource.
        // Field numbers here are not contiguous, for example 7 to 10 are absent.
        callbacks.fillArray(1129270867, new int[] { 1, 2131296482, 2, 2131296371, 3, 2131296372, 4, 2131296655, 5, 2131296373, 6, 2131296529, 11, 2131296527, 12, 2131296518, 19, 2131296506, 23, 2131296492, 24, 2131296489 });
        // The same document id receives both this pair array and the token map below, which
        // together give fields and named labels.
        callbacks.fillArray(1162690889, new int[] { 11, 2131296381, 12, 2131296382, 13, 2131296383 });
        // Keys are the placeholder names expected by the templates, and values are boxed string
        // resource ids.
        HashMap fields = new HashMap();
        fields.put("SUBJECT_STRING", Integer.valueOf(2131296374));
        // SENT_STRING shares its resource with DATE_STRING in the last map.
        fields.put("SENT_STRING", Integer.valueOf(2131296380));
        fields.put("TO_STRING", Integer.valueOf(2131296375));
        fields.put("FROM_STRING", Integer.valueOf(2131296376));
        fields.put("CC_STRING", Integer.valueOf(2131296377));
        fields.put("BCC_STRING", Integer.valueOf(2131296378));
        fields.put("ATTACHMENTS_STRING", Integer.valueOf(2131296379));
        // The map is delivered after it is fully populated.
        callbacks.fillMap(1162690889, fields);
        // Contact labels cover phone kinds, messaging services and other entry headings.
        HashMap entries = new HashMap();
        entries.put("PHONE_NUMBER_STRING", Integer.valueOf(2131296384));
        entries.put("FAX_NUMBER_STRING", Integer.valueOf(2131296385));
        entries.put("HOME_STRING", Integer.valueOf(2131296386));
        entries.put("MOBILE_STRING", Integer.valueOf(2131296387));
        entries.put("WORK_STRING", Integer.valueOf(2131296388));
        entries.put("WORK_FAX_STRING", Integer.valueOf(2131296389));
        entries.put("HOME_FAX_STRING", Integer.valueOf(2131296390));
        entries.put("PAGER_STRING", Integer.valueOf(2131296391));
        entries.put("MAIN_STRING", Integer.valueOf(2131296392));
        entries.put("OTHER_STRING", Integer.valueOf(2131296393));
        entries.put("CUSTOM_STRING", Integer.valueOf(2131296394));
        entries.put("EMAIL_STRING", Integer.valueOf(2131296407));
        entries.put("ADDRESSES_STRING", Integer.valueOf(2131296406));
        entries.put("INSTANT_MESSAGING_STRING", Integer.valueOf(2131296408));
        entries.put("AIM_STRING", Integer.valueOf(2131296395));
        entries.put("GOOGLE_TALK_STRING", Integer.valueOf(2131296396));
        entries.put("ICQ_STRING", Integer.valueOf(2131296397));
        entries.put("JABBER_STRING", Integer.valueOf(2131296398));
        entries.put("MSN_STRING", Integer.valueOf(2131296399));
        entries.put("QQ_STRING", Integer.valueOf(2131296400));
        entries.put("SKYPE_STRING", Integer.valueOf(2131296401));
        entries.put("YAHOO_STRING", Integer.valueOf(2131296402));
        entries.put("BIRTHDAY_STRING", Integer.valueOf(2131296403));
        entries.put("NICKNAME_STRING", Integer.valueOf(2131296404));
        entries.put("WEBSITE_STRING", Integer.valueOf(2131296405));
        entries.put("NOTES_STRING", Integer.valueOf(2131296409));
        // Contact labels are registered under their own document id.
        callbacks.fillMap(1128350548, entries);
        // Calendar labels hold headings for single and multiple events and their parts.
        HashMap calEntries = new HashMap();
        calEntries.put("CALENDAR_EVENT_STRING", Integer.valueOf(2131296410));
        calEntries.put("CALENDAR_MULTIPLE_EVENT_STRING", Integer.valueOf(2131296411));
        calEntries.put("SUMMARY_STRING", Integer.valueOf(2131296412));
        calEntries.put("DESCRIPTION_STRING", Integer.valueOf(2131296413));
        calEntries.put("WHEN_STRING", Integer.valueOf(2131296417));
        calEntries.put("WHERE_STRING", Integer.valueOf(2131296416));
        calEntries.put("WHO_STRING", Integer.valueOf(2131296414));
        calEntries.put("RECURRENCE_STRING", Integer.valueOf(2131296418));
        calEntries.put("ORGANIZER_STRING", Integer.valueOf(2131296415));
        callbacks.fillMap(1229144404, calEntries);
        // Fields 1 to 60 are listed in order, but their resources are not. Fields 47 to 50 and 51
        // to 54 take resource blocks in swapped order, and field 55 takes the lowest id, so
        // matching goes by pair and not by position.
        callbacks.fillArray(1229144387, new int[] { 1, 2131296420, 2, 2131296421, 3, 2131296422, 4, 2131296423, 5, 2131296424, 6, 2131296425, 7, 2131296426, 8, 2131296427, 9, 2131296428, 10, 2131296429, 11, 2131296430, 12, 2131296431, 13, 2131296432, 14, 2131296433, 15, 2131296434, 16, 2131296435, 17, 2131296436, 18, 2131296437, 19, 2131296438, 20, 2131296439, 21, 2131296440, 22, 2131296441, 23, 2131296442, 24, 2131296443, 25, 2131296444, 26, 2131296445, 27, 2131296446, 28, 2131296447, 29, 2131296448, 30, 2131296449, 31, 2131296450, 32, 2131296451, 33, 2131296452, 34, 2131296453, 35, 2131296454, 36, 2131296455, 37, 2131296456, 38, 2131296457, 39, 2131296458, 40, 2131296459, 41, 2131296460, 42, 2131296461, 43, 2131296462, 44, 2131296463, 45, 2131296464, 46, 2131296465, 47, 2131296470, 48, 2131296471, 49, 2131296472, 50, 2131296473, 51, 2131296466, 52, 2131296467, 53, 2131296468, 54, 2131296469, 55, 2131296419, 56, 2131296474, 57, 2131296475, 58, 2131296476, 59, 2131296477, 60, 2131296478 });
        // This id gets a single-entry pair array plus the token map below.
        callbacks.fillArray(1347702855, new int[] { 12, 2131296727 });
        // Tokens label printer details and support links.
        HashMap tokens = new HashMap();
        tokens.put("PRINTER_STRING", Integer.valueOf(2131296718));
        tokens.put("ADDRESS_STRING", Integer.valueOf(2131296719));
        tokens.put("BODY_TEXT_STRING", Integer.valueOf(2131296721));
        tokens.put("TEST_PAGE_HEADER_STRING", Integer.valueOf(2131296722));
        tokens.put("UNCPATH_STRING", Integer.valueOf(2131296720));
        tokens.put("SUPPLIES_STRING", Integer.valueOf(2131296723));
        tokens.put("HTTP_SUPPLIES_STRING", Integer.valueOf(2131296724));
        tokens.put("HTTP_APP_STRING", Integer.valueOf(2131296725));
        tokens.put("HTTP_SUPPORT_STRING", Integer.valueOf(2131296726));
        callbacks.fillMap(1347702855, tokens);
        // Reuses the FROM_STRING resource already given to the email map, under another document
        // id.
        HashMap dates = new HashMap();
        dates.put("FROM_STRING", Integer.valueOf(2131296376));
        dates.put("DATE_STRING", Integer.valueOf(2131296380));
        callbacks.fillMap(1397576525, dates);
    }
}
