/*
 * Fills the about screen: it shows the app version, rounds the logo corners and wires two text
 * views to open fixed protocol pages through the injected navigator.
 */
package cn.garbevel.shmapp.main.presentation.me

import android.os.Bundle
import android.view.View
import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.main.MainNavigator
import com.android.base.utils.android.views.Sizes
import com.app.base.utils.setRoundCornerSize
import com.blankj.utilcode.util.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.main_about_fragment.*

@AndroidEntryPoint
class AboutFragment : Hilt_AboutFragment() {

    @Inject
    lateinit var mainNavigator: MainNavigator

    override fun provideLayout(): Int = R.layout.main_about_fragment

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        // Shows the version name, then the version code in full-width brackets: name 1.2.0 and
        // code 12 give v1.2.0（12）.
        aboutTvVersion.text = "v${AppUtils.getAppVersionName()}（${AppUtils.getAppVersionCode()}）"
        // The corner radius is 8dp, converted to pixels for the current screen density.
        aboutTvAppLogo.setRoundCornerSize(Sizes.dip(8F))
        aboutTvUserProtocol.setOnClickListener {
            mainNavigator.showProtocolPage("https://mp.weixin.qq.com/s/UN4csLJzZ15wEN2GtwBJOw")
        }

        aboutTvPrivacyProtocol.setOnClickListener {
            mainNavigator.showProtocolPage("https://mp.weixin.qq.com/s/UfYaEZX1A0fSZQAQrDJQGQ")
        }
    }
}
