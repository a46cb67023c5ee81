/*
 * Declares four ways to decode a Bitmap: from a file descriptor, a stream, a file path or a slice
 * of a byte array. Each takes BitmapFactory.Options, and the descriptor and stream forms also take
 * a padding Rect.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.FileDescriptor;
import java.io.InputStream;

public interface BitmapDecoder {
    Bitmap decodeFileDescriptor(FileDescriptor fd, Rect outPadding,
                                BitmapFactory.Options opts);
    Bitmap decodeStream(InputStream is, Rect outPadding,
                        BitmapFactory.Options opts);
    Bitmap decodeFile(String pathName, BitmapFactory.Options opts);

    Bitmap decodeByteArray(byte[] data, int offset, int length,
                           BitmapFactory.Options opts);
}
