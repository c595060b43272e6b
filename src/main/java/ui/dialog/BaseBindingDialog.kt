/*
 * Base dialog fragment that builds its content from a subclass-supplied ViewBinding. It styles the
 * window as a transparent, centered box at full width with 30dp side padding. Back-key,
 * outside-touch and ordinary cancel are all disabled. After the view exists, it calls initData and
 * then initView, so initView can rely on data prepared first.
 */
package ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aggreg.gtssuspen.R
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.viewbinding.ViewBinding

abstract class BaseBindingDialog<VB : ViewBinding>: AppCompatDialogFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    lateinit var binding: VB
    /**
     * Cleared through clearViews in onDestroyView, so no entry outlives the dialog's view.
     */
    val views = mutableMapOf<Int, View?>() // 存放布局View

    abstract fun initData(savedInstanceState: Bundle?)

    abstract fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): VB // 创建binding

    abstract fun initView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater, container)
        dialog?.window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            // Horizontal padding on the decor view, with MATCH_PARENT width, leaves a 30dp margin
            // on each side.
            window.decorView.setPadding(resources.getDimensionPixelOffset(R.dimen.base_dp_30), 0, resources.getDimensionPixelOffset(R.dimen.base_dp_30), 0)
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.CENTER
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams
        }
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // BackKeyListener returns true for KEYCODE_BACK on both down and up events, so the back
        // press is consumed before the dialog sees it.
        dialog?.setOnKeyListener(BackKeyListener())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initData(savedInstanceState)
        initView()
    }

    /**
     * 清空view集合
     */
    open fun clearViews() {
        views.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
