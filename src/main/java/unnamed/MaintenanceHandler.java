package unnamed;


import android.os.Handler;
import android.os.Looper;

public class MaintenanceHandler extends Handler {
    public MaintenanceHandler(Looper looper) {
        super(looper);
    }
}
