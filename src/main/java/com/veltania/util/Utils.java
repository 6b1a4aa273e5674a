package com.veltania.util;

public class Utils {
	/**
	 * 中国正常坐标系GCJ02协议的坐标，国测局坐标，火星坐标
	 * 百度坐标系 BD09 协议坐标
	 * 百度墨卡托坐标系 BD09_MC 协议坐标
	 */
	public static final String CoorType_GCJ02 = "gcj02";
	public static final String CoorType_BD09MC = "bd09";
	public static final String CoorType_BD09LL = "bd09ll";
	
	
	/**
	 * Neither final nor copied out, so any caller can change these shared values.
	 */
	public static float[] EARTH_WEIGHT = {0.1f, 0.2f, 0.4f, 0.6f, 0.8f};
	
	
}
