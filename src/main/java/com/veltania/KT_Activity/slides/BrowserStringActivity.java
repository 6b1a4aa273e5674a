package com.veltania.KT_Activity.slides;

/**
 * Shows an HTML document handed over as text in the "html" extra, such as the signed credit
 * agreement. BrowserActivity renders that extra in place of loading the url.
 */
public class BrowserStringActivity extends BrowserActivity {
}
