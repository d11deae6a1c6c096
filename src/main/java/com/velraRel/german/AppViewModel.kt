package com.velraRel.german

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * The app's view model, made by app.ui.PlaybackViewModelFactory.
 */
class AppViewModel(application: Application) : AndroidViewModel(application)
