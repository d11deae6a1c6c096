package com.velraRel.german

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.WordDialogFragment

/**
 * Android's text-selection action (ACTION_PROCESS_TEXT): looks the selected text up in
 * WordDialogFragment. The activity is translucent and finishes when the dialog closes.
 */
class TranslateActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val selectedText = intent.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT)?.toString()?.trim()
        if (selectedText.isNullOrEmpty()) {
            finish()
            return
        }
        // A recreated activity gets its dialog back from the fragment manager.
        if (savedInstanceState == null) {
            WordDialogFragment(selectedText).show(supportFragmentManager, null)
        }
    }
}
