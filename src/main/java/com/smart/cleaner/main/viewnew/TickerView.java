package com.smart.cleaner.main.viewnew;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Text that rolls to a new value: each character steps through the character list from the one
 * shown before to the new one, all reaching their target together at the end of the animation.
 * Characters not in the list change at once.
 */
public class TickerView extends TextView {
    private static final long DURATION = 600L;

    private char[] characterList = new char[0];
    private final List<Animator.AnimatorListener> listeners = new ArrayList<>();
    private ValueAnimator animator;

    public TickerView(Context context) {
        super(context);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCharacterList(char[] characters) {
        this.characterList = characters == null ? new char[0] : characters.clone();
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Rolls from the text shown now to text.
     */
    public void setText(final String text) {
        final String from = getText() == null ? "" : getText().toString();
        final String to = text == null ? "" : text;
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                TickerView.super.setText(frame(from, to, animation.getAnimatedFraction()));
            }
        });
        for (Animator.AnimatorListener listener : listeners) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /**
     * The text at fraction (0..1) of the roll from 'from' to 'to', aligned at the right.
     */
    String frame(String from, String to, float fraction) {
        if (fraction >= 1f) {
            return to;
        }
        int length = to.length();
        StringBuilder builder = new StringBuilder(length);
        int offset = from.length() - length;
        for (int i = 0; i < length; i++) {
            char target = to.charAt(i);
            int fromIndex = i + offset;
            char start = fromIndex >= 0 && fromIndex < from.length() ? from.charAt(fromIndex) : target;
            int startPos = indexOf(start);
            int endPos = indexOf(target);
            if (startPos < 0 || endPos < 0) {
                builder.append(target);
            } else {
                builder.append(characterList[startPos + Math.round((endPos - startPos) * fraction)]);
            }
        }
        return builder.toString();
    }

    private int indexOf(char c) {
        for (int i = 0; i < characterList.length; i++) {
            if (characterList[i] == c) {
                return i;
            }
        }
        return -1;
    }
}
