package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Small text files kept under external storage (they outlive a reinstall), by file name. */
public class FileUtils {

    private static File fileFor(String name) {
        return new File(Environment.getExternalStorageDirectory(), name);
    }

    /** The file's text, or null when it is missing or cannot be read. */
    public static String readFile(String name) {
        File file = fileFor(name);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return new String(data, 0, off, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Replaces the file's text; false when it cannot be written. */
    public static boolean writeFile(String content, String name) {
        File file = fileFor(name);
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(content.getBytes("UTF-8"));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
