/*
 * Opens a full-screen preview of image paths through PictureSelector. getShowList turns each path,
 * resolved through AppConfig.getImagePath, into a LocalMedia whose position equals its list index.
 * getShowPos maps a position back to a list index, and show combines the two. clearCache deletes
 * the library's cache directory only when storage write permission has been granted.
 */
package com.dornevex.hdt.util;

import android.Manifest;
import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.dornevex.hdt.base.AppConfig;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class PictureSelectUtil {

    public static void clearCache(Activity mActivity) {
        // Without the permission, the method silently does nothing.
        if (EasyPermissions.hasPermissions(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureFileUtils.deleteCacheDirFile(mActivity);
        }
    }

    public static List<LocalMedia> getShowList(List<String> pic) {
        List<LocalMedia> picList = new ArrayList<>();
        for (int i = 0; i < pic.size(); i++) {
            LocalMedia localMeida = new LocalMedia();
            // The same resolved path fills the original, cut and compressed slots, so the preview
            // shows the same image whichever path it reads.
            localMeida.setPath(AppConfig.getImagePath(pic.get(i)));
            localMeida.setCutPath(AppConfig.getImagePath(pic.get(i)));
            localMeida.setCompressPath(AppConfig.getImagePath(pic.get(i)));
            localMeida.setPosition(i);
            picList.add(localMeida);
        }
        return picList;
    }

    /**
     * Returns the index of the first item whose position equals pos, or -1 if none does. For
     * getShowList output the index equals pos itself: pos 2 in three pictures gives 2, and pos 5
     * gives -1.
     */
    public static int getShowPos(int pos, List<LocalMedia> pic) {
        int truePos = -1;
        for (int i = 0; i < pic.size(); i++) {
            LocalMedia localMeida = pic.get(i);
            if (localMeida.getPosition() == pos) {
                truePos = i;
                break;
            }
        }
        return truePos;
    }


    public static void show(Activity mActivity, int pos, List<String> pic) {
        // An out-of-range pos opens nothing. The list is rebuilt for each call here, so three
        // separate sets of LocalMedia objects are created.
        if (getShowPos(pos, getShowList(pic)) != -1) {
            PictureSelector.create(mActivity).externalPicturePreview(getShowPos(pos, getShowList(pic)), getShowList(pic));
        }
    }


}
