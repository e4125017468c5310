/*
 * Holds named int constants with fixed values, one for each list: weekdays, months, slider tick
 * values, countries and their dialing codes, finance book names, and two separate sets of
 * file-type lists. The class is final and has only static fields, so callers read the constants
 * directly without creating an instance.
 */
package com.selmetix.account;

public final class Resources2 {
    // 周列表
    public static final int week_string_array = 2130903329;
    // 月列表
    public static final int month_string_array = 2130903253;
    // 滑动条刻度值
    public static final int slide_bar_value_list = 2130903276;
    // 国家
    public static final int country = 2130903110;
    // 国家区号
    public static final int country_code = 2130903111;
    // 财务表名称
    public static final int finance_book_names = 2130903192;

    /**
     * One id per file category for the file_ext lists.
     */
    public static final int file_ext_doc = 2130903183;
    public static final int file_ext_xls = 2130903190;
    public static final int file_ext_ppt = 2130903186;
    public static final int file_ext_pdf = 2130903185;
    public static final int file_ext_zip = 2130903191;
    public static final int file_ext_text = 2130903187;
    public static final int file_ext_image = 2130903184;
    public static final int file_ext_video = 2130903188;
    public static final int file_ext_voice = 2130903189;

    public static final int year_view_week_string_array = 2130903344;

    /**
     * A second, separate set of file-category ids. It covers more kinds than the file_ext set,
     * such as rar and web text, and its values differ from that set, so the two cannot be swapped.
     */
    public static final int fileEndingAudio = 2130903172;
    public static final int fileEndingImage = 2130903174;
    public static final int fileEndingPackage = 2130903176;
    public static final int fileEndingPdf = 2130903177;
    public static final int fileEndingPPT = 2130903175;
    public static final int fileEndingText = 2130903179;
    public static final int fileEndingVideo = 2130903180;
    public static final int fileEndingWord = 2130903182;
    public static final int fileEndingRar = 2130903178;
    public static final int fileEndingExcel = 2130903173;
    public static final int fileEndingWebText = 2130903181;
}
