/*
 * Hosts the session search screen: a tab strip of three search pages and a fragment container that
 * follows the view model's searchPageType. A tab click writes the chosen type into the view model,
 * and the observer set up in initViewModel calls switchFragment to show that page. Each page
 * fragment is created through ARouter the first time it is selected, tagged with its type's
 * string, and afterwards only shown or hidden, so each type keeps one instance. ClickProxy is
 * bound into the layout; it clears the title and opens a filter dialog whose result is written
 * back to the view model's read status and shop id list.
 */
package app.desty.chat.message.page.search

import tabs.StatusTabAdapter
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.desty.chat.common.base.BaseVmActivity
import app.desty.chat.BR
import app.desty.chat.R
import databinding.SessionSearchBinding as ActivitySessionSearchBinding
import app.desty.chat.message.enum_bean.SearchPageType
import app.desty.chat.message.widget.SessionFilterDialog
import bean.ToolbarConfig
import binding.DataBindingConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import decoders.KeyHolder
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import com.lxj.xpopup.XPopup
import utils.ColorResources
import util.ResourceHelper
import messagesearch.SessionSearchViewModel

@Route(path = "/message/sessionSearch")
class SessionSearchActivity : BaseVmActivity<SessionSearchViewModel>(), KeyHolder {
    private val mViewModel get() = viewModel
    /**
     * The same fixed string is returned for every instance of this screen.
     */
    override val key: String get() {
        return "MESSAGE_SESSION_SEARCH"
    }

    private val searchPages: List<SearchPageType> = listOf(
        SearchPageType.BuyerSearch, SearchPageType.MessageSearch, SearchPageType.OrderSearch
    )
    /**
     * Tab titles are built from searchPages in order, so a tab position indexes straight into
     * searchPages; for example, position 2 selects OrderSearch.
     */
    private val pageAdapter = StatusTabAdapter(*searchPages.map { it.titleRes }.toIntArray())

    override fun getBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_session_search, BR.viewModel, mViewModel).addParam(
            BR.click, ClickProxy()
        )
    }

    override fun createPageHelper(): ToolbarConfig {
        return ToolbarConfig(
            title = ResourceHelper.getString(R.string.message_search_page_title),
            showBack = true,
            backClick = { onBackPressedDispatcher.onBackPressed() }
        )
    }

    override fun initViewModel() {
        mViewModel.searchPageType.observe(this, this::switchFragment)
    }

    override fun initData(savedInstanceState: Bundle?) {
        setupTabs()
    }

    private var tabIndicatorHelper: FragmentContainerHelper? = null

    private fun setupTabs() {
        val binding = binding as ActivitySessionSearchBinding
        val vpIndicator = binding.tabIndicator
        tabIndicatorHelper = FragmentContainerHelper(vpIndicator)

        // 导航栏适配器处理
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.isEnablePivotScroll = true
        // Setting searchPageType is what swaps the fragment, through the observer; the helper only
        // moves the indicator.
        pageAdapter.setOnTabClickListener { _, position ->
            mViewModel.searchPageType.value = searchPages[position]
            tabIndicatorHelper?.handlePageSelected(position)
        }
        commonNavigator.adapter = pageAdapter
        vpIndicator.navigator = commonNavigator

        // 在标签之间显示分隔线
        commonNavigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
    }

    private fun switchFragment(pageType: SearchPageType) {
        val fM = supportFragmentManager
        // The transaction is skipped when the target page is already visible, for example when the
        // current tab is tapped again, since setValue notifies observers even for an equal value.
        if (fM.findFragmentByTag(pageType.toString())?.isVisible == true) {
            return
        }
        val transaction = fM.beginTransaction()
        // This loops over every SearchPageType, not only searchPages, so any tagged fragment other
        // than the target gets hidden.
        SearchPageType.values().forEach { type ->
            val tagFragment = fM.findFragmentByTag(type.toString())
            if (type == pageType) {
                if (tagFragment != null) {
                    if (tagFragment.isHidden) {
                        // 显示已隐藏的 Fragment
                        transaction.show(tagFragment)
                    }
                } else {
                    // 创建 Fragment 并添加到 Activity
                    val fragment: Fragment? = ARouter.getInstance().build(type.fragmentPath).navigation() as Fragment?
                    fragment?.let {
                        // If ARouter yields no fragment for fragmentPath, nothing is added for
                        // this type, while the other pages are still hidden.
                        transaction.add(R.id.fragment_container, it, type.toString())
                    }
                }
            } else {
                // 非目标 Fragment 在前台显示，需要隐藏
                if (tagFragment != null && !tagFragment.isHidden) {
                    transaction.hide(tagFragment)
                }
            }
        }

        transaction.commit()
        // 立即执行已提交的事务
        fM.executePendingTransactions()
    }

    inner class ClickProxy {
        fun onClearClick(view: View) {
            mViewModel.title.value = ""
        }

        fun onFilterClick(parent: View) {
            // The dialog is seeded with filter flag 4 plus the current read status and shop ids.
            // On confirm, its callback replaces both view model values, reducing the chosen shops
            // to their shopId strings.
            XPopup.Builder(parent.context).navigationBarColor(ColorResources.getColor(R.color.color_white))
                .isDestroyOnDismiss(true)
                .asCustom(
                    SessionFilterDialog(parent.context).withTitleRes(R.string.message_search_filter_dialog_title)
                        .withFilterFlag(4)
                        .withStatusAndShops(mViewModel.readStatus.value, mViewModel.items.value)
                        .withCallback { readStatus, shopInfos ->
                            mViewModel.readStatus.value = readStatus
                            (mViewModel.items as MutableLiveData<List<String>>).value =
                                shopInfos.map { shopInfo -> shopInfo.shopId }
                        }).show()
        }
    }
}
