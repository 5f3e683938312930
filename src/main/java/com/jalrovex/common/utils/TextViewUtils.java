/*
 * Static helpers that style TextViews in two ways. Some change the whole view's Paint flags or
 * typeface. Others wrap the given string in a SpannableString with one span over a start–end range
 * and replace the view's text with it. The setText and bold-content helpers also hide the view
 * when the text is null or empty and show it otherwise.
 */
package com.jalrovex.common.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

public class TextViewUtils {

    public static void setTextViewUnderLine(TextView textView) {
        // Paint.setFlags replaces every flag with underline only, so an earlier strike-through is
        // dropped, and anti-aliasing must be turned back on in the next line.
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
    }

    public static void setTextViewCenterLine(TextView textView) {
        if (textView == null) return;
        // This replaces all flags, so an earlier underline is dropped.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        textView.getPaint().setAntiAlias(true);//抗锯齿
    }

    public static void setTextViewNoLine(TextView textView) {
        // Clearing every flag removes underline and strike-through together; anti-aliasing is then
        // restored.
        textView.getPaint().setFlags(0);
        textView.getPaint().setAntiAlias(true);
    }

    public static void setTextViewBold(TextView textView) {
        // defaultFromStyle uses the default font family, so any custom typeface on the view is
        // replaced.
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    public static void setTextViewNormal(TextView textView) {
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    public static void setText(TextView textView, String text) {
        // "%s" formats the text unchanged.
        setText(textView, text, "%s");
    }

    /**
     * The format must take one string argument, for example "Price: %s" with text "12" shows
     * "Price: 12". Null or empty text hides the view and clears its old text.
     */
    public static void setText(TextView textView, String text, String formator) {
        if (textView == null) return;
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
            textView.setText(null);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.format(formator, text));
        }
    }

    /**
     * The title stays normal and only the content is bold. For example, title "Name: " (6 chars)
     * and content "Tom" give "Name: Tom" with bold over 6..9.
     */
    public static void setTextContentBold(TextView textView, String title, String content) {
        if (TextUtils.isEmpty(content)) {
            textView.setVisibility(View.GONE);
        } else {
            setTextContentBold(textView, title + content, title.length(), title.length() + content.length());
        }
    }

    public static void setTextContentBold(TextView textView, String content, int startPosition, int endPosition) {
        if (TextUtils.isEmpty(content)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            SpannableString str = new SpannableString(content);
            // Start is inclusive and end is exclusive, and both must lie within the string.
            // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge unstyled.
            str.setSpan(new StyleSpan(Typeface.BOLD), startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗
            textView.setText(str);
        }
    }

    /**
     * 设置部分字符串字体颜色
     *
     * @param textView      TextView
     * @param content       字符串
     * @param color         颜色
     * @param startPosition 开始下标
     * @param endPosition   结束下标
     */
    public static void setTextViewColor(TextView textView, String content, int color, int startPosition, int endPosition) {
        SpannableString str = new SpannableString(content);
        // The color is an ARGB color int, not a resource ID.
        str.setSpan(new ForegroundColorSpan(color), startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
        textView.setText(str);
    }

    /***
     *
     * @param textView TextView
     * @param content 文本
     * @param proportion 字体大小比例
     * @param startPosition 开始下标
     * @param endPosition 结束下标
     */
    public static void setTextViewSize(TextView textView, String content, float proportion, int startPosition, int endPosition) {
        SpannableString str = new SpannableString(content);
        // The proportion scales the current size: 1.5f over 0..2 draws the first two characters at
        // 150%.
        str.setSpan(new RelativeSizeSpan(proportion), startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小
        textView.setText(str);
    }

    /***
     *
     * @param textView TextView
     * @param content 文本
     * @param startPosition 开始下标
     * @param endPosition 结束下标
     */
    public static void setTextViewUnderLine(TextView textView, String content, int startPosition, int endPosition) {
        SpannableString str = new SpannableString(content);
        // Only the range is underlined, unlike the one-argument overload, which underlines the
        // whole view through its Paint.
        str.setSpan(new UnderlineSpan(), startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//下划线
        textView.setText(str);
    }


    /**
     * 设置部分字符串删除线
     *
     * @param textView      TextView
     * @param content       字符串
     * @param startPosition 开始下标
     * @param endPosition   结束下标
     */
    public static void setTextViewDelLine(TextView textView, String content, int startPosition, int endPosition) {
        SpannableString str = new SpannableString(content);
        // Like the other span helpers, this leaves visibility alone, so a view hidden earlier by
        // setText stays hidden.
        str.setSpan(new StrikethroughSpan(), startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//中划线
        textView.setText(str);
    }
}
