/*
 * Gives UI components a lifecycle-scoped handle to the shared configuration LiveData.
 */
package com.welmetra.primarydataclassess.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.welmetra.primarydataclassess.model.GlobalData;

public class GlobalDataViewModel extends AndroidViewModel {

    private LiveData<GlobalData> globalDataObservable;

    public GlobalDataViewModel(@NonNull Application application) {
        super(application);
        // Each new ViewModel triggers a post of the current shared instance, which later reaches
        // its observers.
        globalDataObservable = GlobalData.getObservableData();
    }

    public LiveData<GlobalData> getGlobalDataObservable() {
        return globalDataObservable;
    }
}
