/*
 * Builds the app-information tab. onCreateView inflates and keeps the root layout, and
 * onActivityCreated then attaches a click listener to each of the three text entries and fills the
 * app-name label.
 */
package app.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.aggreg.gtssuspen.R
import app.util.AppUtils

/**
 * @Describe 应用信息页：隐私、协议、备案入口
 */
class PrivacyFragment : Fragment() {
    /**
     * 根布局
     */
    private var rootView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.frament_four, container, false)
        return rootView
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rootView?.findViewById<TextView>(R.id.yinsi)
            ?.setOnClickListener(PrivacyPolicyClickListener(this))
        rootView?.findViewById<TextView>(R.id.xieyi)
            ?.setOnClickListener(UserAgreementClickListener(this))
        rootView?.findViewById<TextView>(R.id.beian)
            ?.setOnClickListener(IcpRecordClickListener(this))
        // The label comes from AppUtils.getAppLabel for this app's own package. context is read
        // twice, so both arguments are null if the fragment has no context.
        rootView?.findViewById<TextView>(R.id.tv_appNaim)?.text =
            AppUtils.getAppLabel(context, context?.packageName)
    }

    /**
     * Tab index constant; nothing in this class reads it.
     */
    companion object {
        /**
         * 默认Tab索引位
         */
        const val DEFAULT_INDEX = 0
    }
}
