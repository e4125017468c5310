/*
 * Manages plugin module files kept under the app's private "webplugins" directory: it resolves
 * that directory, lists a module's html pages in name order, deletes files and whole module
 * folders, reads the top folder name of a zip and extracts a zip into a destination. Module paths
 * are built by appending a module id to getPluginDir, so each lookup recomputes the directory from
 * the app context. Every public method except unzip catches any Throwable, logs it through Logger
 * and returns false, null or nothing; unzip lets failures reach the caller.
 */
package com.lorletec.wfcinfo.utils;

import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.context.AppContextHolder;

public class WfcFileUtil {
    /**
     * Last value computed by getPluginDir, rewritten on each call.
     */
    public static String pluginDir = "";


    public static boolean isNonEmptyFile(String filePath) {
        try {
            File file = new File(filePath);
            return file.exists() && file.length() > 0;
        } catch (Throwable tx) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.utils.WfcFileUtil", tx);
            return false;
        }
    }

    /**
     * 删除单个文件
     * @param filePath
     */
    public static void deleteFile(String filePath) {
        // The result of delete is ignored, so a file that cannot be removed stays silently; a
        // missing file is a no-op.
        try {
            File file = new File(filePath);
            if (file.exists())
                file.delete();
        } catch (Throwable tx) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.utils.WfcFileUtil", tx);
        }
    }

    /**
     * 删除模块文件夹
     * @return
     */
    public static boolean deleteModule(String moduleId) {
        // Removes the module folder with all its contents. A folder that does not exist counts as
        // success; a partial delete returns false.
        try {
            boolean delResult = true;
            File source = new File(getPluginDir() + moduleId + "/");
            if (source.exists()) {
                delResult = deleteRecursive(source);
                LogHelper.e("atw", delResult + "delResult  moduleId:" + moduleId);
            }
            return delResult;
        } catch (Throwable tx) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.utils.WfcFileUtil", tx);
            return false;
        }
    }
    /**
     * Children go before their parent because File.delete only removes empty directories. The
     * first failing child stops the walk and returns false, leaving the remaining entries. If
     * list() returns null for an unreadable directory the loop throws, which is caught and
     * reported as false.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        try {
            if (fileOrDirectory.isDirectory()) {
                for (String child : fileOrDirectory.list()) {
                    boolean deleteResult = deleteRecursive(new File(fileOrDirectory, child));
                    if (!deleteResult) {
                        return false;
                    }
                }
            }
            return fileOrDirectory.delete();
        } catch (Throwable tx) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.utils.WfcFileUtil", tx);
            return false;
        }
    }

    /**
     * 获取模型对应的页面html文件数组
     */
    public static File[] listHtmlFiles(String moduleId) {
        // No separator is added, since getPluginDir already ends with "/". For a missing folder
        // listFiles returns null, which is passed through.
        try {
            String moduleBasePath = getPluginDir() + moduleId;
            File tr = new File(moduleBasePath);
            File[] files = null;
            try {
                files = tr.listFiles(new FileNameSelector("html"));
            } catch (java.lang.NullPointerException tx) {
//npe
            }
            return files;
        } catch (Throwable tx) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.utils.WfcFileUtil", tx);
            return null;
        }
    }

    /**
     * 获取模块页面html文件列表
     * @param moduleId
     * @return
     */
    public static List<String> getHtmlFilePaths(String moduleId) {
        // A missing folder and a folder with no matching files both yield null rather than an
        // empty list.
        try {
            File[] arrHtml = listHtmlFiles(moduleId);
            if (arrHtml == null || arrHtml.length < 1) {
                return null;
            }
            File[] arrHtmlSorted = WfcFileUtil.sortFilesByName(arrHtml);
            List<String> listHtmlPath = new ArrayList<>();
            for (int i = 0; i < arrHtmlSorted.length; i++) {
                listHtmlPath.add(arrHtmlSorted[i].getPath());
            }
            return listHtmlPath;
        } catch (Throwable tx) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.utils.WfcFileUtil", tx);
            return null;
        }
    }

    /**
     * 获取插件路径
     * @return
     */
    public static String getPluginDir() {
        try {
            // The result always ends in "/webplugins/" so callers append a module id directly;
            // with no context available the call throws and null is returned.
            pluginDir = AppContextHolder.getContext().getFilesDir().getPath() + "/webplugins/";
            return pluginDir;
        } catch (Throwable tx) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.utils.WfcFileUtil", tx);
            return null;
        }
    }

    /**
     * 文件按名称排序
     * @param files
     * @return
     */
    public static File[] sortFilesByName(File[] files) {
        // Null and one-element arrays come back as the same array object; longer ones get a new
        // array.
        try {
            if (files == null) {
                return files;
            }
            if (files.length <= 1) {
                return files;
            }

            List<String> listName = new ArrayList();
            for (int i = 0; i < files.length; i++) {
                listName.add(files[i].getName());
            }

            // Plain String.compareTo orders by character code and case: "10.html" sorts before
            // "2.html", and "B.html" before "a.html".
            Collections.sort(listName, new Comparator() {
                public int compare(Object o1, Object o2) {
                    try {
                        String aName = (String) o1;
                        String bName = (String) o2;
                        return aName.compareTo(bName);
                    } catch (Throwable tx) {
                        Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.utils.WfcFileUtil$1", tx);
                        return 0;
                    }
                }
            });
            // Sorted names are mapped back to File objects by linear search. If two files share a
            // name, both slots receive the first match.
            File[] filesSorted = new File[listName.size()];
            for (int i = 0; i < listName.size(); i++) {
                String strFileName = listName.get(i);
                for (int j = 0; j < files.length; j++) {
                    if (strFileName.equals(files[j].getName())) {
                        filesSorted[i] = files[j];
                        break;
                    }
                }
            }

            return filesSorted;
        } catch (Throwable tx) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.utils.WfcFileUtil", tx);
            return null;
        }
    }

    /**
     * 获取压缩包顶层目录名
     * @param filePath
     * @return
     */
    public static String getZipTopDirName(String filePath) {
        // Only the first archive entry is read, so the result assumes a single top-level folder
        // listed first.
        try {
            String strZipDir = "";
            ZipInputStream Zin = null;
            try {
                Zin = new ZipInputStream(new FileInputStream(filePath));//输入源zip路径
                ZipEntry entry = Zin.getNextEntry();

                if (entry != null) {
                    // A directory entry "plugin/" loses its trailing slash and yields "plugin"; a
                    // file entry "plugin/index.html" is cut at the first "/" and also yields
                    // "plugin".
                    strZipDir = entry.getName();
                    if (entry.isDirectory()) {
                        strZipDir = strZipDir.substring(0, strZipDir.length() - 1);
                    } else {
                        // A file entry with no "/" gives -1 here; substring then throws, the outer
                        // catch logs it and null is returned.
                        int index = strZipDir.indexOf("/");
                        strZipDir = strZipDir.substring(0, index);//获取文件夹名
                    }
                }

            } catch (java.io.FileNotFoundException e) {
                // A missing zip or read error is only printed, so the method returns the empty
                // string, as for an archive with no entries.
                e.printStackTrace();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            } finally {
                if (Zin != null) {
                    try {
                        Zin.close();
                    } catch (java.io.IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return strZipDir;
        } catch (Throwable tx) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.utils.WfcFileUtil", tx);
            return null;
        }
    }

    /**
     * 解压缩方法
     * @param zipFile
     * @param descDir
     * @throws Exception
     */
    public static void unzip(String zipFile, String descDir) throws Exception {
        // Entries are handled in stream order: a directory entry creates its folder, any other
        // entry is written as a file, replacing existing content.
        ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile));
        try {
        File baseDir = new File(descDir + File.separator);
        ZipEntry zipEntry;
        String szName = "";
        while ((zipEntry = in.getNextEntry()) != null) {
            szName = zipEntry.getName();
            if (zipEntry.isDirectory()) {
                //获取部件的文件夹名
                szName = szName.substring(0, szName.length() - 1);
                File folder = new File(descDir + File.separator + szName);
                // An entry whose canonical path lands outside descDir, such as a name containing
                // "../", stops extraction with IOException; files written earlier stay on disk.
                if (!isInsideDir(baseDir, folder)) {
                    in.close();
                    throw new java.io.IOException("Zip entry outside target directory: " + zipEntry.getName());
                }
                folder.mkdirs();
            } else {
                String tempPath = descDir;
                if (descDir.endsWith(File.separator)) {
                    tempPath += szName;
                } else {
                    tempPath += File.separator + szName;
                }
                File file = new File(tempPath);
                if (!isInsideDir(baseDir, file)) {
                    in.close();
                    throw new java.io.IOException("Zip entry outside target directory: " + zipEntry.getName());
                }
                // Needed because a file entry may appear without a preceding directory entry.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                file.createNewFile();
                //将压缩文件内容写入到这个文件中
                FileOutputStream out = new FileOutputStream(file);
                try {
                int len;
                byte[] buffer = new byte[1024];
                // ZipInputStream.read returns -1 at the end of the current entry, so this copies
                // exactly one entry's bytes.
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    out.flush();
                }
                } finally {
                    out.close();
                }
            }
        }
        } finally {
            in.close();
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links. The separator is appended to the base
     * before the prefix test so a sibling such as "/data/out2" is not taken as inside "/data/out".
     */
    private static boolean isInsideDir(File baseDir, File target) throws java.io.IOException {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (targetPath.equals(basePath)) {
            return true;
        }
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.startsWith(prefix);
    }
}
