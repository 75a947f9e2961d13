/*
 * Returns the wrapped fragment each time it is invoked, as a no-argument owner producer.
 */
package cn.garbevel.shmapp.main.presentation.group

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(val fragment: Fragment) : () -> Any {
    override fun invoke(): Any {
        return fragment
    }

}
