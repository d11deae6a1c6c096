package app.ui;

import android.app.Application;

import com.velraRel.german.AppViewModel;

public final class PlaybackViewModelFactory implements androidx.lifecycle.d0_2.a_2 {
    public final Application application;

    public PlaybackViewModelFactory(Application application) {
        this.application = application;
    }

    @Override
    public <T extends androidx.lifecycle.c0_2> T a(Class<T> cls) {
        return (T) new AppViewModel(this.application);
    }

    @Override
    public androidx.lifecycle.c0_2 b(Class cls, v0.c_2 extras) {
        return a(cls);
    }
}
