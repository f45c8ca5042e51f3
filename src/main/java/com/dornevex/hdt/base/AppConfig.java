package com.dornevex.hdt.base;

import com.dornevex.hdt.bean.AnswerBean;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;

import java.util.List;

/**
 * The server the app talks to, and what the screens share app-wide.
 */
public class AppConfig {

    /** The API server's address: the setting hdt.server, by default this machine. */
    public static String SERVER = System.getProperty("hdt.server", "http://127.0.0.1:8765");

    /** The customer-service answers that the last product screen loaded. */
    public static List<AnswerBean> answers;

    public static String getApiUrl() {
        return SERVER + "/api";
    }

    /** qiniu's upload settings: uploads go to the API server (the same setting), which takes qiniu's form upload. */
    public static Configuration getUploadConfig() {
        return new Configuration.Builder()
                .zone(new FixedZone(new String[]{SERVER.replaceFirst("^https?://", "")}))
                .useHttps(SERVER.startsWith("https://"))
                .build();
    }

    /** The URL the server serves a stored image path at; a full URL stays as it is. */
    public static String getImagePath(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return SERVER + "/files/" + (path.startsWith("/") ? path.substring(1) : path);
    }
}
