/*
 * Builds a dialog from one layout, filling its title, content and two buttons from the arguments
 * and hiding whatever is not supplied. Button texts and colors are resource ids resolved through
 * the given context, and a null id keeps the layout's own value. The dialog is returned without
 * being shown, so the caller must call show().
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaretro.tongwo.R;

object DialogFactory {
    fun createDialog(
        context: Context,
        content: CharSequence,
        title: CharSequence? = null,
        showNegative: Boolean = true,
        cancelable: Boolean = false,
        positiveText: Int? = null,
        positiveColor: Int? = null,
        negativeText: Int? = null,
        negativeColor: Int? = null,
        onConfirm: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null
    ): Dialog {
        val dialog = Dialog(context)
        dialog.setCancelable(cancelable)
        dialog.setContentView(R.layout.dialog_simple)

        dialog.findViewById<TextView>(R.id.tvContent)?.text = content

        // A transparent window background lets only the layout's own background show.
        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        if (title != null) {
            dialog.findViewById<TextView>(R.id.tvTitle)?.apply {
                this.text = title
                visibility = View.VISIBLE
            }
        } else {
            dialog.findViewById<TextView>(R.id.tvTitle)?.visibility = View.GONE
        }

        // An empty content string hides the content view instead of showing it blank.
        if (content.isEmpty()) {
            dialog.findViewById<TextView>(R.id.tvContent)?.visibility = View.GONE
        }

        dialog.findViewById<TextView>(R.id.tv_positive)?.apply {
            positiveText?.let {
                this.text = context.getText(it)
            }
            positiveColor?.let {
                this.setTextColor(ContextCompat.getColor(context, it))
            }
        }
        // Each button dismisses the dialog before running its callback; with a null callback the
        // button only closes the dialog.
        dialog.findViewById<TextView>(R.id.tv_positive)?.setOnClickListener {
            dialog.dismiss()
            onConfirm?.invoke()
        }

        dialog.findViewById<TextView>(R.id.tv_negative)?.apply {
            this.visibility = if (showNegative) View.VISIBLE else View.GONE
            negativeText?.let {
                this.text = context.getText(it)
            }
            negativeColor?.let {
                this.setTextColor(ContextCompat.getColor(context, it))
            }
        }
        // The vDivider view is shown or hidden together with the negative button.
        dialog.findViewById<View>(R.id.vDivider)?.visibility =
            if (showNegative) View.VISIBLE else View.GONE
        dialog.findViewById<TextView>(R.id.tv_negative)?.setOnClickListener {
            dialog.dismiss()
            onCancel?.invoke()
        }

        return dialog
    }

}
