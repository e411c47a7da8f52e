/*
 * Hosts a drawer layout whose side menu leads to the app's other screens, and a child container
 * showing either a company list or a single company's details, along with a cart price button.
 * onCreate installs a custom FragmentFactory on the child manager, picks which child to add from
 * the arguments, and registers a local broadcast receiver for the fragment's whole lifetime.
 * onViewCreated binds the views and the menu adapter, then collects view-model flows. Those flows
 * cache counts and flags in fields and rebuild the menu list. The lateinit drawer, navigationView
 * and adapter are only usable after onViewCreated has assigned them.
 */
package live.dots.ui.companies.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.github.vivchar.rendererrecyclerviewadapter.ViewFinder
import com.github.vivchar.rendererrecyclerviewadapter.ViewRenderer
import com.google.android.material.button.MaterialButton
import com.google.android.material.navigation.NavigationView

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import live.dots.R
import live.dots.model.general.NoticeMessage
import live.dots.model.support.SupportInfo
import live.dots.ui.common.base.BaseDialogFragment
import live.dots.ui.common.base.BaseFragment
import live.dots.ui.common.custom.DotsImageView
import live.dots.ui.common.custom.DotsPriceButton
import live.dots.ui.common.custom.DotsTextView
import live.dots.ui.companies.details.CompanyDetailsFragment
import live.dots.ui.companies.list.CompanyListFragment
import live.dots.ui.models.menu.DrawerMenuItemModel
import live.dots.utils.getDp
import live.dots.utils.toPlayMarket
import live.dots.utils.vibrate
import live.dots.utils.extensions.setRoundedCornerRadius
import live.dots.utils.helpers.KeyboardUtils

/**
 * Passing BaseFragment makes the generated Hilt_MainCompanyFragment superclass extend it; res and
 * appThemeHelper are not declared in this class and are inherited through that chain.
 */
@AndroidEntryPoint(BaseFragment::class)
class MainCompanyFragment : Hilt_MainCompanyFragment(R.layout.fragment_company_main) {

    /**
     * Argument keys read in onCreate; a missing key counts as false.
     */
    companion object {
        const val IS_MONOCOMPANY = "is_monocompany"
        const val IS_USER_CITY_UPDATED = "is_user_city_updated"
    }

    private val viewModel: MainCompanyViewModel by viewModels()
    /**
     * Cached from the view-model flows and read by createMenuItemsList whenever the menu is
     * rebuilt.
     */
    private var unreadNotificationsCount = 0
    private var activeOrdersCount = 0
    private var isCashbackAvailable: Boolean = false
    /**
     * Until the flow emits, chat counts as available, so the support item is shown.
     */
    private var supportInfo = SupportInfo(true, "")
    /**
     * Vertical padding applied to every menu row at bind time; calculateMenuPaddings can enlarge
     * it.
     */
    private var itemPadding = getDp(11)
    /**
     * Updated from shouldShowCartLayout; the cart button is visible only when this and the list
     * child's own state are both true.
     */
    var shouldShowCartButton = false

    /**
     * Only these two actions reach this receiver, because of the filter built in onCreate; it only
     * calls the view model, so it is safe to run while no view exists.
     */
    private val messageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when {
                intent.action == "refresh-user-orders" ->
                    viewModel.saveCityAfterLanguageHasChanged()
                intent.action == "refresh-notifications" ->
                    viewModel.updateUserState()
            }
        }
    }

    /**
     * Must be installed on childFragmentManager before super.onCreate, which may recreate saved
     * child fragments.
     */
    private val factory = ParentFragmentFactory()

    /**
     * Inner class so that its callbacks can reach the outer fragment's drawer, view and
     * shouldShowCartButton.
     */
    inner class ParentFragmentFactory : FragmentFactory() {
        // When the manager recreates children by class name, it would call this; the list and
        // details fragments take constructor callbacks, so they are built here, and any other
        // class falls back to the default no-argument creation.
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
            val fragmentClass = loadFragmentClass(classLoader, className)
            return when (fragmentClass) {
                CompanyListFragment::class.java -> listFragment()
                CompanyDetailsFragment::class.java -> detailFragment()
                else -> super.instantiate(classLoader, className)
            }
        }

        // Callbacks: open the drawer, set the cart button's visibility, and lock or unlock the
        // drawer. For example, if the child reports true but shouldShowCartButton is false, the
        // button is hidden; view?. skips the call when no view exists.
        fun listFragment() = CompanyListFragment(
            { onMenuClick() },
            { shouldShowCartButtonState ->
                view?.findViewById<DotsPriceButton>(R.id.cart_button)?.isVisible = shouldShowCartButtonState
                        && shouldShowCartButton
            },
            { enabled -> drawer.setDrawerLockMode(if (enabled) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED) }
        )

        // Same as the list fragment but without a cart-visibility callback.
        fun detailFragment() = CompanyDetailsFragment(
            { onMenuClick() },
            { enabled -> drawer.setDrawerLockMode(if (enabled) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED) }
        )

        private fun onMenuClick() {
            drawer.openDrawer(GravityCompat.START, true)
        }
    }

    /**
     * Asks for a fresh cart-button state on every view creation; the result arrives later through
     * the shouldShowCartLayout flow.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel.updateShouldShowCartButtonState()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate so that restored children are created by the factory with
        // their callbacks.
        childFragmentManager.fragmentFactory = factory
        super.onCreate(savedInstanceState)

        // Starts disabled, so it does not intercept back presses unless something enables it; it
        // is tied to this fragment's lifecycle.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(false) {
                override fun handleOnBackPressed() {
                    // Disabling itself first lets the re-dispatched back press skip this callback
                    // instead of looping back into it.
                    isEnabled = false
                    activity?.onBackPressed()
                }
            }
        )

        if (arguments?.getBoolean(IS_USER_CITY_UPDATED, false) == true) viewModel.updateUserCity()
        val isMonoCompanyInCity = arguments?.getBoolean(IS_MONOCOMPANY) ?: false
        // Only on first creation; after recreation, the child manager restores the existing child,
        // and adding another would stack a second one.
        if (savedInstanceState == null) resolveNavigation(isMonoCompanyInCity)

        // Registered here and unregistered in onDestroy, so broadcasts are handled even between
        // onDestroyView and onDestroy.
        context?.let { context ->
            val intentFilter = IntentFilter().apply {
                addAction("refresh-user-orders")
                addAction("refresh-notifications")
            }
            LocalBroadcastManager.getInstance(context).registerReceiver(messageReceiver, intentFilter)
        }

        viewModel.checkUpdateApp(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<FragmentContainerView>(R.id.fragment_container)
            .setBackgroundColor(appThemeHelper.backgroundColor)

        view.findViewById<DotsPriceButton>(R.id.cart_button)
            .setButtonTitle(res.getString(R.string.cart_toolbar_title))
        // Assigned here because onPause and the factory callbacks use these lateinit fields.
        drawer = view.findViewById(R.id.drawer_layout)
        navigationView = view.findViewById(R.id.nav_view)
        val display = (requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        // The drawer is 75% of the display width; for example, 1080 px gives 810.
        val navigationViewWidth = display.width.toDouble() * 0.75
        navigationView.layoutParams.width = navigationViewWidth.toInt()
        navigationView.requestLayout()

        val menuRecyclerView = view.findViewById<RecyclerView>(R.id.menu_recycler_view)
        menuRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The adapter must exist before setupObserving, because flow emissions call
        // setupDrawerNavigationView, which uses it.
        adapter = RendererRecyclerViewAdapter().also {
            menuRecyclerView.adapter = it
        }
        adapter.registerRenderer(createMenuItemRenderer())
        // Collectors start before updateUserState, so the state it produces reaches the menu.
        setupObserving()
        setupListeners()
        viewModel.updateUserState()
        KeyboardUtils.forceCloseKeyboard(view)
    }

    override fun onPause() {
        super.onPause()
        // Closes without animation, so the drawer is already shut when the user returns.
        drawer.closeDrawer(GravityCompat.START, false)
    }

    private fun setupListeners() {
        requireView().findViewById<MaterialButton>(R.id.btn_cart).setOnClickListener {
            requireContext().vibrate()
            findNavController().navigate(R.id.mainCompanyFragment_toCartFragment)
        }
    }

    private fun setupObserving() {
        // Each user-state emission rebuilds the whole menu, so the badges show the latest counts.
        viewModel.userState.onEach {
            unreadNotificationsCount = it.unreadNotificationsCount
            activeOrdersCount = it.activeOrdersCount
            setupDrawerNavigationView()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // A null emission is ignored and the previous support info is kept.
        viewModel.supportInfo.onEach { supportInfo ->
            supportInfo?.let {
                this.supportInfo = it
                setupDrawerNavigationView()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.shouldShowNoticeMessage.onEach { showNoticeMessage ->
            showNoticeMessage(showNoticeMessage)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.shouldShowCartLayout.onEach {
            // Only stored; it takes effect the next time the list child invokes the visibility
            // callback.
            it?.let {
                shouldShowCartButton = it
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.prices.onEach { prices ->
            prices?.let {
                val cartButton = requireView().findViewById<DotsPriceButton>(R.id.cart_button)
                // A first value of exactly 0.0 shows only the second value. Otherwise both values
                // are shown.
                if (prices.first == 0.0) {
                    cartButton.setPrices(prices.second)
                } else {
                    cartButton.setPrices(prices.first, prices.second)
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Only stored, without a rebuild; the cashback item appears or disappears at the next
        // userState or supportInfo emission.
        viewModel.isCashbackAvailable.onEach {
            it?.let {
                isCashbackAvailable = it
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.shouldShowUpdateAppPopup.onEach {
            // Both null and false are ignored.
            if (it == true) showUpdateAppPopup()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun showUpdateAppPopup() {
        BaseDialogFragment(
            requireContext(),
            res.getString(R.string.soft_update_title),
            res.getString(R.string.soft_update_description),
            res.getString(R.string.btn_update_text),
            res.getString(R.string.soft_update_postpone_btn),
            { dialog, _ ->
                dialog.dismiss()
                startActivity(toPlayMarket())
            },
            { dialog, _ ->
                dialog.dismiss()
            }
        ).show()
    }

    /**
     * A dialog is shown only when the flag is true and the message is non-null; a null title or
     * text becomes an empty string.
     */
    private fun showNoticeMessage(showMessage: Pair<Boolean, NoticeMessage>?) {
        if (showMessage?.first == true) {
            showMessage.second?.let { noticeMessage ->
                BaseDialogFragment(
                    requireContext(),
                    title = noticeMessage.title.orEmpty(),
                    message = noticeMessage.message.orEmpty(),
                    positiveButtonTitle = res.getString(R.string.general_close),
                    onPositiveButtonClick = { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                    },
                    onNegativeButtonClick = null,
                    negativeButtonTitle = null,
                ).show()
            }
        }
    }

    private fun resolveNavigation(isMonoCompanyInCity: Boolean) {
        // A single company in the city opens its details directly; otherwise the list is shown.
        if (isMonoCompanyInCity) {
            openFragment { factory.detailFragment() }
        } else {
            openFragment { factory.listFragment() }
        }
    }

    private fun openFragment(createFragment: () -> Fragment) {
        // Uses add rather than replace and does not put the transaction on the back stack; commit
        // runs asynchronously.
        childFragmentManager.beginTransaction().apply {
            add(R.id.fragment_container, createFragment())
        }.commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors the registration in onCreate; if there is no context, nothing is unregistered.
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(messageReceiver)
        }
    }

    /**
     * Reading these fields before onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: RendererRecyclerViewAdapter
    private lateinit var navigationView: NavigationView
    lateinit var drawer: DrawerLayout

    private fun setupDrawerNavigationView() {
        navigationView.setupWithNavController(findNavController())
        navigationView.setBackgroundColor(appThemeHelper.primaryColor)
        val items = createMenuItemsList()
        // Paddings are computed before setItems, so every row rebound by notifyDataSetChanged uses
        // the new itemPadding.
        calculateMenuPaddings(items.size)
        adapter.setItems(items)
        adapter.notifyDataSetChanged()
    }

    // Spreads the free screen height over the menu items as extra vertical padding
    private fun calculateMenuPaddings(itemsMenuCount: Int) {
        // Finds the first bound menu row in the view tree; while the list is still empty, it is
        // null and itemPadding keeps its previous value.
        val itemMenuContainer = requireView().findViewById<LinearLayout>(R.id.item_menu_container)
        if (itemMenuContainer == null) {
            return
        }
        val menuImage = requireView().findViewById<ImageView>(R.id.menu_image)
        val spaceAboveImage = requireView().findViewById<Space>(R.id.space_above_image)
        val spaceUnderImage = requireView().findViewById<Space>(R.id.space_under_image)

        val displayHeight = (requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.height
        displayHeight.let {
            // Example: display 2000, row height 100 with 9 items gives 900; image 300 and spaces
            // 50 and 50 give free space 2000-900-300-100 = 700. The measured row height already
            // includes that row's current padding.
            val freeSpace = displayHeight - itemMenuContainer.height * itemsMenuCount -
                    menuImage.height - spaceAboveImage.height - spaceUnderImage.height
            // With no positive free space, the image and the lower space are hidden and
            // itemPadding is left unchanged.
            menuImage.isVisible = freeSpace > 0
            spaceUnderImage.isVisible = freeSpace > 0
            if (freeSpace > 0) {
                // Halved because the padding is applied to both top and bottom. Integer division,
                // so 700/9/2 = 38. The item count is at least 7 here, so it is never zero.
                val menuPadding = freeSpace / itemsMenuCount / 2
                itemPadding = itemMenuContainer.paddingTop + menuPadding
            }
        }
    }


    private fun createMenuItemsList(): List<DrawerMenuItemModel> {
        // A count of zero becomes an empty badge, which the renderer hides.
        val activeOrders = if (activeOrdersCount == 0) "" else activeOrdersCount.toString()
        val unreadNotifications = if (unreadNotificationsCount == 0) "" else unreadNotificationsCount.toString()

        val profileItem = DrawerMenuItemModel(
            R.id.mainCompanyFragment_toProfileFragment,
            R.string.menu_profile,
            R.drawable.ic_account_menu,
            ""
        )

        val addressesItem =
            DrawerMenuItemModel(
                R.id.mainCompanyFragment_toAddressListFragment,
                R.string.menu_addresses,
                R.drawable.ic_location_menu, ""
            )

        val cashbackItem = DrawerMenuItemModel(
            R.id.mainCompanyFragment_toCashbackHistoryFragment,
            R.string.menu_cashback,
            R.drawable.ic_cashback_menu,
            ""
        )

        val activeOrdersItem =
            DrawerMenuItemModel(
                R.id.mainCompanyFragment_toActiveOrdersFragment,
                R.string.menu_orders,
                R.drawable.ic_bag_menu,
                activeOrders
            )

        val ordersHistoryItem =
            DrawerMenuItemModel(
                R.id.mainCompanyFragment_toOrdersHistoryFragment,
                R.string.menu_archived_orders,
                R.drawable.ic_time_menu,
                ""
            )

        val notificationItem = DrawerMenuItemModel(
            R.id.mainCompanyFragment_toNotificationsFragment,
            R.string.menu_notifications,
            R.drawable.ic_notifications_menu,
            unreadNotifications
        )

        val supportItem = DrawerMenuItemModel(
            R.id.mainCompanyFragment_toSupportFragment,
            R.string.menu_support,
            R.drawable.ic_support_menu,
            ""
        )

        val settingsItem = DrawerMenuItemModel(
            R.id.mainCompanyFragment_toSettingsFragment,
            R.string.menu_settings,
            R.drawable.ic_settings_menu,
            ""
        )

        val aboutItem = DrawerMenuItemModel(
            R.id.mainCompanyFragment_toAboutFragment,
            R.string.menu_about,
            R.drawable.ic_info_menu,
            ""
        )

        // Seven items are always present; cashback and support are conditional, and the order is
        // fixed.
        val itemList = arrayListOf<DrawerMenuItemModel>()
        itemList.add(profileItem)
        itemList.add(addressesItem)
        if (isCashbackAvailable) itemList.add(cashbackItem)
        itemList.add(activeOrdersItem)
        itemList.add(ordersHistoryItem)
        itemList.add(notificationItem)
        // Support is shown when chat is available, or when chat is unavailable but a phone number
        // is set; for example, SupportInfo(false, "") hides it.
        if (supportInfo.isChatAvailable.not()) {
            if (supportInfo.supportPhone.isNullOrEmpty().not()) {
                itemList.add(supportItem)
            }
        } else {
            itemList.add(supportItem)
        }
        itemList.add(settingsItem)
        itemList.add(aboutItem)

        return itemList
    }

    private fun createMenuItemRenderer(): ViewRenderer<DrawerMenuItemModel, ViewFinder> {
        return ViewRenderer(
            R.layout.item_menu,
            DrawerMenuItemModel::class.java
        ) { item, viewFinder, _ ->
            with(viewFinder) {
                // Binds one row; runs again on every notifyDataSetChanged.
                find<DotsImageView>(R.id.img_menu).setElementImage(item.image)
                val menuTextView: DotsTextView = find(R.id.text_title)
                menuTextView.setElementText(res.getString(item.name))
                val menuTextViewBadge: TextView = find(R.id.text_badge)
                // An empty badge string hides the badge view.
                menuTextViewBadge.isVisible = item.badge.isNotEmpty()
                menuTextViewBadge.text = item.badge
                menuTextViewBadge.setTextColor(appThemeHelper.elementTextColor)
                menuTextViewBadge.setRoundedCornerRadius(appThemeHelper.accentColor)
                // Top and bottom padding are taken from itemPadding at bind time, not when the
                // renderer is created.
                find<LinearLayout>(R.id.item_menu_container).let { container ->
                    container.setPadding(
                        0,
                        itemPadding,
                        0, itemPadding
                    )
                    container.setOnClickListener {
                        // Navigates by the item's action id from this fragment's nav controller.
                        findNavController().navigate(item.navigationId)

                    }
                }
            }
        }
    }
}
