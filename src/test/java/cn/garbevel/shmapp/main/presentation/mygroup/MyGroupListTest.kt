/*
 * Pages painter's managed group list one group at a time through the feed view model, passing each
 * answer's lastId into the next call. Each answer is read back from the groupMangerList LiveData
 * with env.latest.
 */
package cn.garbevel.shmapp.main.presentation.mygroup

import cn.garbevel.shmapp.main.MainTestEnv
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The managed (type 1) list of "my groups", paged by LastId, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class MyGroupListTest {

    private val env = MainTestEnv()
    private val vm = env.feedViewModel()

    @After
    fun tearDown() = env.close()

    @Test
    fun `the managed list pages from the last id and ends empty`() {
        env.login(env.painter)
        // Type 1, page size 1, and lastId 0 for the first page.
        vm.postGroupList(1, 1, 0L)
        val first = env.latest(vm.groupMangerList)!!
        assertEquals(listOf("小小画室"), first.infos!!.map { it.name })
        vm.postGroupList(1, 1, first.lastId)
        val second = env.latest(vm.groupMangerList)!!
        assertEquals(listOf("周末画画小组"), second.infos!!.map { it.name })
        vm.postGroupList(1, 1, second.lastId)
        // Past the second group the answer carries no infos, null or empty, which ends the paging.
        assertTrue(env.latest(vm.groupMangerList)!!.infos.isNullOrEmpty())
    }
}
