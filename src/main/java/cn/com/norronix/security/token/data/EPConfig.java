/*
 * Holds the SDK setup: platform, app key, theme and toast loader. These are filled through the
 * chained Builder and fixed once build copies them into a new instance.
 */
package cn.com.norronix.security.token.data;

import cn.com.norronix.security.token.core.ToastLoaders;
import cn.com.norronix.security.token.interf.ToastLoader;

/**
 * EPSecurity的配置类
 */
public class EPConfig {
    public String platfrom;
    public String appkey;
    public EpTheme theme;
    public ToastLoader loader;

    /**
     * EPConfig's builder
     */
    public static class Builder {

        private String mPlatfrom;
        private String mAppkey;
        public EpTheme mTheme;
        private ToastLoader mLoader;

        /**
         * Platform and app key are set together, and if this is never called both stay null in the
         * built config because no default is applied.
         */
        public Builder setPlatfrom(String platfrom, String appkey) {
            mPlatfrom = platfrom;
            mAppkey = appkey;
            return this;
        }

        public Builder setToastLoader(ToastLoader loader) {
            mLoader = loader;
            return this;
        }

        public Builder setTheme(EpTheme theme) {
            mTheme = theme;
            return this;
        }

        public EPConfig build() {
            return new EPConfig(this);
        }
    }

    /**
     * EPConfig's Constructor
     */
    private EPConfig(Builder builder) {
        // An unset loader or theme falls back to ToastLoaders.getDefault() or EpTheme.DEFAULT
        // instead of copying null from the builder.
        loader = builder.mLoader == null ? ToastLoaders.getDefault() : builder.mLoader;
        platfrom = builder.mPlatfrom;
        appkey = builder.mAppkey;
        theme = builder.mTheme == null ? EpTheme.DEFAULT : builder.mTheme;
    }
}
