/*
 * Copies the view's text into a SpannableString, adds a TouchableSpan for each occurrence of each
 * literal link and each non-empty match of each pattern link, then puts the text back and sets one
 * shared touch listener on the view. Links are applied in the order they were added, and a range
 * that overlaps an existing TouchableSpan is skipped, so the earlier link wins. The listener finds
 * the span under the finger from the view's layout and marks it pressed on down. On up it clicks
 * it, or long-clicks it once the press has lasted the long-press timeout.
 */
package cn.galvizo.emim.textviewlink;

import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Puts links into a TextView's text: every occurrence of a literal link and every match of a
 * pattern link becomes a TouchableSpan that the view's touches click. Spans already in the text
 * (from an earlier build) are kept, and a part already covered is not linked twice.
 */
public class LinkBuilder {

	private final TextView textView;
	private final List<Link> links = new ArrayList<Link>();

	private LinkBuilder(TextView textView) {
		this.textView = textView;
	}

	public static LinkBuilder on(TextView textView) {
		return new LinkBuilder(textView);
	}

	public LinkBuilder addLinks(List<Link> links) {
		if (links != null) {
			this.links.addAll(links);
		}
		return this;
	}

	public LinkBuilder addLink(Link link) {
		if (link != null) {
			links.add(link);
		}
		return this;
	}

	/** Applies the links to the view's text and makes the view dispatch touches to them. */
	public void build() {
		CharSequence text = textView.getText();
		// With empty text or no links nothing changes and the touch listener is not set.
		if (text == null || text.length() == 0 || links.isEmpty()) {
			return;
		}
		SpannableString spannable = new SpannableString(text);
		String plain = text.toString();
		for (Link link : links) {
			if (link.getPattern() != null) {
				Matcher matcher = link.getPattern().matcher(plain);
				while (matcher.find()) {
					String matched = matcher.group();
					// An empty match would cover no characters, so it gets no span.
					if (matched.length() > 0) {
						apply(spannable, new Link(link, matched), matcher.start(), matcher.end());
					}
				}
			} else if (link.getText() != null && link.getText().length() > 0) {
				int from = 0;
				int start;
				while ((start = plain.indexOf(link.getText(), from)) >= 0) {
					int end = start + link.getText().length();
					apply(spannable, link, start, end);
					// The search resumes after the occurrence, so "aa" in "aaaa" gets 0..2 and
					// 2..4, never overlapping ranges.
					from = end;
				}
			}
		}
		textView.setText(spannable);
		textView.setOnTouchListener(TOUCH);
	}

	private void apply(Spannable spannable, Link link, int start, int end) {
		// getSpans finds spans overlapping start..end; one that only touches the range at an end
		// does not block it.
		if (spannable.getSpans(start, end, TouchableSpan.class).length > 0) {
			return;
		}
		spannable.setSpan(new TouchableSpan(textView.getContext(), link), start, end,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/** Clicks the span under a tap; a long press clicks it long. */
	private static final View.OnTouchListener TOUCH = new View.OnTouchListener() {
		// Both fields live in the single static listener shared by every view built here, so they
		// track one press at a time.
		private TouchableSpan pressed;
		private long downTime;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			TextView tv = (TextView) v;
			CharSequence text = tv.getText();
			if (!(text instanceof Spanned)) {
				return false;
			}
			int action = event.getAction();
			if (action == MotionEvent.ACTION_DOWN) {
				pressed = spanAt(tv, (Spanned) text, event);
				downTime = event.getEventTime();
				if (pressed != null) {
					pressed.setTouched(true);
					return true;
				}
				// A down outside any link is left to the view, and the rest of that gesture
				// returns false because pressed is null.
				return false;
			}
			if (pressed == null) {
				return false;
			}
			if (action == MotionEvent.ACTION_UP) {
				TouchableSpan span = pressed;
				pressed = null;
				span.setTouched(false);
				// The click fires only if the finger lifts over the span it went down on.
				if (span == spanAt(tv, (Spanned) text, event)) {
					// Down at 1000 ms and up at 1600 ms with a 500 ms timeout gives a long click.
					if (event.getEventTime() - downTime >= android.view.ViewConfiguration.getLongPressTimeout()) {
						span.onLongClick(tv);
					} else {
						span.onClick(tv);
					}
				}
				return true;
			}
			if (action == MotionEvent.ACTION_CANCEL) {
				pressed.setTouched(false);
				pressed = null;
				return true;
			}
			return true;
		}

		private TouchableSpan spanAt(TextView tv, Spanned text, MotionEvent event) {
			Layout layout = tv.getLayout();
			if (layout == null) {
				return null;
			}
			// Turns view coordinates into layout coordinates by subtracting the total padding and
			// adding the scroll.
			int x = (int) event.getX() - tv.getTotalPaddingLeft() + tv.getScrollX();
			int y = (int) event.getY() - tv.getTotalPaddingTop() + tv.getScrollY();
			int line = layout.getLineForVertical(y);
			int offset = layout.getOffsetForHorizontal(line, x);
			TouchableSpan[] spans = text.getSpans(offset, offset, TouchableSpan.class);
			return spans.length > 0 ? spans[0] : null;
		}
	};
}
