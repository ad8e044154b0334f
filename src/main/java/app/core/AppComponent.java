/*
 * Assembles the application-wide object graph: the constructor takes five modules and assigns
 * every field in dependency order, each new factory or provider receiving fields assigned before
 * it as inputs. The final provider fields are the only state the class holds and shares. Each
 * getter calls get() on one of them and casts the product to the interface it returns. Each
 * new*Component method builds a fresh child component and passes it this instance through self.
 * Construction has to finish before any getter runs, because the getters read those fields
 * directly.
 */
package app.core;

import app.clock.Clock;
import app.common.CommonFactories;
import app.concurrent.ExecutorFactories;
import app.dispatch.DispatchFactories;
import app.formats.InterstitialComponent;
import app.media.MediaFactories;
import app.registry.RegistryFactories;
import app.service.ConfigServiceFactory;
import app.service.ServiceFactory;
import app.service.ServiceManagerFactory;
import app.service.TaskRunner;
import app.service.TaskRunnerFactory;
import app.service.WorkerFactory;
import app.settings.SettingsModule;
import app.signals.SignalModule;
import app.tasks.FutureUtils;
import app.util.KeyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Implements the overridden accessors of AppComponentBase by reading its own provider fields;
 * every field is final, so the graph cannot be rewired after construction.
 */
public final class AppComponent extends AppComponentBase {
    /**
     * Alias of this, so that componentInstance and every child component refer to the same object.
     */
    public final AppComponent self;
    /**
     * Holds the AppModule given to the constructor; several factories below also receive appModule
     * directly.
     */
    public final AppModule parent;
    public final ModuleValueFactory configValueFactory;
    public final ValueProvider moduleObjectProvider;
    public final ValueProvider configProvider;
    public final ProviderPairFactory configPairFactory;
    public final ValueProvider configPairProvider;
    public final ContextFactory contextFactory;
    public final AppInfoFactory appInfoFactory;
    public final DeviceInfoFactory deviceInfoFactory;
    public final ValueProvider transportProvider;
    public final RequestBuilderFactory requestBuilderFactory;
    public final ValueProvider threadFactoryProvider;
    public final ValueProvider scheduledExecutorProvider;
    public final ValueProvider httpClientProvider;
    public final ValueProvider executorProvider;
    public final ValueProvider keyProvider;
    public final ValueProvider clockProvider;
    public final PackageInfoFactory packageInfoFactory;
    public final ValueProvider defaultsProvider;
    public final ValueProvider userAgentProvider;
    public final ValueProvider networkProvider;
    public final ValueProvider cacheProvider;
    public final AdInfoFactory adInfoFactory;
    public final ValueProvider moduleValueProvider;
    public final ValueProvider sessionProvider;
    public final ValueProvider sessionEventsProvider;
    public final ValueProvider httpEventsProvider;
    public final ValueProvider eventListenerProvider;
    /**
     * Holds eventListenerProvider inside the second of its two lists; AdRequestFactory reaches it
     * only through eventListenerSetFactory.
     */
    public final SetProvider eventListenerSet;
    public final ListenerSetFactory eventListenerSetFactory;
    public final ValueProvider storageManagerProvider;
    public final ValueProvider adRequestProvider;
    public final ValueProvider workerProvider;
    public final ValueProvider backgroundTaskProvider;
    public final ValueProvider appListenerProvider;
    public final ValueProvider contextValueProvider;
    public final ValueProvider contextServiceProvider;
    public final ValueProvider requestHandlerProvider;
    public final ValueProvider reportingServiceProvider;
    public final AdUnitFactory adUnitFactory;
    public final ValueProvider adManagerProvider;
    /**
     * Lets the component itself be passed where a provider is expected; ServiceManagerFactory and
     * ComponentHolderFactory both receive it.
     */
    public final InstanceProvider componentInstance;
    public final ValueProvider serviceProvider;
    public final ConfigServiceFactory configServiceFactory;
    public final ValueProvider contextTaskProvider;
    public final ValueProvider loaderProvider;
    public final ValueProvider sessionPairProvider;
    public final ValueProvider schedulerSourceProvider;
    public final ValueProvider schedulerProvider;
    public final ValueProvider serviceManagerProvider;
    public final ValueProvider taskRunnerProvider;
    public final ValueProvider syncProvider;
    public final ValueProvider dispatcherProvider;
    public final ValueProvider moduleStateProvider;
    public final StateReaderFactory stateReaderFactory;
    public final ValueProvider clockExecutorProvider;
    public final StateWriterFactory stateWriterFactory;
    public final ValueProvider sharedProvider;
    public final ContextReaderFactory contextReaderFactory;
    public final ValueProvider contextReaderProvider;
    public final ValueProvider widgetProvider;
    public final ContextLoggerFactory contextLoggerFactory;
    public final ValueProvider contextLoggerProvider;
    public final ValueProvider clockTaskProvider;
    public final ContextStoreFactory contextStoreFactory;
    public final ValueProvider registryProvider;
    public final ConfigSettingsFactory configSettingsFactory;
    public final ValueProvider networkStateProvider;
    public final ComponentHolderFactory componentHolderFactory;
    public final StorageContextFactory storageContextFactory;
    public final ValueProvider staticProvider;
    public final ModuleObjectFactory configObjectFactory;
    public final ValueProvider storageInfoProvider;
    public final ConfigTrackerFactory configTrackerFactory;
    public final ExecutorClockFactory executorClockFactory;
    public final ValueProvider globalProvider;
    public final ValueProvider mediaProvider;
    public final ValueProvider contextCacheProvider;
    public final ValueProvider indexProvider;
    public final ValueProvider contextPreferencesProvider;

    /**
     * Fields are assigned strictly top-down, and each factory is given fields assigned on earlier
     * lines. Java will not compile a read of a blank final field by simple name before it is
     * assigned, so a line cannot move above the lines it depends on. Some factories are stored
     * bare and passed on as they are, while others are stored only after wrapping; a consumer
     * receives whichever object the field holds.
     */
    public AppComponent(
            AppModule appModule,
            ConfigModule configModule,
            SettingsModule settingsModule,
            WorkerModule workerModule,
            SignalModule signalModule) {
        // Assigned before anything else, so the InstanceProvider built further down wraps a
        // non-null reference.
        self = this;
        parent = appModule;
        // Not wrapped; its only consumer is configProvider, which combines it with
        // moduleObjectProvider.
        configValueFactory = new ModuleValueFactory(configModule, 1);
        moduleObjectProvider = CachedProviders.cached(new ModuleObjectFactory(appModule, 0));
        // The only field wrapped with OnceProviders.once instead of CachedProviders.cached. It
        // feeds configPairProvider, sessionProvider, loaderProvider and syncProvider.
        configProvider =
                OnceProviders.once(
                        new ConfigFactory(
                                configValueFactory,
                                moduleObjectProvider,
                                0));
        // The executor comes first and the provider second here, while sessionPairProvider further
        // down uses the same class the other way round with 3, so argument order differs between
        // the two uses.
        configPairFactory =
                new ProviderPairFactory(
                        ExecutorFactories.background,
                        configProvider,
                        4);
        configPairProvider = CachedProviders.cached(configPairFactory);
        contextFactory = new ContextFactory(appModule);
        appInfoFactory = new AppInfoFactory(appModule);
        // Depends on contextFactory and appInfoFactory, which is why those two are created just
        // before it.
        deviceInfoFactory = new DeviceInfoFactory(contextFactory, appInfoFactory);
        // Combines the config pair, the default time source and device info. httpClientProvider
        // takes this provider in turn, so the transport must exist before the HTTP client.
        transportProvider =
                CachedProviders.cached(
                        new TransportFactory(
                                configPairProvider,
                                DefaultFactories.timeSource,
                                deviceInfoFactory,
                                1));
        requestBuilderFactory =
                new RequestBuilderFactory(
                        DefaultFactories.timeSource,
                        deviceInfoFactory,
                        3);
        threadFactoryProvider = CachedProviders.cached(FutureUtils.threadFactory);
        // Built from threadFactoryProvider. getScheduledExecutor, createScheduledTaskRunner,
        // httpClientProvider, adRequestProvider, serviceManagerProvider and executorClockFactory
        // all read it.
        scheduledExecutorProvider = CachedProviders.cached(new ScheduledExecutorFactory(threadFactoryProvider, 2));
        httpClientProvider =
                CachedProviders.cached(
                        new HttpClientFactory(
                                transportProvider,
                                requestBuilderFactory,
                                scheduledExecutorProvider,
                                3));
        // getExecutor casts this provider's product to Executor, so the static factory named here
        // must yield one.
        executorProvider = CachedProviders.cached(androidx.lifecycle.e0.q);
        keyProvider = CachedProviders.cached(KeyUtils.keyFactory);
        // The only place signalModule is used. The resulting clock feeds clockExecutorProvider,
        // contextReaderProvider, contextLoggerProvider, clockTaskProvider, executorClockFactory
        // and createScheduledTaskRunner.
        clockProvider = CachedProviders.cached(new ClockFactory(signalModule, 2));
        packageInfoFactory = new PackageInfoFactory(contextFactory);
        defaultsProvider = CachedProviders.cached(CommonFactories.defaults);
        // userAgentProvider depends on package info and defaults, and is reused by
        // networkProvider, adRequestProvider, adManagerProvider and networkStateProvider.
        userAgentProvider =
                CachedProviders.cached(
                        new UserAgentFactory(
                                packageInfoFactory,
                                defaultsProvider,
                                1));
        networkProvider =
                CachedProviders.cached(
                        new NetworkFactory(
                                appModule,
                                userAgentProvider));
        cacheProvider = CachedProviders.cached(new CacheFactory(0));
        adInfoFactory = new AdInfoFactory(appModule);
        moduleValueProvider = CachedProviders.cached(new ModuleValueFactory(appModule, 0));
        // Consumed by sessionEventsProvider, sessionPairProvider, serviceManagerProvider and
        // taskRunnerProvider.
        sessionProvider = CachedProviders.cached(new SessionFactory(configProvider, deviceInfoFactory));
        // EventsFactory is built three times: with 0 over sessionProvider, with 1 over
        // httpClientProvider, and with 2 over contextFactory and the background executor for
        // contextTaskProvider. Each instance lives in its own field, so they are not
        // interchangeable.
        sessionEventsProvider = CachedProviders.cached(new EventsFactory(moduleValueProvider, sessionProvider, 0));
        httpEventsProvider = CachedProviders.cached(new EventsFactory(moduleValueProvider, httpClientProvider, 1));
        eventListenerProvider =
                CachedProviders.cached(
                        new ListenerFactory(
                                httpEventsProvider,
                                ExecutorFactories.background,
                                0));
        int setSize = SetProvider.defaultSize;
        // The set is built from an empty first list and this one-element second list. To add
        // another listener, append its provider here before the SetProvider is constructed.
        List listeners = new ArrayList<>(1);
        listeners.add(eventListenerProvider);
        eventListenerSet =
                new SetProvider(
                        Collections.emptyList(),
                        listeners);
        eventListenerSetFactory = new ListenerSetFactory(eventListenerSet);
        // Combines context, app info, defaults, the main executor and the settings factory. The
        // adRequest, loader, adManager, storageContext and storageInfo wiring and
        // getStorageManager all depend on it, so it has to come before them.
        storageManagerProvider =
                CachedProviders.cached(
                        new StorageManagerFactory(
                                contextFactory,
                                appInfoFactory,
                                defaultsProvider,
                                ExecutorFactories.main,
                                SettingsModule.settingsFactory,
                                1));
        // Gathers nine inputs, including the listener set factory and the storage manager.
        // requestHandlerProvider and adManagerProvider consume it.
        adRequestProvider =
                CachedProviders.cached(
                        new AdRequestFactory(
                                executorProvider,
                                contextFactory,
                                adInfoFactory,
                                userAgentProvider,
                                scheduledExecutorProvider,
                                sessionEventsProvider,
                                appInfoFactory,
                                eventListenerSetFactory,
                                storageManagerProvider));
        workerProvider = CachedProviders.cached(new WorkerFactory(workerModule, 1));
        backgroundTaskProvider =
                CachedProviders.cached(
                        new BackgroundTaskFactory(
                                ExecutorFactories.background,
                                4));
        appListenerProvider =
                CachedProviders.cached(
                        new ListenerFactory(contextFactory, appInfoFactory, 2));
        contextValueProvider =
                CachedProviders.cached(
                        new ContextValueFactory(
                                contextFactory,
                                2));
        contextServiceProvider =
                CachedProviders.cached(
                        new ContextServiceFactory(
                                contextFactory,
                                1));
        requestHandlerProvider =
                CachedProviders.cached(
                        new RequestHandlerFactory(
                                adRequestProvider,
                                defaultsProvider,
                                1));
        // Combines the app listener, context value, context service and request handler providers
        // with context and app info. getReportingService returns its product.
        reportingServiceProvider =
                CachedProviders.cached(
                        new ReportingServiceFactory(
                                appListenerProvider,
                                contextValueProvider,
                                contextServiceProvider,
                                contextFactory,
                                appInfoFactory,
                                requestHandlerProvider));
        adUnitFactory = new AdUnitFactory(appModule);
        // Takes twelve inputs, the most of any provider here, so it can only be assigned after all
        // of them, including reportingServiceProvider and adUnitFactory.
        adManagerProvider =
                CachedProviders.cached(
                        new AdManagerFactory(
                                contextFactory,
                                appInfoFactory,
                                userAgentProvider,
                                networkProvider,
                                cacheProvider,
                                adRequestProvider,
                                workerProvider,
                                backgroundTaskProvider,
                                reportingServiceProvider,
                                adUnitFactory,
                                storageManagerProvider,
                                packageInfoFactory));
        // Relies on self having been assigned at the start of the constructor; the cast narrows
        // the result of InstanceProvider.of to the field's type.
        componentInstance = (InstanceProvider) InstanceProvider.of(self);
        serviceProvider = CachedProviders.cached(new ServiceFactory(appModule, 1));
        configServiceFactory = new ConfigServiceFactory(configModule, 1);
        contextTaskProvider =
                CachedProviders.cached(
                        new EventsFactory(
                                contextFactory,
                                ExecutorFactories.background,
                                2));
        loaderProvider =
                CachedProviders.cached(
                        new LoaderFactory(
                                contextFactory,
                                ExecutorFactories.background,
                                configProvider,
                                storageManagerProvider,
                                2));
        sessionPairProvider =
                CachedProviders.cached(
                        new ProviderPairFactory(
                                sessionProvider,
                                ExecutorFactories.background,
                                3));
        // Merges nine inputs, among them the config service factory, the loader, the session pair
        // and the HTTP client. schedulerProvider is layered on top of it, and getScheduler returns
        // that product.
        schedulerSourceProvider =
                CachedProviders.cached(
                        new SchedulerSourceFactory(
                                contextFactory,
                                executorProvider,
                                serviceProvider,
                                appInfoFactory,
                                configServiceFactory,
                                contextTaskProvider,
                                loaderProvider,
                                sessionPairProvider,
                                httpClientProvider));
        schedulerProvider =
                CachedProviders.cached(
                        new SchedulerFactory(
                                schedulerSourceProvider,
                                ExecutorFactories.background,
                                0));
        // Receives the component itself through componentInstance, along with the scheduler, the
        // scheduled executor, the session and the loader.
        serviceManagerProvider =
                CachedProviders.cached(
                        new ServiceManagerFactory(
                                componentInstance,
                                contextFactory,
                                serviceProvider,
                                schedulerProvider,
                                scheduledExecutorProvider,
                                sessionProvider,
                                loaderProvider,
                                appInfoFactory));
        // Built only from sessionProvider; getTaskRunner returns its product.
        taskRunnerProvider = CachedProviders.cached(new TaskRunnerFactory(sessionProvider, 0));
        syncProvider =
                CachedProviders.cached(
                        new SyncFactory(
                                contextFactory,
                                contextTaskProvider,
                                configProvider,
                                sessionPairProvider,
                                httpClientProvider));
        dispatcherProvider =
                CachedProviders.cached(
                        DispatchFactories.dispatcher);
        moduleStateProvider =
                CachedProviders.cached(
                        new ModuleStateFactory(appModule, 0));
        // stateReaderFactory and stateWriterFactory share the single moduleStateProvider, so both
        // work on the same provided state object.
        stateReaderFactory = new StateReaderFactory(moduleStateProvider);
        clockExecutorProvider = CachedProviders.cached(new ScheduledExecutorFactory(clockProvider, 1));
        stateWriterFactory = new StateWriterFactory(moduleStateProvider);
        sharedProvider =
                CachedProviders.cached(
                        SharedFactories.shared);
        contextReaderFactory = new ContextReaderFactory(contextFactory);
        // Uses a three-argument NetworkFactory constructor with the context reader and the clock,
        // which differs from the two-argument form used for networkProvider.
        contextReaderProvider = CachedProviders.cached(new NetworkFactory(contextReaderFactory, clockProvider, 1));
        widgetProvider = CachedProviders.cached(androidx.appcompat.widget.n.n);
        contextLoggerFactory = new ContextLoggerFactory(contextFactory);
        contextLoggerProvider = CachedProviders.cached(new TimedFactory(contextLoggerFactory, clockProvider, 1));
        clockTaskProvider = CachedProviders.cached(new ClockTaskFactory(clockProvider, 4));
        contextStoreFactory = new ContextStoreFactory(contextFactory);
        registryProvider = CachedProviders.cached(RegistryFactories.registry);
        configSettingsFactory = new ConfigSettingsFactory(configModule, 0);
        // Uses the two-argument TimedFactory form over appModule and userAgentProvider, unlike the
        // three-argument form used for contextLoggerProvider.
        networkStateProvider = CachedProviders.cached(new TimedFactory(appModule, userAgentProvider));
        componentHolderFactory = new ComponentHolderFactory(componentInstance);
        storageContextFactory = new StorageContextFactory(contextFactory, storageManagerProvider);
        staticProvider = CachedProviders.cached(StaticFactories.defaultFactory);
        configObjectFactory = new ModuleObjectFactory(configModule, 1);
        storageInfoProvider = CachedProviders.cached(new StorageInfoFactory(contextFactory, appInfoFactory, storageManagerProvider));
        configTrackerFactory = new ConfigTrackerFactory(configModule, 0);
        executorClockFactory = new ExecutorClockFactory(scheduledExecutorProvider, clockProvider);
        globalProvider = CachedProviders.cached(GlobalFactories.global);
        mediaProvider = CachedProviders.cached(MediaFactories.media);
        // ContextCacheFactory is built twice over contextFactory, with 0 here and 4 for
        // contextPreferencesProvider, giving two separate providers.
        contextCacheProvider = CachedProviders.cached(new ContextCacheFactory(contextFactory, 0));
        indexProvider = CachedProviders.cached(RegistryFactories.index);
        contextPreferencesProvider = CachedProviders.cached(new ContextCacheFactory(contextFactory, 4));
    }

    /**
     * Calls get() on the provider and casts the result; a product of another type fails here with
     * ClassCastException rather than during wiring.
     */
    @Override
    public Executor getExecutor() {
        return (Executor) executorProvider.get();
    }

    @Override
    public ScheduledExecutorService getScheduledExecutor() {
        return (ScheduledExecutorService) scheduledExecutorProvider.get();
    }

    /**
     * Nothing is stored, so each call returns a new child component; every child receives the same
     * parent instance. The other new*Component methods follow the same pattern.
     */
    @Override
    public BannerComponent newBannerComponent() {
        return new BannerComponent(self);
    }

    @Override
    public InterstitialComponent newInterstitialComponent() {
        return new InterstitialComponent(self);
    }

    @Override
    public RewardedComponent newRewardedComponent() {
        return new RewardedComponent(self);
    }

    /**
     * Builds a new runner on each call from the current products of the scheduled executor and
     * clock providers.
     */
    @Override
    public ScheduledTaskRunner createScheduledTaskRunner() {
        return new ScheduledTaskRunner(
                (ScheduledExecutorService) scheduledExecutorProvider.get(),
                (Clock) clockProvider.get());
    }

    @Override
    public NativeComponent newNativeComponent() {
        return new NativeComponent(self);
    }

    @Override
    public AppOpenComponent newAppOpenComponent() {
        return new AppOpenComponent(self);
    }

    @Override
    public RewardedInterstitialComponent newRewardedInterstitialComponent() {
        return new RewardedInterstitialComponent(self);
    }

    @Override
    public ReportingService getReportingService() {
        return (ReportingService) reportingServiceProvider.get();
    }

    @Override
    public TaskRunner getTaskRunner() {
        return (TaskRunner) taskRunnerProvider.get();
    }

    @Override
    public SignalComponent newSignalComponent() {
        return new SignalComponent(self);
    }

    /**
     * The only child factory that takes an argument; queryInfo is passed through unchanged,
     * together with self.
     */
    @Override
    public QueryComponent newQueryComponent(QueryInfo queryInfo) {
        return new QueryComponent(self, queryInfo);
    }

    @Override
    public NativeAdViewComponent newNativeAdViewComponent() {
        return new NativeAdViewComponent(self);
    }

    @Override
    public MediationComponent newMediationComponent() {
        return new MediationComponent(self);
    }

    @Override
    public Dispatcher getDispatcher() {
        return (Dispatcher) dispatcherProvider.get();
    }

    @Override
    public Scheduler getScheduler() {
        return (Scheduler) schedulerProvider.get();
    }

    @Override
    public HttpClient getHttpClient() {
        return (HttpClient) httpClientProvider.get();
    }

    @Override
    public StorageManager getStorageManager() {
        return (StorageManager) storageManagerProvider.get();
    }
}
