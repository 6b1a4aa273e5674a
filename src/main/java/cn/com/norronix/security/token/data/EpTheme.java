/*
 * Holds the title bar colours and back icon for SDK screens. They are built through the nested
 * Builder, whose fields start at defaults, so only the values that are set change.
 */
package cn.com.norronix.security.token.data;

import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;

import cn.com.norronix.security.token.R;

/**
 * 主题配置类
 */
public class EpTheme {
    /**
     * Built from the builder defaults when the class loads, and EPConfig uses it when no theme is
     * given.
     */
    public static EpTheme DEFAULT = new Builder().build();
    public int titleBarBgColor;
    public int titleBarTextColor;
    public int iconBack;

    private EpTheme(Builder builder) {
        titleBarTextColor = builder.titleBarTextColor;
        titleBarBgColor = builder.titleBarBgColor;
        iconBack = builder.iconBack;
    }

    /**
     * EpTheme's builder
     */
    public static class Builder {

        private int titleBarBgColor = Color.parseColor("#4D4D4D");
        private int titleBarTextColor = Color.WHITE;
        private int iconBack = R.drawable.ep_security_token_vec_bar_back;

        /**
         * ColorInt makes lint expect a packed ARGB colour here rather than a colour resource id.
         */
        public Builder setTitleBarTextColor(@ColorInt int titleBarTextColor) {
            this.titleBarTextColor = titleBarTextColor;
            return this;
        }

        public Builder setTitleBarBgColor(@ColorInt int titleBarBgColor) {
            this.titleBarBgColor = titleBarBgColor;
            return this;
        }

        public Builder setIconBack(@DrawableRes int iconBack) {
            this.iconBack = iconBack;
            return this;
        }

        public EpTheme build() {
            return new EpTheme(this);
        }
    }
}
