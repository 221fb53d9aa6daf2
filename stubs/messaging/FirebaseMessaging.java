// Stand-in for the push service's messaging client (the push service can't be had here): issues a random
// token for the install, the same for the process, completing the task on the main looper.
package messaging;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import tasks.Task;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task getToken() {
        Task task = new Task();
        new Handler(Looper.getMainLooper()).post(() -> task.setResult(token));
        return task;
    }
}
