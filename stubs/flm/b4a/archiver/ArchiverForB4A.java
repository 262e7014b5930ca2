// Stand-in for the Archiver library's ArchiverForB4A (flm.b4a.archiver): zip and unzip on java.util.zip; members this app calls.
package flm.b4a.archiver;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import anywheresoftware.b4a.BA;

/** Both calls work synchronously and return the number of files handled; -1 on an error, which is logged. The event prefix is not used: no caller has events. */
public class ArchiverForB4A {

    /** Zips folder (with its own name as the top folder in the zip) to destDir/zipName. */
    public int ZipFolder(BA ba, String folder, String destDir, String zipName, String eventPrefix) {
        File src = new File(folder);
        new File(destDir).mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(destDir, zipName)))) {
            return add(zip, src, src.getName());
        } catch (IOException e) {
            Log.e("B4A", "ZipFolder: " + e);
            return -1;
        }
    }

    /** Extracts zipDir/zipName into destDir; entries that would land outside destDir are refused. A zip without its closing directory (a partly written one) is refused as a whole. */
    public int UnZip(BA ba, String zipDir, String zipName, String destDir, String eventPrefix) {
        int count = 0;
        try (ZipFile zip = new ZipFile(new File(zipDir, zipName))) {
            String root = new File(destDir).getCanonicalPath() + File.separator;
            for (ZipEntry e : Collections.list(zip.entries())) {
                File out = new File(destDir, e.getName());
                if (!out.getCanonicalPath().startsWith(root))
                    throw new IOException("Zip entry outside the target folder: " + e.getName());
                if (e.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(e); OutputStream os = new FileOutputStream(out)) {
                    copy(in, os);
                }
                count++;
            }
            return count;
        } catch (IOException e) {
            Log.e("B4A", "UnZip: " + e);
            return -1;
        }
    }

    private static int add(ZipOutputStream zip, File f, String name) throws IOException {
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            if (files == null)
                throw new IOException("Cannot list folder " + f);
            int n = 0;
            for (File c : files)
                n += add(zip, c, name + "/" + c.getName());
            return n;
        }
        zip.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(f)) {
            copy(in, zip);
        }
        zip.closeEntry();
        return 1;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; )
            out.write(buf, 0, n);
    }
}
