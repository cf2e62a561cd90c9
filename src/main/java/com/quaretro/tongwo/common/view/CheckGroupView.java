/*
 * Turns its child views into a single-choice group that responds to taps. Just before the first
 * draw, it attaches a click handler to each existing child and then removes its own pre-draw hook.
 * A tap calls selectChild, which marks the new child selected and checked, unmarks the previous
 * one and reports to an OnCheckListener. Tapping the current child again reports a confirmation
 * within 500 ms of the previous tap, and a clear otherwise.
 */
package com.quaretro.tongwo.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Checkable;
import android.widget.LinearLayout;

public final class CheckGroupView extends LinearLayout {

    /**
     * Milliseconds of the last tap on any child; its start value of 0 means the first tap is never
     * a confirmation.
     */
    public long lastClickTime;

    public CheckGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CheckGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewTreeObserver viewTreeObserver = this.getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                public boolean onPreDraw() {
                    int childCount = CheckGroupView.this.getChildCount();

                    for (int position = 0; position < childCount; ++position) {
                        View childAt = CheckGroupView.this.getChildAt(position);
                        if (childAt != null) {
                            final int index = position;
                            childAt.setOnClickListener(new OnClickListener() {
                                public final void onClick(View v) {
                                    // Example: a tap on child 1 at t=1000 selects it, another at
                                    // t=1300 (gap 300) confirms, and one at t=2000 (gap 700)
                                    // reports a clear. A gap of exactly 500 confirms. A quick tap
                                    // on a different child only selects that child.
                                    long currentClickTime = System.currentTimeMillis();
                                    // A second tap within 500 ms counts as a confirmation.
                                    if (currentClickTime - lastClickTime > 500) {
                                        selectChild(index, false);
                                    } else {
                                        selectChild(index, true);
                                    }

                                    lastClickTime = currentClickTime;
                                }
                            });
                        }
                    }

                    ViewTreeObserver viewTreeObserver = CheckGroupView.this.getViewTreeObserver();
                    if (viewTreeObserver != null) {
                        // Removing the hook after one pass stops the handlers from being
                        // reattached on every frame, so children added later get no handler.
                        viewTreeObserver.removeOnPreDrawListener((ViewTreeObserver.OnPreDrawListener) this);
                    }

                    return true;
                }
            });
        }

    }

    public final void selectChildById(int id) {
        int childCount = this.getChildCount();
        // Positions run from 0 through childCount inclusive; the last getChildAt returns null and
        // the null check skips it.
        if (0 <= childCount) {
            for (int position = 0; true; ++position) {
                View childAt = this.getChildAt(position);
                if (childAt != null && childAt.getId() == id) {
                    // Every child with the id is passed on, and passing the already-checked child
                    // reports a clear.
                    selectChild(position, false);
                }

                if (position == childCount) {
                    break;
                }
            }
        }
    }

    public final void selectChild(int position, boolean confirmOnSelected) {
        View view;
        if (position != this.checkIndex) {
            view = this.getChildAt(position);
            if (view != null) {
                view.setSelected(true);
            }

            if (view instanceof Checkable) {
                ((Checkable) view).setChecked(true);
            }

            int childCount = this.getChildCount();
            int check = this.checkIndex;
            // checkIndex is -1 before the first selection, so nothing is unmarked then.
            if (0 <= check && childCount > check) {
                View checked = this.getChildAt(check);
                if (checked != null) {
                    checked.setSelected(false);
                }

                if (checked instanceof Checkable) {
                    ((Checkable) checked).setChecked(false);
                }
            }

            OnCheckListener checkListener = this.listener;
            if (checkListener != null) {
                // view.getId() runs without a null check, so position must name an existing child
                // whenever a listener is set.
                checkListener.onCheckSelected(this, view.getId());
            }

            // Updated after the listener runs, so getCheckIndex inside onCheckSelected still
            // returns the previous index.
            this.checkIndex = position;
        } else {
            view = this.getChildAt(position);
            if (confirmOnSelected) {
                OnCheckListener checkListener = this.listener;
                if (checkListener != null) {
                    checkListener.onCheckConfirmed(this, view.getId());
                }
            } else {
                OnCheckListener checkListener = this.listener;
                if (checkListener != null) {
                    checkListener.onCheckCleared(this, view.getId());
                }
            }
        }
    }

    /**
     * -1 means no child is checked yet.
     */
    public int checkIndex = -1;
    public OnCheckListener listener;

    public int getCheckIndex() {
        return this.checkIndex;
    }

    public void setOnCheckedChangeListener(OnCheckListener listener) {
        this.listener = listener;
    }

    public interface OnCheckListener {
        void onCheckSelected(CheckGroupView group, int id);
        void onCheckConfirmed(CheckGroupView group, int id);
        void onCheckCleared(CheckGroupView group, int id);
    }

}
