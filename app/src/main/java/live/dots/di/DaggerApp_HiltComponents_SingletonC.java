/*
 * Wires the app's object graph. A root component holds lazily built, once-only providers for
 * storage, database, networking, repositories and helpers. Child components for retained activity
 * state, activities, fragments, views, view models and services reach those providers through a
 * back-reference to the root. Builder, which needs an ApplicationContextModule, creates the root.
 * Children are then made through the builder methods, and objects are filled through the inject
 * methods. Each SwitchingProvider maps an integer id to one construction call and fetches its
 * inputs through the component's own provider fields, so shared objects are built only once.
 * CurrencyHelper and CheckoutSocketManager are made fresh on every request.
 */
package live.dots.di;

import android.app.Activity;
import android.app.Service;
import android.content.res.Resources;
import android.view.View;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import live.dots.analytic.AnalyticManager;
import live.dots.data.FcmMessagingService;
import live.dots.data.FcmMessagingService_MembersInjector;
import live.dots.database.AppDatabase;
import live.dots.database.dao.CartItemDao;
import live.dots.database.dao.CityDao;
import live.dots.database.dao.CompanyDao;
import live.dots.database.dao.ItemsDao;
import live.dots.database.dao.OrderReviewDao;
import live.dots.database.dao.UserStateDao;
import live.dots.local.LocalStorageService;
import live.dots.network.ApiService;
import live.dots.repository.AddressRepository;
import live.dots.repository.AppRepository;
import live.dots.repository.CartRepository;
import live.dots.repository.CheckoutRepository;
import live.dots.repository.CompaniesRepository;
import live.dots.repository.ItemsRepository;
import live.dots.repository.OrderRepository;
import live.dots.repository.UserRepository;
import live.dots.ui.about.AboutViewModel;
import live.dots.ui.about.AboutViewModel_HiltModules_KeyModule_ProvideFactory;
import live.dots.ui.address.base.BaseAddressFragment;
import live.dots.ui.address.base.BaseAddressViewModel;
import live.dots.ui.address.base.BaseAddressViewModel_HiltModules_KeyModule_ProvideFactory;
import live.dots.ui.address.checkout.CreateNewAddressViewModel;
import live.dots.ui.address.checkout.CreateNewAddressViewModel_HiltModules_KeyModule_ProvideFactory;
import live.dots.ui.address.edit.AddressEditViewModel;
import live.dots.ui.address.edit.AddressEditViewModel_HiltModules_KeyModule_ProvideFactory;
import live.dots.ui.address.list.AddressListFragment;
import live.dots.ui.address.list.AddressListFragment_MembersInjector;
import live.dots.ui.address.list.AddressListViewModel;
import live.dots.ui.address.list.AddressListViewModel_HiltModules_KeyModule_ProvideFactory;
import live.dots.ui.address.manual.ManualEditAddressFragment;
import live.dots.ui.address.manual.ManualEditAddressViewModel;
import live.dots.ui.address.manual.ManualEditAddressViewModel_HiltModules_KeyModule_ProvideFactory;
import live.dots.ui.address.validation.AddressDetailsInteractor;
import live.dots.ui.cart.CartFragment;
import live.dots.ui.cart.CartFragment_MembersInjector;
import live.dots.ui.cart.CartViewModel;
import live.dots.ui.cart.CartViewModel_HiltModules_KeyModule_ProvideFactory;
import live.dots.ui.cashback.CashbackHistoryFragment;
import live.dots.ui.cashback.CashbackHistoryFragment_MembersInjector;
import live.dots.ui.cashback.CashbackHistoryViewModel;
import live.dots.ui.cashback.CashbackHistoryViewModel_HiltModules_KeyModule_ProvideFactory;
import live.dots.ui.city.CityListFragment;
import live.dots.ui.city.CityListViewModel;
import live.dots.ui.city.CityListViewModel_HiltModules_KeyModule_ProvideFactory;
import live.dots.ui.common.CompanyRatingView;
import live.dots.ui.common.CompanyRatingView_MembersInjector;
import live.dots.ui.common.base.BaseBottomSheetDialogFragment;
import live.dots.ui.common.base.BaseBottomSheetDialogFragment_MembersInjector;
import live.dots.ui.common.base.BaseFragment;
import live.dots.ui.common.base.BaseFragment_MembersInjector;
import live.dots.ui.common.custom.DotsAddressToolbar;
import live.dots.ui.common.custom.DotsAddressToolbar_MembersInjector;
import live.dots.ui.common.custom.DotsAnimationView;
import live.dots.ui.common.custom.DotsAnimationView_MembersInjector;
import live.dots.ui.common.custom.DotsCashbackEditText;
import live.dots.ui.common.custom.DotsCashbackEditText_MembersInjector;
import live.dots.ui.common.custom.DotsConfirmButton;
import live.dots.ui.common.custom.DotsConfirmButton_MembersInjector;
import live.dots.ui.common.custom.DotsDetailsButton;
import live.dots.ui.common.custom.DotsDetailsButton_MembersInjector;
import live.dots.ui.common.custom.DotsDividerView;
import live.dots.ui.common.custom.DotsDividerView_MembersInjector;
import live.dots.ui.common.custom.DotsEditText;
import live.dots.ui.common.custom.DotsEditText_MembersInjector;
import live.dots.ui.common.custom.DotsFilter;
import live.dots.ui.common.custom.DotsFilter_MembersInjector;
import live.dots.ui.common.custom.DotsGeneralToolbar;
import live.dots.ui.common.custom.DotsGeneralToolbar_MembersInjector;
import live.dots.ui.common.custom.DotsHorizontalCounter;
import live.dots.ui.common.custom.DotsHorizontalCounter_MembersInjector;
import live.dots.ui.common.custom.DotsImageView;
import live.dots.ui.common.custom.DotsImageView_MembersInjector;
import live.dots.ui.common.custom.DotsModifierCounter;
import live.dots.ui.common.custom.DotsModifierCounter_MembersInjector;
import live.dots.ui.common.custom.DotsPriceButton;
import live.dots.ui.common.custom.DotsPriceButton_MembersInjector;
import live.dots.ui.common.custom.DotsProgressBar;
import live.dots.ui.common.custom.DotsProgressBar_MembersInjector;
import live.dots.ui.common.custom.DotsTabLayout;
import live.dots.ui.common.custom.DotsTabLayout_MembersInjector;
import live.dots.ui.common.custom.DotsTextView;
import live.dots.ui.common.custom.DotsTextView_MembersInjector;
import live.dots.ui.common.custom.DotsVerticalCounter;
import live.dots.ui.common.custom.DotsVerticalCounter_MembersInjector;
import live.dots.ui.common.skeleton.CashbackTransactionSkeleton;
import live.dots.ui.common.skeleton.CashbackTransactionSkeleton_MembersInjector;
import live.dots.ui.common.skeleton.CashbackViewSkeleton;
import live.dots.ui.common.skeleton.CashbackViewSkeleton_MembersInjector;
import live.dots.ui.common.skeleton.DarkFilterSkeleton;
import live.dots.ui.common.skeleton.DarkFilterSkeleton_MembersInjector;
import live.dots.ui.common.skeleton.DarkImageSkeleton;
import live.dots.ui.common.skeleton.DarkImageSkeleton_MembersInjector;
import live.dots.ui.common.skeleton.ItemSkeleton;
import live.dots.ui.common.skeleton.ItemSkeleton_MembersInjector;
import live.dots.ui.common.skeleton.LightFilterSkeleton;
import live.dots.ui.common.skeleton.LightFilterSkeleton_MembersInjector;
import live.dots.ui.common.skeleton.MarkerSkeleton;
import live.dots.ui.common.skeleton.MarkerSkeleton_MembersInjector;
import live.dots.ui.companies.CompaniesInteractor;
import live.dots.ui.companies.ItemsInteractor;
import live.dots.ui.companies.bottominfo.PromotionBottomFragment;
import live.dots.ui.companies.bottominfo.PromotionBottomFragment_MembersInjector;
import live.dots.ui.companies.bottominfo.filters.FiltersBottomFragment;
import live.dots.ui.companies.bottominfo.filters.FiltersBottomFragment_MembersInjector;
import live.dots.ui.companies.bottominfo.filters.FiltersBottomViewModel;
import live.dots.ui.companies.bottominfo.filters.FiltersBottomViewModel_HiltModules_KeyModule_ProvideFactory;
import live.dots.ui.companies.bottominfo.item.ItemBottomFragment;
import live.dots.ui.companies.bottominfo.item.ItemBottomFragment_MembersInjector;
import live.dots.ui.companies.bottominfo.item.ItemBottomViewModel;
import live.dots.ui.companies.bottominfo.item.ItemBottomViewModel_HiltModules_KeyModule_ProvideFactory;
import live.dots.ui.companies.bottominfo.rating.RatingBottomFragment;
import live.dots.ui.companies.bottominfo.rating.RatingBottomFragment_MembersInjector;
import live.dots.ui.companies.bottominfo.rating.RatingBottomViewModel;
import live.dots.ui.companies.bottominfo.rating.RatingBottomViewModel_HiltModules_KeyModule_ProvideFactory;
import live.dots.ui.companies.details.CompanyDetailViewModel;
import live.dots.ui.companies.details.CompanyDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import live.dots.ui.companies.details.CompanyDetailsFragment;
import live.dots.ui.companies.details.CompanyDetailsFragment_MembersInjector;
import live.dots.ui.companies.details.map.CompanyMapFragment;
import live.dots.ui.companies.details.map.CompanyMapViewModel;
import live.dots.ui.companies.details.map.CompanyMapViewModel_HiltModules_KeyModule_ProvideFactory;
import live.dots.ui.companies.list.CompanyListFragment;
import live.dots.ui.companies.list.CompanyListFragment_MembersInjector;
import live.dots.ui.companies.list.CompanyListViewModel;
import live.dots.ui.companies.list.CompanyListViewModel_HiltModules_KeyModule_ProvideFactory;
import live.dots.ui.companies.main.MainCompanyFragment;
import live.dots.ui.companies.main.MainCompanyViewModel;
import live.dots.ui.companies.main.MainCompanyViewModel_HiltModules_KeyModule_ProvideFactory;
import live.dots.ui.companies.search.CompanySearchFragment;
import live.dots.ui.companies.search.CompanySearchFragment_MembersInjector;
import live.dots.ui.companies.search.CompanySearchViewModel;
import live.dots.ui.companies.search.CompanySearchViewModel_HiltModules_KeyModule_ProvideFactory;
import live.dots.ui.complete.OrderCompleteFragment;
import live.dots.ui.complete.OrderCompleteFragment_MembersInjector;
import live.dots.ui.complete.review.ReviewCompleteFragment;
import live.dots.ui.complete.review.ReviewCompleteFragment_MembersInjector;
import live.dots.ui.intro.IntroFragment;
import live.dots.ui.intro.IntroViewModel;
import live.dots.ui.intro.IntroViewModel_HiltModules_KeyModule_ProvideFactory;
import live.dots.ui.main.MainActivity;
import live.dots.ui.main.MainActivity_MembersInjector;
import live.dots.ui.map.MapFragment;
import live.dots.ui.map.MapFragment_MembersInjector;
import live.dots.ui.map.MapViewModel;
import live.dots.ui.map.MapViewModel_HiltModules_KeyModule_ProvideFactory;
import live.dots.ui.notifications.NotificationsFragment;
import live.dots.ui.notifications.NotificationsFragment_MembersInjector;
import live.dots.ui.notifications.NotificationsViewModel;
import live.dots.ui.notifications.NotificationsViewModel_HiltModules_KeyModule_ProvideFactory;
import live.dots.ui.orders.active.ActiveOrdersFragment;
import live.dots.ui.orders.active.ActiveOrdersViewModel;
import live.dots.ui.orders.active.ActiveOrdersViewModel_HiltModules_KeyModule_ProvideFactory;
import live.dots.ui.orders.cancel.CancelOrderFragment;
import live.dots.ui.orders.cancel.CancelOrderViewModel;
import live.dots.ui.orders.cancel.CancelOrderViewModel_HiltModules_KeyModule_ProvideFactory;
import live.dots.ui.orders.checkout.CheckoutFragment;
import live.dots.ui.orders.checkout.CheckoutFragment_MembersInjector;
import live.dots.ui.orders.checkout.CheckoutSocketManager;
import live.dots.ui.orders.checkout.CheckoutViewModel;
import live.dots.ui.orders.checkout.CheckoutViewModel_HiltModules_KeyModule_ProvideFactory;
import live.dots.ui.orders.checkout.helpers.CheckoutInteractor;
import live.dots.ui.orders.details.OrderFragment;
import live.dots.ui.orders.details.detail.OrderDetailViewModel;
import live.dots.ui.orders.details.detail.OrderDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import live.dots.ui.orders.details.detail.OrderDetailsFragment;
import live.dots.ui.orders.details.detail.OrderDetailsFragment_MembersInjector;
import live.dots.ui.orders.history.HistoryOrdersFragment;
import live.dots.ui.orders.history.HistoryOrdersViewModel;
import live.dots.ui.orders.history.HistoryOrdersViewModel_HiltModules_KeyModule_ProvideFactory;
import live.dots.ui.orders.pay.PaymentMethodFragment;
import live.dots.ui.orders.pay.PaymentMethodFragment_MembersInjector;
import live.dots.ui.orders.review.OrderReviewViewModel;
import live.dots.ui.orders.review.OrderReviewViewModel_HiltModules_KeyModule_ProvideFactory;
import live.dots.ui.orders.review.addComment.OrderReviewFragment;
import live.dots.ui.orders.review.base.BaseOrderReviewFragment;
import live.dots.ui.orders.tracking.CourierTrackingFragment;
import live.dots.ui.orders.tracking.CourierTrackingViewModel;
import live.dots.ui.orders.tracking.CourierTrackingViewModel_HiltModules_KeyModule_ProvideFactory;
import live.dots.ui.profile.ProfileFragment;
import live.dots.ui.profile.ProfileViewModel;
import live.dots.ui.profile.ProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import live.dots.ui.profile.confirm.PhoneConfirmBottomFragment;
import live.dots.ui.profile.confirm.PhoneConfirmBottomViewModel;
import live.dots.ui.profile.confirm.PhoneConfirmBottomViewModel_HiltModules_KeyModule_ProvideFactory;
import live.dots.ui.settings.SettingsFragment;
import live.dots.ui.settings.SettingsViewModel;
import live.dots.ui.settings.SettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import live.dots.ui.splash.SplashFragment;
import live.dots.ui.splash.SplashViewModel;
import live.dots.ui.splash.SplashViewModel_HiltModules_KeyModule_ProvideFactory;
import live.dots.ui.support.SupportFragment;
import live.dots.ui.support.SupportFragment_MembersInjector;
import live.dots.ui.support.SupportViewModel;
import live.dots.ui.support.SupportViewModel_HiltModules_KeyModule_ProvideFactory;
import live.dots.ui.update.ForceUpdateActivity;
import live.dots.ui.update.ForceUpdateActivity_MembersInjector;
import live.dots.utils.NotificationUtils;
import live.dots.utils.UserSessionHelper;
import live.dots.utils.helpers.AppThemeHelper;
import live.dots.utils.helpers.CurrencyHelper;
import live.dots.utils.helpers.ImageHelper;
import live.dots.utils.helpers.schedulers.CompanyScheduleHelper;
import live.dots.utils.helpers.schedulers.PromotionScheduleHelper;

import okhttp3.OkHttpClient;

/**
 * Unchecked and raw-type warnings are silenced for two reasons. Each SwitchingProvider casts its
 * result to T without a check. The view-model map also casts typed providers to the raw Provider
 * so they fit into a Provider<ViewModel> slot.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public final class DaggerApp_HiltComponents_SingletonC extends App_HiltComponents.SingletonC {
  // Kept after construction because several switch cases read it whenever they build. The
  // DataStore, AppDatabase, OkHttpClient, AnalyticManager and NotificationUtils cases pull the
  // application Context out of it, and many view-model cases pull the Application.
  private final ApplicationContextModule applicationContextModule;

  // Self-reference handed to every SwitchingProvider and child builder. Holding it means provider
  // lookups go through this instance's fields at get() time, not at wiring time.
  private final DaggerApp_HiltComponents_SingletonC singletonC = this;

  // DataStore built from the application Context (id 2). LocalStorageService is its only reader in
  // this file, so everything else reaches stored preferences through that service rather than
  // through the DataStore directly.
  private Provider<DataStore<Preferences>> provideDataStoreProvider;

  // The most widely shared binding. Repositories, OkHttpClient, UserSessionHelper, AppThemeHelper,
  // every CurrencyHelper, several fragments and most view models take it, so all of them see one
  // instance backed by the single DataStore above.
  private Provider<LocalStorageService> provideLocalStorageServiceProvider;

  // One AppDatabase for the component. It feeds UserSessionHelper and every DAO binding, so all
  // DAO objects come from this same database object.
  private Provider<AppDatabase> provideAppDataBaseProvider;

  // Gson has no inputs (id 7). Repositories, helpers, two view models and each fresh
  // CheckoutSocketManager share it.
  private Provider<Gson> provideGsonProvider;

  // Read only by the OkHttpClient case, so it is first built when the HTTP client is first
  // requested, not before.
  private Provider<UserSessionHelper> provideUserSessionHelperProvider;

  // Read only by the ApiService case. The client is configured from LocalStorageService, the
  // application Context and UserSessionHelper.
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  // Built from the shared OkHttpClient. AppRepository and most other repositories reach the
  // network through this one instance.
  private Provider<ApiService> provideApiServiceProvider;

  // Set on App itself and passed to the intro, main company, settings and splash view models.
  private Provider<AppRepository> provideAppRepositoryProvider;

  // Injected into every activity, fragment, view and service handled in this file, so all of them
  // read theme state from one object.
  private Provider<AppThemeHelper> provideAppThemeHelperProvider;

  // Resources built with no arguments (id 9). AppThemeHelper is its only consumer.
  private Provider<Resources> provideResourcesProvider;

  // Built from the application Context alone. Many fragments, view models and CheckoutInteractor
  // share it.
  private Provider<AnalyticManager> provideAnalyticManagerProvider;

  // Depends on AppThemeHelper, so the first request for it also builds the theme helper and that
  // helper's inputs.
  private Provider<ImageHelper> provideImageHelperProvider;

  // Shared by OrderRepository, CartRepository and ItemsInteractor, so cart rows are read and
  // written through one DAO object.
  private Provider<CartItemDao> provideCartItemDaoProvider;

  // Used only by OrderRepository.
  private Provider<OrderReviewDao> provideOrderReviewDaoProvider;

  // Combines ApiService, CartItemDao, OrderReviewDao and LocalStorageService. The order-related
  // view models (active, cancel, tracking, history, detail and review) take it.
  private Provider<OrderRepository> provideOrderRepositoryProvider;

  // Used only by AddressRepository.
  private Provider<CityDao> provideCityDaoProvider;

  // Also an input to CompaniesRepository and AddressDetailsInteractor. Building either of those
  // builds this first if it is not yet cached.
  private Provider<AddressRepository> provideAddressRepositoryProvider;

  // Wraps AddressRepository alone. The address edit, base, create-new and manual-edit view models
  // take it.
  private Provider<AddressDetailsInteractor> provideAddressDetailsInteractorProvider;

  // Input to CheckoutInteractor and to the cart, company-detail, main-company and order-detail
  // view models.
  private Provider<CartRepository> provideCartRepositoryProvider;

  // Given to both CompaniesRepository and CompaniesInteractor, which therefore share one DAO
  // object.
  private Provider<CompanyDao> provideCompanyDaoProvider;

  // Input to CompaniesInteractor and to several view models. It depends on AddressRepository, so
  // it is always built after that repository.
  private Provider<CompaniesRepository> provideCompaniesRepositoryProvider;

  // Built from ApiService alone. Read by ItemsInteractor and CompanyDetailViewModel.
  private Provider<ItemsRepository> provideItemsRepositoryProvider;

  // No inputs (id 23). Read by ItemsInteractor and ItemBottomViewModel.
  private Provider<PromotionScheduleHelper> providePromotionScheduleHelperProvider;

  // Used only by ItemsInteractor.
  private Provider<ItemsDao> provideItemsDaoProvider;

  // Combines ItemsRepository, PromotionScheduleHelper, CartItemDao and ItemsDao. It is shared by
  // the cart, company-detail, item-bottom and order-detail view models.
  private Provider<ItemsInteractor> provideItemsInteractorProvider;

  // Used only by UserRepository.
  private Provider<UserStateDao> provideUserStateDaoProvider;

  // Built from LocalStorageService, ApiService and UserStateDao.
  private Provider<UserRepository> provideUserRepositoryProvider;

  // Read only by CheckoutInteractor.
  private Provider<CheckoutRepository> provideCheckoutRepositoryProvider;

  // Read only by CheckoutViewModel.
  private Provider<CheckoutInteractor> provideCheckoutInteractorProvider;

  // No inputs (id 29). Shared by CompaniesInteractor and the company detail, list and search view
  // models.
  private Provider<CompanyScheduleHelper> provideCompanyScheduleHelperProvider;

  // Combines CompaniesRepository, LocalStorageService, CompanyDao and CompanyScheduleHelper.
  private Provider<CompaniesInteractor> provideCompaniesInteractorProvider;

  // Read only by the service component, when a FcmMessagingService is injected.
  private Provider<NotificationUtils> notificationUtilsProvider;

  // Private, so construction happens only through Builder.build(), which has already rejected a
  // missing context module.
  private DaggerApp_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam) {
    // Stored before initialize() runs. initialize() itself never reads it, but the provider switch
    // does on each first get().
    this.applicationContextModule = applicationContextModuleParam;
    // Creates the provider wrappers only. Nothing in the graph is built until some get() asks for
    // it, so constructing the root opens no database and creates no HTTP client.
    initialize(applicationContextModuleParam);

  }

  // Entry point for creating the root. The returned builder's build() throws unless
  // applicationContextModule(...) was called first.
  public static Builder builder() {
    return new Builder();
  }

  // Not wrapped in DoubleCheck, so each call returns a new CheckoutSocketManager. Its only caller
  // is the CheckoutViewModel case, so every CheckoutViewModel gets its own manager while sharing
  // the singleton Gson.
  private CheckoutSocketManager checkoutSocketManager() {
    return AppModule_ProvideCheckoutSocketManagerFactory.provideCheckoutSocketManager(provideGsonProvider.get());
  }

  // Each field gets a SwitchingProvider tagged with the id of its case in SwitchingProvider.get().
  // DoubleCheck caches the first result and returns it on every later call from any thread. Cases
  // fetch their inputs through these fields when get() runs, not here, so all assignments must
  // finish before any get(); the constructor ensures this by calling initialize() before
  // returning.
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationContextModule applicationContextModuleParam) {
    // Assignment order here does not affect correctness, and the ids do not follow field order
    // (DataStore is 2, LocalStorageService 1, AppRepository 0). What matters is that each field's
    // id names the case that builds that field's type. Swapping two ids would hand an object of
    // the wrong type to a field, failing with ClassCastException where it is used.
    this.provideDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<DataStore<Preferences>>(singletonC, 2));
    this.provideLocalStorageServiceProvider = DoubleCheck.provider(new SwitchingProvider<LocalStorageService>(singletonC, 1));
    this.provideAppDataBaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonC, 6));
    this.provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(singletonC, 7));
    this.provideUserSessionHelperProvider = DoubleCheck.provider(new SwitchingProvider<UserSessionHelper>(singletonC, 5));
    this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonC, 4));
    this.provideApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<ApiService>(singletonC, 3));
    this.provideAppRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppRepository>(singletonC, 0));
    this.provideResourcesProvider = DoubleCheck.provider(new SwitchingProvider<Resources>(singletonC, 9));
    this.provideAppThemeHelperProvider = DoubleCheck.provider(new SwitchingProvider<AppThemeHelper>(singletonC, 8));
    this.provideAnalyticManagerProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticManager>(singletonC, 10));
    this.provideImageHelperProvider = DoubleCheck.provider(new SwitchingProvider<ImageHelper>(singletonC, 11));
    this.provideCartItemDaoProvider = DoubleCheck.provider(new SwitchingProvider<CartItemDao>(singletonC, 13));
    this.provideOrderReviewDaoProvider = DoubleCheck.provider(new SwitchingProvider<OrderReviewDao>(singletonC, 14));
    this.provideOrderRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OrderRepository>(singletonC, 12));
    this.provideCityDaoProvider = DoubleCheck.provider(new SwitchingProvider<CityDao>(singletonC, 17));
    this.provideAddressRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AddressRepository>(singletonC, 16));
    this.provideAddressDetailsInteractorProvider = DoubleCheck.provider(new SwitchingProvider<AddressDetailsInteractor>(singletonC, 15));
    this.provideCartRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CartRepository>(singletonC, 18));
    this.provideCompanyDaoProvider = DoubleCheck.provider(new SwitchingProvider<CompanyDao>(singletonC, 20));
    this.provideCompaniesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CompaniesRepository>(singletonC, 19));
    this.provideItemsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ItemsRepository>(singletonC, 22));
    this.providePromotionScheduleHelperProvider = DoubleCheck.provider(new SwitchingProvider<PromotionScheduleHelper>(singletonC, 23));
    this.provideItemsDaoProvider = DoubleCheck.provider(new SwitchingProvider<ItemsDao>(singletonC, 24));
    this.provideItemsInteractorProvider = DoubleCheck.provider(new SwitchingProvider<ItemsInteractor>(singletonC, 21));
    this.provideUserStateDaoProvider = DoubleCheck.provider(new SwitchingProvider<UserStateDao>(singletonC, 26));
    this.provideUserRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(singletonC, 25));
    this.provideCheckoutRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CheckoutRepository>(singletonC, 28));
    this.provideCheckoutInteractorProvider = DoubleCheck.provider(new SwitchingProvider<CheckoutInteractor>(singletonC, 27));
    this.provideCompanyScheduleHelperProvider = DoubleCheck.provider(new SwitchingProvider<CompanyScheduleHelper>(singletonC, 29));
    this.provideCompaniesInteractorProvider = DoubleCheck.provider(new SwitchingProvider<CompaniesInteractor>(singletonC, 30));
    // NotificationUtils takes id 31, the last case. A new singleton binding needs a new field, an
    // assignment here with the next id (32) and a matching case in the switch. An id with no case
    // throws AssertionError on its first get().
    this.notificationUtilsProvider = DoubleCheck.provider(new SwitchingProvider<NotificationUtils>(singletonC, 31));
  }

  // Returns an empty set, so this component contributes no value for that flag.
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.<Boolean>emptySet();
  }

  // Each call gives a new builder, and each build() gives a new ActivityRetainedCImpl with its own
  // lifecycle provider. Two retained components share nothing except what comes through
  // singletonC.
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  // The returned builder must receive a Service before build(), or build() throws.
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonC);
  }

  // Public entry that fills App's injected members. It delegates to injectApp2 and drops that
  // method's return value.
  @Override
  public void injectApp(App app) {
    injectApp2(app);
  }

  // Exposes the singleton theme helper to callers that hold only the component interface. The
  // first call builds it together with LocalStorageService, DataStore, Gson and Resources.
  @Override
  public AppThemeHelper appThemeHelper() {
    return provideAppThemeHelperProvider.get();
  }

  // Only AppRepository is set on App. The first request for it builds LocalStorageService,
  // ApiService, and through ApiService the OkHttpClient, UserSessionHelper and AppDatabase, plus
  // Gson.
  private App injectApp2(App instance) {
    App_MembersInjector.injectAppRepository(instance, provideAppRepositoryProvider.get());
    return instance;
  }

  // One class serves all 32 singleton bindings, with the id choosing the construction call in
  // get(). It keeps a reference to the component, so each case fetches inputs through the
  // component's DoubleCheck fields. That is what lets AppRepository reuse the LocalStorageService
  // already cached for OkHttpClient instead of making a second one.
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final int id;

    SwitchingProvider(DaggerApp_HiltComponents_SingletonC singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // The id was fixed in initialize(). Results are cast unchecked to T, so correctness rests on
      // each field having received the id of its own type's case.
      switch (id) {
        // On a first request for AppRepository, this case asks for LocalStorageService (case 1,
        // which asks for DataStore, case 2). It then asks for ApiService (case 3, then
        // OkHttpClient case 4, then UserSessionHelper case 5, then AppDatabase case 6 and Gson
        // case 7). Last it asks for Gson again, which now comes from its DoubleCheck cache.
        case 0: // live.dots.repository.AppRepository 
        return (T) RepositoryModule_ProvideAppRepositoryFactory.provideAppRepository(singletonC.provideLocalStorageServiceProvider.get(), singletonC.provideApiServiceProvider.get(), singletonC.provideGsonProvider.get());

        case 1: // live.dots.local.LocalStorageService 
        // Depends only on DataStore, so this service is the layer every other binding uses for
        // stored values.
        return (T) AppModule_ProvideLocalStorageServiceFactory.provideLocalStorageService(singletonC.provideDataStoreProvider.get());

        case 2: // androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences> 
        // Reads the application Context from the module while this case runs. DoubleCheck makes
        // sure this happens once, so there is one DataStore for the component.
        return (T) AppModule_ProvideDataStoreFactory.provideDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

        case 3: // live.dots.network.ApiService 
        // Takes only the shared OkHttpClient, so all API calls go through one client
        // configuration.
        return (T) ApiModule_ProvideApiServiceFactory.provideApiService(singletonC.provideOkHttpClientProvider.get());

        case 4: // okhttp3.OkHttpClient 
        // Reads LocalStorageService, the application Context and UserSessionHelper. Because
        // UserSessionHelper needs AppDatabase, the first HTTP client request also brings the
        // database object into existence.
        return (T) ApiModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonC.provideLocalStorageServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.provideUserSessionHelperProvider.get());

        case 5: // live.dots.utils.UserSessionHelper 
        // Combines stored values, the database and Gson. The OkHttpClient case is its only
        // requester.
        return (T) AppModule_ProvideUserSessionHelperFactory.provideUserSessionHelper(singletonC.provideLocalStorageServiceProvider.get(), singletonC.provideAppDataBaseProvider.get(), singletonC.provideGsonProvider.get());

        case 6: // live.dots.database.AppDatabase 
        // Built from the application Context. Every DAO case calls into this one cached instance.
        return (T) AppModule_ProvideAppDataBaseFactory.provideAppDataBase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

        case 7: // com.google.gson.Gson 
        // Takes no inputs, so it can be built at any point in a chain without pulling in other
        // bindings.
        return (T) RepositoryModule_ProvideGsonFactory.provideGson();

        case 8: // live.dots.utils.helpers.AppThemeHelper 
        // The theme helper reads stored values, Gson and Resources. Requesting it never touches
        // the network or database bindings.
        return (T) AppModule_ProvideAppThemeHelperFactory.provideAppThemeHelper(singletonC.provideLocalStorageServiceProvider.get(), singletonC.provideGsonProvider.get(), singletonC.provideResourcesProvider.get());

        case 9: // android.content.res.Resources 
        // Takes no Context argument, unlike the other Android-facing cases here.
        return (T) AppModule_ProvideResourcesFactory.provideResources();

        case 10: // live.dots.analytic.AnalyticManager 
        // Needs only the application Context, so the first analytics request builds nothing else
        // in the graph.
        return (T) AppModule_ProvideAnalyticManagerFactory.provideAnalyticManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

        case 11: // live.dots.utils.helpers.ImageHelper 
        // Built on AppThemeHelper, so image handling reads the same theme state that views and
        // fragments receive.
        return (T) AppModule_ProvideImageHelperFactory.provideImageHelper(singletonC.provideAppThemeHelperProvider.get());

        case 12: // live.dots.repository.OrderRepository 
        // OrderRepository and CartRepository (case 18) receive the same cached CartItemDao
        // instance.
        return (T) RepositoryModule_ProvideOrderRepositoryFactory.provideOrderRepository(singletonC.provideApiServiceProvider.get(), singletonC.provideCartItemDaoProvider.get(), singletonC.provideOrderReviewDaoProvider.get(), singletonC.provideLocalStorageServiceProvider.get());

        case 13: // live.dots.database.dao.CartItemDao 
        // Each DAO case passes the shared AppDatabase to its factory. DoubleCheck then keeps one
        // DAO object per DAO type.
        return (T) DaoModule_ProvideCartItemDaoFactory.provideCartItemDao(singletonC.provideAppDataBaseProvider.get());

        case 14: // live.dots.database.dao.OrderReviewDao 
        return (T) DaoModule_ProvideOrderReviewDaoFactory.provideOrderReviewDao(singletonC.provideAppDataBaseProvider.get());

        case 15: // live.dots.ui.address.validation.AddressDetailsInteractor 
        // Requesting this builds AddressRepository (case 16) first if it is not yet cached. The
        // same repository object is shared with the address and company bindings.
        return (T) RepositoryModule_ProvideAddressDetailsInteractorFactory.provideAddressDetailsInteractor(singletonC.provideAddressRepositoryProvider.get());

        case 16: // live.dots.repository.AddressRepository 
        // Has four inputs, including CityDao, which no other case uses.
        return (T) RepositoryModule_ProvideAddressRepositoryFactory.provideAddressRepository(singletonC.provideLocalStorageServiceProvider.get(), singletonC.provideApiServiceProvider.get(), singletonC.provideGsonProvider.get(), singletonC.provideCityDaoProvider.get());

        case 17: // live.dots.database.dao.CityDao 
        return (T) DaoModule_ProvideCityDaoFactory.provideCityDao(singletonC.provideAppDataBaseProvider.get());

        case 18: // live.dots.repository.CartRepository 
        // CartRepository reads the same CartItemDao as OrderRepository and ItemsInteractor, and
        // the same ApiService as every repository.
        return (T) RepositoryModule_ProvideCartRepositoryFactory.provideCartRepository(singletonC.provideGsonProvider.get(), singletonC.provideCartItemDaoProvider.get(), singletonC.provideApiServiceProvider.get(), singletonC.provideLocalStorageServiceProvider.get());

        case 19: // live.dots.repository.CompaniesRepository 
        // Depends on AddressRepository, so company data is always built after address data. It
        // shares that repository object with the address view models.
        return (T) RepositoryModule_ProvideCompaniesRepositoryFactory.provideCompaniesRepository(singletonC.provideApiServiceProvider.get(), singletonC.provideCompanyDaoProvider.get(), singletonC.provideLocalStorageServiceProvider.get(), singletonC.provideAddressRepositoryProvider.get());

        case 20: // live.dots.database.dao.CompanyDao 
        return (T) DaoModule_ProvideCompanyDaoFactory.provideCompanyDao(singletonC.provideAppDataBaseProvider.get());

        case 21: // live.dots.ui.companies.ItemsInteractor 
        // Joins the items repository, promotion scheduling and both the cart and item DAOs. The
        // cart DAO is the one cart and order repositories also hold.
        return (T) RepositoryModule_ProvideItemsInteractorFactory.provideItemsInteractor(singletonC.provideItemsRepositoryProvider.get(), singletonC.providePromotionScheduleHelperProvider.get(), singletonC.provideCartItemDaoProvider.get(), singletonC.provideItemsDaoProvider.get());

        case 22: // live.dots.repository.ItemsRepository 
        // Takes only ApiService; no local storage or DAO is involved.
        return (T) RepositoryModule_ProvideItemsRepositoryFactory.provideItemsRepository(singletonC.provideApiServiceProvider.get());

        case 23: // live.dots.utils.helpers.schedulers.PromotionScheduleHelper 
        // No inputs.
        return (T) AppModule_ProvidePromotionScheduleHelperFactory.providePromotionScheduleHelper();

        case 24: // live.dots.database.dao.ItemsDao 
        return (T) DaoModule_ProvideItemsDaoFactory.provideItemsDao(singletonC.provideAppDataBaseProvider.get());

        case 25: // live.dots.repository.UserRepository 
        // Combines stored values, network access and UserStateDao. The first request also builds
        // AppDatabase if nothing else has yet.
        return (T) RepositoryModule_ProvideUserRepositoryFactory.provideUserRepository(singletonC.provideLocalStorageServiceProvider.get(), singletonC.provideApiServiceProvider.get(), singletonC.provideUserStateDaoProvider.get());

        case 26: // live.dots.database.dao.UserStateDao 
        return (T) DaoModule_ProvideUserStateDaoFactory.provideUserStateDao(singletonC.provideAppDataBaseProvider.get());

        case 27: // live.dots.ui.orders.checkout.helpers.CheckoutInteractor 
        // Has five inputs. Building it can trigger the checkout repository (case 28), the cart
        // repository (case 18) and analytics (case 10) when they are not yet cached.
        return (T) RepositoryModule_ProvideCheckoutInteractorFactory.provideCheckoutInteractor(singletonC.provideCheckoutRepositoryProvider.get(), singletonC.provideLocalStorageServiceProvider.get(), singletonC.provideCartRepositoryProvider.get(), singletonC.provideAnalyticManagerProvider.get(), singletonC.provideGsonProvider.get());

        case 28: // live.dots.repository.CheckoutRepository 
        // Takes network and stored values only.
        return (T) RepositoryModule_ProvideCheckoutRepositoryFactory.provideCheckoutRepository(singletonC.provideApiServiceProvider.get(), singletonC.provideLocalStorageServiceProvider.get());

        case 29: // live.dots.utils.helpers.schedulers.CompanyScheduleHelper 
        // No inputs. Shared with the company view models.
        return (T) AppModule_ProvideCompanyScheduleHelperFactory.provideCompanyScheduleHelper();

        case 30: // live.dots.ui.companies.CompaniesInteractor 
        // Shares CompanyDao with CompaniesRepository, which it also takes. Both therefore work on
        // one DAO object.
        return (T) RepositoryModule_ProvideCompaniesInteractorFactory.provideCompaniesInteractor(singletonC.provideCompaniesRepositoryProvider.get(), singletonC.provideLocalStorageServiceProvider.get(), singletonC.provideCompanyDaoProvider.get(), singletonC.provideCompanyScheduleHelperProvider.get());

        case 31: // live.dots.utils.NotificationUtils 
        // Constructed directly rather than through a module method, yet still cached once through
        // DoubleCheck like the other cases.
        return (T) new NotificationUtils(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

        // Reached only if a field was given an id with no case. The AssertionError carries that
        // id.
        default: throw new AssertionError(id);
      }
    }
  }

  // Needs no input, since the retained component depends only on the root.
  private static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  // Collects the Service that build() requires.
  private static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private Service service;

    private ServiceCBuilder(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Rejects null at once with a NullPointerException, instead of waiting for build().
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      // Throws if service(...) was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  // Holds the full parent chain, so the view-with-fragment component can reach activity, fragment
  // and root state.
  private static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Null views are rejected here, while build() separately rejects a view that was never set.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      // Throws if view(...) was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Created by ActivityCImpl, so every fragment component from one activity shares that activity's
  // component and retained component.
  private static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Null fragments fail here with NullPointerException.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      // Throws if fragment(...) was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Created by ActivityCImpl. Views built through it get the activity and retained parents but no
  // fragment component.
  private static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewC build() {
      // Throws if view(...) was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonC, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Created by ActivityRetainedCImpl, so all activity components made from one retained component
  // share it as parent.
  private static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityC build() {
      // Throws if activity(...) was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  // A SavedStateHandle is required, so each view-model component is tied to exactly one handle.
  private static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public App_HiltComponents.ViewModelC build() {
      // Throws if savedStateHandle(...) was never called.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  // Declares no inject methods of its own; it carries the parent chain down from a fragment
  // component.
  private static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private ViewWithFragmentCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // One instance per fragment. Its inject methods take every shared object from singletonC, so
  // fragments hold the same singletons as activities and views.
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the activity, so fragment view models use the same key set and the same
     * retained component as the activity's.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Passes itself as the fragment parent of the new builder.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Each public inject method here forwards to a private method ending in 2. That method sets
     * the members and returns the instance, and the return value is discarded.
     */
    @Override
    public void injectBaseAddressFragment(BaseAddressFragment baseAddressFragment) {
      injectBaseAddressFragment2(baseAddressFragment);
    }

    @Override
    public void injectAddressListFragment(AddressListFragment addressListFragment) {
      injectAddressListFragment2(addressListFragment);
    }

    @Override
    public void injectManualEditAddressFragment(ManualEditAddressFragment manualEditAddressFragment) {
      injectManualEditAddressFragment2(manualEditAddressFragment);
    }

    @Override
    public void injectCartFragment(CartFragment cartFragment) {
      injectCartFragment2(cartFragment);
    }

    @Override
    public void injectCashbackHistoryFragment(CashbackHistoryFragment cashbackHistoryFragment) {
      injectCashbackHistoryFragment2(cashbackHistoryFragment);
    }

    @Override
    public void injectCityListFragment(CityListFragment cityListFragment) {
      injectCityListFragment2(cityListFragment);
    }

    @Override
    public void injectBaseBottomSheetDialogFragment(BaseBottomSheetDialogFragment baseBottomSheetDialogFragment) {
      injectBaseBottomSheetDialogFragment2(baseBottomSheetDialogFragment);
    }

    @Override
    public void injectBaseFragment(BaseFragment baseFragment) {
      injectBaseFragment2(baseFragment);
    }

    @Override
    public void injectPromotionBottomFragment(PromotionBottomFragment promotionBottomFragment) {
      injectPromotionBottomFragment2(promotionBottomFragment);
    }

    @Override
    public void injectFiltersBottomFragment(FiltersBottomFragment filtersBottomFragment) {
      injectFiltersBottomFragment2(filtersBottomFragment);
    }

    @Override
    public void injectItemBottomFragment(ItemBottomFragment itemBottomFragment) {
      injectItemBottomFragment2(itemBottomFragment);
    }

    @Override
    public void injectRatingBottomFragment(RatingBottomFragment ratingBottomFragment) {
      injectRatingBottomFragment2(ratingBottomFragment);
    }

    @Override
    public void injectCompanyDetailsFragment(CompanyDetailsFragment companyDetailsFragment) {
      injectCompanyDetailsFragment2(companyDetailsFragment);
    }

    @Override
    public void injectCompanyMapFragment(CompanyMapFragment companyMapFragment) {
      injectCompanyMapFragment2(companyMapFragment);
    }

    @Override
    public void injectCompanyListFragment(CompanyListFragment companyListFragment) {
      injectCompanyListFragment2(companyListFragment);
    }

    @Override
    public void injectMainCompanyFragment(MainCompanyFragment mainCompanyFragment) {
      injectMainCompanyFragment2(mainCompanyFragment);
    }

    @Override
    public void injectCompanySearchFragment(CompanySearchFragment companySearchFragment) {
      injectCompanySearchFragment2(companySearchFragment);
    }

    @Override
    public void injectOrderCompleteFragment(OrderCompleteFragment orderCompleteFragment) {
      injectOrderCompleteFragment2(orderCompleteFragment);
    }

    @Override
    public void injectReviewCompleteFragment(ReviewCompleteFragment reviewCompleteFragment) {
      injectReviewCompleteFragment2(reviewCompleteFragment);
    }

    @Override
    public void injectIntroFragment(IntroFragment introFragment) {
      injectIntroFragment2(introFragment);
    }

    @Override
    public void injectMapFragment(MapFragment mapFragment) {
      injectMapFragment2(mapFragment);
    }

    @Override
    public void injectNotificationsFragment(NotificationsFragment notificationsFragment) {
      injectNotificationsFragment2(notificationsFragment);
    }

    @Override
    public void injectActiveOrdersFragment(ActiveOrdersFragment activeOrdersFragment) {
      injectActiveOrdersFragment2(activeOrdersFragment);
    }

    @Override
    public void injectCancelOrderFragment(CancelOrderFragment cancelOrderFragment) {
      injectCancelOrderFragment2(cancelOrderFragment);
    }

    @Override
    public void injectCheckoutFragment(CheckoutFragment checkoutFragment) {
      injectCheckoutFragment2(checkoutFragment);
    }

    @Override
    public void injectOrderFragment(OrderFragment orderFragment) {
      injectOrderFragment2(orderFragment);
    }

    @Override
    public void injectOrderDetailsFragment(OrderDetailsFragment orderDetailsFragment) {
      injectOrderDetailsFragment2(orderDetailsFragment);
    }

    @Override
    public void injectHistoryOrdersFragment(HistoryOrdersFragment historyOrdersFragment) {
      injectHistoryOrdersFragment2(historyOrdersFragment);
    }

    @Override
    public void injectPaymentMethodFragment(PaymentMethodFragment paymentMethodFragment) {
      injectPaymentMethodFragment2(paymentMethodFragment);
    }

    @Override
    public void injectOrderReviewFragment(OrderReviewFragment orderReviewFragment) {
      injectOrderReviewFragment2(orderReviewFragment);
    }

    @Override
    public void injectBaseOrderReviewFragment(BaseOrderReviewFragment baseOrderReviewFragment) {
      injectBaseOrderReviewFragment2(baseOrderReviewFragment);
    }

    @Override
    public void injectCourierTrackingFragment(CourierTrackingFragment courierTrackingFragment) {
      injectCourierTrackingFragment2(courierTrackingFragment);
    }

    @Override
    public void injectProfileFragment(ProfileFragment profileFragment) {
      injectProfileFragment2(profileFragment);
    }

    @Override
    public void injectPhoneConfirmBottomFragment(PhoneConfirmBottomFragment phoneConfirmBottomFragment) {
      injectPhoneConfirmBottomFragment2(phoneConfirmBottomFragment);
    }

    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
      injectSettingsFragment2(settingsFragment);
    }

    @Override
    public void injectSplashFragment(SplashFragment splashFragment) {
      injectSplashFragment2(splashFragment);
    }

    @Override
    public void injectSupportFragment(SupportFragment supportFragment) {
      injectSupportFragment2(supportFragment);
    }

    /**
     * Every fragment injector in this component sets AppThemeHelper through a base-class injector
     * first, then any subclass members.
     */
    private BaseAddressFragment injectBaseAddressFragment2(BaseAddressFragment instance) {
      BaseFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    /**
     * The supertype member (theme helper) is set before the subclass member (analytics), following
     * class-hierarchy order.
     */
    private AddressListFragment injectAddressListFragment2(AddressListFragment instance) {
      BaseFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      AddressListFragment_MembersInjector.injectAnalyticManager(instance, singletonC.provideAnalyticManagerProvider.get());
      return instance;
    }

    private ManualEditAddressFragment injectManualEditAddressFragment2(
        ManualEditAddressFragment instance) {
      BaseFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private CartFragment injectCartFragment2(CartFragment instance) {
      BaseFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      // The image helper arrives after the theme helper it was itself built from, so both refer to
      // the same theme state.
      CartFragment_MembersInjector.injectImageHelper(instance, singletonC.provideImageHelperProvider.get());
      return instance;
    }

    private CashbackHistoryFragment injectCashbackHistoryFragment2(
        CashbackHistoryFragment instance) {
      BaseFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      CashbackHistoryFragment_MembersInjector.injectAnalyticManager(instance, singletonC.provideAnalyticManagerProvider.get());
      return instance;
    }

    private CityListFragment injectCityListFragment2(CityListFragment instance) {
      BaseFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    /**
     * Bottom-sheet fragments use their own base injector. The helper is still the same singleton
     * that plain fragments get.
     */
    private BaseBottomSheetDialogFragment injectBaseBottomSheetDialogFragment2(
        BaseBottomSheetDialogFragment instance) {
      BaseBottomSheetDialogFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private BaseFragment injectBaseFragment2(BaseFragment instance) {
      BaseFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    /**
     * Sets three members: theme, image helper and stored values. Each is a singleton, so repeated
     * creation of this fragment reuses them.
     */
    private PromotionBottomFragment injectPromotionBottomFragment2(PromotionBottomFragment instance) {
      BaseBottomSheetDialogFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      PromotionBottomFragment_MembersInjector.injectImageHelper(instance, singletonC.provideImageHelperProvider.get());
      PromotionBottomFragment_MembersInjector.injectLocalStorageService(instance, singletonC.provideLocalStorageServiceProvider.get());
      return instance;
    }

    private FiltersBottomFragment injectFiltersBottomFragment2(FiltersBottomFragment instance) {
      BaseBottomSheetDialogFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      FiltersBottomFragment_MembersInjector.injectAnalyticManager(instance, singletonC.provideAnalyticManagerProvider.get());
      return instance;
    }

    private ItemBottomFragment injectItemBottomFragment2(ItemBottomFragment instance) {
      BaseBottomSheetDialogFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      ItemBottomFragment_MembersInjector.injectImageHelper(instance, singletonC.provideImageHelperProvider.get());
      return instance;
    }

    private RatingBottomFragment injectRatingBottomFragment2(RatingBottomFragment instance) {
      BaseBottomSheetDialogFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      // Rating sheets get stored values but no analytics.
      RatingBottomFragment_MembersInjector.injectLocalStorageService(instance, singletonC.provideLocalStorageServiceProvider.get());
      return instance;
    }

    private CompanyDetailsFragment injectCompanyDetailsFragment2(CompanyDetailsFragment instance) {
      BaseFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      // Sets analytics and image helper after the theme helper; each is a shared singleton.
      CompanyDetailsFragment_MembersInjector.injectAnalyticManager(instance, singletonC.provideAnalyticManagerProvider.get());
      CompanyDetailsFragment_MembersInjector.injectImageHelper(instance, singletonC.provideImageHelperProvider.get());
      return instance;
    }

    private CompanyMapFragment injectCompanyMapFragment2(CompanyMapFragment instance) {
      BaseFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private CompanyListFragment injectCompanyListFragment2(CompanyListFragment instance) {
      BaseFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      CompanyListFragment_MembersInjector.injectAnalyticManager(instance, singletonC.provideAnalyticManagerProvider.get());
      CompanyListFragment_MembersInjector.injectImageHelper(instance, singletonC.provideImageHelperProvider.get());
      return instance;
    }

    private MainCompanyFragment injectMainCompanyFragment2(MainCompanyFragment instance) {
      BaseFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private CompanySearchFragment injectCompanySearchFragment2(CompanySearchFragment instance) {
      BaseFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      CompanySearchFragment_MembersInjector.injectImageHelper(instance, singletonC.provideImageHelperProvider.get());
      return instance;
    }

    private OrderCompleteFragment injectOrderCompleteFragment2(OrderCompleteFragment instance) {
      BaseFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      OrderCompleteFragment_MembersInjector.injectAnalyticManager(instance, singletonC.provideAnalyticManagerProvider.get());
      return instance;
    }

    private ReviewCompleteFragment injectReviewCompleteFragment2(ReviewCompleteFragment instance) {
      BaseFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      // Review completion reads stored values directly instead of through a view model.
      ReviewCompleteFragment_MembersInjector.injectLocalStorageService(instance, singletonC.provideLocalStorageServiceProvider.get());
      return instance;
    }

    private IntroFragment injectIntroFragment2(IntroFragment instance) {
      BaseFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    /**
     * MapFragment gets analytics and stored values in addition to the theme helper.
     */
    private MapFragment injectMapFragment2(MapFragment instance) {
      BaseFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      MapFragment_MembersInjector.injectAnalyticManager(instance, singletonC.provideAnalyticManagerProvider.get());
      MapFragment_MembersInjector.injectLocalStorageService(instance, singletonC.provideLocalStorageServiceProvider.get());
      return instance;
    }

    private NotificationsFragment injectNotificationsFragment2(NotificationsFragment instance) {
      BaseFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      NotificationsFragment_MembersInjector.injectAnalyticManager(instance, singletonC.provideAnalyticManagerProvider.get());
      NotificationsFragment_MembersInjector.injectImageHelper(instance, singletonC.provideImageHelperProvider.get());
      return instance;
    }

    private ActiveOrdersFragment injectActiveOrdersFragment2(ActiveOrdersFragment instance) {
      BaseFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private CancelOrderFragment injectCancelOrderFragment2(CancelOrderFragment instance) {
      BaseFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private CheckoutFragment injectCheckoutFragment2(CheckoutFragment instance) {
      BaseFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      CheckoutFragment_MembersInjector.injectAnalyticManager(instance, singletonC.provideAnalyticManagerProvider.get());
      return instance;
    }

    private OrderFragment injectOrderFragment2(OrderFragment instance) {
      BaseFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private OrderDetailsFragment injectOrderDetailsFragment2(OrderDetailsFragment instance) {
      BaseFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      OrderDetailsFragment_MembersInjector.injectAnalyticManager(instance, singletonC.provideAnalyticManagerProvider.get());
      return instance;
    }

    private HistoryOrdersFragment injectHistoryOrdersFragment2(HistoryOrdersFragment instance) {
      BaseFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private PaymentMethodFragment injectPaymentMethodFragment2(PaymentMethodFragment instance) {
      BaseFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      PaymentMethodFragment_MembersInjector.injectAnalyticManager(instance, singletonC.provideAnalyticManagerProvider.get());
      // Gets a fresh CurrencyHelper, unlike the singletons set on the lines above.
      PaymentMethodFragment_MembersInjector.injectCurrencyHelper(instance, currencyHelper());
      return instance;
    }

    /**
     * Unscoped: each call makes a new CurrencyHelper around the shared LocalStorageService.
     * Helpers differ per fragment but read the same stored data.
     */
    private CurrencyHelper currencyHelper() {
      return new CurrencyHelper(singletonC.provideLocalStorageServiceProvider.get());
    }

    private OrderReviewFragment injectOrderReviewFragment2(OrderReviewFragment instance) {
      BaseFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private BaseOrderReviewFragment injectBaseOrderReviewFragment2(
        BaseOrderReviewFragment instance) {
      BaseFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private CourierTrackingFragment injectCourierTrackingFragment2(CourierTrackingFragment instance) {
      BaseFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private ProfileFragment injectProfileFragment2(ProfileFragment instance) {
      BaseFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private PhoneConfirmBottomFragment injectPhoneConfirmBottomFragment2(
        PhoneConfirmBottomFragment instance) {
      BaseBottomSheetDialogFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private SettingsFragment injectSettingsFragment2(SettingsFragment instance) {
      BaseFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private SplashFragment injectSplashFragment2(SplashFragment instance) {
      BaseFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private SupportFragment injectSupportFragment2(SupportFragment instance) {
      BaseFragment_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      SupportFragment_MembersInjector.injectAnalyticManager(instance, singletonC.provideAnalyticManagerProvider.get());
      return instance;
    }
  }

  // One instance per activity. It produces fragment, view and view-model builders, all carrying it
  // or its retained parent.
  private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new factory object on each call from the Application, the full view-model key set
      // and a new ViewModelCBuilder tied to this activity's retained component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // The key set and ViewModelCImpl's map both hold 32 entries, and the initial size of 32
      // matches that count. A new view model needs an entry in both, plus a provider field and a
      // switch case.
      return SetBuilder.<String>newSetBuilder(32).add(AboutViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ActiveOrdersViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AddressEditViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AddressListViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BaseAddressViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CancelOrderViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CartViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CashbackHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CheckoutViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CityListViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CompanyDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CompanyListViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CompanyMapViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CompanySearchViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CourierTrackingViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CreateNewAddressViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(FiltersBottomViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(HistoryOrdersViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(IntroViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ItemBottomViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MainCompanyViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ManualEditAddressViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MapViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(NotificationsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(OrderDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(OrderReviewViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PhoneConfirmBottomViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(RatingBottomViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SplashViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SupportViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    /**
     * Each call returns a new builder bound to the retained component, not to this activity
     * instance.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonC, activityRetainedCImpl);
    }

    /**
     * Passes this activity component as parent, so fragment injectors can reach it through
     * FragmentCImpl.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Views built here get the activity as parent but no fragment.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectForceUpdateActivity(ForceUpdateActivity forceUpdateActivity) {
      injectForceUpdateActivity2(forceUpdateActivity);
    }

    /**
     * Both activities receive only the theme helper.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private ForceUpdateActivity injectForceUpdateActivity2(ForceUpdateActivity instance) {
      ForceUpdateActivity_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }
  }

  // One instance per custom view. Every inject method here sets AppThemeHelper, and
  // DotsPriceButton also gets a CurrencyHelper.
  private static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Same forwarding pattern as the fragment component: the public method delegates to a private
     * method ending in 2 and ignores its return.
     */
    @Override
    public void injectCompanyRatingView(CompanyRatingView companyRatingView) {
      injectCompanyRatingView2(companyRatingView);
    }

    @Override
    public void injectDotsAddressToolbar(DotsAddressToolbar dotsAddressToolbar) {
      injectDotsAddressToolbar2(dotsAddressToolbar);
    }

    @Override
    public void injectDotsAnimationView(DotsAnimationView dotsAnimationView) {
      injectDotsAnimationView2(dotsAnimationView);
    }

    @Override
    public void injectDotsCashbackEditText(DotsCashbackEditText dotsCashbackEditText) {
      injectDotsCashbackEditText2(dotsCashbackEditText);
    }

    @Override
    public void injectDotsConfirmButton(DotsConfirmButton dotsConfirmButton) {
      injectDotsConfirmButton2(dotsConfirmButton);
    }

    @Override
    public void injectDotsDetailsButton(DotsDetailsButton dotsDetailsButton) {
      injectDotsDetailsButton2(dotsDetailsButton);
    }

    @Override
    public void injectDotsDividerView(DotsDividerView dotsDividerView) {
      injectDotsDividerView2(dotsDividerView);
    }

    @Override
    public void injectDotsEditText(DotsEditText dotsEditText) {
      injectDotsEditText2(dotsEditText);
    }

    @Override
    public void injectDotsFilter(DotsFilter dotsFilter) {
      injectDotsFilter2(dotsFilter);
    }

    @Override
    public void injectDotsGeneralToolbar(DotsGeneralToolbar dotsGeneralToolbar) {
      injectDotsGeneralToolbar2(dotsGeneralToolbar);
    }

    @Override
    public void injectDotsHorizontalCounter(DotsHorizontalCounter dotsHorizontalCounter) {
      injectDotsHorizontalCounter2(dotsHorizontalCounter);
    }

    @Override
    public void injectDotsImageView(DotsImageView dotsImageView) {
      injectDotsImageView2(dotsImageView);
    }

    @Override
    public void injectDotsModifierCounter(DotsModifierCounter dotsModifierCounter) {
      injectDotsModifierCounter2(dotsModifierCounter);
    }

    @Override
    public void injectDotsPriceButton(DotsPriceButton dotsPriceButton) {
      injectDotsPriceButton2(dotsPriceButton);
    }

    @Override
    public void injectDotsProgressBar(DotsProgressBar dotsProgressBar) {
      injectDotsProgressBar2(dotsProgressBar);
    }

    @Override
    public void injectDotsTabLayout(DotsTabLayout dotsTabLayout) {
      injectDotsTabLayout2(dotsTabLayout);
    }

    @Override
    public void injectDotsTextView(DotsTextView dotsTextView) {
      injectDotsTextView2(dotsTextView);
    }

    @Override
    public void injectDotsVerticalCounter(DotsVerticalCounter dotsVerticalCounter) {
      injectDotsVerticalCounter2(dotsVerticalCounter);
    }

    @Override
    public void injectCashbackTransactionSkeleton(
        CashbackTransactionSkeleton cashbackTransactionSkeleton) {
      injectCashbackTransactionSkeleton2(cashbackTransactionSkeleton);
    }

    @Override
    public void injectCashbackViewSkeleton(CashbackViewSkeleton cashbackViewSkeleton) {
      injectCashbackViewSkeleton2(cashbackViewSkeleton);
    }

    @Override
    public void injectDarkFilterSkeleton(DarkFilterSkeleton darkFilterSkeleton) {
      injectDarkFilterSkeleton2(darkFilterSkeleton);
    }

    @Override
    public void injectDarkImageSkeleton(DarkImageSkeleton darkImageSkeleton) {
      injectDarkImageSkeleton2(darkImageSkeleton);
    }

    @Override
    public void injectItemSkeleton(ItemSkeleton itemSkeleton) {
      injectItemSkeleton2(itemSkeleton);
    }

    @Override
    public void injectLightFilterSkeleton(LightFilterSkeleton lightFilterSkeleton) {
      injectLightFilterSkeleton2(lightFilterSkeleton);
    }

    @Override
    public void injectMarkerSkeleton(MarkerSkeleton markerSkeleton) {
      injectMarkerSkeleton2(markerSkeleton);
    }

    private CompanyRatingView injectCompanyRatingView2(CompanyRatingView instance) {
      // Each view injector passes the cached theme helper, so every custom view reads the same
      // theme object.
      CompanyRatingView_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private DotsAddressToolbar injectDotsAddressToolbar2(DotsAddressToolbar instance) {
      DotsAddressToolbar_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private DotsAnimationView injectDotsAnimationView2(DotsAnimationView instance) {
      DotsAnimationView_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private DotsCashbackEditText injectDotsCashbackEditText2(DotsCashbackEditText instance) {
      DotsCashbackEditText_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private DotsConfirmButton injectDotsConfirmButton2(DotsConfirmButton instance) {
      DotsConfirmButton_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private DotsDetailsButton injectDotsDetailsButton2(DotsDetailsButton instance) {
      DotsDetailsButton_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private DotsDividerView injectDotsDividerView2(DotsDividerView instance) {
      DotsDividerView_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private DotsEditText injectDotsEditText2(DotsEditText instance) {
      DotsEditText_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private DotsFilter injectDotsFilter2(DotsFilter instance) {
      DotsFilter_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private DotsGeneralToolbar injectDotsGeneralToolbar2(DotsGeneralToolbar instance) {
      DotsGeneralToolbar_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private DotsHorizontalCounter injectDotsHorizontalCounter2(DotsHorizontalCounter instance) {
      DotsHorizontalCounter_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private DotsImageView injectDotsImageView2(DotsImageView instance) {
      DotsImageView_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private DotsModifierCounter injectDotsModifierCounter2(DotsModifierCounter instance) {
      DotsModifierCounter_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    /**
     * DotsPriceButton is the only view here that takes a CurrencyHelper, and each button gets a
     * new one.
     */
    private DotsPriceButton injectDotsPriceButton2(DotsPriceButton instance) {
      DotsPriceButton_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      DotsPriceButton_MembersInjector.injectCurrencyHelper(instance, currencyHelper());
      return instance;
    }

    /**
     * Same as the fragment component's helper maker: each call builds a new CurrencyHelper over
     * the shared LocalStorageService.
     */
    private CurrencyHelper currencyHelper() {
      return new CurrencyHelper(singletonC.provideLocalStorageServiceProvider.get());
    }

    private DotsProgressBar injectDotsProgressBar2(DotsProgressBar instance) {
      DotsProgressBar_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private DotsTabLayout injectDotsTabLayout2(DotsTabLayout instance) {
      DotsTabLayout_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private DotsTextView injectDotsTextView2(DotsTextView instance) {
      DotsTextView_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private DotsVerticalCounter injectDotsVerticalCounter2(DotsVerticalCounter instance) {
      DotsVerticalCounter_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private CashbackTransactionSkeleton injectCashbackTransactionSkeleton2(
        CashbackTransactionSkeleton instance) {
      // Skeleton placeholders follow the same rule as the other views: the theme helper only.
      CashbackTransactionSkeleton_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private CashbackViewSkeleton injectCashbackViewSkeleton2(CashbackViewSkeleton instance) {
      CashbackViewSkeleton_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private DarkFilterSkeleton injectDarkFilterSkeleton2(DarkFilterSkeleton instance) {
      DarkFilterSkeleton_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private DarkImageSkeleton injectDarkImageSkeleton2(DarkImageSkeleton instance) {
      DarkImageSkeleton_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private ItemSkeleton injectItemSkeleton2(ItemSkeleton instance) {
      ItemSkeleton_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private LightFilterSkeleton injectLightFilterSkeleton2(LightFilterSkeleton instance) {
      LightFilterSkeleton_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }

    private MarkerSkeleton injectMarkerSkeleton2(MarkerSkeleton instance) {
      MarkerSkeleton_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      return instance;
    }
  }

  // Built once per SavedStateHandle. It owns one provider per view model and hands them out by
  // fully qualified class name.
  private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * The providers below are plain SwitchingProviders without DoubleCheck, so each get()
     * constructs a new view model.
     */
    private Provider<AboutViewModel> aboutViewModelProvider;

    private Provider<ActiveOrdersViewModel> activeOrdersViewModelProvider;

    private Provider<AddressEditViewModel> addressEditViewModelProvider;

    private Provider<AddressListViewModel> addressListViewModelProvider;

    private Provider<BaseAddressViewModel> baseAddressViewModelProvider;

    private Provider<CancelOrderViewModel> cancelOrderViewModelProvider;

    private Provider<CartViewModel> cartViewModelProvider;

    private Provider<CashbackHistoryViewModel> cashbackHistoryViewModelProvider;

    private Provider<CheckoutViewModel> checkoutViewModelProvider;

    private Provider<CityListViewModel> cityListViewModelProvider;

    private Provider<CompanyDetailViewModel> companyDetailViewModelProvider;

    private Provider<CompanyListViewModel> companyListViewModelProvider;

    private Provider<CompanyMapViewModel> companyMapViewModelProvider;

    private Provider<CompanySearchViewModel> companySearchViewModelProvider;

    private Provider<CourierTrackingViewModel> courierTrackingViewModelProvider;

    private Provider<CreateNewAddressViewModel> createNewAddressViewModelProvider;

    private Provider<FiltersBottomViewModel> filtersBottomViewModelProvider;

    private Provider<HistoryOrdersViewModel> historyOrdersViewModelProvider;

    private Provider<IntroViewModel> introViewModelProvider;

    private Provider<ItemBottomViewModel> itemBottomViewModelProvider;

    private Provider<MainCompanyViewModel> mainCompanyViewModelProvider;

    private Provider<ManualEditAddressViewModel> manualEditAddressViewModelProvider;

    private Provider<MapViewModel> mapViewModelProvider;

    private Provider<NotificationsViewModel> notificationsViewModelProvider;

    private Provider<OrderDetailViewModel> orderDetailViewModelProvider;

    private Provider<OrderReviewViewModel> orderReviewViewModelProvider;

    private Provider<PhoneConfirmBottomViewModel> phoneConfirmBottomViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<RatingBottomViewModel> ratingBottomViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<SupportViewModel> supportViewModelProvider;

    private ViewModelCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // All 32 providers are created here before getHiltViewModelMap() can be called.
      initialize(savedStateHandleParam);

    }

    /**
     * Each call makes a new CurrencyHelper. The six view models that take one (active orders,
     * cart, checkout, company detail, item bottom, order detail) each get their own.
     */
    private CurrencyHelper currencyHelper() {
      return new CurrencyHelper(singletonC.provideLocalStorageServiceProvider.get());
    }

    /**
     * Ids 0 to 31 match the switch cases below and the map entries, both sorted by simple class
     * name from AboutViewModel to SupportViewModel.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      this.aboutViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
      this.activeOrdersViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
      this.addressEditViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
      this.addressListViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
      this.baseAddressViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 4);
      this.cancelOrderViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 5);
      this.cartViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 6);
      this.cashbackHistoryViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 7);
      this.checkoutViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 8);
      this.cityListViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 9);
      this.companyDetailViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 10);
      this.companyListViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 11);
      this.companyMapViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 12);
      this.companySearchViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 13);
      this.courierTrackingViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 14);
      this.createNewAddressViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 15);
      this.filtersBottomViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 16);
      this.historyOrdersViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 17);
      this.introViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 18);
      this.itemBottomViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 19);
      this.mainCompanyViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 20);
      this.manualEditAddressViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 21);
      this.mapViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 22);
      this.notificationsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 23);
      this.orderDetailViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 24);
      this.orderReviewViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 25);
      this.phoneConfirmBottomViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 26);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 27);
      this.ratingBottomViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 28);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 29);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 30);
      this.supportViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 31);
    }

    /**
     * Keys are fully qualified class names, so a lookup with any other string finds nothing. The
     * raw Provider casts are needed because Provider<AboutViewModel> is not a subtype of
     * Provider<ViewModel>.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(32).put("live.dots.ui.about.AboutViewModel", ((Provider) aboutViewModelProvider)).put("live.dots.ui.orders.active.ActiveOrdersViewModel", ((Provider) activeOrdersViewModelProvider)).put("live.dots.ui.address.edit.AddressEditViewModel", ((Provider) addressEditViewModelProvider)).put("live.dots.ui.address.list.AddressListViewModel", ((Provider) addressListViewModelProvider)).put("live.dots.ui.address.base.BaseAddressViewModel", ((Provider) baseAddressViewModelProvider)).put("live.dots.ui.orders.cancel.CancelOrderViewModel", ((Provider) cancelOrderViewModelProvider)).put("live.dots.ui.cart.CartViewModel", ((Provider) cartViewModelProvider)).put("live.dots.ui.cashback.CashbackHistoryViewModel", ((Provider) cashbackHistoryViewModelProvider)).put("live.dots.ui.orders.checkout.CheckoutViewModel", ((Provider) checkoutViewModelProvider)).put("live.dots.ui.city.CityListViewModel", ((Provider) cityListViewModelProvider)).put("live.dots.ui.companies.details.CompanyDetailViewModel", ((Provider) companyDetailViewModelProvider)).put("live.dots.ui.companies.list.CompanyListViewModel", ((Provider) companyListViewModelProvider)).put("live.dots.ui.companies.details.map.CompanyMapViewModel", ((Provider) companyMapViewModelProvider)).put("live.dots.ui.companies.search.CompanySearchViewModel", ((Provider) companySearchViewModelProvider)).put("live.dots.ui.orders.tracking.CourierTrackingViewModel", ((Provider) courierTrackingViewModelProvider)).put("live.dots.ui.address.checkout.CreateNewAddressViewModel", ((Provider) createNewAddressViewModelProvider)).put("live.dots.ui.companies.bottominfo.filters.FiltersBottomViewModel", ((Provider) filtersBottomViewModelProvider)).put("live.dots.ui.orders.history.HistoryOrdersViewModel", ((Provider) historyOrdersViewModelProvider)).put("live.dots.ui.intro.IntroViewModel", ((Provider) introViewModelProvider)).put("live.dots.ui.companies.bottominfo.item.ItemBottomViewModel", ((Provider) itemBottomViewModelProvider)).put("live.dots.ui.companies.main.MainCompanyViewModel", ((Provider) mainCompanyViewModelProvider)).put("live.dots.ui.address.manual.ManualEditAddressViewModel", ((Provider) manualEditAddressViewModelProvider)).put("live.dots.ui.map.MapViewModel", ((Provider) mapViewModelProvider)).put("live.dots.ui.notifications.NotificationsViewModel", ((Provider) notificationsViewModelProvider)).put("live.dots.ui.orders.details.detail.OrderDetailViewModel", ((Provider) orderDetailViewModelProvider)).put("live.dots.ui.orders.review.OrderReviewViewModel", ((Provider) orderReviewViewModelProvider)).put("live.dots.ui.profile.confirm.PhoneConfirmBottomViewModel", ((Provider) phoneConfirmBottomViewModelProvider)).put("live.dots.ui.profile.ProfileViewModel", ((Provider) profileViewModelProvider)).put("live.dots.ui.companies.bottominfo.rating.RatingBottomViewModel", ((Provider) ratingBottomViewModelProvider)).put("live.dots.ui.settings.SettingsViewModel", ((Provider) settingsViewModelProvider)).put("live.dots.ui.splash.SplashViewModel", ((Provider) splashViewModelProvider)).put("live.dots.ui.support.SupportViewModel", ((Provider) supportViewModelProvider)).build();
    }

    /**
     * Like the root's SwitchingProvider, but it also holds the view-model component so cases can
     * call its currencyHelper().
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(DaggerApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case builds a new view model from root singletons plus, for some, a fresh
        // CurrencyHelper, a fresh CheckoutSocketManager or the Application.
        switch (id) {
          case 0: // live.dots.ui.about.AboutViewModel 
          // Takes stored values, analytics and Gson; none of these needs the network stack.
          return (T) new AboutViewModel(singletonC.provideLocalStorageServiceProvider.get(), singletonC.provideAnalyticManagerProvider.get(), singletonC.provideGsonProvider.get());

          case 1: // live.dots.ui.orders.active.ActiveOrdersViewModel 
          // Gets its own CurrencyHelper alongside the shared OrderRepository.
          return (T) new ActiveOrdersViewModel(singletonC.provideOrderRepositoryProvider.get(), singletonC.provideLocalStorageServiceProvider.get(), viewModelCImpl.currencyHelper());

          case 2: // live.dots.ui.address.edit.AddressEditViewModel 
          // Receives the Application rather than a Context, taken from the same module the root
          // uses.
          return (T) new AddressEditViewModel(singletonC.provideAddressDetailsInteractorProvider.get(), singletonC.provideLocalStorageServiceProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.provideAnalyticManagerProvider.get());

          case 3: // live.dots.ui.address.list.AddressListViewModel 
          // Takes the same AddressRepository object the company bindings use.
          return (T) new AddressListViewModel(singletonC.provideAddressRepositoryProvider.get(), singletonC.provideLocalStorageServiceProvider.get());

          case 4: // live.dots.ui.address.base.BaseAddressViewModel 
          return (T) new BaseAddressViewModel(singletonC.provideAddressDetailsInteractorProvider.get(), singletonC.provideLocalStorageServiceProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule));

          case 5: // live.dots.ui.orders.cancel.CancelOrderViewModel 
          return (T) new CancelOrderViewModel(singletonC.provideOrderRepositoryProvider.get(), singletonC.provideAnalyticManagerProvider.get());

          case 6: // live.dots.ui.cart.CartViewModel 
          // Has six inputs. ItemsInteractor and CompaniesRepository are the same instances the
          // company view models receive.
          return (T) new CartViewModel(singletonC.provideCartRepositoryProvider.get(), singletonC.provideCompaniesRepositoryProvider.get(), viewModelCImpl.currencyHelper(), singletonC.provideLocalStorageServiceProvider.get(), singletonC.provideItemsInteractorProvider.get(), singletonC.provideAnalyticManagerProvider.get());

          case 7: // live.dots.ui.cashback.CashbackHistoryViewModel 
          return (T) new CashbackHistoryViewModel(singletonC.provideUserRepositoryProvider.get(), singletonC.provideLocalStorageServiceProvider.get(), singletonC.provideAnalyticManagerProvider.get());

          case 8: // live.dots.ui.orders.checkout.CheckoutViewModel 
          // The only view model given a CheckoutSocketManager, made new for it by the root's
          // unscoped method. A first request can also build the checkout, cart and user chains.
          return (T) new CheckoutViewModel(singletonC.provideCheckoutInteractorProvider.get(), singletonC.provideLocalStorageServiceProvider.get(), singletonC.provideAddressRepositoryProvider.get(), singletonC.provideUserRepositoryProvider.get(), viewModelCImpl.currencyHelper(), singletonC.checkoutSocketManager(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule));

          case 9: // live.dots.ui.city.CityListViewModel 
          return (T) new CityListViewModel(singletonC.provideAddressRepositoryProvider.get(), singletonC.provideAnalyticManagerProvider.get(), singletonC.provideLocalStorageServiceProvider.get());

          case 10: // live.dots.ui.companies.details.CompanyDetailViewModel 
          // The largest view model here, with eleven inputs. A first request for it can build most
          // of the singleton graph: addresses, items, companies, users and cart.
          return (T) new CompanyDetailViewModel(singletonC.provideLocalStorageServiceProvider.get(), singletonC.provideAddressRepositoryProvider.get(), singletonC.provideItemsRepositoryProvider.get(), singletonC.provideCompaniesRepositoryProvider.get(), singletonC.provideUserRepositoryProvider.get(), singletonC.provideCartRepositoryProvider.get(), viewModelCImpl.currencyHelper(), singletonC.provideCompanyScheduleHelperProvider.get(), singletonC.provideItemsInteractorProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.provideAnalyticManagerProvider.get());

          case 11: // live.dots.ui.companies.list.CompanyListViewModel 
          // Uses CompaniesInteractor rather than CompaniesRepository directly, together with
          // scheduling and address data.
          return (T) new CompanyListViewModel(singletonC.provideAddressRepositoryProvider.get(), singletonC.provideCompaniesInteractorProvider.get(), singletonC.provideUserRepositoryProvider.get(), singletonC.provideCompanyScheduleHelperProvider.get(), singletonC.provideLocalStorageServiceProvider.get(), singletonC.provideAnalyticManagerProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule));

          case 12: // live.dots.ui.companies.details.map.CompanyMapViewModel 
          return (T) new CompanyMapViewModel(singletonC.provideCompaniesRepositoryProvider.get(), singletonC.provideAnalyticManagerProvider.get());

          case 13: // live.dots.ui.companies.search.CompanySearchViewModel 
          // Needs no repository directly, only the interactor, scheduling, the Application and
          // analytics.
          return (T) new CompanySearchViewModel(singletonC.provideCompaniesInteractorProvider.get(), singletonC.provideCompanyScheduleHelperProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.provideAnalyticManagerProvider.get());

          case 14: // live.dots.ui.orders.tracking.CourierTrackingViewModel 
          return (T) new CourierTrackingViewModel(singletonC.provideOrderRepositoryProvider.get(), singletonC.provideAnalyticManagerProvider.get());

          case 15: // live.dots.ui.address.checkout.CreateNewAddressViewModel 
          return (T) new CreateNewAddressViewModel(singletonC.provideAddressDetailsInteractorProvider.get(), singletonC.provideLocalStorageServiceProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule));

          case 16: // live.dots.ui.companies.bottominfo.filters.FiltersBottomViewModel 
          return (T) new FiltersBottomViewModel(singletonC.provideCompaniesInteractorProvider.get(), singletonC.provideAnalyticManagerProvider.get());

          case 17: // live.dots.ui.orders.history.HistoryOrdersViewModel 
          return (T) new HistoryOrdersViewModel(singletonC.provideOrderRepositoryProvider.get(), singletonC.provideLocalStorageServiceProvider.get(), singletonC.provideAnalyticManagerProvider.get());

          case 18: // live.dots.ui.intro.IntroViewModel 
          // Takes AppRepository, which pulls in the whole network stack on first use.
          return (T) new IntroViewModel(singletonC.provideAppRepositoryProvider.get(), singletonC.provideLocalStorageServiceProvider.get());

          case 19: // live.dots.ui.companies.bottominfo.item.ItemBottomViewModel 
          // Shares PromotionScheduleHelper with ItemsInteractor and gets its own CurrencyHelper.
          return (T) new ItemBottomViewModel(singletonC.provideItemsInteractorProvider.get(), singletonC.provideLocalStorageServiceProvider.get(), viewModelCImpl.currencyHelper(), singletonC.provideAnalyticManagerProvider.get(), singletonC.providePromotionScheduleHelperProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule));

          case 20: // live.dots.ui.companies.main.MainCompanyViewModel 
          // Has six inputs; the only view model combining address, app, cart, companies and user
          // repositories.
          return (T) new MainCompanyViewModel(singletonC.provideLocalStorageServiceProvider.get(), singletonC.provideAddressRepositoryProvider.get(), singletonC.provideAppRepositoryProvider.get(), singletonC.provideCartRepositoryProvider.get(), singletonC.provideCompaniesRepositoryProvider.get(), singletonC.provideUserRepositoryProvider.get());

          case 21: // live.dots.ui.address.manual.ManualEditAddressViewModel 
          return (T) new ManualEditAddressViewModel(singletonC.provideAddressDetailsInteractorProvider.get(), singletonC.provideLocalStorageServiceProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule));

          case 22: // live.dots.ui.map.MapViewModel 
          return (T) new MapViewModel(singletonC.provideLocalStorageServiceProvider.get(), singletonC.provideAddressRepositoryProvider.get());

          case 23: // live.dots.ui.notifications.NotificationsViewModel 
          return (T) new NotificationsViewModel(singletonC.provideUserRepositoryProvider.get(), singletonC.provideLocalStorageServiceProvider.get());

          case 24: // live.dots.ui.orders.details.detail.OrderDetailViewModel 
          // Gets its own CurrencyHelper plus the shared order, cart, items and companies bindings.
          return (T) new OrderDetailViewModel(singletonC.provideOrderRepositoryProvider.get(), singletonC.provideCartRepositoryProvider.get(), singletonC.provideItemsInteractorProvider.get(), singletonC.provideCompaniesRepositoryProvider.get(), singletonC.provideLocalStorageServiceProvider.get(), viewModelCImpl.currencyHelper(), singletonC.provideAnalyticManagerProvider.get());

          case 25: // live.dots.ui.orders.review.OrderReviewViewModel 
          // Single input, the shared OrderRepository.
          return (T) new OrderReviewViewModel(singletonC.provideOrderRepositoryProvider.get());

          case 26: // live.dots.ui.profile.confirm.PhoneConfirmBottomViewModel 
          // Along with AboutViewModel, one of two view models that take Gson directly.
          return (T) new PhoneConfirmBottomViewModel(singletonC.provideUserRepositoryProvider.get(), singletonC.provideLocalStorageServiceProvider.get(), singletonC.provideAnalyticManagerProvider.get(), singletonC.provideGsonProvider.get());

          case 27: // live.dots.ui.profile.ProfileViewModel 
          return (T) new ProfileViewModel(singletonC.provideUserRepositoryProvider.get(), singletonC.provideLocalStorageServiceProvider.get(), singletonC.provideAnalyticManagerProvider.get());

          case 28: // live.dots.ui.companies.bottominfo.rating.RatingBottomViewModel 
          // Single input, the shared CompaniesRepository.
          return (T) new RatingBottomViewModel(singletonC.provideCompaniesRepositoryProvider.get());

          case 29: // live.dots.ui.settings.SettingsViewModel 
          return (T) new SettingsViewModel(singletonC.provideAppRepositoryProvider.get(), singletonC.provideLocalStorageServiceProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.provideAnalyticManagerProvider.get());

          case 30: // live.dots.ui.splash.SplashViewModel 
          // Takes AppRepository, so it also triggers the network stack on first use.
          return (T) new SplashViewModel(singletonC.provideLocalStorageServiceProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.provideAppRepositoryProvider.get());

          case 31: // live.dots.ui.support.SupportViewModel 
          // Single input, the shared LocalStorageService.
          return (T) new SupportViewModel(singletonC.provideLocalStorageServiceProvider.get());

          // Reached only if a provider field was given an id with no case.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Parent of activity components. Its only state of its own is the lifecycle object.
  private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * DoubleCheck keeps one ActivityRetainedLifecycle per retained component, so repeated
     * getActivityRetainedLifecycle() calls return the same object.
     */
    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    private ActivityRetainedCImpl(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonC, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new activity builder with this retained component as parent.
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycleProvider.get();
    }

    /**
     * Single-case provider, so id 0 is the only value that does not throw.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(DaggerApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Service component; FcmMessagingService is the only type with an inject method here.
  private static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerApp_HiltComponents_SingletonC singletonC, Service serviceParam) {
      this.singletonC = singletonC;


    }

    @Override
    public void injectFcmMessagingService(FcmMessagingService fcmMessagingService) {
      injectFcmMessagingService2(fcmMessagingService);
    }

    /**
     * Sets the shared theme helper and the single NotificationUtils. The first injection builds
     * NotificationUtils from the application Context.
     */
    private FcmMessagingService injectFcmMessagingService2(FcmMessagingService instance) {
      FcmMessagingService_MembersInjector.injectAppThemeHelper(instance, singletonC.provideAppThemeHelperProvider.get());
      FcmMessagingService_MembersInjector.injectNotificationUtils(instance, singletonC.notificationUtilsProvider.get());
      return instance;
    }
  }

  // Only applicationContextModule is required. The other setters only null-check their argument
  // and return the builder, since those modules' provisions are reached through static factory
  // calls.
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    @Deprecated
    public Builder apiModule(ApiModule apiModule) {
      // Throws NullPointerException on null; otherwise the module object is not kept.
      Preconditions.checkNotNull(apiModule);
      return this;
    }

    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Stores the module that supplies Context and Application to the whole graph. A null argument
     * throws immediately.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    @Deprecated
    public Builder daoModule(DaoModule daoModule) {
      Preconditions.checkNotNull(daoModule);
      return this;
    }

    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    @Deprecated
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * Throws if applicationContextModule(...) was not called; otherwise returns a new root whose
     * providers are not yet built.
     */
    public App_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerApp_HiltComponents_SingletonC(applicationContextModule);
    }
  }
}
