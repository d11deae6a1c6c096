/*
 * Hands ViewModelProvider a new AppViewModel built from the stored Application on every create
 * call, whatever modelClass asks for; the unchecked cast is never tested here.
 */
package app.ui;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.velraRel.german.AppViewModel;

public final class PlaybackViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;

    public PlaybackViewModelFactory(Application application) {
        this.application = application;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new AppViewModel(this.application);
    }
}
