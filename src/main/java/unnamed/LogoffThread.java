package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solrolor.lib.BeautyApi;

/**
 * The account-deletion request (thread form): asks the app's server to delete the signed-in account and reports to the
 * handler 0 started, 1 failed, 2 deleted.
 */
public class LogoffThread extends Thread {
    private Context context;
    private Handler handler;
    private String uid;
    private String token;

    public LogoffThread(Context context, Handler handler, String uid, String token) {
        this.context = context;
        this.handler = handler;
        this.uid = uid;
        this.token = token;
    }

    @Override
    public void run() {
        postState(0);
        postState(BeautyApi.deleteAccount(uid, token) ? 2 : 1);
    }

    private void postState(int state) {
        if (handler != null) {
            Message msg = new Message();
            msg.what = state;
            handler.sendMessage(msg);
        }
    }
}
