/*
 * Holds two string helpers: one splits scanned QR text into a first line, a second line and the
 * remaining text after a header line, and one formats a count of seconds as "HH:MM:SS".
 */
package com.cymelin.userclient.utils;

public class YsUtils {

    /**
     * result must be non-null, because indexOf is called on it directly. Example: "HDR\nA\nB\nC"
     * drops "HDR" and gives ["A", "B", "C"]. With no line break, "XYZ" gives ["XYZ", "", "XYZ"].
     */
    public static String[] processQrCode(String result) {
        String[] resultSplitArray = new String[3];
        int seperatorLen = 1;
        String seperators[] = {"\n\r", "\r\n", "\r", "\n"};
        int offset = -1;

        // Separators are tried in array order and the first one present wins, not the earliest in
        // the text: in "a\nb\rc" the "\r" at index 3 is used.
        for (String seperator : seperators) {
            if (offset == -1) {
                offset = result.indexOf(seperator);

                // A separator within the last two characters is ignored. For "ABCD\n" the offset
                // is 4, above 5 - 3 = 2, so no header is stripped.
                if (offset > (result.length() - 3)) {
                    offset = -1;
                }

                if (offset != -1) {
                    seperatorLen = seperator.length();
                }
            }
        }

        String content = result;

        if (offset != -1) {
            content = result.substring(offset + seperatorLen);
        }

        // first line
        String firstLine = "";
        int firstOffset = -1;

        for (String seperator : seperators) {
            if (firstOffset == -1) {
                firstOffset = content.indexOf(seperator);

                if (firstOffset != -1) {
                    firstLine = content.substring(0, firstOffset);
                    seperatorLen = seperator.length();
                }
            }
        }

        if (firstLine != null && firstOffset != -1 && ((firstOffset + seperatorLen) <= content.length())) {
            content = content.substring(firstOffset + seperatorLen);
        }

        // second line
        String secondLine = "";
        offset = -1;

        for (String seperator : seperators) {
            if (offset == -1) {
                offset = content.indexOf(seperator);

                if (offset != -1) {
                    secondLine = content.substring(0, offset);
                }
            }
        }

        if (firstLine != null && offset != -1 && ((offset + seperatorLen) <= content.length())) {
            content = content.substring(offset + seperatorLen);
        }

        // remaining text
        String rest = "";

        if (content != null && content.length() > 0) {
            rest = content;
        }

        // no line break found: the remaining text is the first part
        if (firstOffset == -1) {
            firstLine = content;
        }

        resultSplitArray[0] = firstLine != null ? firstLine : result;
        resultSplitArray[1] = secondLine;
        resultSplitArray[2] = rest;

        return resultSplitArray;
    }

    /**
     * Splits seconds into hours, minutes and seconds, each padded to two digits: 3725 gives min 62
     * and sec 5, then hours 1 and min 2, so the result is "01:02:05". Hours of 100 or more print
     * with more digits. Negative input gives negative parts, which all render as "00".
     */
    public static String convToUIDuration(int duration) {
        String left = "";
        String right = "";
        String middle = "";
        String retVal = "";

        int min = duration / 60;
        int sec = duration % 60;
        int hours = 0;

        if (min >= 59) {
            hours = min / 60;
            min = min % 60;
        }

        if (hours < 10) {
            if (hours > 0) {
                middle = "0" + hours;
            } else {
                middle = "00";
            }
        } else {
            middle = "" + hours;
        }

        if (min < 10) {
            if (min > 0) {
                left = "0" + min;
            } else {
                left = "00";
            }
        } else {
            left = "" + min;
        }

        if (sec < 10) {
            if (sec > 0) {
                right = "0" + sec;
            } else {
                right = "00";
            }
        } else {
            right = "" + sec;
        }

        retVal = middle + ":" + left + ":" + right;

        return retVal;
    }
}
