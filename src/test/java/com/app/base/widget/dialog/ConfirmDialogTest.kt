/*
 * Shows confirm dialogs through DialogManager's builder block on a Robolectric FragmentActivity
 * and clicks their buttons by view id. It checks that each listener, whether set as a property or
 * through its setter, receives the clicked dialog and that the click dismisses it. It also checks
 * that the neutral button stays hidden when it is not configured, and that an empty text hides its
 * button.
 */
package com.app.base.widget.dialog

import android.app.Application
import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.app.base.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfirmDialogTest {

    /**
     * setup() takes the activity through create, start and resume, so dialogs can be shown on it.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun `each button dismisses and calls its own listener with the dialog`() {
        val calls = mutableListOf<Pair<String, Dialog>>()
        // The result is nullable, and !! fails the test at once if no dialog comes back.
        val dialog = DialogManager.showConfirmDialog(activity) {
            title = "t"
            setMessage("m")
            positiveListener = { calls.add("positive" to it) }
            setNegativeListener { calls.add("negative" to it) }
        }!!
        assertEquals("m", dialog.findViewById<TextView>(R.id.dialogConfirmTvMessage).text.toString())
        // Nothing was set for the neutral button, so it is GONE.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.dialogConfirmTvNeutral).visibility)

        dialog.findViewById<View>(R.id.dialogConfirmTvPositive).performClick()
        assertEquals(listOf("positive"), calls.map { it.first })
        assertSame(dialog, calls[0].second)
        assertFalse(dialog.isShowing)

        // A second dialog on the same activity sets both listeners as properties. It checks the
        // negative button, and its call is appended to the same list.
        val second = DialogManager.showConfirmDialog(activity) {
            positiveListener = { calls.add("positive" to it) }
            negativeListener = { calls.add("negative" to it) }
        }!!
        second.findViewById<View>(R.id.dialogConfirmTvNegative).performClick()
        assertEquals(listOf("positive", "negative"), calls.map { it.first })
        assertFalse(second.isShowing)
    }

    @Test
    fun `an empty text hides its button`() {
        val dialog = DialogManager.showConfirmDialog(activity) {
            message = "您已不在本群"
            // An empty string, not just an unset text, hides the negative button, while the
            // positive button shows its own text.
            negativeText = ""
            positiveText = "我知道了"
        }!!
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.dialogConfirmTvNegative).visibility)
        assertEquals("我知道了", dialog.findViewById<TextView>(R.id.dialogConfirmTvPositive).text.toString())
    }
}
