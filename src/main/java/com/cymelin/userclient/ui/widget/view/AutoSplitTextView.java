package com.cymelin.userclient.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that wraps at any character, not only between words: a zero-width space is put between
 * the characters of each text it is given, so that a line fills up to the right edge.
 */
public class AutoSplitTextView extends AppCompatTextView {

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text != null && text.length() > 1 && text.toString().indexOf('\u200B') < 0) {
            StringBuilder split = new StringBuilder(text.length() * 2);
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                split.append(c);
                if (i + 1 < text.length() && !Character.isHighSurrogate(c) && c != '\n') {
                    split.append('\u200B');
                }
            }
            text = split;
        }
        super.setText(text, type);
    }
}
