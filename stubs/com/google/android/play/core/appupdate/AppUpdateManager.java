// Stand-in for Play Core's in-app updates (the app store). The store answers "no update" unless a test's own
// call to setUpdateAvailable says otherwise; the update flow is an activity started for a result.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

public class AppUpdateManager {
    public static final String ACTION_UPDATE_FLOW = "com.google.android.play.core.UPDATE_FLOW";
    private static boolean updateAvailable;

    public static void setUpdateAvailable(boolean available) {
        updateAvailable = available;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(updateAvailable
                ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE));
    }

    /**
     * Starts an activity by a plain Intent action, where the real manager launches the store's
     * flow through an IntentSender.
     */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int appUpdateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        if (!info.isUpdateTypeAllowed(appUpdateType)) {
            return false;
        }
        activity.startActivityForResult(new Intent(ACTION_UPDATE_FLOW).putExtra("type", appUpdateType), requestCode);
        return true;
    }
}
