// Stand-in for BigImageViewer's FrescoImageLoader module (com.github.piasy:FrescoImageLoader, not served;
// BigImageViewer 1.8.1 itself is): loads the image BigImageViewer asks for through the app's Fresco
// pipeline into a file. The app initialises Fresco itself (App.initFresco) before with(), so with()
// does not initialise it again.
package com.github.piasy.biv.loader.fresco;

import android.content.Context;
import android.net.Uri;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.github.piasy.biv.loader.ImageLoader;
import com.github.piasy.biv.metadata.ImageInfoExtractor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FrescoImageLoader implements ImageLoader {
    private final Context appContext;
    private final Map<Integer, DataSource<CloseableReference<PooledByteBuffer>>> sources = new ConcurrentHashMap<>();

    private FrescoImageLoader(Context appContext) {
        this.appContext = appContext;
    }

    public static FrescoImageLoader with(Context appContext) {
        return new FrescoImageLoader(appContext.getApplicationContext());
    }

    @Override
    public void loadImage(final int requestId, Uri uri, final Callback callback) {
        ImageRequest request = ImageRequest.fromUri(uri);
        File cached = cacheFile(request);
        if (cached != null && cached.exists()) {
            callback.onCacheHit(ImageInfoExtractor.getImageType(cached), cached);
            callback.onSuccess(cached);
            return;
        }
        callback.onStart();
        callback.onProgress(0);
        cancel(requestId);
        DataSource<CloseableReference<PooledByteBuffer>> source = Fresco.getImagePipeline().fetchEncodedImage(request, true);
        sources.put(requestId, source);
        source.subscribe(new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
            @Override
            protected void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                if (!dataSource.isFinished()) {
                    return;
                }
                sources.remove(requestId);
                CloseableReference<PooledByteBuffer> ref = dataSource.getResult();
                try {
                    File image = save(ref.get());
                    callback.onFinish();
                    callback.onCacheMiss(ImageInfoExtractor.getImageType(image), image);
                    callback.onSuccess(image);
                } catch (IOException e) {
                    callback.onFail(e);
                } finally {
                    CloseableReference.closeSafely(ref);
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                sources.remove(requestId);
                Throwable t = dataSource.getFailureCause();
                callback.onFail(t instanceof Exception ? (Exception) t : new Exception(t));
            }

            @Override
            public void onProgressUpdate(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                callback.onProgress((int) (dataSource.getProgress() * 100));
            }
        }, CallerThreadExecutor.getInstance());
    }

    @Override
    public void prefetch(Uri uri) {
        Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(uri), false);
    }

    @Override
    public void cancel(int requestId) {
        DataSource<CloseableReference<PooledByteBuffer>> source = sources.remove(requestId);
        if (source != null) {
            source.close();
        }
    }

    @Override
    public void cancelAll() {
        for (Integer requestId : sources.keySet()) {
            cancel(requestId);
        }
    }

    /** The file Fresco's disk cache holds for the request, else the request's own file. */
    private File cacheFile(ImageRequest request) {
        CacheKey key = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request, null);
        BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(key);
        if (resource instanceof FileBinaryResource) {
            return ((FileBinaryResource) resource).getFile();
        }
        return request.getSourceFile();
    }

    private File save(PooledByteBuffer buffer) throws IOException {
        File file = File.createTempFile("biv-", ".img", appContext.getCacheDir());
        InputStream in = new PooledByteBufferInputStream(buffer);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                out.write(chunk, 0, n);
            }
        } finally {
            out.close();
            in.close();
        }
        return file;
    }
}
