/*
 * Holds the base URL for REST service calls, exposed both as a constant and through getUrl.
 */
package com.veltania.tools;

//提供REST服务的URL
public class ServiceUrl {
			public static final String REST_SERVICE_URL = "http://10.1.51.236:8394/api/";
			public static String getUrl(){
				return REST_SERVICE_URL;
			}
}
