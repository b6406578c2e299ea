// Stand-in for the outside B4A library: B4A's File keyword. DirAssets reads the app's assets, "ContentDir" content URIs.
package anywheresoftware.b4a.objects.streams;

import android.net.Uri;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class File {
    public static final String ASSETS = "AssetsDir", CONTENT = "ContentDir";

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
        public void Close() throws IOException { getObject().close(); }
    }
    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void Close() throws IOException { getObject().close(); }
    }

    public static String getDirAssets() { return ASSETS; }
    public static String getDirInternal() { return BA.applicationContext.getFilesDir().toString(); }
    /**
     * Returns the app's own external files folder here, while B4A's File gives the root of
     * external storage.
     */
    public static String getDirRootExternal() { return getDirDefaultExternal(); }
    public static String getDirDefaultExternal() {
        java.io.File f = BA.applicationContext.getExternalFilesDir(null);
        return (f != null ? f : BA.applicationContext.getFilesDir()).toString();
    }
    /**
     * Both are fixed at true here; B4A's File reads the external storage state instead.
     */
    public static boolean getExternalReadable() { return true; }
    public static boolean getExternalWritable() { return true; }

    private static InputStream open(String dir, String fileName) throws IOException {
        if (ASSETS.equals(dir)) return BA.applicationContext.getAssets().open(fileName);
        if (CONTENT.equals(dir)) return BA.applicationContext.getContentResolver().openInputStream(Uri.parse(fileName));
        return new FileInputStream(new java.io.File(dir, fileName));
    }

    public static boolean Exists(String dir, String fileName) {
        if (ASSETS.equals(dir)) {
            try { open(dir, fileName).close(); return true; } catch (IOException e) { return false; }
        }
        return new java.io.File(dir, fileName).exists();
    }
    public static boolean Delete(String dir, String fileName) { return new java.io.File(dir, fileName).delete(); }
    public static long Size(String dir, String fileName) { return new java.io.File(dir, fileName).length(); }
    public static String MakeDir(String parent, String dir) {
        java.io.File f = new java.io.File(parent, dir);
        f.mkdirs();
        return f.toString();
    }
    public static List ListFiles(String dir) {
        List l = new List();
        l.Initialize();
        String[] names = new java.io.File(dir).list();
        if (names != null) for (String n : names) l.Add(n);
        return l;
    }

    public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
        InputStreamWrapper w = new InputStreamWrapper();
        w.setObject(open(dir, fileName));
        return w;
    }
    public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
        return w;
    }
    // Copies everything and closes the input stream (the caller closes the output).
    public static void Copy2(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        try {
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        } finally {
            in.close();
        }
    }
    public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
        OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget));
        try { Copy2(open(dirSource, fileSource), out); } finally { out.close(); }
    }

    public static String ReadString(String dir, String fileName) throws IOException {
        InputStream in = open(dir, fileName);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        Copy2(in, out);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
    // key=value lines (java.util.Properties format), values as strings.
    public static Map ReadMap(String dir, String fileName) throws IOException {
        Properties p = new Properties();
        InputStream in = open(dir, fileName);
        try { p.load(new InputStreamReader(in, StandardCharsets.UTF_8)); } finally { in.close(); }
        Map m = new Map();
        m.Initialize();
        for (String k : p.stringPropertyNames()) m.Put(k, p.getProperty(k));
        return m;
    }
    public static void WriteMap(String dir, String fileName, Map map) throws IOException {
        Properties p = new Properties();
        for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet()) p.setProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        OutputStreamWriter w = new OutputStreamWriter(new FileOutputStream(new java.io.File(dir, fileName)), StandardCharsets.UTF_8);
        try { p.store(w, null); } finally { w.close(); }
    }
}
