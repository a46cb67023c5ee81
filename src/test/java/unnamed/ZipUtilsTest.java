/*
 * Zips a folder holding one file and one empty subfolder, then lists the archive and expects both
 * entries as bare relative names, with no root folder prefix and no trailing slash on the
 * directory.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZipUtilsTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void anEmptySubfolderIsNamedLikeTheFilesBesideIt() throws Exception {
        File root = temp.newFolder("root");
        new File(root, "empty").mkdir();
        try (FileOutputStream out = new FileOutputStream(new File(root, "a.txt"))) {
            out.write('a');
        }
        File zip = new File(temp.getRoot(), "out.zip");
        ZipUtils.zip(root.getPath(), zip.getPath());

        List<String> names = new ArrayList<>();
        for (File entry : ZipUtils.listEntries(zip.getPath(), true, true)) {
            names.add(entry.getPath());
        }
        // Sorted so the check does not depend on the order entries come out of the archive.
        Collections.sort(names);
        assertEquals("[a.txt, empty]", names.toString());
    }
}
