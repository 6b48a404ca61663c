/*
 * Lists vouchers for a shop and platform taken from the launching intent, filtered by three status
 * tabs and a search keyword. The keyword and status LiveData are turned into flows and combined,
 * and each emitted pair writes back the trimmed values and reloads the view model's pages.
 * Pull-to-refresh and load-more call the view model directly. Choosing a voucher, either from the
 * list adapter or from the product dialog, puts it in a RESULT_OK intent and finishes the
 * activity. The adapter callbacks are only registered if viewModel.filter already holds an adapter
 * when initViewModel runs.
 */
package app.desty.chat.voucher.page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import app.desty.chat.common.base.BaseVmActivity
import app.desty.chat.common.enum_bean.VoucherStatusEnum
import app.desty.chat.core.enum_bean.Platform
import app.desty.chat.BR
import app.desty.chat.R
import app.voucher.binding.VoucherListBinding as ActivityVoucherListBinding
import app.desty.chat.voucher.widget.VoucherProductDialog
import bean.ToolbarConfig
import bean.VoucherBean
import binding.DataBindingConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.drake.net.scope.AndroidScope
import com.drake.net.utils.scopeDialog
import delegate.DelegateFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import tabs.StatusTabAdapter
import utils.ColorResources
import util.ResourceHelper
import voucher.VoucherListViewModel
import kotlin.reflect.KProperty

@Route(path = "/voucher/voucherList")
class VoucherListActivity : BaseVmActivity<VoucherListViewModel>() {

	private var indicatorHelper: net.lucode.hackware.magicindicator.FragmentContainerHelper? = null

	/**
	 * String does not implement Parcelable, so the check is false and the extra is read as a
	 * Serializable; a missing or non-String extra gives null.
	 */
	private val shopId: String? by DelegateFactory.create(this) { activity: Activity?, _: KProperty<*> ->
		if (Parcelable::class.java.isAssignableFrom(String::class.java)) {
			activity?.intent?.getParcelableExtra<Parcelable>("ShopId") as? String
		} else {
			activity?.intent?.getSerializableExtra("ShopId") as? String
		}
	}
	/**
	 * A missing "Platform" extra, or one of another type, casts to null, so the property falls
	 * back to Platform.All.
	 */
	private val platform: Platform by DelegateFactory.create(this) { activity: Activity?, _: KProperty<*> ->
		val extra = if (Parcelable::class.java.isAssignableFrom(Platform::class.java)) {
			activity?.intent?.getParcelableExtra<Parcelable>("Platform") as? Platform
		} else {
			activity?.intent?.getSerializableExtra("Platform") as? Platform
		}
		extra ?: Platform.All
	}

	//分组列表
	private val statusList: List<VoucherStatusEnum> = listOf(VoucherStatusEnum.ALL, VoucherStatusEnum.ONGOING, VoucherStatusEnum.UPCOMING)
	/**
	 * Labels follow the same order as statusList, so a clicked tab position indexes straight into
	 * statusList in onTabSelected.
	 */
	private val tabAdapter = StatusTabAdapter(
			R.string.voucher_status_all,
			R.string.voucher_status_ongoing,
			R.string.voucher_status_upcoming
	)


	override fun getBindingConfig(): DataBindingConfig {
		return DataBindingConfig(R.layout.activity_voucher_list, BR.viewModel, viewModel)
				.addBindingParam(BR.listener, VoucherListListener())
	}

	/** 设置页面相关资源配置. */
	override fun createPageHelper(): ToolbarConfig {
		return ToolbarConfig(
				title = ResourceHelper.getString(R.string.voucher_list_page_title),
				showBack = true,
				backIconResId = R.drawable.ic_close_tint,
				backClick = View.OnClickListener { onBackPressedDispatcher.onBackPressed() }
		)
	}


	override fun initData(savedInstanceState: Bundle?) {
		initTabs()
		initRefreshLayout()
	}

	override fun initViewModel() {
		viewModel.shopId = shopId
		viewModel.platform = platform

		// 关键字为空时 200ms 防抖, 否则 1000ms
		val searchFlow = combine(
				viewModel.keyword.asFlow().debounce { if (it.isNullOrBlank()) 200L else 1000L }.distinctUntilChanged(),
				viewModel.status.asFlow().distinctUntilChanged()
		) { searchKey, status ->
			Pair(searchKey.trim(), status)
		}
		// Collection runs on the main thread until ON_DESTROY; combine emits only after both
		// keyword and status have produced a value.
		AndroidScope(this, Lifecycle.Event.ON_DESTROY, Dispatchers.Main).launch {
			// Writing the trimmed keyword back makes the keyword flow emit again;
			// distinctUntilChanged drops it when the value is unchanged, so an already-trimmed
			// keyword does not loop. For example, "abc" written back as "abc" is dropped.
			searchFlow.collect { params ->
				viewModel.keyword.value = params.first
				viewModel.status.value = params.second
				viewModel.reloadPages(true)
			}
		}

		//视图相关事件绑定
		viewModel.filter.value?.let { adapter ->
			adapter.setOnSendClickListener { voucherBean ->
				returnVoucherResult(voucherBean)
			}
			// This passes the voucher to showVoucherProducts, which can also return a voucher
			// through the dialog's callback.
			adapter.setOnViewProductsClickListener { voucherBean ->
				showVoucherProducts(voucherBean)
			}
		}
	}

	/** 页面点击事件处理. */
	inner class VoucherListListener {
		/** 清空搜索内容. */
		fun onClearClick(view: View) {
			// The blank value passes the shorter 200ms debounce, so the list reloads with an empty
			// keyword.
			viewModel.keyword.value = ""
		}
	}

	private fun initTabs() {
		// This hard cast throws if the binding is of another type, unlike the safe cast in
		// initRefreshLayout.
		val viewBinding = this.binding as ActivityVoucherListBinding
		val indicator = viewBinding.tabIndicator
		indicatorHelper = net.lucode.hackware.magicindicator.FragmentContainerHelper(indicator)

		val commonNavigator = CommonNavigator(activity)
		tabAdapter.setPaddingLeft(8).setPaddingRight(8).setOnTabClickListener { view: View, position: Int -> onTabSelected(this@VoucherListActivity, view, position) }
		commonNavigator.adapter = tabAdapter
		// Adjust mode spreads the three tabs evenly across the indicator's width.
		commonNavigator.isAdjustMode = true
		indicator.navigator = commonNavigator
		// SHOW_DIVIDER_MIDDLE draws dividers only between tabs, not at either edge.
		commonNavigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
	}

	private fun onTabSelected(activity: VoucherListActivity, view: View, index: Int) {
		// Setting status feeds searchFlow, which triggers the reload; the helper then moves the
		// indicator to the chosen tab.
		activity.viewModel.status.value = activity.statusList[index]
		activity.indicatorHelper?.handlePageSelected(index)
	}

	private fun initRefreshLayout() {
		(binding as? ActivityVoucherListBinding)?.let { viewBinding ->
			viewBinding.refreshLayout.setEnableRefresh(true)
			//刷新控制
			(viewBinding.viewModel)?.let { viewModel ->
				viewBinding.refreshLayout.onRefresh(viewModel::refresh)
				// This is skipped when the binding's viewModel is null, leaving refresh enabled
				// but unhandled.
				viewBinding.refreshLayout.onLoadMore(viewModel::loadMore)
			}
		}
	}

	/** 返回选中的优惠券并关闭页面. */
	private fun returnVoucherResult(voucher: VoucherBean?) {
		val intent = Intent()
		intent.putExtra("voucher", voucher)
		setResult(RESULT_OK, intent)
		finish()
	}

	private fun showVoucherProducts(voucher: VoucherBean) {
		// scopeDialog runs this block as a coroutine while a loading dialog is shown, and
		// fetchProductList receives that scope.
		scopeDialog {
			val productList = viewModel.fetchProductList(voucher, this)
			com.lxj.xpopup.XPopup.Builder(this@VoucherListActivity)
					.navigationBarColor(ColorResources.getColor(R.color.color_white))
					.isDestroyOnDismiss(true)
					.asCustom(VoucherProductDialog(this@VoucherListActivity).also { dialog ->
						dialog.voucher = voucher
						// A null product list is shown as an empty list.
						dialog.voucherProductList = productList ?: emptyList()
						// A voucher clicked in the dialog is returned the same way as one sent
						// from the list.
						dialog.clickCallback = { clickVoucher ->
							returnVoucherResult(clickVoucher)
						}
					})
					.show()
		}
	}
}
