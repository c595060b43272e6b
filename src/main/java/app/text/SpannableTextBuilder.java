/*
 * Accumulates styled segments into result. Callers set the text, color and style fields, and flush
 * turns them into one appended segment with its spans, then resets all three for the next piece.
 */
package app.text;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * Builds styled text piece by piece: set text, color and style, then flush appends that piece
 * to result with its spans. A flush with no pending text appends nothing.
 */
public class SpannableTextBuilder {
    public final TextView textView;
    public final SpannableStringBuilder result = new SpannableStringBuilder();
    public CharSequence text;
    public int color;
    public int style;
    public boolean applied;

    public SpannableTextBuilder(TextView textView) {
        this.textView = textView;
    }

    public void flush() {
        if (text == null) {
            return;
        }
        // Spans cover only the appended range; for example, "ab" followed by "cd" puts the second
        // segment's spans on 2 to 4.
        int start = result.length();
        result.append(text);
        int end = result.length();
        // Zero means unset for both, so a color value of 0 or a style of 0 adds no span.
        if (color != 0) {
            result.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (style != 0) {
            result.setSpan(new StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        text = null;
        color = 0;
        style = 0;
    }
}
