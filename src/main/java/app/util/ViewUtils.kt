/*
 * Converts dp to pixels and attaches click listeners that drop rapid repeat clicks; every click
 * helper here ends in setThrottledClickAction.
 */
package app.util;

import android.content.Context;
import android.view.View;

object ViewUtils {
    fun dpToPx(context: Context, dp: Float): Int {
        val density = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5 px.
        return (dp * density + 0.5f).toInt()
    }

    fun setThrottledListener(view: View, onClickListener: View.OnClickListener) {
        setThrottledClickAction(view) {
            onClickListener.onClick(it)
        }
    }

    fun setOnClick(view: View, onClickListener: (View) -> Unit) = setThrottledClickAction(view, onClickListener)

    fun throttleClick(view: View, onClickListener: (View) -> Unit) = setThrottledClickAction(view, onClickListener)

    fun throttledClickAction(view: View, onClickListener: (View) -> Unit) = setThrottledClickAction(view, onClickListener)

    fun setThrottledClickAction(view: View, onClickListener: (View) -> Unit) {
        view.setOnClickListener(object : View.OnClickListener {
            // Each listener keeps its own time, which starts at 0 so the first click always
            // passes; a click exactly 500 ms after the last accepted one is still dropped.
            var lastClickTime = 0L
            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                // Ignores clicks that come within 500 ms of the last accepted one
                if (currentTime - lastClickTime > 500) {
                    lastClickTime = currentTime
                    onClickListener(v)
                }
            }
        })
    }
}
