/*
 * A dialog where the user writes a mood note. It inflates its layout, fills the input with the
 * user's stored footer, and passes the typed text to onNoteSubmit when confirm is tapped. Tapping
 * a suggestion replaces the input, and a text watcher keeps confirm enabled only while there is
 * text. Confirming never dismisses the dialog, so the caller decides when to close it.
 */
package com.quaretro.tongwo.module.mine;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.quaretro.tongwo.R;
import com.quaretro.tongwo.TWApp;

import app.util.ViewUtils;

import android.widget.EditText;

class DialogMoodNote(context: Context) : Dialog(context) {

    /**
     * While this is null, tapping confirm does nothing.
     */
    var onNoteSubmit: ((String) -> Unit)? = null

    /**
     * Each getter calls findViewById on every access, and the !! throws if the view is absent, so
     * these work only after setContentView in onCreate.
     */
    private val ivClose get() = findViewById<View>(R.id.ivClose)!!
    private val etContent get() = findViewById<EditText>(R.id.etContent)!!
    private val tvConfirm get() = findViewById<TextView>(R.id.tvConfirm)!!
    private val tvMoodNoteTipOne get() = findViewById<TextView>(R.id.tvSuggestionFirst)!!
    private val tvMoodNoteTipTwo get() = findViewById<TextView>(R.id.tvSuggestionSecond)!!
    private val tvMoodNoteTipThree get() = findViewById<TextView>(R.id.tvSuggestionThird)!!
    private val tvMoodNoteTipFour get() = findViewById<TextView>(R.id.tvSuggestionFourth)!!


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_mood_note)

        window?.let {
            // Color 0 is fully transparent, so only the layout's own background shows around the
            // content.
            it.setBackgroundDrawable(ColorDrawable(0))
        }

        setCanceledOnTouchOutside(false)

        ViewUtils.setThrottledClickAction(ivClose, {
            dismiss()
        })

        etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Confirm is only enabled while the note is not empty
            override fun afterTextChanged(s: Editable?) {
                tvConfirm.isEnabled = !s.isNullOrEmpty()
            }

        })

        ViewUtils.setThrottledClickAction(tvConfirm, {
            onNoteSubmit?.let {
                it(etContent.text.toString())
            }
        })

        // Tapping a suggested note copies its text into the input
        val noteTipClickListener =
            View.OnClickListener {
                // The safe cast ignores any non-TextView caller, though all four registered views
                // are TextViews.
                val tipView = it as? TextView
                tipView?.let {
                    etContent.setText(it.text)
                }
            }

        tvMoodNoteTipOne.setOnClickListener(noteTipClickListener)
        tvMoodNoteTipTwo.setOnClickListener(noteTipClickListener)
        tvMoodNoteTipThree.setOnClickListener(noteTipClickListener)
        tvMoodNoteTipFour.setOnClickListener(noteTipClickListener)

        // This runs after the watcher is attached, so the prefilled footer also sets confirm's
        // enabled state.
        etContent.setText(TWApp.instance.userRepository.getUser().footer)

    }

}
