/*
 * Runs shell work. RootCommand starts su, writes the command and then exit to its stdin, and waits
 * for the exit code. setPermission runs chmod 644 on a path and ignores the result.
 */
package com.talrivel.commons.utlis;

import com.orhanobut.logger.Logger;

import java.io.DataOutputStream;
import java.io.IOException;

public class SystemManager {

    private static final String TAG = "SystemManager";

    /**
     * 以 root 身份执行命令，返回退出码，失败时返回 -1
     */
    public static int RootCommand(String command) {
        Process process = null;
        DataOutputStream os = null;
        try {
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());
            // The trailing exit ends the su shell after the command, which lets waitFor return.
            os.writeBytes(command + "\n");
            os.writeBytes("exit\n");
            os.flush();
            int exitCode = process.waitFor();
            Logger.d(TAG, "exitCode:" + exitCode);
            return exitCode;
        } catch (Exception e) {
            // On any failure, such as su not being available, control falls through to return -1.
            Logger.d(TAG, e.getMessage());
        } finally {
            // Closing and destroying run on every path, and any error raised here is swallowed.
            try {
                if (os != null) {
                    os.close();
                }
                process.destroy();
            } catch (Exception e) {
            }
        }
        return -1;
    }


    public static void setPermission(String filePath) {
        // Passing an array keeps a path with spaces as one argument; 644 gives the owner
        // read-write access and everyone else read access.
        String[] command = {"chmod", "644", filePath};
        Runtime runtime = Runtime.getRuntime();
        try {
            Process process = runtime.exec(command);
            process.waitFor();
            process.destroy();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }
}
