package com.pelbelia.main.counts;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

/**
 * Count-down on the "get code" button: start() disables the button and shows the seconds left,
 * then enables it again with its own text and the enabled colour.
 */
public class CountDownUtil {

    private TextView mTextView;
    /**
     * Default 60 s; setCountDownMillis changes it for the next start(), not a running count.
     */
    private long mCountDownMillis = 60000;
    /**
     * Colour resources of the text while the button can be tapped and while it counts down; 0
     * leaves the text colour alone.
     */
    private int mEnabledColorRes;
    private int mDisabledColorRes;
    private CountDownTimer mTimer;

    public CountDownUtil(TextView textView) {
        mTextView = textView;
    }

    public CountDownUtil setCountDownMillis(long millis) {
        mCountDownMillis = millis;
        return this;
    }

    public CountDownUtil setCountDownColor(int enabledColorRes, int disabledColorRes) {
        mEnabledColorRes = enabledColorRes;
        mDisabledColorRes = disabledColorRes;
        return this;
    }

    public void start() {
        // The button's own text is restored when the count ends.
        final CharSequence text = mTextView.getText();
        // A second start() cancels the first timer, so only one timer ever writes the text.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTextView.setEnabled(false);
        setColor(mDisabledColorRes);
        // Shows the full count at once, before the timer's first tick is delivered.
        mTextView.setText(secondsLeft(mCountDownMillis) + "s");
        // Ticks every 1000 ms: 60000 ms shows 60s, 59s, ... 1s, then the button text again.
        mTimer = new CountDownTimer(mCountDownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTextView.setText(secondsLeft(millisUntilFinished) + "s");
            }

            @Override
            public void onFinish() {
                mTextView.setEnabled(true);
                mTextView.setText(text);
                setColor(mEnabledColorRes);
            }
        };
        mTimer.start();
    }

    /**
     * Rounds up so the display never shows 0s while the count is still running.
     */
    private static long secondsLeft(long millis) {
        // For example, 59001 ms gives 60, 1000 gives 1, and 1 gives 1.
        return (millis + 999) / 1000;
    }

    private void setColor(int colorRes) {
        if (colorRes != 0) {
            mTextView.setTextColor(ContextCompat.getColor(mTextView.getContext(), colorRes));
        }
    }
}
