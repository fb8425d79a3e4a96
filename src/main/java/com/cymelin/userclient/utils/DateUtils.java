/*
 * Formats and parses dates with caller-supplied SimpleDateFormat patterns, shifts the current time
 * by days, and measures the gap between dates. Each method builds its own formatter per call, so
 * no formatter is shared between threads. Each method catches its own errors and returns a
 * fallback: an empty string, "-", a caller-given default, zero, null or false. All formatters use
 * the default locale and time zone, except in the GMT method.
 */
package com.cymelin.userclient.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils
{

    public static String dateToStrLong(Date dateDate, String pattern) {
        String dateString = "";
        try
        {
            // An invalid pattern throws inside the try and leaves the result as an empty string.
            SimpleDateFormat formatter = new SimpleDateFormat(pattern);
            dateString = formatter.format(dateDate);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return dateString;
    }

    //按指定格式返回日期时间
    public static String dateToStrLong(Calendar dateCal, String pattern) {
        String dateString = "";
        try
        {
            SimpleDateFormat formatter = new SimpleDateFormat(pattern);
            // A null Calendar throws on getTime, and the catch turns that into an empty string.
            dateString = formatter.format(dateCal.getTime());
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return dateString;
    }

    //string转化为指定格式的时间
    public static String stringToDate(String sDate, String pattern) {
        String newTime;
        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            // Parsing and reformatting with the same pattern normalises the text. Lenient parsing
            // accepts out-of-range fields, so day 30 of February under yyyy-MM-dd rolls over into
            // March. Any parse failure returns "-".
            Date date = sdf.parse(sDate);
            sdf = new SimpleDateFormat(pattern);
            newTime = sdf.format(date);
        } catch (Exception e)
        {
            return "-";
        }
        return newTime;
    }

    //string转化为指定格式的时间，为空或解析失败时返回默认值
    public static String stringToDate(String sDate, String pattern,String DefaultData) {
        String newTime;
        try
        {
            // Null or empty input returns the default before any parsing is attempted.
            if (TextUtils.isEmpty(sDate))
                return DefaultData;
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            Date date = sdf.parse(sDate);
            sdf = new SimpleDateFormat(pattern);
            newTime = sdf.format(date);
        } catch (Exception e)
        {
            return DefaultData;
        }
        return newTime;
    }

    public static long  dateStrToLong(String sDate){
        long newTime=0;
        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Gives midnight of that day in the default time zone, in milliseconds since the
            // epoch; an unparseable or null string leaves the result at 0.
            newTime =  sdf.parse(sDate).getTime();
        } catch (Exception e)
        {
        }
        return newTime;
    }



    /**
     * 获取当前时间
     *
     * @return 当前时间
     */
    public static Date getNowTime() {
        Date time = new Date(System.currentTimeMillis());
        return time;
    }

    /**
     * 获取指定格式的时间
     *
     * @param pattern 时间格式
     * @return 指定格式的时间
     */
    public static String getNowTime(String pattern) {
        String dateString = "";
        try
        {
            Date dateDate = new Date(System.currentTimeMillis());
            SimpleDateFormat formatter = new SimpleDateFormat(pattern);
            dateString = formatter.format(dateDate);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return dateString;
    }

    public static Date stToDate(String time, String pattern) {
        Date dt = null;
        try
        {
            SimpleDateFormat sdf1 = new SimpleDateFormat(pattern);
            // A failed parse leaves dt null, so this method returns null rather than throwing.
            dt = sdf1.parse(time);
        } catch (Exception e)
        {

        }
        return dt;
    }


    /**
     * 获取当前时间之前或者之后的时间
     *
     * @param before  相对今天的天数，正数往后推，负数往前推
     * @param pattern 时间格式
     * @return 对应的时间
     */
    public static String getBeforeNowTime(int before, String pattern) {
        String dateString = "";
        try
        {
            Date dateDate = new Date(System.currentTimeMillis());
            SimpleDateFormat formatter = new SimpleDateFormat(pattern);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateDate);
            // Adds calendar days to now but keeps the time of day: before = -1 gives this time
            // yesterday, and before = 1 gives this time tomorrow.
            calendar.add(Calendar.DATE, before);
            dateString = formatter.format(calendar.getTime());
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return dateString;
    }


    public static boolean compareNowDay(Date srcDate) {
        try
        {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting tomorrow as yyyy-MM-dd and parsing it back drops the time, giving
            // midnight at the start of tomorrow. Any srcDate up to and including that instant
            // returns true; a null srcDate is caught and returns false.
            if(srcDate.getTime()<=format.parse(getBeforeNowTime(1, "yyyy-MM-dd")).getTime())
            {
                return true;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    public static long getSeconds(Date beginDate, Date endDate) {
        long day =0;
        try
        {
            // Gives beginDate minus endDate in whole seconds, truncated toward zero. Dates 90500
            // ms apart give 90, or -90 when beginDate is the earlier one.
            day = (beginDate.getTime() - endDate.getTime()) / 1000;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return  day ;
    }

    //获取GMT时间
    public static String getNowTimeGMT() {
        String dateString = "";
        try
        {
            Date dateDate = new Date(System.currentTimeMillis());
            // Locale.US keeps day and month names in English and the GMT zone fixes the offset,
            // giving the format used in HTTP date headers.
            SimpleDateFormat formatter = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'",Locale.US);
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            dateString = formatter.format(dateDate);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return dateString;
    }
}
