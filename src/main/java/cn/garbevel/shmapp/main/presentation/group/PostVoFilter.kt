/*
 * Returns true only for PostVO instances, so filtering keeps posts and drops other item types.
 */
package cn.garbevel.shmapp.main.presentation.group

import cn.garbevel.shmapp.main.common.PostVO

//筛选出 PostVO 类型的元素
private object PostVoFilter : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean {
        return item is PostVO
    }

}
