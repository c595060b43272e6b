/*
 * Drives the about tab of MainActivity. The tab shows PrivacyFragment with the app name. Two links
 * each open a web page fragment, and back returns to PrivacyFragment. A third link starts an
 * external view intent. Each page is checked by its fragment type, by the info id at the end of
 * the loaded URL, and by how its web client handles an SSL error.
 */
package app.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aggreg.gtssuspen.R;
import com.noah.filemanager.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AboutTabTest {
    private MainActivity activity;

    private Fragment shown() {
        // Fragment transactions run on the main looper, so it is idled before main_container is
        // read.
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private void assertPage(int link, Class<?> page, String infoId) {
        activity.findViewById(link).performClick();
        Fragment fragment = shown();
        assertTrue(page.isInstance(fragment));
        WebView web = fragment.requireView().findViewById(R.id.web);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("infoId=" + infoId));
        boolean[] cancelled = {false};
        // Only cancel is overridden, to record whether the client rejects the error.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        };
        SslError error = new SslError(SslError.SSL_UNTRUSTED, new SslCertificate("a", "b", "", ""), "https://a");
        shadowOf(web).getWebViewClient().onReceivedSslError(web, handler, error);
        // The page's client must cancel the load on an untrusted certificate.
        assertTrue(cancelled[0]);
        activity.onBackPressed();
        assertTrue(shown() instanceof PrivacyFragment);
    }

    @Test
    public void aboutTabShowsAppNameAndOpensItsPages() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_about).performClick();
        assertTrue(shown() instanceof PrivacyFragment);
        assertEquals(activity.getString(R.string.app_name), ((TextView) activity.findViewById(R.id.tv_appNaim)).getText().toString());

        assertPage(R.id.yinsi, ServiceFragment.class, "0b7eef0a95534709a6d3f4b57d138e82");
        assertPage(R.id.xieyi, AgreementFragment.class, "56f24002e9fa401fb39e05c1a8a64efe");

        activity.findViewById(R.id.beian).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Only the action and the host are checked, not the full address.
        assertEquals("beian.miit.gov.cn", intent.getData().getHost());
    }
}
