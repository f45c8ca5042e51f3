package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for com.luck.picture.lib.PictureSelector: picking goes through Android's own image
 * picker (see PictureSelectionModel.forResult); obtainMultipleResult copies the picked images
 * into the app's cache and gives them as LocalMedia whose path, cut path and compress path all
 * name the copy; externalPicturePreview opens one image in the system's viewer.
 */
public class PictureSelector {

    /** The files in the cache are handed to other apps through this FileProvider (manifest). */
    private static final String AUTHORITY = "com.dornevex.hdt.picture";

    /** The application of the last picker opened, where the copies go. */
    private static Context sContext;
    /** The most images the last picker opened takes. */
    static int sMaxSelectNum = Integer.MAX_VALUE;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        sContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity);
    }

    /**
     * The images of the picker's answer (none for a cancelled picker), at most as many as the
     * picker was opened for, each copied into the cache.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null || sContext == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ContentResolver resolver = sContext.getContentResolver();
        File dir = PictureFileUtils.getCacheDir(sContext);
        for (int i = 0; i < uris.size() && result.size() < sMaxSelectNum; i++) {
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uris.get(i)));
            File copy = new File(dir, System.currentTimeMillis() + "_" + i + "." + (ext == null ? "jpg" : ext));
            try (InputStream in = resolver.openInputStream(uris.get(i));
                 OutputStream out = new FileOutputStream(copy)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } catch (IOException e) {
                e.printStackTrace();
                continue;
            }
            LocalMedia media = new LocalMedia();
            media.setPath(copy.getAbsolutePath());
            media.setCutPath(copy.getAbsolutePath());
            media.setCompressPath(copy.getAbsolutePath());
            result.add(media);
        }
        return result;
    }

    /**
     * Opens the image at position in the system's image viewer: a web address as it is, a file
     * through the FileProvider.
     */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        String path = medias.get(position).getPath();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (path.startsWith("http://") || path.startsWith("https://")) {
            intent.setData(Uri.parse(path));
        } else {
            intent.setDataAndType(FileProvider.getUriForFile(mActivity, AUTHORITY, new File(path)), "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        mActivity.startActivity(intent);
    }
}
