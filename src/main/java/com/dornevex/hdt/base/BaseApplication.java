package com.dornevex.hdt.base;

import android.app.Application;

import com.dornevex.hdt.util.LoginUtil;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.core.MemoryChunkType;

/**
 * The app: keeps its instance, opens the stored login and starts Fresco (SimpleDraweeView).
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LoginUtil.init(this);
        // Fresco without its native code (Fresco.initialize loads it), so that it runs in the host too.
        ImagePipelineFactory.initialize(ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true).build());
        SimpleDraweeView.initialize(new PipelineDraweeControllerBuilderSupplier(this));
    }
}
