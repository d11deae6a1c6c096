/*
 * Shows a centered dialog with a slider for the music stream's volume. onCreateView inflates the
 * layout. onViewCreated then sets the slider's range and position from AudioManager and hands
 * changes to VolumeSeekListener. onStart resizes the dialog window and clears its background once
 * the window exists.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import com.velraRel.german.R
import androidx.appcompat.app.AppCompatDelegate

class VolumeControllerFragment : DialogFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This sets the default night mode for the whole app, not just this dialog, each time the
        // view is created.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        val volumeSlider = view.findViewById<SeekBar>(R.id.volumeSlider)
        val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        // The slider uses the stream's own index scale. A stream with 15 steps currently at 7
        // shows the thumb at 7 of 15.
        volumeSlider.max = maxVolume
        volumeSlider.progress = currentVolume
        volumeSlider.setOnSeekBarChangeListener(VolumeSeekListener(audioManager))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_volume_controller, container, false)
    }

    override fun onStart() {
        super.onStart()

        // Full width and wrapped height replace the default dialog size. The transparent
        // background lets the layout's own background show.
        val window = requireDialog().window
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setGravity(Gravity.CENTER)
    }
}
