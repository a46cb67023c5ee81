package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for the Meiqia chat SDK's image loader (used by PhotoFolderPopup): shows the placeholder, then the file
 * scaled down to about the asked size, or the failure image when it cannot be read.
 */
public class ImageLoader {

    public interface DisplayListener {
        void onSuccess(View view, String path);
    }

    public static void display(Activity activity, ImageView imageView, String path, int loadingResId, int failResId,
                               int width, int height, DisplayListener listener) {
        imageView.setImageResource(loadingResId);
        if (path == null || !new java.io.File(path).isFile()) {
            imageView.setImageResource(failResId);
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            imageView.setImageResource(failResId);
            return;
        }
        imageView.setImageBitmap(bitmap);
        if (listener != null) {
            listener.onSuccess(imageView, path);
        }
    }
}
