/*
 * Pairs a Formatter with the StringBuilder it writes into, so format can empty the buffer and
 * return its text for each call. If formatting throws, the error is logged and the raw format
 * string is returned.
 */
package com.elralix.kemai.common.customview.buttonAlert;

import j2w.team.modules.log.L;

import java.util.Formatter;

public class FormatterWrapper {

    private Formatter formatter;
    private StringBuilder buf;

    FormatterWrapper() {
        buf = new StringBuilder(256);
        formatter = new Formatter(buf);
    }

    public String format(String format, Object... args) {
        try {
            buf.setLength(0); // reset content appended
            formatter.format(format, args);
            return buf.toString();
        } catch (Exception e) {
            L.e(e, "Failed to format " + format);
            return format;
        }
    }

}
