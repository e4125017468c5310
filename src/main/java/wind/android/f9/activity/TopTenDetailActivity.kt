package wind.android.f9.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.selmetix.base.BaseActivity
import wind.android.f9.fragment.ConfigTenHolderDetailOriginFragment

/**
 * The top ten holders of one security on a screen of its own (TopTenEvent opens it): the F9 page
 * of the top ten holders (ConfigTenHolderDetailOriginFragment, which reads the "windcode" extra),
 * titled with the security's name ("stockName").
 */
class TopTenDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        navigationBar?.setTitle(intent.getStringExtra("stockName"))
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(container.id, ConfigTenHolderDetailOriginFragment()).commit()
        }
    }
}
