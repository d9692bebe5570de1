/*
 * Foreground service that captures logcat output to timestamped files in the app's log folder.
 * onCreate prepares the folder and starts a worker thread, which clears the logcat buffer, lists
 * processes with ps, kills logcat processes owned by the app's user, starts a new logcat writing
 * to a file, then deletes files older than three days. The running logcat process is kept in a
 * field and destroyed in onDestroy. File names are written with sdf and parsed back with the same
 * sdf during cleanup, so the two must keep the same pattern.
 */
package com.dorbevo.common.utils.log;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.dorbevo.common.base.SDKGlobalData;
import com.dorbevo.common.utils.file.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 看门狗,需要在AndroidManifest.xml中进行service注册
 **/
public class WatchDog extends Service {
    /**
     * Returning null means the service cannot be bound, only started and stopped.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static final String MainDir = "Victure";
    private Process process;
    private static final String CHANNEL_ID = "10001";
    private static final String CHANNEL_NAME = "Dorbevo";

    //系统日志生成
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH时mm分ss秒");
    /**
     * Set in onCreate; read by the collector and cleanup code on the worker thread.
     */
    private String LOG_PATH_SDCARD_DIR = null;//日志文件在sdcard中的路径
    /**
     * SDCard中日志文件的最多保存天数
     */
    private final static int SDCARD_LOG_FILE_SAVE_DAYS = 3;

    /**
     * 开启服务
     **/
    public static void startWatchDog(Context context) {
        Intent logService = new Intent(context, WatchDog.class);
        // From Android O on, a background start must use startForegroundService, and the service
        // then has to call startForeground promptly, which onCreate does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(logService);
        } else {
            context.startService(logService);
        }
    }

    /**
     * 关闭服务
     **/
    public static void stopWatchDog(Context context) {
        Intent logService = new Intent(context, WatchDog.class);
        context.stopService(logService);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (process != null) {
            process.destroy();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            // The channel must exist before a notification is built for it on O and later.
            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID).build();
            startForeground(1, notification);
        }
        // Only the folder from FileUtil.getLogFolder is used; the separator is appended here.
        LOG_PATH_SDCARD_DIR = getLocalRootSavePathDir(getApplicationContext(), "log")
                + File.separator;
        File sdcardLogPath = new File(LOG_PATH_SDCARD_DIR);
        if (!sdcardLogPath.isDirectory()) {
            sdcardLogPath.mkdirs();
        }

        // The logcat and ps commands block, so all of that work runs off the main thread.
        new LogCollectorThread().start();
    }


    /**
     * 清理会干扰的缓存日志
     */
    private void clearLogCache() {
        List clearLogCacheCommands = new ArrayList();
        clearLogCacheCommands.add("logcat");
        clearLogCacheCommands.add("-c");
        Process proc = null;
        try {
            proc = Runtime.getRuntime().exec((String[]) clearLogCacheCommands.toArray(new String[clearLogCacheCommands.size()]));
            // Both output streams are drained on their own threads so the child cannot stall on a
            // full pipe before waitFor returns.
            StreamConsumer errorGobbler = new StreamConsumer(proc.getErrorStream());

            StreamConsumer outputGobbler = new StreamConsumer(proc.getInputStream());

            errorGobbler.start();
            outputGobbler.start();
            //等待proc线程执行完毕
            if (proc.waitFor() != 0) {
                // A non-zero exit is only logged; the worker carries on to list processes.
                DorbevoLog.e(" clearLogCache proc.waitFor() != 0");
            }
        } catch (Exception e) {
            DorbevoLog.e("clearLogCache failed", e);
        } finally {
            if (proc != null)
                try {
                    proc.destroy();
                } catch (Exception e) {
                    DorbevoLog.e("clearLogCache failed", e);
                }
        }
    }


    /**
     * 杀死保存到sd卡中的日志进程
     *
     * @param processInfoList
     */
    private void killLogcatPro(List<ProcessInfo> processInfoList) {
        // Stops this service's own earlier logcat first, then looks for any others.
        if (process != null) {
            process.destroy();
        }
        // If the package name is not found in the ps rows this is null, no user matches and
        // nothing is killed.
        String userName = getAppUser(getPackageName(), processInfoList);
        for (int i = 0; i < processInfoList.size(); i++) {
            ProcessInfo p = processInfoList.get(i);
            String processName = p.name;
            if (processName.toLowerCase().equals("logcat") && p.user.equals(userName)) {
                // A non-numeric pid throws here and ends the whole collector run through the catch
                // in LogCollectorThread.
                int pid = Integer.parseInt(p.pid);
                android.os.Process.killProcess(pid);
            }
        }
    }


    /**
     * 获取你应用的用户名
     *
     * @param appName         应用包名
     * @param processInfoList ProcessInfo进程信息集合
     */
    private String getAppUser(String appName, List<ProcessInfo> processInfoList) {
        // Returns the user of the first ps row whose name equals the package name exactly, or null
        // if none does.
        for (int i = 0; i < processInfoList.size(); i++) {
            ProcessInfo processInfo = processInfoList.get(i);
            String name = processInfo.name;
            if (name.equals(appName)) {
                return processInfo.user;
            }
        }
        return null;
    }


    /**
     * 转换成ProcessInfo对象
     *
     * @param allProcess
     */
    private List<ProcessInfo> getProcessInfoList(List<String> allProcess) {
        List<ProcessInfo> processInfoList = new ArrayList();
        // Starts at 1 to skip the ps header row.
        for (int i = 1; i < allProcess.size(); i++) {
            String processLine = allProcess.get(i);
            // Splits on single spaces and drops the empty tokens that runs of spaces leave, so
            // columns survive any width padding.
            String[] splitStrs = processLine.split(" ");
            List<String> strList = new ArrayList();
            for (String str : splitStrs) {
                if (!"".equals(str)) {
                    strList.add(str);
                }
            }
            // Only rows with exactly nine columns are kept: user, pid and ppid from the start and
            // the name from the last column; a name containing spaces yields more tokens and is
            // dropped.
            if (strList.size() == 9) {
                ProcessInfo p = new ProcessInfo();
                p.user = strList.get(0);
                p.pid = strList.get(1);
                p.ppid = strList.get(2);
                p.name = strList.get(8);
                processInfoList.add(p);
            }
        }
        return processInfoList;
    }

    /**
     * 获取全部进程
     */
    private List<String> getAllProcess() {
        List<String> processList = new ArrayList();
        Process pro = null;
        try {
            pro = Runtime.getRuntime().exec("ps");
            StreamConsumer errorGobbler = new StreamConsumer(pro.getErrorStream());

            // This consumer fills processList, one entry per line of ps output, including the
            // header.
            StreamConsumer outputGobbler = new StreamConsumer(pro.getInputStream(), processList);

            errorGobbler.start();
            outputGobbler.start();
            if (pro.waitFor() != 0) {
                DorbevoLog.e("getAllProcess pro.waitFor() != 0");
            }
            // ps may exit before every row is read; the list is complete once the reader ends.
            outputGobbler.join();
        } catch (Exception e) {
            DorbevoLog.e("getAllProcess failed", e);
        } finally {
            if (pro != null)
                try {
                    pro.destroy();
                } catch (Exception e) {
                    DorbevoLog.e("getAllProcess failed", e);
                }
        }
        return processList;
    }


    /**
     * 系统日志收集线程
     */
    class LogCollectorThread extends Thread {

        public LogCollectorThread() {
            // The thread name appears in stack dumps; the debug line is logged from whichever
            // thread creates this object.
            super("log-collector-thread");
            DorbevoLog.d(super.getName() + " is create");
        }

        @Override
        public void run() {
            try {
                //1:清理缓存日志
                clearLogCache();
                //2:所有进程
                List<String> allProcess = getAllProcess();
                //3:所有daemon进程
                List<ProcessInfo> processInfoList = getProcessInfoList(allProcess);
                //4:杀死daemon进程
                killLogcatPro(processInfoList);
                //5:创建日志线程
                createLogCollector();
                // Waits one second after starting logcat before cleaning up old files.
                sleep(1000);
                //6.清理过期日志
                handleLog();
            } catch (Exception e) {
                 e.printStackTrace();
            }

        }
    }


    /**
     * 创建日志收集器
     */
    public void createLogCollector() {
        // The timestamp from sdf becomes the file name, e.g. a pattern-formatted time plus ".txt";
        // SDKGlobalData records it so other code can locate the current file.
        String fileName = sdf.format(new Date()) + ".txt";
        SDKGlobalData.getInstance().setLogFileName(fileName);
        List logcatCommands = new ArrayList();
        logcatCommands.add("logcat");
        // logcat writes the file itself (-f): no shell runs here to redirect its output.
        logcatCommands.add("-f");
        // The folder path already ends in a separator, and another is inserted before the file
        // name.
        logcatCommands.add(LOG_PATH_SDCARD_DIR + File.separator + fileName);
        try {
            // Kept in the field so killLogcatPro and onDestroy can stop it; if exec fails the
            // field keeps its earlier value.
            process = Runtime.getRuntime().exec((String[]) logcatCommands.toArray(new String[logcatCommands.size()]));
        } catch (Exception e) {
            DorbevoLog.e("CollectorThread == >" + e.getMessage(), e);
        }
    }

    /**
     * 处理日志
     */
    public void handleLog() {
        deleteSDCardExpiredLog();
    }

    /**
     * 删除日志文件
     */
    private void deleteSDCardExpiredLog() {
        File sdcardLogPath = new File(LOG_PATH_SDCARD_DIR);
        if (sdcardLogPath.isDirectory()) {
            File[] files = sdcardLogPath.listFiles();
            for (int i = 0; i < files.length; i++) {
                String fileName = files[i].getName();
                // The newly created file carries the current time and is never old enough to be
                // deleted here.
                if (canDeleteSDLog(getFileNameWithoutExtension(fileName))) {
                    files[i].delete();
                    DorbevoLog.d("delete expired log success,the log path is:" + files[i].getAbsolutePath());
                }
            }
        }
    }

    /**
     * 判断SDCARD中的日志文件是否可以删除
     *
     * @param fileNameTime 要判断的文件的文件名
     * @return true 可以删除
     */
    public boolean canDeleteSDLog(String fileNameTime) {
        boolean isDelete = false;
        //规定删除时间
        Calendar calendar = Calendar.getInstance();
        // Cut-off is now minus three days, e.g. a file stamped three days and one minute ago is
        // deleted while one stamped three days minus one minute ago is kept.
        calendar.add(Calendar.DAY_OF_MONTH, -SDCARD_LOG_FILE_SAVE_DAYS);
        Date expireTime = calendar.getTime();

        try {
            //文件时间
            Date fileTime = sdf.parse(fileNameTime);
            // Names that sdf cannot parse raise ParseException below and leave isDelete false, so
            // such files are kept.
            if (fileTime.before(expireTime)) {
                isDelete = true;
            }
        } catch (ParseException e) {
            DorbevoLog.e(e.getMessage(), e);
        }
        return isDelete;
    }

    /**
     * 获取除去扩展名的文件名,有其他要求最好不要调用此方法,容易出错
     *
     * @param filename 文件名
     * @return 文件名(除去扩展名)
     */
    private String getFileNameWithoutExtension(String filename) {
        // Cuts at the first dot, so "a.b.txt" gives "a".
        return filename.substring(0, filename.indexOf("."));
    }


    /**
     * Reads a child process stream to its end, optionally storing each line in the given list;
     * without a list the lines are only discarded so the pipe keeps flowing.
     */
    class StreamConsumer extends Thread {
        InputStream is;
        List<String> list;

        StreamConsumer(InputStream is) {
            this.is = is;
        }

        StreamConsumer(InputStream is, List<String> list) {
            this.is = is;
            this.list = list;
        }

        public void run() {
            try {
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                // 这块会循环读很久
                for (String line = null; (line = br.readLine()) != null; ) {
                    // The list is filled from this thread, so callers must join before reading it,
                    // as getAllProcess does.
                    if (list != null) {
                        list.add(line);
                    }
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }


    /**
     * One parsed ps row; pid is later parsed as an int for killProcess.
     */
    class ProcessInfo {
        public String user;
        private String pid;
        private String ppid;
        public String name;

        @Override
        public String toString() {
            return "ProcessInfo{" +
                    "user='" + user + '\'' +
                    ", pid='" + pid + '\'' +
                    ", ppid='" + ppid + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }


    /**
     * Returns the log folder from FileUtil regardless of the directory name argument.
     */
    public static String getLocalRootSavePathDir(Context context, String dirName) {
        return FileUtil.getLogFolder(context);
    }
}
