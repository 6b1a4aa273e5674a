package com.veltania.KT_Activity;

import com.veltania.KT_Activity.slides.BrowserActivity;

/**
 * 预防接种: opens the vaccination service by posting the signed login form ("postData", with
 * "method" "post") to its url, as BrowserActivity does for a post request.
 */
public class BrowserYFJZActivity extends BrowserActivity {
}
