package eu.evrolor.cerebro.service.info;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.evrolor.icam.util.DeviceStatusManager;

/**
 * Started again and again by ServiceScheduler while the home screen shows: each start asks every
 * camera for its status, which the home screen hears as an AllDevStatusEvent.
 */
public class GetDeviceStatusService extends Service {
    public static final int SCHEDULE_ID = 1001;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DeviceStatusManager.getInstance(this).updateAllStatus(this);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
