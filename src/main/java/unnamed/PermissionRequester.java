package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;

import com.welnovo.lib.PermissionHelper;

/**
 * Asks for runtime permissions. The system's answer comes to a small headless fragment, so the Activity needs no
 * hook; com.welnovo.lib.PermissionHelper does the asking. request() answers once, to its subscriber, whether all
 * were granted (at once when they already are).
 */
public class PermissionRequester {

    /** Needed for the camera and the beauty start. */
    public static final String[] requiredPermissions = {Manifest.permission.CAMERA};
    /** Asked for, but the app goes on without them (device id, saved photos). */
    public static final String[] optionalPermissions = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String FRAGMENT_TAG = "PermissionRequester";

    private final Activity activity;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public static PermissionRequester from(Activity activity) {
        return new PermissionRequester(activity);
    }

    public Result request(String... permissions) {
        final Result result = new Result();
        ResultFragment fragment = fragment();
        fragment.helper = new PermissionHelper(fragment);
        fragment.helper.request("", new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted(String... granted) {
                result.emit(true);
            }

            @Override
            public void onDenied(String... denied) {
                result.emit(false);
            }
        }, permissions);
        return result;
    }

    public void requestRequiredPermissions(final PermissionCallback callback) {
        request(requiredPermissions).subscribe(granted -> {
            if (granted) {
                callback.onAllowed();
            } else {
                callback.onDenied(activity.getString(R.string.startup_permission_denied));
            }
        });
    }

    public void requestOptionalPermissions(final PermissionCallback callback) {
        request(optionalPermissions).subscribe(granted -> callback.onAllowed());
    }

    private ResultFragment fragment() {
        FragmentManager manager = activity.getFragmentManager();
        ResultFragment fragment = (ResultFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }

    /** Receives the system's answer for the requests made through it. */
    public static class ResultFragment extends Fragment {
        PermissionHelper helper;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (helper != null) {
                helper.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /** The one answer of a request, handed to the subscriber (now, or when it comes). */
    public static class Result {
        private Boolean value;
        private ThrowingConsumer<Boolean> consumer;

        public void subscribe(ThrowingConsumer<Boolean> consumer) {
            this.consumer = consumer;
            deliver();
        }

        void emit(boolean granted) {
            if (value == null) {
                value = granted;
                deliver();
            }
        }

        private void deliver() {
            if (value != null && consumer != null) {
                ThrowingConsumer<Boolean> c = consumer;
                consumer = null;
                try {
                    c.accept(value);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
