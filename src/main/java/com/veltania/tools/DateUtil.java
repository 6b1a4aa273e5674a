package com.veltania.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期取值、格式转换和计算。
 */
public class DateUtil {

    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** 当前时间，如 20180101080001（接口的时间戳格式） */
    public static String currentTime2() {
        return format(new Date(), DateStyle.YYYYMMDDHHMMSS);
    }

    /** 当前日期，如 2018-01-01 */
    public static String currentdate() {
        return format(new Date(), DateStyle.YYYY_MM_DD);
    }

    private static String format(Date date, DateStyle style) {
        return new SimpleDateFormat(style.getValue(), Locale.CHINA).format(date);
    }

    /** 按给定格式严格解析，不符时为 null */
    private static Date parse(String date, DateStyle style) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(style.getValue(), Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 把日期文字按 DateStyle 中任一格式解析（按 DateStyle 的先后，长格式在前），都不符时为 null。
     */
    public static Date StringToDate(String date) {
        for (DateStyle style : DateStyle.values()) {
            Date parsed = parse(date, style);
            if (parsed != null) {
                return parsed;
            }
        }
        return null;
    }

    /**
     * 把 oldStyle 格式的日期文字转成 newStyle 格式，不符合 oldStyle 时为 null。
     */
    public static String StringToString(String date, DateStyle oldStyle, DateStyle newStyle) {
        Date parsed = parse(date, oldStyle);
        return parsed == null ? null : format(parsed, newStyle);
    }

    private static Calendar calendarOf(String date) {
        Date parsed = StringToDate(date);
        if (parsed == null) {
            throw new IllegalArgumentException("无法识别的日期: " + date);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        return calendar;
    }

    /** 日期文字中的年份 */
    public static int getYear(String date) {
        return calendarOf(date).get(Calendar.YEAR);
    }

    /** 日期文字中的日（当月第几天） */
    public static int getDay(String date) {
        return calendarOf(date).get(Calendar.DAY_OF_MONTH);
    }

    /** 日期是星期几，如 星期一 */
    public static String dayForWeek(String date) {
        return WEEK[calendarOf(date).get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** 两个日期相隔的天数（只比日期，endDate 晚于 startDate 时为正）；有日期无法识别时为 -1 */
    public static int getIntervalDays(String startDate, String endDate) {
        if (StringToDate(startDate) == null || StringToDate(endDate) == null) {
            return -1;
        }
        Date start = parse(format(calendarOf(startDate).getTime(), DateStyle.YYYY_MM_DD), DateStyle.YYYY_MM_DD);
        Date end = parse(format(calendarOf(endDate).getTime(), DateStyle.YYYY_MM_DD), DateStyle.YYYY_MM_DD);
        // 四舍五入，夏令时切换的那天也按整天算
        return (int) Math.round((end.getTime() - start.getTime()) / (24.0 * 60 * 60 * 1000));
    }

    /** 倒计时剩余毫秒显示为 分:秒，如 01:05 */
    public static String countTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
