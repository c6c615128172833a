/*
 * Checks the result codes that InAppReviewPlugin hands to the callback given to init. A dialog
 * that finishes gives Success, no active network gives ErrorRequestFlow, a finishing activity
 * gives ErrorLaunchFlow, and a dialog destroyed without finishing gives ErrorFlowClosed exactly
 * once. The last test runs the plug-in from package com.renririo.googleplay.inappreview through
 * two requests and expects codes 1 and then 4. reviewDialog reads the intent that the test's
 * activity started.
 */
package com.renririo.googleplayinappreview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InAppReviewPluginTest {
    private final List<Integer> codes = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
    }

    /** The review dialog that the launch started from the current activity. */
    private ActivityController<PlayCoreDialogWrapperActivity> reviewDialog() {
        // Consumes the next started intent and checks that it targets the review dialog, so a
        // launch that started nothing, or something else, fails here.
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), shown.getComponent().getClassName());
        return Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, shown).setup();
    }

    @Test
    public void finishedDialogGivesSuccess() {
        InAppReviewPlugin.INSTANCE.init(codes::add);
        InAppReviewPlugin.INSTANCE.requestReview();
        ActivityController<PlayCoreDialogWrapperActivity> dialog = reviewDialog();
        // Calling finish before destroy is what makes the flow count as completed rather than
        // closed by force.
        dialog.get().finish();
        dialog.destroy();
        assertEquals(List.of(ReviewResponseCode.Success), codes);
    }

    @Test
    public void noNetworkFailsTheRequest() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without active network info the review request fails, so no dialog is started and only
        // ErrorRequestFlow is reported.
        shadowOf(cm).setActiveNetworkInfo(null);
        InAppReviewPlugin.INSTANCE.init(codes::add);
        InAppReviewPlugin.INSTANCE.requestReview();
        assertEquals(List.of(ReviewResponseCode.ErrorRequestFlow), codes);
    }

    @Test
    public void finishingActivityFailsTheLaunch() {
        InAppReviewPlugin.INSTANCE.init(codes::add);
        // The activity is already finishing when the launch runs, so the launch fails without
        // starting a dialog.
        activity.finish();
        InAppReviewPlugin.INSTANCE.requestReview();
        assertEquals(List.of(ReviewResponseCode.ErrorLaunchFlow), codes);
    }

    @Test
    public void dialogClosedByForceIsReportedOnce() {
        InAppReviewPlugin.INSTANCE.init(codes::add);
        InAppReviewPlugin.INSTANCE.requestReview();
        // Destroyed without finish; the list must hold exactly one code, so a second report for
        // the same dialog fails the test.
        reviewDialog().destroy();
        assertEquals(List.of(ReviewResponseCode.ErrorFlowClosed), codes);
    }

    @Test
    public void otherVersionFollowsTheDialogThroughItsObserver() {
        com.renririo.googleplay.inappreview.InAppReviewPlugin plugin = com.renririo.googleplay.inappreview.InAppReviewPlugin.INSTANCE;
        plugin.init(codes::add);
        plugin.requestReview();
        ActivityController<PlayCoreDialogWrapperActivity> dialog = reviewDialog();
        dialog.get().finish();
        dialog.destroy();
        // A second request on the same plug-in after the first flow ended; this dialog is only
        // destroyed, which gives code 4.
        plugin.requestReview();
        reviewDialog().destroy();
        assertEquals(List.of(1, 4), codes);
    }
}
