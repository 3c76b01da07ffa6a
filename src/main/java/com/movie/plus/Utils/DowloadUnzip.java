/*
 * Fetches a subtitle archive over HTTP into path/subtitle.zip, then extracts one entry next to it.
 * Callers run dowload first and call getZipFile only after it returns, because getZipFile reads
 * the archive that dowload wrote. getZipFile sets fileTemp, and the caller reads it once the
 * listener fires. Both steps block on network or disk, so they run off the UI thread.
 */
package com.movie.plus.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Downloads a zipped subtitle into path and extracts it there, on the caller's thread. The listener
 * hears 3 once the subtitle named fileTemp is extracted, and -1 when extracting fails.
 */
public class DowloadUnzip {
    public final String path;
    public String fileTemp;
    public DownloadListener listener;

    public interface DownloadListener {
        void DownloadProgress(int progress, int ContentLength);
    }

    public DowloadUnzip(String path) {
        this.path = path;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    public String getPath() {
        return path;
    }

    /**
     * Throws, without telling the listener, so the caller does not go on to getZipFile and reports
     * the error itself.
     */
    public void dowload(String link) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(link).openConnection();
        // Creates the folder before the archive is written into it; mkdirs returns false, not an
        // error, when the folder already exists.
        new File(path).mkdirs();
        try (InputStream in = http.getInputStream()) {
            // Each download overwrites the previous subtitle.zip, because FileOutputStream
            // truncates the file.
            copy(in, archive());
        }
    }

    // Takes the .srt entry, else the first file entry, and keeps only its base name.
    public void getZipFile() {
        File extracted;
        try (ZipFile zip = new ZipFile(archive())) {
            ZipEntry chosen = null;
            for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                // Example: with entries readme.txt then movie.srt, readme.txt is picked first and
                // movie.srt then replaces it. A later .srt never replaces an earlier .srt, and
                // directories are skipped.
                if (!entry.isDirectory() && (chosen == null
                        || entry.getName().endsWith(".srt") && !chosen.getName().endsWith(".srt"))) {
                    chosen = entry;
                }
            }
            if (chosen == null) {
                throw new IOException("no file in the archive");
            }
            // Only the base name is kept, so an entry such as subs/movie.srt is written directly
            // into path as movie.srt.
            fileTemp = new File(chosen.getName()).getName();
            extracted = new File(path, fileTemp);
            try (InputStream in = zip.getInputStream(chosen)) {
                copy(in, extracted);
            }
        } catch (IOException e) {
            listener.DownloadProgress(-1, 0);
            return;
        }
        // The second argument is the extracted file's size in bytes, cast to int.
        listener.DownloadProgress(3, (int) extracted.length());
    }

    private File archive() {
        return new File(path, "subtitle.zip");
    }

    private static void copy(InputStream in, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
    }
}
