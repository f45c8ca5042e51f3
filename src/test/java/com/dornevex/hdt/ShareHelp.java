package com.dornevex.hdt;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.othershe.nicedialog.BaseNiceDialog;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the sharing tests share: the dialog on top, an app installed on the device, and the share
 * sheet that the sharing stand-in opened.
 */
public class ShareHelp {

    /** The content of the pop-up the screen shows on top, or null while it shows none. */
    public static View topDialog(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof BaseNiceDialog && fragments.get(i).getView() != null) {
                return fragments.get(i).getView();
            }
        }
        return null;
    }

    /** Makes the app of that package (WeChat, QQ, Weibo) installed on the device. */
    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The share sheet that was opened last (and is taken off the list), or null. */
    public static Intent sharedIntent() {
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return chooser == null || !Intent.ACTION_CHOOSER.equals(chooser.getAction())
                ? null : (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
