package com.minolio.cin.tools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件工具
 */
public class ToolFile {

    /**
     * One File per path, in the same order.
     */
    public static List<File> getFilesByPath(List<String> paths) {
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            files.add(new File(path));
        }
        return files;
    }
}
