package com.veltania.KT_Activity.slides;

/**
 * Browser for the partner health portal's pages (智能导诊 and the doctor consultation entry). It
 * takes the same "title" and "url" extras as BrowserActivity and works the same way.
 */
public class BrowserHYSActivity extends BrowserActivity {
}
