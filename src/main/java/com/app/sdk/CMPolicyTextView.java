/*
 * Shows a policy sentence with up to two tappable phrases, one for user terms and one for the
 * privacy policy. The text, phrases and link color come from XML attributes read once in the
 * constructor, or from a later setPolicyText call. That call finds the first occurrence of each
 * phrase, wraps it in a clickable span that runs the matching callback, then colors it and can
 * bold it. Both callbacks start as functions that do nothing and are fetched at tap time.
 */
package com.app.sdk;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.mc.sxsuixt.AttrIds;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CMPolicyTextView extends AppCompatTextView {
	private Function0<Unit> userClickCallback = NoOpAction.instance;
	private Function0<Unit> privateClickCallback;
	private int linkColor;
	private String userLinkText;
	private String privateLinkText;
	private String text;

	public final Function0<Unit> getPrivateClickCallback() {
		return this.privateClickCallback;
	}

	public final Function0<Unit> getUserClickCallback() {
		return this.userClickCallback;
	}

	public final void setPrivateClickCallback(Function0<Unit> callback) {
		Intrinsics.checkNotNullParameter(callback, "<set-?>");
		this.privateClickCallback = callback;
	}

	public final void setUserClickCallback(Function0<Unit> callback) {
		Intrinsics.checkNotNullParameter(callback, "<set-?>");
		this.userClickCallback = callback;
	}

	public CMPolicyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// This default is set before applyAttributes, which may already build the clickable text.
		this.privateClickCallback = NoOpCallback.instance;
		Intrinsics.checkNotNull(context);
		new LinkedHashMap();
		this.applyAttributes(attrs);
	}

	// When bit 16 of the mask is set, the bold flag falls back to true.
	public static void setPolicyTextWithDefaults(CMPolicyTextView view, String text, String userLinkText, String privateLinkText, int color, boolean bold, int mask, Object marker) {
		// No other mask bit and the marker are read, so mask 16 with bold false still produces
		// bold phrases.
		if ((mask & 16) != 0) {
			bold = true;
		}

		view.setPolicyText(text, userLinkText, privateLinkText, color, bold);
	}

	private final void applyAttributes(AttributeSet attrs) {
		TypedArray typedArray;
		if (attrs != null) {
			// Slots are read by index into AttrIds.attrIds: 0 is the text, 1 the link color, 2 the
			// user phrase and 3 the private phrase.
			typedArray = this.getContext().obtainStyledAttributes(attrs, AttrIds.attrIds);
			Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttr…rs, R.styleable.PolicyTv)");
			// With no color attribute the value is -1, which passes the zero check below.
			this.linkColor = typedArray.getColor(1, -1);

			this.userLinkText = typedArray.getString(2);
			this.privateLinkText = typedArray.getString(3);
			this.text = typedArray.getString(0);
			typedArray.recycle();
		}

		// Styling runs only when the text is non-empty, at least one phrase is set and the color
		// is non-zero; otherwise the view stays as the superclass constructor left it.
		if (!TextUtils.isEmpty(this.text)) {
			if (!TextUtils.isEmpty(this.userLinkText) || !TextUtils.isEmpty(this.privateLinkText)) {
				// A color of exactly 0 stops here even when phrases are present.
				if (this.linkColor == 0) {
					return;
				}

				// The mask sets bold to true. A link attribute left out is an empty link text.
				setPolicyTextWithDefaults(this, this.text, this.userLinkText == null ? "" : this.userLinkText, this.privateLinkText == null ? "" : this.privateLinkText, this.linkColor, false, 16, null);
			}
		}
	}

	public final boolean isEmpty(CharSequence content) {
		return content == null || content.length() == 0;
	}

	/**
	 * Rebuilds the whole styled text and replaces the view's text. The supplement text and both
	 * phrases must be non-null, and they are checked only after the builder is created.
	 */
	public final void setPolicyText(String supplementText, String linkText1, String linkText2, int linkColor, boolean bold) {
		SpannableStringBuilder spannableString = new SpannableStringBuilder(supplementText);
		Intrinsics.checkNotNull(supplementText);
		Intrinsics.checkNotNull(linkText1);
		int linkText1Length = linkText1.length();
		Intrinsics.checkNotNull(linkText2);
		int linkText2Length = linkText2.length();
		ClickableSpan userLinkSpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Intrinsics.checkNotNullParameter(widget, "view");
				// The callback is fetched through the getter on each tap, so replacing it later
				// takes effect without calling setPolicyText again.
				CMPolicyTextView.this.getUserClickCallback().invoke();
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				Intrinsics.checkNotNullParameter(ds, "ds");
				// Drops the default link underline and takes the color from the paint's linkColor.
				ds.setColor(ds.linkColor);
				ds.setUnderlineText(false);
			}
		};
		// The search finds the first, case-sensitive match. For example, in "Read Terms and
		// Privacy" the phrase "Terms" gives start 5 and end 10.
		int linkText1Start = StringsKt.indexOf(supplementText, linkText1, 0, false);
		int linkText1End = linkText1Start + linkText1Length;
		// SPAN_EXCLUSIVE_EXCLUSIVE: text typed at either edge does not join the span.
		spannableString.setSpan(userLinkSpan, linkText1Start, linkText1End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ClickableSpan privateLinkSpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Intrinsics.checkNotNullParameter(widget, "view");
				CMPolicyTextView.this.getPrivateClickCallback().invoke();
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				Intrinsics.checkNotNullParameter(ds, "ds");
				ds.setColor(ds.linkColor);
				ds.setUnderlineText(false);
			}
		};
		// In the same text, "Privacy" gives start 15 and end 22; a phrase that appears twice is
		// linked only at its first place.
		int linkText2Start = StringsKt.indexOf(supplementText, linkText2, 0, false);
		int linkText2End = linkText2Start + linkText2Length;
		spannableString.setSpan(privateLinkSpan, linkText2Start, linkText2End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// LinkMovementMethod delivers taps to the ClickableSpans; without it the phrases would not
		// respond.
		this.setMovementMethod(LinkMovementMethod.getInstance());
		// Color spans are added only for non-empty phrases, and they repeat the first-occurrence
		// search.
		if (!this.isEmpty(linkText1)) {
			spannableString.setSpan(new ForegroundColorSpan(linkColor), StringsKt.indexOf(supplementText, linkText1, 0, false), linkText1Start + linkText1Length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		if (!this.isEmpty(linkText2)) {
			spannableString.setSpan(new ForegroundColorSpan(linkColor), StringsKt.indexOf(supplementText, linkText2, 0, false), linkText2Start + linkText2Length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		// Bold covers both phrase ranges together; there is no separate choice per phrase.
		if (bold) {
			spannableString.setSpan(new StyleSpan(Typeface.BOLD), StringsKt.indexOf(supplementText, linkText1, 0, false), linkText1Start + linkText1Length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new StyleSpan(Typeface.BOLD), StringsKt.indexOf(supplementText, linkText2, 0, false), linkText2Start + linkText2Length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		this.setText(spannableString);
	}
}
