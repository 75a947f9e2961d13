/*
 * Exercises the fragment helpers through a TestHostActivity: EnhanceFragmentTransaction for add,
 * stack and replace, back dispatch, clearBackStack, and a TabManager. transact runs a block on an
 * EnhanceFragmentTransaction, commits it and executes pending transactions before idling, so each
 * assertion sees the finished change. PageB can consume back through a flag. TabsHostFragment
 * supplies the container view that ThreeTabs places its three pages into, under the host's child
 * FragmentManager.
 */
package com.android.base.app.fragment.tools

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.android.base.app.fragment.BaseFragment
import com.android.base.app.fragment.TestHostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A page with a plain view (a fragment takes part in back dispatch only while its view shows). */
open class Page : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)
}
class PageA : Page()
class PageB : Page() {
    var consumeBack = false
    /**
     * When true, back is consumed here and the stack is left alone.
     */
    override fun handleBackPress(): Boolean = consumeBack
}
class PageC : Page()

/** A page holding a tab container, as MainFragment does. */
class TabsHostFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = TAB_CONTAINER }

    companion object {
        /**
         * generateViewId gives an id no other view in the process has. The host's view and
         * ThreeTabs share this value.
         */
        val TAB_CONTAINER = View.generateViewId()
    }
}

class ThreeTabs(context: android.content.Context, fm: androidx.fragment.app.FragmentManager) :
        TabManager(context, fm, Pages(), TabsHostFragment.TAB_CONTAINER) {

    private class Pages : Tabs() {
        init {
            // Each tab is tagged with its class name, which the test uses to look tabs up.
            add(FragmentInfo.PageBuilder().clazz(PageA::class.java).tag(PageA::class.java.name).toStack(false).pagerId(1).build())
            add(FragmentInfo.PageBuilder().clazz(PageB::class.java).tag(PageB::class.java.name).toStack(false).pagerId(2).build())
            add(FragmentInfo.PageBuilder().clazz(PageC::class.java).tag(PageC::class.java.name).toStack(false).pagerId(3).build())
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FragmentToolsTest {

    private val controller = Robolectric.buildActivity(TestHostActivity::class.java).setup()
    private val activity = controller.get()
    private val fm = activity.supportFragmentManager

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun transact(block: EnhanceFragmentTransaction.() -> Unit) {
        val transaction = fm.beginTransaction()
        EnhanceFragmentTransaction(fm, transaction).block()
        transaction.commit()
        // commit alone would only queue the work. Running the pending transactions makes it finish
        // before the block's caller goes on.
        fm.executePendingTransactions()
        idle()
    }

    @Test
    fun `addToStack hides the page below, back pops it, back on the root page finishes`() {
        val a = PageA()
        transact { addFragment(a) }
        assertSame(a, fm.findFragmentByTag(PageA::class))
        // With no container given, addFragment places the page in
        // FragmentConfig.defaultContainerId().
        assertEquals(FragmentConfig.defaultContainerId(), a.id)

        val b = PageB()
        transact { addToStack(fragment = b) }
        assertTrue(a.isHidden)
        assertTrue(b.isVisible)
        assertEquals(1, fm.backStackEntryCount)
        // The back-stack entry is named after the stacked page's class.
        assertEquals(PageB::class.java.name, fm.getBackStackEntryAt(0).name)

        // a page that consumes back keeps the stack
        b.consumeBack = true
        // PageB's view is showing, so this back press reaches handleBackPress, which returns true
        // here.
        activity.onBackPressed()
        idle()
        assertEquals(1, fm.backStackEntryCount)

        b.consumeBack = false
        activity.onBackPressed()
        idle()
        assertEquals(0, fm.backStackEntryCount)
        assertNull(fm.findFragmentByTag(PageB::class))
        assertFalse(a.isHidden)
        // The pop brings the page below back into view, and the activity keeps running.
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        // With no stacked page left, back finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun `clearBackStack pops every stacked page and replaceFragment swaps the container`() {
        transact { addFragment(PageA()) }
        transact { addToStack(fragment = PageB()) }
        transact { addToStack(fragment = PageC()) }
        assertEquals(2, fm.backStackEntryCount)

        fm.clearBackStack()
        assertEquals(0, fm.backStackEntryCount)
        // Popping both stacked pages shows the root page again.
        assertTrue(fm.findFragmentByTag(PageA::class)!!.isVisible)

        transact { replaceFragment(PageC()) }
        // replaceFragment removes the page that was in the container.
        assertNull(fm.findFragmentByTag(PageA::class))
        assertTrue(fm.findFragmentByTag(PageC::class)!!.isVisible)
    }

    @Test
    fun `TabManager shows one tab at a time, reuses created tabs and restores the selection`() {
        val host = TabsHostFragment()
        transact { addFragment(host) }
        val childFm = host.childFragmentManager
        val tabs = ThreeTabs(activity, childFm)
        // With no saved state, the first tab is shown. Tabs not yet selected are not created.
        tabs.setup(null)
        val a = childFm.findFragmentByTag(PageA::class.java.name)!!
        assertTrue(a.isVisible)
        assertNull(childFm.findFragmentByTag(PageB::class.java.name))

        tabs.selectTabByPosition(2)
        val c = childFm.findFragmentByTag(PageC::class.java.name)!!
        assertTrue(a.isHidden)
        assertTrue(c.isVisible)
        // A selected tab is placed in the host's tab container.
        assertEquals(TabsHostFragment.TAB_CONTAINER, c.id)
        assertNull(childFm.findFragmentByTag(PageB::class.java.name))

        tabs.selectTabByPosition(0)
        // Going back to a tab reuses the fragment made for it before.
        assertSame(a, childFm.findFragmentByTag(PageA::class.java.name))
        assertFalse(a.isHidden)
        assertTrue(c.isHidden)
        tabs.selectTabByPosition(7) // out of range: nothing changes
        assertFalse(a.isHidden)

        tabs.selectTabByPosition(2)
        val saved = Bundle().also { tabs.onSaveInstanceState(it) }
        // a new manager over the same fragments (as after re-creation) selects the saved tab
        tabs.selectTabByPosition(0)
        // The new manager reads the saved selection (position 2) and shows the existing PageC. The
        // count of 2 shows that nothing was added a second time and PageB was never made.
        ThreeTabs(activity, childFm).setup(saved)
        assertTrue(c.isVisible)
        assertTrue(a.isHidden)
        assertEquals(2, childFm.fragments.size)
    }

}
