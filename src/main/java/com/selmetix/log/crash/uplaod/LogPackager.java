/*
 * Turns a log tree whose top-level entries are per-day directories into zip files of at most 10 MB
 * each, returned as PackageUnit records. buildPackages first zips every entry into one "ALL"
 * archive. If that fails or is too large, it deletes that archive and zips each day separately,
 * oldest first, through tryZipWithDropLargest. That method zips a temporary copy of the day and
 * drops the biggest entry until the archive fits. All zips are written into the caller's work
 * directory and left there. The estimate and drop-list helpers only predict compressed size from
 * file types; they never zip or delete anything.
 */
package com.selmetix.log.crash.uplaod;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ZipUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import app.config.DateFormatProvider;

/**
 * 日志压缩打包管理器
 * <p>
 * 核心策略：
 * 1. 优先尝试整体压缩到10MB及以下
 * 2. 超过10MB则按天分包
 * 3. 单日包仍超10MB则尝试丢弃最大文件
 * 4. 预估压缩后大小（目录大小 × 预估压缩率）
 */
public class LogPackager {

    /**
     * 打包单元
     */
    public static class PackageUnit {
        /**
         * Holds "ALL" for the whole-tree archive or the day directory's name; it is also the zip
         * file name prefix.
         */
        public String unitKey;      // 日期标识或"ALL"表示整体
        public File zipFile;        // 打包后的zip文件
        /**
         * The byte length of the finished zip, read from disk after compression.
         */
        public long size;           // 完成大小
        public String logLevel;     // 日志级别（默认info）

        /**
         * The no-argument form leaves unitKey, zipFile and size unset and only defaults the level.
         */
        public PackageUnit() {
            this.logLevel = "info"; // 默认级别
        }

        public PackageUnit(String unitKey, File zipFile, long size, String logLevel) {
            this.unitKey = unitKey;
            this.zipFile = zipFile;
            this.size = size;
            // A null level also falls back to "info", so logLevel is non-null after either
            // constructor.
            this.logLevel = logLevel != null ? logLevel : "info";
        }
    }

    /**
     * 提交大小上限：10MB，超过此值分批提交
     */
    public static final long MAX_PACKAGE_BYTES = 10 * 1024 * 1024;

    /**
     * 构建打包单元列表（默认info级别）
     */
    @NonNull
    public static List<PackageUnit> buildPackages(@NonNull File topLogDir, @NonNull File workDir) {
        // The level is only copied into each PackageUnit and logged; it does not change what gets
        // zipped.
        return buildPackages(topLogDir, workDir, "info");
    }

    /**
     * 构建打包单元列表
     *
     * @param topLogDir 顶层日志目录
     * @param workDir   工作临时目录
     * @param logLevel  日志级别
     * @return 打包单元列表
     */
    @NonNull
    public static List<PackageUnit> buildPackages(@NonNull File topLogDir, @NonNull File workDir, @NonNull String logLevel) {
        UploadLogger.methodStart("LogPackager", "buildPackages", UploadLogger.LogCategory.PACKAGE);
        UploadLogger.params("LogPackager", "buildPackages",
                "topLogDir=" + topLogDir.getAbsolutePath() + ", workDir=" + workDir.getAbsolutePath() + ", logLevel=" + logLevel,
                UploadLogger.LogCategory.PACKAGE);

        long startTime = System.currentTimeMillis();
        List<PackageUnit> packages = new ArrayList<>();

        // A missing top directory, or one with no entries, yields an empty list rather than null.
        if (!topLogDir.exists()) {
            UploadLogger.w("LogPackager", "日志目录不存在: " + topLogDir.getAbsolutePath(), UploadLogger.LogCategory.PACKAGE);
            UploadLogger.methodEnd("LogPackager", "buildPackages", "目录不存在", UploadLogger.LogCategory.PACKAGE);
            return packages;
        }

        UploadLogger.d("LogPackager", "扫描日志目录", UploadLogger.LogCategory.PACKAGE);
        // Every top-level entry is included in the whole-tree attempt, plain files as well as day
        // directories.
        File[] dateDirs = safeListFiles(topLogDir);
        UploadLogger.result("LogPackager", "扫描结果",
                "找到 " + dateDirs.length + " 个日期目录", UploadLogger.LogCategory.PACKAGE);

        if (dateDirs.length == 0) {
            UploadLogger.w("LogPackager", "没有找到日期目录", UploadLogger.LogCategory.PACKAGE);
            UploadLogger.methodEnd("LogPackager", "buildPackages", "无日期目录", UploadLogger.LogCategory.PACKAGE);
            return packages;
        }

        // 策略1：尝试整体打包
        UploadLogger.d("LogPackager", "尝试整体打包", UploadLogger.LogCategory.PACKAGE);
        // Strategy 1: all entries in one zip. With a single day directory, tryZip zips that
        // directory; with several entries it zips the list.
        PackageUnit overallPackage = tryZip("ALL", workDir, dateDirs, logLevel);
        // A zip of exactly 10,485,760 bytes is still accepted.
        if (overallPackage != null && overallPackage.size <= MAX_PACKAGE_BYTES) {
            UploadLogger.d("LogPackager", "整体打包成功，大小: " + overallPackage.size + " bytes", UploadLogger.LogCategory.PACKAGE);
            packages.add(overallPackage);

            long elapsed = System.currentTimeMillis() - startTime;
            UploadLogger.performance("LogPackager", "buildPackages", elapsed, UploadLogger.LogCategory.PACKAGE);
            UploadLogger.methodEnd("LogPackager", "buildPackages", "整体打包: 1个单元", UploadLogger.LogCategory.PACKAGE);
            return packages;
        }

        if (overallPackage != null) {
            // The oversized archive is deleted before the fallback so it does not stay in workDir.
            FileUtils.delete(overallPackage.zipFile);
        }

        // 策略2：整体过大，按天分包
        UploadLogger.d("LogPackager", "整体打包失败或超限，改为按天分包", UploadLogger.LogCategory.PACKAGE);
        // Days are ordered by parsing their names as yyyyMMdd. If either name in a pair fails to
        // parse, the two names are compared as plain strings.
        SimpleDateFormat sdf = DateFormatProvider.getInstance().createFormat("yyyyMMdd");
        List<File> sortedDirs = new ArrayList<>();
        Collections.addAll(sortedDirs, dateDirs);
        Collections.sort(sortedDirs, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                try {
                    long ta = sdf.parse(a.getName()).getTime();
                    long tb = sdf.parse(b.getName()).getTime();
                    return Long.compare(ta, tb);
                } catch (ParseException e) {
                    return a.getName().compareTo(b.getName());
                }
            }
        });

        UploadLogger.d("LogPackager", "开始按天分包，共 " + sortedDirs.size() + " 天", UploadLogger.LogCategory.PACKAGE);

        for (File dayDir : sortedDirs) {
            UploadLogger.d("LogPackager", "处理日期目录: " + dayDir.getName(), UploadLogger.LogCategory.PACKAGE);
            // Each day is packed on its own. A day that cannot fit even after dropping entries is
            // skipped and logged, so the result may hold fewer units than days, or none.
            PackageUnit dayPackage = tryZipWithDropLargest(dayDir, workDir, logLevel);
            if (dayPackage != null) {
                UploadLogger.d("LogPackager", "日期目录打包成功: " + dayDir.getName() + ", 大小: " + dayPackage.size + " bytes", UploadLogger.LogCategory.PACKAGE);
                packages.add(dayPackage);
            } else {
                UploadLogger.w("LogPackager", "日期目录打包失败: " + dayDir.getName(), UploadLogger.LogCategory.PACKAGE);
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        UploadLogger.performance("LogPackager", "buildPackages", elapsed, UploadLogger.LogCategory.PACKAGE);
        UploadLogger.result("LogPackager", "buildPackages",
                "按天分包完成，共 " + packages.size() + " 个单元", UploadLogger.LogCategory.PACKAGE);
        UploadLogger.methodEnd("LogPackager", "buildPackages", "按天分包: " + packages.size() + "个单元", UploadLogger.LogCategory.PACKAGE);

        return packages;
    }

    /**
     * 尝试压缩一组目录为zip（默认info级别）
     *
     * @param unitKey    单元标识
     * @param workDir    工作目录
     * @param srcDirs    源目录数组
     * @return 打包单元，失败返回null
     */
    @Nullable
    private static PackageUnit tryZip(@NonNull String unitKey,
                                      @NonNull File workDir,
                                      @NonNull File[] srcDirs) {
        // Uses the default "info" level.
        return tryZip(unitKey, workDir, srcDirs, "info");
    }

    /**
     * 尝试压缩一组目录为zip
     *
     * @param unitKey    单元标识
     * @param workDir    工作目录
     * @param srcDirs    源目录数组
     * @param logLevel   日志级别
     * @return 打包单元，失败返回null
     */
    @Nullable
    private static PackageUnit tryZip(@NonNull String unitKey,
                                      @NonNull File workDir,
                                      @NonNull File[] srcDirs,
                                      @NonNull String logLevel) {
        UploadLogger.methodStart("LogPackager", "tryZip", UploadLogger.LogCategory.PACKAGE);
        UploadLogger.params("LogPackager", "tryZip",
                "unitKey=" + unitKey + ", srcCount=" + srcDirs.length + ", logLevel=" + logLevel,
                UploadLogger.LogCategory.PACKAGE);

        long startTime = System.currentTimeMillis();

        try {
            // 确保工作目录存在
            if (!workDir.exists()) {
                UploadLogger.d("LogPackager", "创建工作目录: " + workDir.getAbsolutePath(), UploadLogger.LogCategory.PACKAGE);
                // If the directory cannot be created, the zip call below fails or throws, and both
                // cases return null.
                workDir.mkdirs();
            }

            // 生成zip文件名
            String uuid = UUID.randomUUID().toString().replace("-", "");
            // The name is unitKey, "_log_", the first 8 of the 32 hex characters of a random UUID,
            // then ".zip" (for example ALL_log_1a2b3c4d.zip), so repeated calls in one workDir get
            // distinct files.
            String zipName = unitKey + "_log_" + uuid.substring(0, 8) + ".zip";
            File zipFile = new File(workDir, zipName);

            UploadLogger.d("LogPackager", "输出文件: " + zipFile.getAbsolutePath(), UploadLogger.LogCategory.PACKAGE);

            // 若已存在（极低概率uuid冲突），先删除
            if (zipFile.exists()) {
                UploadLogger.w("LogPackager", "文件已存在（极低概率），删除后重新生成", UploadLogger.LogCategory.PACKAGE);
                FileUtils.delete(zipFile);
            }

            // 根据源目录数量选择压缩方式
            boolean success;
            // A single directory goes through ZipUtils.zipFile; several entries, or a single plain
            // file, go through ZipUtils.zipFiles.
            if (srcDirs.length == 1 && srcDirs[0].isDirectory()) {
                // 单个目录，直接压缩
                File srcDir = srcDirs[0];
                UploadLogger.d("LogPackager", "单目录压缩: " + srcDir.getName(), UploadLogger.LogCategory.PACKAGE);
                success = ZipUtils.zipFile(srcDir, zipFile);
            } else {
                // 多个文件或目录，使用 zipFiles 批量压缩
                UploadLogger.d("LogPackager", "多文件压缩，文件数: " + srcDirs.length, UploadLogger.LogCategory.PACKAGE);
                List<File> srcFiles = new ArrayList<>();
                Collections.addAll(srcFiles, srcDirs);
                success = ZipUtils.zipFiles(srcFiles, zipFile);
            }

            // A false result from either zip call returns null, so callers either fall back or
            // drop an entry.
            if (!success) {
                UploadLogger.w("LogPackager", "压缩失败: " + unitKey, UploadLogger.LogCategory.PACKAGE);
                UploadLogger.methodEnd("LogPackager", "tryZip", "压缩失败", UploadLogger.LogCategory.PACKAGE);
                return null;
            }

            // 获取实际文件大小
            long actualSize = zipFile.length();
            UploadLogger.d("LogPackager", "压缩成功，文件大小: " + actualSize + " bytes", UploadLogger.LogCategory.PACKAGE);

            PackageUnit unit = new PackageUnit(unitKey, zipFile, actualSize, logLevel);

            long elapsed = System.currentTimeMillis() - startTime;
            UploadLogger.performance("LogPackager", "tryZip", elapsed, UploadLogger.LogCategory.PACKAGE);
            UploadLogger.methodEnd("LogPackager", "tryZip", "成功: " + unitKey, UploadLogger.LogCategory.PACKAGE);

            return unit;

        } catch (Throwable e) {
            // Throwable is caught, so even Errors thrown while zipping end in a null result
            // instead of propagating.
            long elapsed = System.currentTimeMillis() - startTime;
            UploadLogger.performance("LogPackager", "tryZip", elapsed, UploadLogger.LogCategory.PACKAGE);
            UploadLogger.e("LogPackager", "tryZip 异常", e, UploadLogger.LogCategory.PACKAGE);
            UploadLogger.methodEnd("LogPackager", "tryZip", "异常: " + e.getMessage(), UploadLogger.LogCategory.PACKAGE);
            return null;
        }
    }

    /**
     * 尝试压缩单日目录，超限时丢弃最大文件重试
     *
     * @param dayDir  日期目录
     * @param workDir 工作目录
     * @return 打包单元，全部文件都丢弃仍无法满足则返回null
     */
    @Nullable
    private static PackageUnit tryZipWithDropLargest(@NonNull File dayDir,
                                                      @NonNull File workDir) {
        return tryZipWithDropLargest(dayDir, workDir, "info");
    }

    /**
     * 尝试压缩单日目录，超限时丢弃最大文件重试
     *
     * @param dayDir  日期目录
     * @param workDir 工作目录
     * @param logLevel 日志级别
     * @return 打包单元，全部文件都丢弃仍无法满足则返回null
     */
    @Nullable
    private static PackageUnit tryZipWithDropLargest(@NonNull File dayDir,
                                                      @NonNull File workDir,
                                                      @NonNull String logLevel) {
        UploadLogger.methodStart("LogPackager", "tryZipWithDropLargest", UploadLogger.LogCategory.PACKAGE);
        UploadLogger.params("LogPackager", "tryZipWithDropLargest",
                "dayDir=" + dayDir.getName() + ", logLevel=" + logLevel,
                UploadLogger.LogCategory.PACKAGE);

        // A missing day, or one with no entries, gives null. A non-directory lists no entries, so
        // it lands here too.
        if (!dayDir.exists()) {
            UploadLogger.w("LogPackager", "日期目录不存在: " + dayDir.getName(), UploadLogger.LogCategory.PACKAGE);
            return null;
        }

        List<File> files = new ArrayList<>();
        // Only direct children are tracked. A subdirectory counts as one entry, and its size is
        // computed recursively when choosing what to drop.
        Collections.addAll(files, safeListFiles(dayDir));

        if (files.isEmpty()) {
            UploadLogger.w("LogPackager", "日期目录为空: " + dayDir.getName(), UploadLogger.LogCategory.PACKAGE);
            return null;
        }

        UploadLogger.d("LogPackager", "开始按天打包，日期: " + dayDir.getName() + ", 文件数: " + files.size(), UploadLogger.LogCategory.PACKAGE);

        int attemptCount = 0;
        // Each pass zips the current list and, if the zip is too big, removes one entry. For
        // example, entries of 8 MB, 5 MB and 1 MB that zip to 11 MB lose the 8 MB entry, and the
        // next pass zips the remaining 6 MB. The loop ends when a zip fits or the list runs out.
        while (!files.isEmpty()) {
            attemptCount++;
            UploadLogger.d("LogPackager", "尝试第 " + attemptCount + " 次打包，当前文件数: " + files.size(), UploadLogger.LogCategory.PACKAGE);

            File tempDir = null;
            try {
                // 创建临时目录
                tempDir = new File(workDir,
                        "temp_" + dayDir.getName() + "_" + UUID.randomUUID().toString().replace("-", ""));
                File tempDayDir = new File(tempDir, dayDir.getName());

                if (!tempDayDir.exists()) {
                    tempDayDir.mkdirs();
                    UploadLogger.d("LogPackager", "创建临时目录: " + tempDayDir.getAbsolutePath(), UploadLogger.LogCategory.PACKAGE);
                }

                // 复制当前文件列表到临时目录
                UploadLogger.d("LogPackager", "复制 " + files.size() + " 个文件到临时目录", UploadLogger.LogCategory.PACKAGE);
                for (File f : files) {
                    File dst = new File(tempDayDir, f.getName());
                    FileUtils.copy(f, dst);
                }

                // 尝试压缩
                UploadLogger.d("LogPackager", "压缩临时日期目录: " + tempDayDir.getName(), UploadLogger.LogCategory.PACKAGE);
                // The single copied directory takes tryZip's single-directory path, and the day
                // name becomes the unit key and zip name prefix.
                PackageUnit unit = tryZip(dayDir.getName(), workDir, new File[]{tempDayDir}, logLevel);

                // 清理临时目录
                if (tempDir.exists()) {
                    FileUtils.delete(tempDir);
                    UploadLogger.d("LogPackager", "清理临时目录", UploadLogger.LogCategory.PACKAGE);
                }

                // 检查大小
                if (unit != null && unit.size <= MAX_PACKAGE_BYTES) {
                    UploadLogger.d("LogPackager", "打包成功，日期: " + dayDir.getName() + ", 大小: " + unit.size + " bytes, 尝试次数: " + attemptCount, UploadLogger.LogCategory.PACKAGE);
                    UploadLogger.methodEnd("LogPackager", "tryZipWithDropLargest", "成功", UploadLogger.LogCategory.PACKAGE);
                    return unit;
                }

                if (unit != null) {
                    UploadLogger.d("LogPackager", "压缩包过大: " + unit.size + " bytes，继续丢弃最大文件", UploadLogger.LogCategory.PACKAGE);
                    // An oversized zip is deleted before the next pass. A null unit (a failed zip)
                    // also falls through to dropping an entry.
                    FileUtils.delete(unit.zipFile);
                }

                // 丢弃最大文件
                File largest = findLargest(files);
                if (largest == null) {
                    UploadLogger.w("LogPackager", "无法找到最大文件，停止尝试", UploadLogger.LogCategory.PACKAGE);
                    break;
                }

                UploadLogger.d("LogPackager", "丢弃最大文件: " + largest.getName() + ", 大小: " + largest.length() + " bytes", UploadLogger.LogCategory.PACKAGE);
                // List removal matches by File equality, that is by path, so it removes the entry
                // chosen above.
                files.remove(largest);

            } catch (Exception e) {
                UploadLogger.e("LogPackager", "打包过程异常", e, UploadLogger.LogCategory.PACKAGE);
                e.printStackTrace();

                // 清理临时目录
                if (tempDir != null && tempDir.exists()) {
                    try {
                        FileUtils.delete(tempDir);
                    } catch (Exception ex) {
                        UploadLogger.e("LogPackager", "清理临时目录失败", ex, UploadLogger.LogCategory.PACKAGE);
                    }
                }
            }
        }

        // Reached once every entry has been dropped without producing a zip under the limit.
        UploadLogger.w("LogPackager", "日期 " + dayDir.getName() + " 打包失败，所有文件都被丢弃或无法压缩", UploadLogger.LogCategory.PACKAGE);
        UploadLogger.methodEnd("LogPackager", "tryZipWithDropLargest", "失败", UploadLogger.LogCategory.PACKAGE);
        return null;
    }

    /**
     * 找到目录中最大的文件（递归计算目录大小）
     */
    @Nullable
    private static File findLargest(@NonNull List<File> files) {
        // Starting at -1 means even a list of empty files picks its first entry. On ties the
        // earlier entry is kept, because only a strictly larger size replaces it.
        File largest = null;
        long maxSize = -1;
        for (File f : files) {
            long size = recursiveSize(f);
            if (size > maxSize) {
                maxSize = size;
                largest = f;
            }
        }
        return largest;
    }

    /**
     * 递归计算目录/文件大小
     */
    private static long recursiveSize(@NonNull File f) {
        // Missing paths count as 0, and a directory is the sum of everything beneath it. For
        // example, a folder with files of 100 and 250 bytes plus a subfolder holding 50 bytes
        // totals 400.
        if (!f.exists()) return 0L;
        if (f.isFile()) return f.length();
        long total = 0;
        File[] children = safeListFiles(f);
        for (File c : children) {
            total += recursiveSize(c);
        }
        return total;
    }

    /**
     * 安全列出目录文件（避免null）
     */
    @NonNull
    private static File[] safeListFiles(@NonNull File dir) {
        // listFiles returns null for a path that is not a readable directory; returning an empty
        // array lets callers loop without null checks.
        File[] list = dir.listFiles();
        return (list == null) ? new File[0] : list;
    }

    /**
     * 计算目录压缩后预估大小（考虑压缩率）
     *
     * 策略：
     * 1. 计算原始大小
     * 2. 根据文件类型确定压缩率
     * 3. 文本文件（.log/.txt）压缩率高（约0.4-0.5）
     * 4. 已压缩文件和图片压缩率低（约0.9-0.95）
     *
     * @param dir 目录
     * @return 预估压缩后大小（字节）
     */
    public static long calculateDirectorySize(@NonNull File dir) {
        // Returns an estimated compressed size, not the raw size; non-directories give 0.
        if (!dir.exists() || !dir.isDirectory()) {
            return 0L;
        }
        return estimateCompressedSize(dir);
    }

    /**
     * 递归计算并预估压缩后大小
     */
    private static long estimateCompressedSize(@NonNull File f) {
        if (!f.exists()) {
            return 0L;
        }

        // The ratio is applied once to the whole total, so a directory always gets 0.5 whatever
        // file types it holds: 1,000,000 raw bytes estimate to 500,000.
        long originalSize = recursiveSize(f);
        if (originalSize == 0) {
            return 0L;
        }

        // 按类型估算压缩率
        double compressionRatio = estimateCompressionRatio(f);
        // The cast truncates: 1,001 bytes of .log give 400.4, stored as 400.
        long estimatedSize = (long) (originalSize * compressionRatio);

        return estimatedSize;
    }

    /**
     * 估算压缩率
     * 根据文件类型和扩展名确定
     */
    private static double estimateCompressionRatio(@NonNull File f) {
        // The name is lowercased first, so App.LOG still gets 0.4; file types not listed get 0.6.
        if (f.isFile()) {
            String name = f.getName().toLowerCase();
            if (name.endsWith(".log") || name.endsWith(".txt")) {
                return 0.4;  // 日志文本压缩率高
            } else if (name.endsWith(".json") || name.endsWith(".xml")) {
                return 0.5;  // 结构化文本
            } else if (name.endsWith(".zip") || name.endsWith(".gz") || name.endsWith(".rar")) {
                return 0.95; // 已压缩文件
            } else if (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".gif")) {
                return 0.9;  // 已压缩图片
            }
            return 0.6;  // 默认压缩率
        }
        // 目录：假设大部分是文本日志
        return 0.5;
    }

    /**
     * 获取应该丢弃的文件列表（需要分批上传的情况）
     *
     * @param dir 源目录
     * @param targetBytes 目标大小
     * @return 应该丢弃的文件列表（按日期升序，同日内按大小降序）
     */
    @NonNull
    public static List<File> getFilesToDropForSizeLimit(@NonNull File dir, long targetBytes) {
        List<File> result = new ArrayList<>();
        if (!dir.exists() || !dir.isDirectory()) {
            return result;
        }

        // The starting total is the directory-level estimate (half the raw size), while the amount
        // subtracted for each chosen entry uses that entry's own ratio.
        long currentSize = calculateDirectorySize(dir);
        if (currentSize <= targetBytes) {
            // 无需丢弃
            return result;
        }

        // 按日期排序
        File[] files = safeListFiles(dir);
        // Entries are sorted oldest day first, using the same yyyyMMdd-then-string ordering as
        // buildPackages.
        List<File> sortedDates = new ArrayList<>();
        Collections.addAll(sortedDates, files);
        SimpleDateFormat sdf = DateFormatProvider.getInstance().createFormat("yyyyMMdd");
        Collections.sort(sortedDates, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                try {
                    long ta = sdf.parse(a.getName()).getTime();
                    long tb = sdf.parse(b.getName()).getTime();
                    return Long.compare(ta, tb);
                } catch (ParseException e) {
                    return a.getName().compareTo(b.getName());
                }
            }
        });

        // 逐天添加，直到满足限制
        for (File dayDir : sortedDates) {
            if (currentSize <= targetBytes) {
                break;
            }
            // A top-level entry that is a plain file lists no children, so it is never added to
            // the result.
            File[] dayFiles = safeListFiles(dayDir);
            List<File> sortedDayFiles = new ArrayList<>();
            Collections.addAll(sortedDayFiles, dayFiles);
            Collections.sort(sortedDayFiles, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // Estimates are recomputed, walking the tree, on every comparison.
                    long s1 = estimateCompressedSize(a);
                    long s2 = estimateCompressedSize(b);
                    return Long.compare(s2, s1);
                }
            });

            for (File f : sortedDayFiles) {
                if (currentSize <= targetBytes) {
                    break;
                }
                long size = estimateCompressedSize(f);
                result.add(f);
                currentSize -= size;
            }
        }

        // Only a list is returned and nothing is deleted. An empty list means the estimate already
        // fits or dir is not a directory.
        return result;
    }

    /**
     * 获取应该优先丢弃的文件列表（用于分批上传）
     *
     * @param dir 源目录
     * @param targetBytes 目标大小
     * @return 应该丢弃的文件列表（按大小降序排列，优先丢弃最大的）
     */
    @NonNull
    public static List<File> getLargestFilesToDrop(@NonNull File dir, long targetBytes) {
        List<File> result = new ArrayList<>();
        if (!dir.exists() || !dir.isDirectory()) {
            return result;
        }

        // Uses the same estimate and stopping rule as getFilesToDropForSizeLimit, but ranks only
        // the direct children of dir by estimated size, with no date ordering. A child directory
        // counts as one entry estimated at half its raw size.
        long currentSize = calculateDirectorySize(dir);
        if (currentSize <= targetBytes) {
            return result;
        }

        // 按大小降序排列所有文件
        File[] files = safeListFiles(dir);
        List<File> sortedFiles = new ArrayList<>();
        Collections.addAll(sortedFiles, files);
        Collections.sort(sortedFiles, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                long s1 = estimateCompressedSize(a);
                long s2 = estimateCompressedSize(b);
                return Long.compare(s2, s1);
            }
        });

        // 逐个添加，直到满足限制
        for (File f : sortedFiles) {
            if (currentSize <= targetBytes) {
                break;
            }
            long size = estimateCompressedSize(f);
            result.add(f);
            // Example: with a 15 MB estimate, a 10 MB target and children estimated at 4, 3 and 2
            // MB, the 4 MB and 3 MB entries are listed, leaving 8 MB.
            currentSize -= size;
        }

        return result;
    }
}
