/*
 * Declares the dependency-injection component tree for the app: one application-wide component and
 * seven child components for services, retained activity state, activities, view models,
 * fragments, views and fragment-hosted views. Each component implements the injector interfaces of
 * the Android classes it fills in, so an activity, fragment, view or service is injected by the
 * component that matches its lifetime. The small modules at the end tie each child to its parent:
 * each lists the child as a subcomponent and binds the child's builder to the library builder
 * type, and the parent then exposes that builder through an entry point. Children see every
 * binding of their ancestors, never the reverse.
 */
package live.dots.di;

import androidx.hilt.lifecycle.ViewModelFactoryModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import live.dots.data.FcmMessagingService_GeneratedInjector;
import live.dots.ui.about.AboutViewModel_HiltModules;
import live.dots.ui.address.base.BaseAddressFragment_GeneratedInjector;
import live.dots.ui.address.base.BaseAddressViewModel_HiltModules;
import live.dots.ui.address.checkout.CreateNewAddressViewModel_HiltModules;
import live.dots.ui.address.edit.AddressEditViewModel_HiltModules;
import live.dots.ui.address.list.AddressListFragment_GeneratedInjector;
import live.dots.ui.address.list.AddressListViewModel_HiltModules;
import live.dots.ui.address.manual.ManualEditAddressFragment_GeneratedInjector;
import live.dots.ui.address.manual.ManualEditAddressViewModel_HiltModules;
import live.dots.ui.cart.CartFragment_GeneratedInjector;
import live.dots.ui.cart.CartViewModel_HiltModules;
import live.dots.ui.cashback.CashbackHistoryFragment_GeneratedInjector;
import live.dots.ui.cashback.CashbackHistoryViewModel_HiltModules;
import live.dots.ui.city.CityListFragment_GeneratedInjector;
import live.dots.ui.city.CityListViewModel_HiltModules;
import live.dots.ui.common.CompanyRatingView_GeneratedInjector;
import live.dots.ui.common.base.BaseBottomSheetDialogFragment_GeneratedInjector;
import live.dots.ui.common.base.BaseDialogFragment;
import live.dots.ui.common.base.BaseFragment_GeneratedInjector;
import live.dots.ui.common.custom.DotsAddressToolbar_GeneratedInjector;
import live.dots.ui.common.custom.DotsAnimationView_GeneratedInjector;
import live.dots.ui.common.custom.DotsCashbackEditText_GeneratedInjector;
import live.dots.ui.common.custom.DotsConfirmButton_GeneratedInjector;
import live.dots.ui.common.custom.DotsDetailsButton_GeneratedInjector;
import live.dots.ui.common.custom.DotsDividerView_GeneratedInjector;
import live.dots.ui.common.custom.DotsEditText_GeneratedInjector;
import live.dots.ui.common.custom.DotsFilter_GeneratedInjector;
import live.dots.ui.common.custom.DotsGeneralToolbar_GeneratedInjector;
import live.dots.ui.common.custom.DotsHorizontalCounter_GeneratedInjector;
import live.dots.ui.common.custom.DotsImageView_GeneratedInjector;
import live.dots.ui.common.custom.DotsModifierCounter_GeneratedInjector;
import live.dots.ui.common.custom.DotsPriceButton_GeneratedInjector;
import live.dots.ui.common.custom.DotsProgressBar_GeneratedInjector;
import live.dots.ui.common.custom.DotsTabLayout_GeneratedInjector;
import live.dots.ui.common.custom.DotsTextView_GeneratedInjector;
import live.dots.ui.common.custom.DotsVerticalCounter_GeneratedInjector;
import live.dots.ui.common.skeleton.CashbackTransactionSkeleton_GeneratedInjector;
import live.dots.ui.common.skeleton.CashbackViewSkeleton_GeneratedInjector;
import live.dots.ui.common.skeleton.DarkFilterSkeleton_GeneratedInjector;
import live.dots.ui.common.skeleton.DarkImageSkeleton_GeneratedInjector;
import live.dots.ui.common.skeleton.ItemSkeleton_GeneratedInjector;
import live.dots.ui.common.skeleton.LightFilterSkeleton_GeneratedInjector;
import live.dots.ui.common.skeleton.MarkerSkeleton_GeneratedInjector;
import live.dots.ui.companies.bottominfo.PromotionBottomFragment_GeneratedInjector;
import live.dots.ui.companies.bottominfo.filters.FiltersBottomFragment_GeneratedInjector;
import live.dots.ui.companies.bottominfo.filters.FiltersBottomViewModel_HiltModules;
import live.dots.ui.companies.bottominfo.item.ItemBottomFragment_GeneratedInjector;
import live.dots.ui.companies.bottominfo.item.ItemBottomViewModel_HiltModules;
import live.dots.ui.companies.bottominfo.rating.RatingBottomFragment_GeneratedInjector;
import live.dots.ui.companies.bottominfo.rating.RatingBottomViewModel_HiltModules;
import live.dots.ui.companies.details.CompanyDetailViewModel_HiltModules;
import live.dots.ui.companies.details.CompanyDetailsFragment_GeneratedInjector;
import live.dots.ui.companies.details.map.CompanyMapFragment_GeneratedInjector;
import live.dots.ui.companies.details.map.CompanyMapViewModel_HiltModules;
import live.dots.ui.companies.list.CompanyListFragment_GeneratedInjector;
import live.dots.ui.companies.list.CompanyListViewModel_HiltModules;
import live.dots.ui.companies.main.MainCompanyFragment_GeneratedInjector;
import live.dots.ui.companies.main.MainCompanyViewModel_HiltModules;
import live.dots.ui.companies.search.CompanySearchFragment_GeneratedInjector;
import live.dots.ui.companies.search.CompanySearchViewModel_HiltModules;
import live.dots.ui.complete.OrderCompleteFragment_GeneratedInjector;
import live.dots.ui.complete.review.ReviewCompleteFragment_GeneratedInjector;
import live.dots.ui.intro.IntroFragment_GeneratedInjector;
import live.dots.ui.intro.IntroViewModel_HiltModules;
import live.dots.ui.main.MainActivity_GeneratedInjector;
import live.dots.ui.map.MapFragment_GeneratedInjector;
import live.dots.ui.map.MapViewModel_HiltModules;
import live.dots.ui.notifications.NotificationsFragment_GeneratedInjector;
import live.dots.ui.notifications.NotificationsViewModel_HiltModules;
import live.dots.ui.orders.active.ActiveOrdersFragment_GeneratedInjector;
import live.dots.ui.orders.active.ActiveOrdersViewModel_HiltModules;
import live.dots.ui.orders.cancel.CancelOrderFragment_GeneratedInjector;
import live.dots.ui.orders.cancel.CancelOrderViewModel_HiltModules;
import live.dots.ui.orders.checkout.CheckoutFragment_GeneratedInjector;
import live.dots.ui.orders.checkout.CheckoutViewModel_HiltModules;
import live.dots.ui.orders.details.OrderFragment_GeneratedInjector;
import live.dots.ui.orders.details.detail.OrderDetailViewModel_HiltModules;
import live.dots.ui.orders.details.detail.OrderDetailsFragment_GeneratedInjector;
import live.dots.ui.orders.history.HistoryOrdersFragment_GeneratedInjector;
import live.dots.ui.orders.history.HistoryOrdersViewModel_HiltModules;
import live.dots.ui.orders.pay.PaymentMethodFragment_GeneratedInjector;
import live.dots.ui.orders.review.OrderReviewViewModel_HiltModules;
import live.dots.ui.orders.review.addComment.OrderReviewFragment_GeneratedInjector;
import live.dots.ui.orders.review.base.BaseOrderReviewFragment_GeneratedInjector;
import live.dots.ui.orders.tracking.CourierTrackingFragment_GeneratedInjector;
import live.dots.ui.orders.tracking.CourierTrackingViewModel_HiltModules;
import live.dots.ui.profile.ProfileFragment_GeneratedInjector;
import live.dots.ui.profile.ProfileViewModel_HiltModules;
import live.dots.ui.profile.confirm.PhoneConfirmBottomFragment_GeneratedInjector;
import live.dots.ui.profile.confirm.PhoneConfirmBottomViewModel_HiltModules;
import live.dots.ui.settings.SettingsFragment_GeneratedInjector;
import live.dots.ui.settings.SettingsViewModel_HiltModules;
import live.dots.ui.splash.SplashFragment_GeneratedInjector;
import live.dots.ui.splash.SplashViewModel_HiltModules;
import live.dots.ui.support.SupportFragment_GeneratedInjector;
import live.dots.ui.support.SupportViewModel_HiltModules;
import live.dots.ui.update.ForceUpdateActivity_GeneratedInjector;

/**
 * A class containing built-in Hilt components
 */
public final class App_HiltComponents {
  /**
   * Keeps the outer class from being instantiated, because it serves only as a namespace for the
   * nested component types and modules. Dagger reads those nested types through their annotations,
   * and other code refers to them by qualified names such as App_HiltComponents.SingletonC, so no
   * instance of the outer class is needed.
   */
  private App_HiltComponents() {
  }

  /**
   * A component whose lifetime is the life of the application.
   */
  @Component(
      modules = {
          ApiModule.class,
          AppModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          DaoModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          RepositoryModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector,
      BaseDialogFragment.DialogServiceEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * A component for services. Scoped to a single {@link android.app.Service}.
   */
  @Subcomponent
  public abstract static class ServiceC implements FcmMessagingService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * A builder for {@link ServiceC}.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the activity retained lifecycle.
   */
  @Subcomponent(
      modules = {
          AboutViewModel_HiltModules.KeyModule.class,
          ActiveOrdersViewModel_HiltModules.KeyModule.class,
          AddressEditViewModel_HiltModules.KeyModule.class,
          AddressListViewModel_HiltModules.KeyModule.class,
          BaseAddressViewModel_HiltModules.KeyModule.class,
          CancelOrderViewModel_HiltModules.KeyModule.class,
          CartViewModel_HiltModules.KeyModule.class,
          CashbackHistoryViewModel_HiltModules.KeyModule.class,
          CheckoutViewModel_HiltModules.KeyModule.class,
          CityListViewModel_HiltModules.KeyModule.class,
          CompanyDetailViewModel_HiltModules.KeyModule.class,
          CompanyListViewModel_HiltModules.KeyModule.class,
          CompanyMapViewModel_HiltModules.KeyModule.class,
          CompanySearchViewModel_HiltModules.KeyModule.class,
          CourierTrackingViewModel_HiltModules.KeyModule.class,
          CreateNewAddressViewModel_HiltModules.KeyModule.class,
          FiltersBottomViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HistoryOrdersViewModel_HiltModules.KeyModule.class,
          IntroViewModel_HiltModules.KeyModule.class,
          ItemBottomViewModel_HiltModules.KeyModule.class,
          MainCompanyViewModel_HiltModules.KeyModule.class,
          ManualEditAddressViewModel_HiltModules.KeyModule.class,
          MapViewModel_HiltModules.KeyModule.class,
          NotificationsViewModel_HiltModules.KeyModule.class,
          OrderDetailViewModel_HiltModules.KeyModule.class,
          OrderReviewViewModel_HiltModules.KeyModule.class,
          PhoneConfirmBottomViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          RatingBottomViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          SupportViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      ActivityRetainedComponent,
      GeneratedComponent {
    /**
     * A builder for {@link ActivityRetainedC}.
     */
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the activity.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          ViewModelFactoryModules.ActivityModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ForceUpdateActivity_GeneratedInjector,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      ActivityComponent,
      GeneratedComponent {
    /**
     * A builder for {@link ActivityC}.
     */
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the view model scope.
   */
  @Subcomponent(
      modules = {
          AboutViewModel_HiltModules.BindsModule.class,
          ActiveOrdersViewModel_HiltModules.BindsModule.class,
          AddressEditViewModel_HiltModules.BindsModule.class,
          AddressListViewModel_HiltModules.BindsModule.class,
          BaseAddressViewModel_HiltModules.BindsModule.class,
          CancelOrderViewModel_HiltModules.BindsModule.class,
          CartViewModel_HiltModules.BindsModule.class,
          CashbackHistoryViewModel_HiltModules.BindsModule.class,
          CheckoutViewModel_HiltModules.BindsModule.class,
          CityListViewModel_HiltModules.BindsModule.class,
          CompanyDetailViewModel_HiltModules.BindsModule.class,
          CompanyListViewModel_HiltModules.BindsModule.class,
          CompanyMapViewModel_HiltModules.BindsModule.class,
          CompanySearchViewModel_HiltModules.BindsModule.class,
          CourierTrackingViewModel_HiltModules.BindsModule.class,
          CreateNewAddressViewModel_HiltModules.BindsModule.class,
          FiltersBottomViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HistoryOrdersViewModel_HiltModules.BindsModule.class,
          IntroViewModel_HiltModules.BindsModule.class,
          ItemBottomViewModel_HiltModules.BindsModule.class,
          MainCompanyViewModel_HiltModules.BindsModule.class,
          ManualEditAddressViewModel_HiltModules.BindsModule.class,
          MapViewModel_HiltModules.BindsModule.class,
          NotificationsViewModel_HiltModules.BindsModule.class,
          OrderDetailViewModel_HiltModules.BindsModule.class,
          OrderReviewViewModel_HiltModules.BindsModule.class,
          PhoneConfirmBottomViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          RatingBottomViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          SupportViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    /**
     * A builder for {@link ViewModelC}.
     */
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the fragment.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class,
          ViewModelFactoryModules.FragmentModule.class
      }
  )
  public abstract static class FragmentC implements BaseAddressFragment_GeneratedInjector,
      AddressListFragment_GeneratedInjector,
      ManualEditAddressFragment_GeneratedInjector,
      CartFragment_GeneratedInjector,
      CashbackHistoryFragment_GeneratedInjector,
      CityListFragment_GeneratedInjector,
      BaseBottomSheetDialogFragment_GeneratedInjector,
      BaseFragment_GeneratedInjector,
      PromotionBottomFragment_GeneratedInjector,
      FiltersBottomFragment_GeneratedInjector,
      ItemBottomFragment_GeneratedInjector,
      RatingBottomFragment_GeneratedInjector,
      CompanyDetailsFragment_GeneratedInjector,
      CompanyMapFragment_GeneratedInjector,
      CompanyListFragment_GeneratedInjector,
      MainCompanyFragment_GeneratedInjector,
      CompanySearchFragment_GeneratedInjector,
      OrderCompleteFragment_GeneratedInjector,
      ReviewCompleteFragment_GeneratedInjector,
      IntroFragment_GeneratedInjector,
      MapFragment_GeneratedInjector,
      NotificationsFragment_GeneratedInjector,
      ActiveOrdersFragment_GeneratedInjector,
      CancelOrderFragment_GeneratedInjector,
      CheckoutFragment_GeneratedInjector,
      OrderFragment_GeneratedInjector,
      OrderDetailsFragment_GeneratedInjector,
      HistoryOrdersFragment_GeneratedInjector,
      PaymentMethodFragment_GeneratedInjector,
      OrderReviewFragment_GeneratedInjector,
      BaseOrderReviewFragment_GeneratedInjector,
      CourierTrackingFragment_GeneratedInjector,
      ProfileFragment_GeneratedInjector,
      PhoneConfirmBottomFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      SplashFragment_GeneratedInjector,
      SupportFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * A builder for {@link FragmentC}.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the Fragment's view.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * A builder for {@link ViewWithFragmentC}.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the view.
   */
  @Subcomponent
  public abstract static class ViewC implements CompanyRatingView_GeneratedInjector,
      DotsAddressToolbar_GeneratedInjector,
      DotsAnimationView_GeneratedInjector,
      DotsCashbackEditText_GeneratedInjector,
      DotsConfirmButton_GeneratedInjector,
      DotsDetailsButton_GeneratedInjector,
      DotsDividerView_GeneratedInjector,
      DotsEditText_GeneratedInjector,
      DotsFilter_GeneratedInjector,
      DotsGeneralToolbar_GeneratedInjector,
      DotsHorizontalCounter_GeneratedInjector,
      DotsImageView_GeneratedInjector,
      DotsModifierCounter_GeneratedInjector,
      DotsPriceButton_GeneratedInjector,
      DotsProgressBar_GeneratedInjector,
      DotsTabLayout_GeneratedInjector,
      DotsTextView_GeneratedInjector,
      DotsVerticalCounter_GeneratedInjector,
      CashbackTransactionSkeleton_GeneratedInjector,
      CashbackViewSkeleton_GeneratedInjector,
      DarkFilterSkeleton_GeneratedInjector,
      DarkImageSkeleton_GeneratedInjector,
      ItemSkeleton_GeneratedInjector,
      LightFilterSkeleton_GeneratedInjector,
      MarkerSkeleton_GeneratedInjector,
      ViewComponent,
      GeneratedComponent {
    /**
     * A builder for {@link ViewC}.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Installed in SingletonC's module list, which makes ServiceC a child of the application
   * component. A service's component can therefore use every singleton binding, including those
   * from ApiModule, AppModule, DaoModule and RepositoryModule, but none from the activity branch,
   * since ServiceC and ActivityRetainedC are siblings. The subcomponents entry is also what makes
   * ServiceC.Builder injectable in SingletonC; without it, the bind method below would have no
   * builder to bind and the Dagger build would fail.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Tells Dagger to satisfy any request for the library type ServiceComponentBuilder with
     * ServiceC.Builder, without creating an instance of its own. SingletonC implements
     * ServiceComponentManager.ServiceComponentBuilderEntryPoint, which is how the service-side
     * manager reaches this builder from the application component. A ServiceC is built from it for
     * the service being injected, and because ServiceC implements
     * FcmMessagingService_GeneratedInjector, that component can inject the messaging service.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Also installed in SingletonC, making ActivityRetainedC the second child of the application
   * component. ActivityRetainedC in turn installs ActivityCBuilderModule and
   * ViewModelCBuilderModule, so every activity and view model component descends from it, and
   * through it from the singleton. This chain is what lets a view model receive repository and API
   * bindings held at application scope.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Binds ActivityRetainedC.Builder to the library's ActivityRetainedComponentBuilder.
     * SingletonC exposes that builder through
     * HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint. The
     * retained component built from it exposes its lifecycle through
     * HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, and the
     * binding behind that entry point comes from the LifecycleModule in ActivityRetainedC's own
     * module list.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, not in SingletonC, so each activity component is created
   * beneath a retained component and can see the bindings listed there. ActivityC then installs
   * FragmentCBuilderModule and ViewCBuilderModule, which puts fragments and standalone views one
   * level further down. MainActivity and ForceUpdateActivity are the two activities whose
   * injectors ActivityC implements.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * ActivityRetainedC implements ActivityComponentManager.ActivityComponentBuilderEntryPoint,
     * through which the activity-side manager obtains this ActivityComponentBuilder and builds the
     * ActivityC that injects the activity. An activity component can therefore be built only after
     * its retained parent exists, because the builder is reachable only from that parent.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * ViewModelC and ActivityC are siblings under ActivityRetainedC, so view model code cannot reach
   * activity-level bindings such as those from HiltWrapper_ActivityModule, only retained and
   * singleton ones. The KeyModule list in ActivityRetainedC and the BindsModule list in ViewModelC
   * name the same view models. The key side and the binding side live in different components, so
   * a new view model needs an entry in each list.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * Binds ViewModelC.Builder to ViewModelComponentBuilder. ViewModelC implements
     * HiltViewModelFactory.ViewModelFactoriesEntryPoint and installs
     * HiltWrapper_HiltViewModelFactory_ViewModelModule, which together form the path by which a
     * built ViewModelC hands view model instances back to the factory. Activities and fragments
     * reach that factory side through the DefaultViewModelFactories entry points their components
     * implement.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, so a fragment component is built beneath the component of its host
   * activity. It can use activity bindings as well as retained and singleton ones. FragmentC's
   * injector list covers base classes such as BaseFragment, BaseBottomSheetDialogFragment and
   * BaseOrderReviewFragment alongside the concrete screens.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * ActivityC exposes this builder through
     * FragmentComponentManager.FragmentComponentBuilderEntryPoint. A fragment's component can
     * therefore be built only once the ActivityC of its host activity exists, and a fragment
     * injected here receives bindings from that particular activity's component.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in FragmentC, one level below the fragment, so a view created inside a fragment can
   * get a component that sees fragment bindings as well as everything above them. This is the
   * deepest branch of the tree: singleton, activity-retained, activity, fragment, then
   * view-with-fragment.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * FragmentC implements ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, which
     * is how this builder is reached from a fragment's component. The library type
     * ViewWithFragmentComponentBuilder is what callers request, and this binding routes that
     * request to ViewWithFragmentC.Builder.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * ViewC hangs from ActivityC, not from FragmentC. The custom views and skeleton views whose
   * injectors ViewC implements therefore see activity, retained and singleton bindings, but
   * nothing from FragmentC.
   */
  @Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * ActivityC implements ViewComponentManager.ViewComponentBuilderEntryPoint, the path by which
     * a view reaches this builder through its activity's component. The resulting ViewC serves
     * every view injector it implements, from CompanyRatingView and DotsAddressToolbar through the
     * skeleton views such as MarkerSkeleton.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }
}
