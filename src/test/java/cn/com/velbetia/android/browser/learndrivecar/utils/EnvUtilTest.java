/*
 * Checks how EnvUtil.getTargetUrl rewrites url prefixes under the combinations of
 * AutoPriceEnv.isTest, isTest and isDevelop. While AutoPriceEnv.isTest is false, or while neither
 * EnvUtil flag is set, urls come back unchanged. When isDevelop is set, most prefixes map to their
 * _DEV forms. With only isTest set, they map to their _TEST forms. The flags are static and shared
 * by the whole JVM, so they are saved first and put back in finally.
 */
package cn.com.velbetia.android.browser.learndrivecar.utils;

import static cn.com.velbetia.android.browser.learndrivecar.utils.EnvUtil.*;
import static org.junit.Assert.assertEquals;

import cn.com.velbetia.android.browser.learndrivecar.autoprice.common.config.AutoPriceEnv;
import cn.com.velbetia.android.browser.learndrivecar.config.URLConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnvUtilTest {

    @Test
    public void urlsAreRewrittenOnlyInTheTestEnvironmentAsTheFlagsSay() {
        // Saved here and restored in finally, even when an assertion fails, so the values set
        // below do not leak into later tests.
        boolean envTest = AutoPriceEnv.isTest, test = isTest, develop = isDevelop;
        String passport = PASSPORT3_HTTPS + "/api/login.jsp";
        try {
            // While AutoPriceEnv.isTest is false, the passport url is not rewritten even though
            // isDevelop is true. URLConfig.BIND_PHONE_URL is the plain passport3 address.
            AutoPriceEnv.isTest = false;
            isDevelop = true;
            assertEquals(passport, getTargetUrl(passport));
            assertEquals("https://passport3.portal.example/passport3/api/mobile_bind.jsp", URLConfig.BIND_PHONE_URL);

            AutoPriceEnv.isTest = true;
            isTest = true; // development wins over test
            // Both test flags and isDevelop are now on. Each prefix maps to its _DEV form, except
            // CLUB, which goes to CLUB_TEST, and TECHNICIANANSWER, which stays unchanged.
            assertEquals(PASSPORT3_HTTPS_DEV + "/api/login.jsp", getTargetUrl(passport));
            assertEquals(PASSPORT3_DEV + "x.jsp", getTargetUrl(PASSPORT3 + "x.jsp"));
            assertEquals(HJ_DEV + "/h", getTargetUrl(HJ + "/h"));
            assertEquals(CLUB_TEST + "c", getTargetUrl(CLUB + "c"));
            assertEquals(TECHNICIANANSWER + "/q", getTargetUrl(TECHNICIANANSWER + "/q"));
            assertEquals(IMG_CAPTCHA_DEV + "i", getTargetUrl(IMG_CAPTCHA + "i"));
            // getADTargetUrl takes no argument and gives AD_DEV in this state.
            assertEquals(AD_DEV, getADTargetUrl());

            isDevelop = false; // test
            assertEquals(PASSPORT3_HTTPS_TEST + "/api/login.jsp", getTargetUrl(passport));
            assertEquals(AD_TEST, getTargetUrl(AD));
            assertEquals(TECHNICIANANSWER_TEST + "/q", getTargetUrl(TECHNICIANANSWER + "/q"));
            assertEquals(IMG_CAPTCHA_TEST + "i", getTargetUrl(IMG_CAPTCHA + "i"));
            // With isDevelop off, TECHNICIANANSWER now gets its _TEST form. replaceUrl(14,
            // TASKREWARD) returns TASKREWARD unchanged here.
            assertEquals(TASKREWARD, replaceUrl(14, TASKREWARD));

            isTest = false; // neither flag
            // With isTest off as well, the passport url passes through unchanged, though
            // AutoPriceEnv.isTest is still true.
            assertEquals(passport, getTargetUrl(passport));
        } finally {
            AutoPriceEnv.isTest = envTest;
            isTest = test;
            isDevelop = develop;
        }
    }
}
