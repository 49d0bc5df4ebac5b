/*
 * Checks BaseFragment's analytics and interstitial calls, using the lock types screen at position
 * 3 as host. It reads what each call writes to the Robolectric log under its tag.
 */
package com.beltatro.applock;

import static org.junit.Assert.assertEquals;

import com.beltatro.applock.fragment.BaseFragment;
import com.beltatro.applock.support.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    private static List<String> logs(String tag) {
        // Only the messages, in logged order, for one tag.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void screenNamesAndActionsAreLogged() throws Exception {
        BaseFragment screen = (BaseFragment) TestHost.open(TestHost.start().get(), 3);
        screen.analyticsTrackerSetScreenName(Constants.LOCK_TYPES);
        screen.analyticsTrackerSetAction("HEART_PIN");
        // The screen name is expected as Screen ~ followed by the constant's text, and the action
        // inside a select_content event bundle.
        assertEquals(Arrays.asList("screen: Screen ~ Lock Types", "event: select_content Bundle[{action=HEART_PIN}]"),
                logs("FirebaseAnalytics"));
    }

    @Test
    public void theInterstitialShowsOnlyWhileTheActivityIsNotFinishing() throws Exception {
        MainDrawerActivity1 activity = TestHost.start().get();
        BaseFragment screen = (BaseFragment) TestHost.open(activity, 3);
        screen.requestNewInterstitial1();
        List<String> shown = Arrays.asList("show " + activity.getString(R.string.adunit_full_page));
        assertEquals(shown, logs("InterstitialAd"));

        activity.finish();
        screen.requestNewInterstitial1();
        // After finish the second request adds nothing, so the list still holds only the earlier
        // entry.
        assertEquals(shown, logs("InterstitialAd"));
    }
}
