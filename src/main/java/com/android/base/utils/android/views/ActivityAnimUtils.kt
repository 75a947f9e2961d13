/*
 * Helpers for activity transitions: launching with a shared element, setting window content
 * transitions, and finishing with custom animations, with API 21 checks choosing the path.
 */
package com.android.base.utils.android.views

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.transition.Transition
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import com.android.base.utils.android.compat.AndroidVersion

inline fun Activity.startActivityWithTransition(intent: Intent, share: View) {
    if (AndroidVersion.atLeast(21)) {
        // The view's transitionName pairs it with the view of the same name in the started
        // activity.
        val sceneTransition = ActivityOptions.makeSceneTransitionAnimation(this, share, share.transitionName)
        startActivity(intent, sceneTransition.toBundle())
    }
    else {
        // Below API 21, the activity scales up from the view's center, starting at zero size.
        val scaleTransition = ActivityOptionsCompat.makeScaleUpAnimation(
            share,
            share.width/2,
            share.height/2,
            0,
            0)

        ActivityCompat.startActivity(this, intent, scaleTransition.toBundle())
    }
}

inline fun Activity.setTransition(type:Transition) {
    if (AndroidVersion.atLeast(21)) {
        window.apply {
            // Window features must be requested before the content view is set, or the framework
            // throws.
            requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)

            enterTransition = type
            exitTransition = type
        }
    }
}

inline fun AppCompatActivity.finishWithAnimation(enterAnim: Int, exitAnim: Int) {
    finish()

    overridePendingTransition(enterAnim, exitAnim)
}
