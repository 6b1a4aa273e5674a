package com.veltania.tools;

/**
 * 圆形显示图片（头像等），即 universal-image-loader 自带的圆形显示器。
 */
public class CircleBitmapDisplayer extends com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer {
}
