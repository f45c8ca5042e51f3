package com.dornevex.hdt.service;

import android.content.Intent;

import com.dornevex.hdt.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class UpdataServiceTest extends ServerTest {

    @Test
    public void downloadsTheNewVersionAndHandsItToTheInstaller() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UpdataService.class).putExtra("url", "apk/hdt-1.1.apk");
        Robolectric.buildService(UpdataService.class, start).create().startCommand(0, 1);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "update/hdt.apk");
        assertArrayEquals(server.files.get("apk/hdt-1.1.apk"), Files.readAllBytes(apk.toPath()));
    }
}
