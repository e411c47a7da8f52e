/*
 * Shows the user's notifications in a list with swipe-to-refresh, an empty placeholder and a
 * signed-out placeholder, all driven by NotificationsViewModel. onViewCreated builds the adapter
 * and then launches collectors on the view model's view state, timezone and auth flows; the auth
 * collector requests the notification list once the user is known to be signed in. A local
 * broadcast with the action "refresh-notifications" and the swipe gesture both go through
 * viewModel.onRefresh. The back button and the toolbar back arrow share one routine that chooses
 * the target screen based on how the fragment was opened.
 */
package live.dots.ui.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.github.vivchar.rendererrecyclerviewadapter.ViewFinder
import com.github.vivchar.rendererrecyclerviewadapter.ViewRenderer
import dagger.hilt.android.AndroidEntryPoint
import java.sql.Timestamp
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import live.dots.R
import live.dots.analytic.AnalyticEvent
import live.dots.analytic.AnalyticManager
import live.dots.ui.common.ViewState
import live.dots.ui.common.base.BaseFragment
import live.dots.ui.common.custom.DotsAnimationView
import live.dots.ui.common.custom.DotsConfirmButton
import live.dots.ui.common.custom.DotsDividerView
import live.dots.ui.common.custom.DotsGeneralToolbar
import live.dots.ui.common.custom.DotsTextView
import live.dots.ui.models.notification.UserNotificationModel
import live.dots.utils.dateToString
import live.dots.utils.extensions.setRoundedCorners
import live.dots.utils.helpers.ImageHelper

@AndroidEntryPoint(BaseFragment::class)
class NotificationsFragment :
    Hilt_NotificationsFragment(
        R.layout.fragment_notifications,
),
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created in onViewCreated. Its renderer must be registered before any ViewState.Data items
     * are set, or the rows have no layout to bind to.
     */
    private lateinit var adapter: RendererRecyclerViewAdapter
    @Inject
    lateinit var analyticManager: AnalyticManager

    @Inject
    lateinit var  imageHelper: ImageHelper

    /**
     * Set in onCreate when the fragment's arguments carry "arg_navigation". Only onBackPressed
     * reads it.
     */
    private var isFromPushNotification = false
    private val viewModel: NotificationsViewModel by viewModels()
    /**
     * Updated by the timezone collector and passed to dateToString for every row. Rows bound
     * before the first emission use the initial value.
     */
    private var timezone = ""
    /**
     * Lives from onCreate to onDestroy, so it outlasts the view. It only asks the view model to
     * refresh, and the view-scoped collectors apply the result.
     */
    private val messageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.onRefresh()
        }
    }
    /**
     * Read again on every access from the hosting activity's launch intent. It is true only when
     * the extras hold the string "1" under "showMessageNotificationInActiveApp". Missing extras, a
     * missing key or any other value give false.
     */
    private val isFromFcm: Boolean
        get() {
            if (activity?.intent?.extras != null &&
                activity?.intent?.extras!!.getString("showMessageNotificationInActiveApp") == "1"
            ) {
                return true
            }
            return false
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The null check comes first because requireArguments throws when there are no arguments.
        if(arguments != null) {
            if (requireArguments().getString("arg_navigation") != null)
                isFromPushNotification = true
        }
        // The callback is tied to this fragment's lifecycle and created enabled. While the
        // fragment is at least started, the system back action runs onBackPressed here instead of
        // the default pop.
        activity?.onBackPressedDispatcher?.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            })
        // This registration is paired with the unregister call in onDestroy.
        context?.let {
            val intentFilter = IntentFilter()
            intentFilter.addAction("refresh-notifications")
            LocalBroadcastManager.getInstance(it).registerReceiver(messageReceiver, intentFilter)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<SwipeRefreshLayout>(R.id.layoutRefresh).setOnRefreshListener(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.layoutRefresh).setProgressBackgroundColorSchemeColor(appThemeHelper.getBackgroundColor())
        requireView().findViewById<SwipeRefreshLayout>(R.id.layoutRefresh).setColorSchemeColors(appThemeHelper.getPrimaryColor())
        requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(requireContext())
        // A new adapter is built for each view instance, because the RecyclerView is recreated
        // along with the view.
        adapter = RendererRecyclerViewAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        adapter.registerRenderer(createNotificationRenderer())
        requireView().findViewById<RecyclerView>(R.id.recyclerview).setBackgroundColor(appThemeHelper.getBackgroundColor())

        // checkIsAuth runs last, after the collectors have been launched. The isAuth collector is
        // what triggers loading the notifications.
        setupView()
        setupObserving()
        setupListeners()
        viewModel.checkIsAuth()
    }
    private fun setupObserving() {
        // A Data state replaces the whole list and stops the refresh spinner. It also toggles the
        // placeholder: with an empty list layout_empty shows and the RecyclerView hides, and with
        // three items it is the other way round. An Error state opens a dialog. Other states
        // change only the progress overlay.
        viewModel.viewState.onEach { state ->
            when (state) {
                is ViewState.Data -> {
                    adapter.setItems(state.data)
                    adapter.notifyDataSetChanged()
                    requireView().findViewById<SwipeRefreshLayout>(R.id.layoutRefresh).setRefreshing(false)
                    requireView().findViewById<View>(R.id.layout_empty).isVisible = state.data.isEmpty()
                    requireView().findViewById<RecyclerView>(R.id.recyclerview).isVisible = state.data.isNotEmpty()
                }
                is ViewState.Error -> {
                    showErrorDialog(state.error)
                }
                else -> Unit
            }
            // This runs for every state, so the progress overlay hides as soon as any state other
            // than Loading arrives.
            requireView().findViewById<FrameLayout>(R.id.progress).isVisible = state is ViewState.Loading
        }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.timezone
            .onEach {
                timezone = it
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.isAuth
            .onEach {
                // The value is compared with true and false because it may be null. With null,
                // nothing is fetched and the signed-out layout stays hidden. With true, the list
                // is fetched. With false, only the signed-out layout shows.
                if(it == true) {
                    viewModel.getUserNotifications(false)
                }
                requireView().findViewById<View>(R.id.layout_not_auth).isVisible = it == false
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
    private fun setupListeners() {
        requireView().findViewById<DotsGeneralToolbar>(R.id.toolbar).setOnBackClick {
            onBackPressed()
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.layoutRefresh)?.setOnRefreshListener(this)
        requireView().findViewById<DotsConfirmButton>(R.id.btn_to_profile).setOnClick {
            findNavController().navigate(R.id.notificationsFragment_toProfileFragment)
        }
    }
    private fun onBackPressed(){
        when {
            // A fragment opened from a push, either by argument or through the activity intent
            // flag, goes back to the main company screen and passes the view model's isMonoCompany
            // flag. Otherwise the navigation stack is popped.
            isFromPushNotification || isFromFcm -> {
                val bundle = bundleOf(
                    "is_monocompany" to viewModel.isMonoCompany
                )
                findNavController().navigate(R.id.notificationsFragment_toMainCompanyFragment, bundle)
            }
            !isFromPushNotification -> findNavController().navigateUp()
        }
    }

    private fun setupView() {
        requireView().findViewById<LinearLayout>(R.id.container_layout).setBackgroundColor(appThemeHelper.getBackgroundColor())
        requireView().findViewById<DotsGeneralToolbar>(R.id.toolbar).setToolbarTitle(res.getString(R.string.menu_notifications))
        requireView().findViewById<View>(R.id.layout_empty).setBackgroundColor(appThemeHelper.getBackgroundColor())
        requireView().findViewById<DotsAnimationView>(R.id.img_empty).setAnimation(R.raw.notifications)
        requireView().findViewById<DotsTextView>(R.id.text_empty_title).text = res.getString(R.string.empty_title)
        requireView().findViewById<DotsTextView>(R.id.text_empty_description).text = res.getString(R.string.notifications_empty_list)

        requireView().findViewById<View>(R.id.layout_not_auth).setBackgroundColor(appThemeHelper.getBackgroundColor())
        requireView().findViewById<DotsTextView>(R.id.text_not_auth).text = res.getString(R.string.notifications_not_auth_description)
        requireView().findViewById<DotsTextView>(R.id.text_not_auth_title).text = res.getString(R.string.not_auth_title)
        requireView().findViewById<DotsConfirmButton>(R.id.btn_to_profile).text = res.getString(R.string.not_auth_btn)
    }

    /**
     * Binds one UserNotificationModel to item_notification each time a row is shown. It reads the
     * current timezone at bind time, so rows bound later use the latest value.
     */
    private fun createNotificationRenderer() =
        ViewRenderer<UserNotificationModel, ViewFinder>(R.layout.item_notification, UserNotificationModel::class.java) { model, finder, _ ->
            finder.find<ImageView>(R.id.image_notification).apply {
                imageHelper.loadImage(this, model.image, requireContext())
            }
            finder.find<ConstraintLayout>(R.id.container)
                .setRoundedCorners(appThemeHelper.getBlockColor())
            finder.setText(R.id.text_order_number, model.title)
            finder.setText(R.id.text_order_info, model.text)
            // sentAt is multiplied by 1000 to build a millisecond Timestamp. For example,
            // 1_700_000_000 becomes 1_700_000_000_000. The result is then formatted as
            // hours:minutes followed by day.month.year in the collected timezone.
            finder.setText(R.id.text_order_date, dateToString(Timestamp(model.sentAt * 1000L), "HH:mm dd.MM.yyyy", timezone))
            finder.find<TextView>(R.id.text_is_read).apply {
                setRoundedCorners(appThemeHelper.getAccentColor())
                // The badge shows only for notifications that have not been read.
                isVisible = !model.isRead
            }
            finder.find<DotsDividerView>(R.id.divider_view).apply {
                // The divider and the details button both depend on the same rule: a non-null,
                // non-empty orderId.
                isVisible = !model.orderId.isNullOrEmpty()
            }
            finder.find<DotsTextView>(R.id.btn_details).apply {
                text = res.getString(R.string.notification_btn_details)
                isVisible = !model.orderId.isNullOrEmpty()

                val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_details)
                // Inside apply, this is the text view, so the tint comes from the text view's own
                // appThemeHelper and its main text color.
                drawable?.setTint(this.appThemeHelper.getMainTextColor())
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)

                // A tap logs TapNotificationCard first and then opens the order screen, with the
                // orderId passed as "arg_order_id".
                if(!model.orderId.isNullOrEmpty()) {
                    setOnClickListener {
                        analyticManager.logEvent(AnalyticEvent.TapNotificationCard)
                        val bundle = bundleOf("arg_order_id" to model.orderId)
                        findNavController().navigate(R.id.notificationsFragment_toOrderFragment, bundle)
                    }
                }
            }
        }

    /**
     * The spinner that the swipe started is turned off only when the next Data state arrives.
     */
    override fun onRefresh() {
        viewModel.onRefresh()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here matches the registration in onCreate, so the receiver stays active
        // exactly as long as the fragment.
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(messageReceiver) }
    }

}
