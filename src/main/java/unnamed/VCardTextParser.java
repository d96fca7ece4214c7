/*
 * parse joins physical lines into logical ones and hands each to parseLine, which builds a
 * VCardProperty. BEGIN:VCARD and END:VCARD open and close a VCardRecord that collects the
 * properties in between, and the record reaches the container only at END. parseLine splits the
 * head at the first unquoted colon into name and parameters. It then decodes the value either from
 * quoted-printable bytes or through the container's charset conversion, and splits it into
 * components on unescaped ';'. A nested BEGIN, a stray END or an unterminated vCard throws, but
 * records closed before the error stay in the container.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Reads vCard 2.1/3.0 text: folded lines, groups, TYPE and bare type parameters,
 * QUOTED-PRINTABLE and CHARSET, and ';' separated components.
 */
public final class VCardTextParser {

    /**
     * Adds each vCard of text to container. Returns true when at least one vCard was read.
     *
     * @param text the vCard text, lines separated by '\n'
     * @param charset charset the text was read with
     */
    public boolean parse(String text, String charset, VCardContainer container) throws VCardParseException {
        // Accepts CRLF or LF endings; the -1 limit keeps trailing empty strings, which are skipped
        // below as blank lines.
        String[] lines = text.split("\r?\n", -1);
        VCardRecord record = null;
        int count = 0;
        int i = 0;
        while (i < lines.length) {
            StringBuilder line = new StringBuilder(lines[i++]);
            // Folded lines (RFC 2425) start with a space or tab.
            while (i < lines.length && lines[i].length() > 0
                    && (lines[i].charAt(0) == ' ' || lines[i].charAt(0) == '\t')) {
                // Only the leading space or tab is dropped, so "NOTE:ab" followed by " cd" becomes
                // "NOTE:abcd".
                line.append(lines[i++].substring(1));
            }
            // Quoted-printable soft line breaks end with '='.
            if (line.toString().toUpperCase().contains("QUOTED-PRINTABLE")) {
                // Runs whenever the logical line contains QUOTED-PRINTABLE in any case. Each
                // trailing '=' is removed and the next line is appended trimmed, so
                // "X;ENCODING=QUOTED-PRINTABLE:a=" then "b" gives "...:ab".
                while (line.length() > 0 && line.charAt(line.length() - 1) == '=' && i < lines.length) {
                    line.setLength(line.length() - 1);
                    line.append(lines[i++].trim());
                }
            }
            String current = line.toString();
            if (current.trim().length() == 0) {
                continue;
            }
            VCardProperty property = parseLine(current, container);
            if (property == null) {
                continue;
            }
            // The name is already upper case from parseLine, while the value VCARD is matched in
            // any case.
            if ("BEGIN".equals(property.name) && "VCARD".equalsIgnoreCase(property.value)) {
                if (record != null) {
                    throw new VCardParseException("BEGIN:VCARD inside a vCard");
                }
                record = new VCardRecord();
            } else if ("END".equals(property.name) && "VCARD".equalsIgnoreCase(property.value)) {
                if (record == null) {
                    throw new VCardParseException("END:VCARD without BEGIN:VCARD");
                }
                container.entries.add(record);
                record = null;
                count++;
            } else if (record != null) {
                // Properties that appear outside any BEGIN/END pair are parsed and then dropped.
                record.properties.add(property);
            }
        }
        if (record != null) {
            throw new VCardParseException("vCard not terminated by END:VCARD");
        }
        // False when no vCard was closed, for example for empty text.
        return count > 0;
    }

    private static VCardProperty parseLine(String line, VCardContainer container) throws VCardParseException {
        int colon = -1;
        boolean quoted = false;
        // A colon inside double quotes does not end the head, so in X-A;P="a:b":v the value is
        // just v.
        for (int k = 0; k < line.length(); k++) {
            char c = line.charAt(k);
            if (c == '"') {
                quoted = !quoted;
            } else if (c == ':' && !quoted) {
                colon = k;
                break;
            }
        }
        if (colon == -1) {
            throw new VCardParseException("Line without ':' in vCard: " + line);
        }
        String[] head = line.substring(0, colon).split(";");
        VCardProperty property = new VCardProperty();
        String name = head[0].trim();
        int dot = name.lastIndexOf('.');
        // The group prefix is cut at the last dot, so "item1.TEL" and "a.b.tel" both give TEL.
        property.name = (dot != -1 ? name.substring(dot + 1) : name).toUpperCase();
        String charset = null;
        for (int k = 1; k < head.length; k++) {
            String param = head[k].trim();
            int eq = param.indexOf('=');
            // A bare parameter (vCard 2.1 style) sets the encoding when it names one. Otherwise it
            // becomes a type, and empty ones left by ";;" are skipped.
            if (eq == -1) {
                String upper = param.toUpperCase();
                if (upper.equals("QUOTED-PRINTABLE") || upper.equals("BASE64") || upper.equals("B")) {
                    property.encoding = upper;
                } else if (upper.length() > 0) {
                    property.types.add(upper);
                }
                continue;
            }
            String key = param.substring(0, eq).trim().toUpperCase();
            String value = param.substring(eq + 1).trim();
            // Quotes are removed only when the value both starts and ends with one; a lone '"'
            // stays.
            if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if (key.equals("TYPE")) {
                // TYPE=work,pref adds WORK and PREF; blank entries between commas are skipped.
                for (String type : value.split(",")) {
                    if (type.trim().length() > 0) {
                        property.types.add(type.trim().toUpperCase());
                    }
                }
            } else if (key.equals("ENCODING")) {
                property.encoding = value.toUpperCase();
            } else if (key.equals("CHARSET")) {
                // CHARSET applies only to this property's value; parameters with other keys are
                // ignored.
                charset = value;
            }
        }
        String raw = line.substring(colon + 1);
        // Base64 text is kept as it is, trimmed, with no charset conversion or splitting, so
        // values holds exactly this one entry.
        if ("BASE64".equals(property.encoding) || "B".equals(property.encoding)) {
            property.value = raw.trim();
            property.values.add(property.value);
            return property;
        }
        if ("QUOTED-PRINTABLE".equals(property.encoding)) {
            // The escapes yield raw bytes, so they are read as CHARSET or targetCharset and never
            // pass through sourceCharset.
            raw = decodeQuotedPrintable(raw, charset != null ? charset : container.targetCharset);
        } else {
            raw = container.convert(raw, charset);
        }
        // value unescapes the whole text, so escaped and plain semicolons both remain, while
        // values is split only at plain ones.
        property.value = unescape(raw);
        StringBuilder part = new StringBuilder();
        for (int k = 0; k < raw.length(); k++) {
            char c = raw.charAt(k);
            // An escape pair is copied whole so that "\;" does not split: "a\;b;c" gives values
            // ["a;b", "c"].
            if (c == '\\' && k + 1 < raw.length()) {
                part.append(c).append(raw.charAt(++k));
            } else if (c == ';') {
                property.values.add(unescape(part.toString()));
                part.setLength(0);
            } else {
                part.append(c);
            }
        }
        // The last component is always added, so a value with no ';' gives one entry and an empty
        // value gives [""].
        property.values.add(unescape(part.toString()));
        return property;
    }

    private static String unescape(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (int k = 0; k < text.length(); k++) {
            char c = text.charAt(k);
            if (c == '\\' && k + 1 < text.length()) {
                char next = text.charAt(++k);
                // "\n" and "\N" become a newline, and any other escaped character stands for
                // itself ("\," gives ","). A trailing lone backslash is kept.
                out.append(next == 'n' || next == 'N' ? '\n' : next);
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private static String decodeQuotedPrintable(String text, String charset) throws VCardParseException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int k = 0; k < text.length(); k++) {
            char c = text.charAt(k);
            // An '=' needs two more characters, so one in the last two positions is written as a
            // plain byte. "=0A" writes byte 10.
            if (c == '=' && k + 2 < text.length()) {
                try {
                    bytes.write(Integer.parseInt(text.substring(k + 1, k + 3), 16));
                } catch (NumberFormatException e) {
                    throw new VCardParseException("Bad quoted-printable text: " + text);
                }
                k += 2;
            } else {
                // ByteArrayOutputStream.write keeps only the low 8 bits of the character.
                bytes.write(c);
            }
        }
        try {
            // Bytes are turned into text only once, after all escapes are collected, so multi-byte
            // sequences split across escapes decode correctly.
            return new String(bytes.toByteArray(), charset);
        } catch (UnsupportedEncodingException e) {
            throw new VCardParseException("Unsupported charset " + charset);
        }
    }
}
