/*
 * Reads, lists, extracts and builds zip archives with java.util.zip. openEntry returns one entry
 * as a stream tied to its ZipFile. listEntries and unzip walk the archive with ZipInputStream, and
 * unzip writes each entry under a target folder only after an isInsideFolder check. zip walks a
 * file tree depth-first through addToZip and names entries relative to the given folder. No state
 * is shared between calls.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    /**
     * 获取指定压缩文件中具体文件的输入流
     *
     * @param zipFileString 压缩文件的名称
     * @param fileString    文件名称
     * @return 输入流
     * @throws IOException  IO操作异常
     */
    public static InputStream openEntry(String zipFileString, String fileString) throws IOException {
        final ZipFile zipFile = new ZipFile(zipFileString);
        // Closing the returned stream also closes the ZipFile, so the caller must close it to
        // release the archive.
        return new FilterInputStream(zipFile.getInputStream(zipFile.getEntry(fileString))) {
            @Override
            public void close() throws IOException {
                super.close();
                zipFile.close();
            }
        };
    }

    /**
     * 返回zip文件里的文件名
     */
    public static List<File> listEntries(String zipFileString, boolean bContainFolder, boolean bContainFile) throws IOException {
        // bContainFolder and bContainFile choose which kinds of entry are kept; with both false
        // the result is empty.
        List<File> fileList = new ArrayList<File>();
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString));
        ZipEntry zipEntry = null;
        String szName = "";

        try {
            while ((zipEntry = inZip.getNextEntry()) != null) {
                szName = zipEntry.getName();

                if (zipEntry.isDirectory()) {
                    // zipEntry的isDirectory()所表示的是路径名, 以"/"结尾的项，而非只是文件夹  
                    // strip the trailing separator to get the folder name
                    szName = szName.substring(0, szName.length() - 1);
                    // Example: entry "res/drawable/" loses its last character and gives
                    // File("res/drawable"); the names stay relative and nothing on disk is
                    // touched.
                    File folder = new File(szName);
                    if (bContainFolder) {
                        fileList.add(folder);
                    }
                } else {
                    File file = new File(szName);
                    if (bContainFile) {
                        fileList.add(file);
                    }
                }
            }
        } finally {
            inZip.close();
        }

        return fileList;
    }

    private static void addToZip(String baseFolderPath, String currentFilePath,
                                 String zipEntryName, ZipOutputStream zipOutputStream) throws IOException {
        // A null output stream makes the whole call a no-op.
        if (zipOutputStream == null) {
            return;
        }

        File f = new File(baseFolderPath + currentFilePath);
        if (f.isFile()) {
            ZipEntry zipEntry = new ZipEntry(zipEntryName);
            // The file is opened before putNextEntry, so an unreadable file throws before any
            // half-written entry is started.
            FileInputStream fis = new FileInputStream(f);
            zipOutputStream.putNextEntry(zipEntry);

            int len;
            byte[] buffer = new byte[4096];

            try {
                while ((len = fis.read(buffer)) != -1) {
                    zipOutputStream.write(buffer, 0, len);
                }
            } finally {
                fis.close();
            }
            zipOutputStream.closeEntry();
        } else {
            String fileList[] = f.list();
            //没有子文件和压缩
            if (fileList.length <= 0) {
                // An empty folder still gets an entry whose name ends in the separator, so readers
                // treat it as a directory.
                ZipEntry zipEntry = new ZipEntry(zipEntryName + File.separator);
                zipOutputStream.putNextEntry(zipEntry);
                zipOutputStream.closeEntry();
            }
            //子文件和递归
            for (int i = 0; i < fileList.length; i++) {
                String newZipEntryName = zipEntryName + File.separator + fileList[i];
                // At the top level zipEntryName is empty, so children are named without a leading
                // separator: "x.txt", not "/x.txt".
                if (zipEntryName.isEmpty()) {
                    newZipEntryName = fileList[i];
                }
                // currentFilePath grows by one name per level while baseFolderPath stays fixed,
                // e.g. "data/sub/y.txt" under "/a/" for zip("/a/data").
                addToZip(baseFolderPath, currentFilePath + File.separator + fileList[i], newZipEntryName, zipOutputStream);
            }
        }
    }

    // true when the file resolves to the root folder or somewhere below it
    private static boolean isInsideFolder(String rootPath, File file) throws IOException {
        // getCanonicalPath resolves ".." and symbolic links, so an entry such as "out/../f" is
        // judged by where it really lands.
        String path = file.getCanonicalPath();
        // The added separator stops a sibling with a longer name from passing: root "/x/out" must
        // not accept "/x/out2/f".
        String prefix = rootPath.endsWith(File.separator) ? rootPath : rootPath + File.separator;
        return path.equals(rootPath) || path.startsWith(prefix);
    }

    public static void unzip(String zipFilePath, String folderPath) throws IOException {
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFilePath));
        ZipEntry zipEntry = null;
        String szName = "";
        // The target is made canonical once, so it compares like with like against each entry's
        // canonical path.
        String rootPath = new File(folderPath).getCanonicalPath();

        try {
            while ((zipEntry = inZip.getNextEntry()) != null) {
                szName = zipEntry.getName();

                if (zipEntry.isDirectory()) {
                    // strip the trailing separator to get the folder name
                    szName = szName.substring(0, szName.length() - 1);
                    File folder = new File(folderPath + File.separator + szName);
                    // skip entries that would land outside the target folder
                    if (!isInsideFolder(rootPath, folder)) {
                        continue;
                    }
                    folder.mkdirs();
                } else {
                    File file = new File(folderPath + File.separator + szName);
                    // skip entries that would land outside the target folder
                    if (!isInsideFolder(rootPath, file)) {
                        continue;
                    }
                    // Parent folders are made first because a file entry can come before its
                    // folder's directory entry, or without one.
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                    // 获取文件的输出流

                    FileOutputStream out = new FileOutputStream(file);
                    int len;
                    byte[] buffer = new byte[1024];
                    // 读取（字节）字节到缓冲区

                    try {
                        // inZip.read returns -1 at the end of the current entry, not of the
                        // archive, so each file receives only its own bytes.
                        while ((len = inZip.read(buffer)) != -1) {
                            // 从缓冲区（0）位置写入（字节）字节
                            out.write(buffer, 0, len);
                            out.flush();
                        }
                    } finally {
                        out.close();
                    }
                }
            }
        } finally {
            inZip.close();
        }
    }

    public static void zip(String folderPath, String zipPath) throws IOException {
        ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(zipPath));
        File targetFile = new File(folderPath);
        // The folder's own name is not stored in the archive: zip("/a/data") writes "x.txt", not
        // "data/x.txt".
        String baseFolderPath = targetFile.getParent() + File.separator;
        String currentFilePath = targetFile.getName();
        String zipEntryName = "";

        try {
            addToZip(baseFolderPath, currentFilePath, zipEntryName, zipOutputStream);
            // finish writes the central directory that readers need; close then releases the file
            // even if adding entries threw.
            zipOutputStream.finish();
        } finally {
            zipOutputStream.close();
        }
    }
}
