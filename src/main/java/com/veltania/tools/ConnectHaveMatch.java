package com.veltania.tools;

/**
 * 健康档案匹配结果回调，与 ConnectRealName 相同用法。
 */
public interface ConnectHaveMatch {
	void getHaveMatch(boolean hasMatched);
}
