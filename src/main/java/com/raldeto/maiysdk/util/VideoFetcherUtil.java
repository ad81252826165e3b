package com.raldeto.maiysdk.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VideoFetcherUtil {
    private static final String[] VIDEO_EXTENSIONS = {".mp4", ".3gp", ".mkv", ".webm"};

    /**
     * The video files directly in the folder, by their extension; an empty list when the folder is
     * missing.
     */
    public static List<File> getAllVideos(String dirPath) {
        List<File> videos = new ArrayList<>();
        File[] files = new File(dirPath).listFiles();
        if (files == null) {
            return videos;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            for (String extension : VIDEO_EXTENSIONS) {
                if (file.isFile() && name.endsWith(extension)) {
                    videos.add(file);
                    break;
                }
            }
        }
        return videos;
    }
}
