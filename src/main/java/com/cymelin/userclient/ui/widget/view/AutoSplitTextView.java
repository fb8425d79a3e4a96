package com.cymelin.userclient.ui.widget.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that wraps at any character, not only between words: the text is shown with a
 * zero-width space between its characters, so that a line fills up to the right edge. getText()
 * keeps the text as it was given.
 */
public class AutoSplitTextView extends AppCompatTextView {

    private static final TransformationMethod SPLIT = new TransformationMethod() {
        @Override
        public CharSequence getTransformation(CharSequence text, View view) {
            if (text == null || text.length() < 2) {
                return text;
            }
            StringBuilder split = new StringBuilder(text.length() * 2);
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                split.append(c);
                if (i + 1 < text.length() && !Character.isHighSurrogate(c) && c != '\n') {
                    split.append('\u200B');
                }
            }
            return split;
        }

        @Override
        public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        }
    };

    public AutoSplitTextView(Context context) {
        super(context);
        setTransformationMethod(SPLIT);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTransformationMethod(SPLIT);
    }
}
