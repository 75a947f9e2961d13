/*
 * Checks that a MultiTypeAdapter creates and binds each row with the binder registered for that
 * item's class. The test registers binders, attaches the adapter to a RecyclerView and forces one
 * layout pass so every row exists, then reads the row texts to see which binder ran. It then
 * checks that replaceAll and removeIf change the adapter's list.
 */
package com.android.base.adapter.recycler

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Builds each row as a bare TextView and writes "label:item" into it, so a row's text shows which
 * binder bound it.
 */
private class LabelBinder(private val label: String) : ItemViewBinder<Any, KtViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KtViewHolder =
            KtViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: KtViewHolder, item: Any) {
        (holder.containerView as TextView).text = "$label:$item"
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MultiTypeAdapterTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun `rows are created and bound by the binder of their item class`() {
        val adapter = MultiTypeAdapter(activity, listOf("header"))
        adapter.register(String::class.java, LabelBinder("text"))
        adapter.register(Number::class.java, LabelBinder("number")) // Int items match by instance
        // The 2L item is boxed to java.lang.Long, which is what javaObjectType names. The expected
        // "long:2" shows that this exact-class binder wins over the Number one. The Int 1 has no
        // exact entry and falls back to Number.
        adapter.register(Long::class.javaObjectType, LabelBinder("long"))
        // The items are appended after the constructor's "header", giving four rows in the order
        // header, 1, 2L, "x".
        adapter.addItems(listOf(1, 2L, "x"))

        val recyclerView = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        // Robolectric draws no frames, so the list gets a fixed 480 x 800 size and is measured,
        // laid out and idled by hand. Without this, findViewHolderForAdapterPosition returns null.
        activity.setContentView(FrameLayout(activity).apply { addView(recyclerView, 480, 800) })
        recyclerView.adapter = adapter
        recyclerView.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY))
        recyclerView.layout(0, 0, 480, 800)
        shadowOf(Looper.getMainLooper()).idle()

        val texts = (0 until adapter.itemCount).map {
            (recyclerView.findViewHolderForAdapterPosition(it)!!.itemView as TextView).text.toString()
        }
        assertEquals(listOf("text:header", "number:1", "long:2", "text:x"), texts)
        // Both String rows, at positions 0 and 3, get one view type, so the type follows the
        // binder and not the position.
        assertEquals(adapter.getItemViewType(0), adapter.getItemViewType(3))

        // a subclass's replaceAll and remove go through the list and keep rows in step
        adapter.replaceAll(listOf("a", 3))
        // After replaceAll, the list holds the new items in the given order.
        assertEquals(listOf<Any>("a", 3), adapter.list)
        // This drops the Int 3 and keeps the String, as the next assertion shows.
        adapter.removeIf { it is Int }
        assertEquals(listOf<Any>("a"), adapter.list)
    }

}
