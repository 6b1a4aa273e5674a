/*
 * Wraps Glide so a request reads with(...).load(...), then any chain of options, then into(...).
 * GlideRequests holds the RequestManager that Glide.with returns. GlideRequest pairs the
 * RequestBuilder from load with a RequestOptions that each option method grows. Nothing reaches
 * Glide's builder until into, which applies the options and starts the load, so options can be set
 * in any order before it.
 */
package com.veltania.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Glide 入口，代替注解处理器生成的 GlideApp：with(...).load(...) 之后可直接链式设置选项
 * （centerCrop、override、placeholder 等），into 时一并交给 Glide。
 */
public final class GlideApp {

    private GlideApp() {
    }

    public static GlideRequests with(Context context) {
        return new GlideRequests(Glide.with(context));
    }

    /**
     * Glide.with(View) ties the request to the lifecycle of the fragment or activity holding the
     * view, so a load for a view in a closed screen is cleared with it.
     */
    public static GlideRequests with(View view) {
        return new GlideRequests(Glide.with(view));
    }

    public static final class GlideRequests {
        private final RequestManager manager;

        GlideRequests(RequestManager manager) {
            this.manager = manager;
        }

        /** 图片地址、文件、资源 id 等 */
        public GlideRequest load(Object model) {
            return new GlideRequest(manager.load(model));
        }
    }

    public static final class GlideRequest {
        private final RequestBuilder<Drawable> builder;
        /**
         * Each option method stores what RequestOptions returns, so the chained settings build up
         * here and are handed over together in into.
         */
        private RequestOptions options = new RequestOptions();

        GlideRequest(RequestBuilder<Drawable> builder) {
            this.builder = builder;
        }

        public GlideRequest centerCrop() {
            options = options.centerCrop();
            return this;
        }

        public GlideRequest override(int size) {
            options = options.override(size);
            return this;
        }

        public GlideRequest placeholder(int resourceId) {
            options = options.placeholder(resourceId);
            return this;
        }

        public GlideRequest error(int resourceId) {
            options = options.error(resourceId);
            return this;
        }

        public GlideRequest skipMemoryCache(boolean skip) {
            options = options.skipMemoryCache(skip);
            return this;
        }

        public GlideRequest diskCacheStrategy(DiskCacheStrategy strategy) {
            options = options.diskCacheStrategy(strategy);
            return this;
        }

        public Target<Drawable> into(ImageView view) {
            // Options are applied only at this point; options set after into do not affect a load
            // that has already started.
            return builder.apply(options).into(view);
        }

        public <Y extends Target<Drawable>> Y into(Y target) {
            return builder.apply(options).into(target);
        }
    }
}
