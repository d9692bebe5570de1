/*
 * Checks the About screen: the version text, the website shown underlined whose tap starts an
 * ACTION_VIEW intent for its https address, and the user agreement and privacy policy buttons,
 * each of which starts WebViewActivity. assertPageOpens builds the started WebViewActivity from
 * the intent it is given and checks the URL its WebView loaded and the title it shows.
 */
package com.obtafen.hylogy.ui.account.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.webkit.WebView;
import android.widget.TextView;

import com.dylanc.longan.InitProvider;
import com.obtafen.hylogy.R;
import com.obtafen.hylogy.ui.common.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A16: About shows the version and the website, which opens the browser; the policies open in WebViewActivity. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTheVersionAndOpensTheWebsiteAndThePolicies() {
        // Android makes Longan's provider at process start; Robolectric makes none.
        Robolectric.buildContentProvider(InitProvider.class).create();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("v1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        TextView website = about.findViewById(R.id.btn_official_website);
        assertEquals("www.company.example", website.getText().toString());
        // Masking with UNDERLINE_TEXT_FLAG checks only that flag, whatever other paint flags the
        // view has.
        assertTrue((website.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);

        website.performClick();
        // getNextStartedActivity removes the intent it returns, so each later call sees only the
        // start caused by the next click.
        Intent browser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.company.example", browser.getDataString());

        about.findViewById(R.id.btn_user_agreement).performClick();
        // Only the start of the URL up to the question mark is compared, so the query the screen
        // appends is not checked.
        assertPageOpens(shadowOf(about).getNextStartedActivity(), "file:///android_asset/web/user_policy_us.html?",
                about.getString(R.string.setting_page_user_protocol));
        about.findViewById(R.id.btn_privacy_policy).performClick();
        assertPageOpens(shadowOf(about).getNextStartedActivity(), "file:///android_asset/web/privacy_policy_index.html?",
                about.getString(R.string.setting_page_price_protocol));
    }

    private static void assertPageOpens(Intent intent, String urlStart, String title) {
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        // The shadow WebView records the last URL handed to it; that URL is what the check
        // compares.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(urlStart));
        // The title is compared with the string resource, so it holds in whatever language the
        // resources resolve to.
        assertEquals(title, ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }
}
