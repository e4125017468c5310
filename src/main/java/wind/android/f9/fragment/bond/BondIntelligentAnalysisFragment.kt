package wind.android.f9.fragment.bond

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import wind.android.f9.view.bond.BondIntelligentAnalysisView

/** A bond's intelligent analysis as a page (F9CommonService's content fragment): its top view. */
class BondIntelligentAnalysisFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        BondIntelligentAnalysisView(inflater.context)
}
