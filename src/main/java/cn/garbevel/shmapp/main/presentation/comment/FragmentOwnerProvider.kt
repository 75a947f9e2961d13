/*
 * Supplies the same fragment each time it is invoked as a function.
 */
package cn.garbevel.shmapp.main.presentation.comment

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
	override fun invoke(): Fragment {
		return fragment
	}
}
