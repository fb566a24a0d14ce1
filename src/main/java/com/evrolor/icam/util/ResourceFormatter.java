package com.evrolor.icam.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

/** String resources with styled text: format arguments keep their spans. */
public class ResourceFormatter {

	/** Style code for an underline; the other codes are Typeface styles (0 normal, 1 bold, 2 italic). */
	public static final int UNDERLINE = 4;

	/** The string with each %n$s (or a lone %s) replaced by the n-th argument, spans included. */
	public static CharSequence formatText(Context context, int res, CharSequence[] args) {
		SpannableStringBuilder text = new SpannableStringBuilder(context.getString(res));
		for (int i = 0; i < args.length; i++) {
			String placeholder = "%" + (i + 1) + "$s";
			int at = text.toString().indexOf(placeholder);
			if (at < 0 && i == 0) {
				placeholder = "%s";
				at = text.toString().indexOf(placeholder);
			}
			if (at >= 0) {
				text.replace(at, at + placeholder.length(), args[i]);
			}
		}
		return text;
	}

	/** The whole string in each of the given styles. */
	public static CharSequence styleText(Context context, int res, int[] styles) {
		SpannableString text = new SpannableString(context.getString(res));
		for (int style : styles) {
			Object span = style == UNDERLINE ? new UnderlineSpan() : style != 0 ? new StyleSpan(style & Typeface.BOLD_ITALIC) : null;
			if (span != null) {
				text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return text;
	}
}
