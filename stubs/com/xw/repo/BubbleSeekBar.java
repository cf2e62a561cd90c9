// Stand-in for BubbleSeekBar (com.xw.repo:bubbleseekbar), which Maven Central does not serve: a
// plain SeekBar (range from android:min / android:max in the layout) that reports its progress to
// an OnProgressChangedListener.
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class BubbleSeekBar extends SeekBar {
    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                notifyChanged(fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.getProgressOnActionUp(BubbleSeekBar.this, getProgress(), getProgress());
                    listener.getProgressOnFinally(BubbleSeekBar.this, getProgress(), getProgress(), true);
                }
            }
        });
    }

    private void notifyChanged(boolean fromUser) {
        if (listener != null) {
            listener.onProgressChanged(this, getProgress(), getProgress(), fromUser);
            if (!fromUser) {
                listener.getProgressOnFinally(this, getProgress(), getProgress(), false);
            }
        }
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    /** Reports to the listener even when the value is already set, so it always hears the start value. */
    public void setProgress(float progress) {
        int value = Math.round(progress);
        if (value == getProgress()) {
            notifyChanged(false);
        } else {
            super.setProgress(value);
        }
    }

    @Override
    public synchronized void setProgress(int progress) {
        setProgress((float) progress);
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }
}
