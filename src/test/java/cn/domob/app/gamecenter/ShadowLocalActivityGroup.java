/*
 * Makes ActivityGroup.getCurrentActivity() under Robolectric answer from the group's own
 * LocalActivityManager, so pages started inside a group are the ones callers see as current.
 */
package cn.domob.app.gamecenter;

import android.app.Activity;
import android.app.ActivityGroup;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivityGroup;

/**
 * Robolectric's own ActivityGroup shadow answers getCurrentActivity() with an activity a test sets;
 * on a phone it is the page the group's LocalActivityManager last started, which MainFrameActivity's
 * back key reads. This shadow (named in robolectric.properties) gives the phone's answer.
 */
@Implements(ActivityGroup.class)
public class ShadowLocalActivityGroup extends ShadowActivityGroup {
	@RealObject
	private ActivityGroup realGroup;

	@Implementation
	protected Activity getCurrentActivity() {
		// Nothing is cached here: each call asks the manager again, so a page started a moment ago
		// is seen at once.
		return realGroup.getLocalActivityManager().getCurrentActivity();
	}
}
