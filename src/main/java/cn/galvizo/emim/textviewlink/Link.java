package cn.galvizo.emim.textviewlink;

import android.graphics.Typeface;

import java.util.regex.Pattern;

/**
 * A clickable part of a text: either a literal text or every match of a pattern, drawn in a
 * colour, maybe underlined, in a typeface. LinkBuilder turns a pattern link into one link per
 * match, whose text is the matched text.
 */
public class Link {

	public interface OnClickListener {
		void onClick(String clickedText);
	}

	public interface OnLongClickListener {
		void onLongClick(String clickedText);
	}

	private String text;
	private Pattern pattern;
	private int textColor = 0;
	private float highlightAlpha = 0.2f;
	private boolean underlined = true;
	private Typeface typeface;
	private OnClickListener clickListener;
	private OnLongClickListener longClickListener;

	public Link(String text) {
		this.text = text;
	}

	public Link(Pattern pattern) {
		this.pattern = pattern;
	}

	/** A copy of other for one matched text. */
	Link(Link other, String matchedText) {
		this.text = matchedText;
		this.pattern = null;
		this.textColor = other.textColor;
		this.highlightAlpha = other.highlightAlpha;
		this.underlined = other.underlined;
		this.typeface = other.typeface;
		this.clickListener = other.clickListener;
		this.longClickListener = other.longClickListener;
	}

	public String getText() {
		return text;
	}

	public Pattern getPattern() {
		return pattern;
	}

	public int getTextColor() {
		return textColor;
	}

	public Link setTextColor(int textColor) {
		this.textColor = textColor;
		return this;
	}

	public float getHighlightAlpha() {
		return highlightAlpha;
	}

	public Link setHighlightAlpha(float highlightAlpha) {
		this.highlightAlpha = highlightAlpha;
		return this;
	}

	public boolean isUnderlined() {
		return underlined;
	}

	public Link setUnderlined(boolean underlined) {
		this.underlined = underlined;
		return this;
	}

	public Typeface getTypeface() {
		return typeface;
	}

	public Link setTypeface(Typeface typeface) {
		this.typeface = typeface;
		return this;
	}

	public OnClickListener getClickListener() {
		return clickListener;
	}

	public Link setOnClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
		return this;
	}

	public OnLongClickListener getLongClickListener() {
		return longClickListener;
	}

	public Link setOnLongClickListener(OnLongClickListener longClickListener) {
		this.longClickListener = longClickListener;
		return this;
	}
}
