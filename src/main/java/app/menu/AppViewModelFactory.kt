/*
 * Maps a requested ViewModel class to a constructor call, giving each ViewModel the repositories
 * it needs. create runs a chain of isAssignableFrom checks, takes the first branch that matches,
 * and throws IllegalArgumentException for classes it does not list. Each repository either comes
 * from Briralix's repository provider or is assembled on the spot. An assembled one is a
 * repository over a remote data source over a Retrofit service from createApiService, which reuses
 * the provider's HTTP client and the configured environment's base URL. The createViewModelFactory
 * overloads are the entry points for fragments and activities, and the SavedStateHandle the
 * framework supplies is passed on only to the ViewModels whose constructors take one.
 */
package app.menu

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.briralix.core.Briralix
import app.prirelio.PrireLioViewModel
import app.home.HomeViewModel
import app.messages.MessagesViewModel
import app.order.list.OrderListViewModel
import app.points.ui.PointTransactionViewModel
import app.scan.ScanState
import app.shop.click.ShopMapViewModel
import app.shop.click.ShopsViewModel
import app.shopify.webview.ShopifyWebViewViewModel
import app.shopify.webview.TemplateAppMetaViewModel
import app.veldenor.webview.VeldeNorWebViewViewModel
import app.web.WebViewModel
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import java.lang.ref.WeakReference
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sc.stamp.briralix.data.source.remote.ConfigApiService
import sc.stamp.briralix.data.source.remote.ConfigRemoteDataSource
import sc.stamp.briralix.data.source.remote.ECUserApiService
import sc.stamp.briralix.data.source.remote.ECUserRemoteDataSource
import sc.stamp.briralix.data.source.remote.HomeApiService
import sc.stamp.briralix.data.source.remote.HomeRemoteDataSource
import sc.stamp.briralix.data.source.remote.MessageApiService
import sc.stamp.briralix.data.source.remote.MessageRemoteDataSource
import sc.stamp.briralix.data.source.remote.OrderApiService
import sc.stamp.briralix.data.source.remote.OrderRemoteDataSource
import sc.stamp.briralix.data.source.remote.PointTransactionApiService
import sc.stamp.briralix.data.source.remote.PointTransactionRemoteDataSource
import sc.stamp.briralix.data.source.ConfigRepositoryImpl
import sc.stamp.briralix.data.source.ECUserRepositoryImpl
import sc.stamp.briralix.data.source.HomeRepositoryImpl
import sc.stamp.briralix.data.source.MessageRepositoryImpl
import sc.stamp.briralix.data.source.OrderRepositoryImpl
import sc.stamp.briralix.data.source.PointTransactionRepositoryImpl
import sc.stamp.briralix.data.type.AppItemType
import sc.stamp.briralix.data.type.AppItemTypeDeserializer
import sc.stamp.briralix.data.type.BarcodeType
import sc.stamp.briralix.data.type.BarcodeTypeDeserializer
import sc.stamp.briralix.data.type.CardType
import sc.stamp.briralix.data.type.CardTypeDeserializer
import sc.stamp.briralix.data.type.Gender
import sc.stamp.briralix.data.type.GenderDeserializer
import sc.stamp.briralix.data.type.GenderSerializer
import sc.stamp.briralix.data.type.OriginalHomeCardType
import sc.stamp.briralix.data.type.OriginalHomeCardTypeDeserializer
import sc.stamp.briralix.template.ui.account.CreateAccountViewModel
import sc.stamp.briralix.template.ui.account.CreateVeldeNorAccountViewModel
import sc.stamp.briralix.template.ui.account.DeleteAccountViewModel
import sc.stamp.briralix.template.ui.account.LoginVeldeNorViewModel
import sc.stamp.briralix.template.ui.account.LoginViewModel
import sc.stamp.briralix.template.ui.account.ProfileRegisterViewModel
import sc.stamp.briralix.template.ui.account.ResetPasswordViewModel
import sc.stamp.briralix.template.ui.account.AccountViewModel
import sc.stamp.briralix.template.ui.account.SocialPlusProfileRegisterViewModel
import sc.stamp.briralix.template.ui.ec_migration.ECMigrationViewModel
import sc.stamp.briralix.template.ui.others.OthersViewModel
import sc.stamp.briralix.template.ui.others.PromoCodeInputViewModel

/**
 * Builds every ViewModel in the app. Most repositories are shared from
 * Briralix.repositoryProvider, and Retrofit-backed ones are built per ViewModel. defaultArgs seed
 * each SavedStateHandle passed to create.
 */
class AppViewModelFactory(
    private val context: Context,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    /**
     * Called by the ViewModelProvider machinery only when the store has no instance for this key
     * yet, so each branch runs once per key and store; key itself is not used here.
     */
    @Suppress("TYPE_ARGUMENT_MISMATCH_WARNING")
    override fun <T : ViewModel> create(
        key: String, modelClass: Class<T>, handle: SavedStateHandle
    ): T {
        // Branch order matters because isAssignableFrom is true both for the listed class and for
        // any supertype request: asking for ViewModel itself would match the first branch and
        // build an AppMenuViewModel.
        @Suppress("UNCHECKED_CAST")
        return when {

            modelClass.isAssignableFrom(AppMenuViewModel::class.java) -> {
                // Two of the seven repositories, EC user and config, are assembled here with their
                // own Retrofit instances, so every AppMenuViewModel gets separate service objects
                // while the rest come from the provider.
                AppMenuViewModel(
                    handle,
                    appRepository = Briralix.getRepositoryProvider().createAppRepository(),
                    userRepository = Briralix.getRepositoryProvider().createUserRepository(),
                    ecUserRepository = ECUserRepositoryImpl(
                        dataSource = ECUserRemoteDataSource(
                            ecUserApiService = createApiService(ECUserApiService::class.java)
                        )
                    ),
                    deviceTokenRepository = Briralix.getRepositoryProvider().createDeviceTokenRepository(),
                    checkinRepository = Briralix.getRepositoryProvider().createCheckinRepository(),
                    configRepository = ConfigRepositoryImpl(
                        dataSource = ConfigRemoteDataSource(
                            apiService = createApiService(ConfigApiService::class.java)
                        )
                    ),
                    templateAppMetaRepository = Briralix.getRepositoryProvider().createTemplateAppMetaRepository()
                )
            }
            // ScanState is built like the other ViewModels and receives the SavedStateHandle, so
            // it can read values seeded from fragment arguments or intent extras.
            modelClass.isAssignableFrom(ScanState::class.java) -> {
                ScanState(
                    handle,
                    checkinRepository = Briralix.getRepositoryProvider().createCheckinRepository(),
                    cardRepository = Briralix.getRepositoryProvider().createCardRepository()
                )
            }
            // Named arguments here and below follow each constructor's own parameter names, which
            // vary between userRepository and userRepositoryImpl, so renaming a constructor
            // parameter breaks only its branch, at compile time.
            modelClass.isAssignableFrom(LoginViewModel::class.java) -> {
                LoginViewModel(
                    userRepository = Briralix.getRepositoryProvider().createUserRepository()
                )
            }
            modelClass.isAssignableFrom(CreateAccountViewModel::class.java) -> {
                CreateAccountViewModel(
                    userRepository = Briralix.getRepositoryProvider().createUserRepository()
                )
            }
            modelClass.isAssignableFrom(ProfileRegisterViewModel::class.java) -> {
                ProfileRegisterViewModel(
                    userRepository = Briralix.getRepositoryProvider().createUserRepository()
                )
            }
            modelClass.isAssignableFrom(ResetPasswordViewModel::class.java) -> {
                ResetPasswordViewModel(
                    userRepositoryImpl = Briralix.getRepositoryProvider().createUserRepository()
                )
            }
            modelClass.isAssignableFrom(AccountViewModel::class.java) -> {
                AccountViewModel(
                    userRepository = Briralix.getRepositoryProvider().createUserRepository()
                )
            }
            // The home repository is assembled per ViewModel, while the template meta repository
            // comes from the provider; Messages below follows the same split.
            modelClass.isAssignableFrom(HomeViewModel::class.java) -> {
                HomeViewModel(
                    homeRepository = HomeRepositoryImpl(
                        dataSource = HomeRemoteDataSource(
                            apiService = createApiService(HomeApiService::class.java)
                        )
                    ),
                    templateAppMetaRepository = Briralix.getRepositoryProvider().createTemplateAppMetaRepository(),
                )
            }
            modelClass.isAssignableFrom(MessagesViewModel::class.java) -> {
                MessagesViewModel(
                    messageRepository = MessageRepositoryImpl(
                        dataSource = MessageRemoteDataSource(
                            apiService = createApiService(MessageApiService::class.java)
                        )
                    ),
                    userRepository = Briralix.getRepositoryProvider().createUserRepository()
                )
            }
            // ShopsViewModel and ShopMapViewModel both call createShopRepository, so whether they
            // see the same instance depends entirely on the provider.
            modelClass.isAssignableFrom(ShopsViewModel::class.java) -> {
                ShopsViewModel(
                    repository = Briralix.getRepositoryProvider().createShopRepository()
                )
            }
            modelClass.isAssignableFrom(ShopMapViewModel::class.java) -> {
                ShopMapViewModel(
                    repository = Briralix.getRepositoryProvider().createShopRepository()
                )
            }
            modelClass.isAssignableFrom(PrireLioViewModel::class.java) -> {
                // A WeakReference keeps the ViewModel, which can outlive the activity across
                // configuration changes, from holding that activity; the ViewModel must therefore
                // cope with get() returning null.
                PrireLioViewModel(
                    contextRef = WeakReference(this.context),
                    repository = Briralix.getRepositoryProvider().createCardRepository()
                )
            }
            // Like AppMenuViewModel and ScanState, OthersViewModel receives the handle.
            modelClass.isAssignableFrom(OthersViewModel::class.java) -> {
                OthersViewModel(
                    handle,
                    appRepository = Briralix.getRepositoryProvider().createAppRepository(),
                    userRepository = Briralix.getRepositoryProvider().createUserRepository(),
                    templateAppMetaRepository = Briralix.getRepositoryProvider().createTemplateAppMetaRepository()
                )
            }

            modelClass.isAssignableFrom(PromoCodeInputViewModel::class.java) -> {
                PromoCodeInputViewModel(
                    userRepository = Briralix.getRepositoryProvider().createUserRepository(),
                    historyRepository = Briralix.getRepositoryProvider().createTemplateAppMetaRepository()
                )
            }
            modelClass.isAssignableFrom(WebViewModel::class.java) -> {
                WebViewModel(
                    checkinRepository = Briralix.getRepositoryProvider().createCheckinRepository()
                )
            }
            // AuthErrorViewModel's constructor takes UserRepositoryImpl, so this branch compiles
            // only while createUserRepository returns that concrete type.
            modelClass.isAssignableFrom(AuthErrorViewModel::class.java) -> {
                AuthErrorViewModel(
                    userRepository = Briralix.getRepositoryProvider().createUserRepository()
                )
            }
            modelClass.isAssignableFrom(ShopifyWebViewViewModel::class.java) -> {
                ShopifyWebViewViewModel(
                    authRepository = Briralix.getRepositoryProvider().createAuthRepository(),
                    shopifyUserRepository = Briralix.getRepositoryProvider().createShopifyUserRepository(),
                    socialPlusRepository = Briralix.getRepositoryProvider().createSocialPlusRepository(),
                    userRepository = Briralix.getRepositoryProvider().createUserRepository()
                )
            }
            modelClass.isAssignableFrom(DeleteAccountViewModel::class.java) -> {
                DeleteAccountViewModel(
                    userRepositoryImpl = Briralix.getRepositoryProvider().createUserRepository()
                )
            }

            // Same weak context handoff as PrireLioViewModel.
            modelClass.isAssignableFrom(ECMigrationViewModel::class.java) -> {
                ECMigrationViewModel(
                    contextRef = WeakReference(this.context),
                    shopifyUserRepository = Briralix.getRepositoryProvider().createShopifyUserRepository(),
                    cardRepository = Briralix.getRepositoryProvider().createCardRepository(),
                    templateAppMetaRepository = Briralix.getRepositoryProvider().createTemplateAppMetaRepository()
                )
            }

            modelClass.isAssignableFrom(SocialPlusProfileRegisterViewModel::class.java) -> {
                SocialPlusProfileRegisterViewModel(
                    userRepositoryImpl = Briralix.getRepositoryProvider().createUserRepository(),
                    socialPlusRepositoryImpl = Briralix.getRepositoryProvider().createSocialPlusRepository(),
                    email = handle.get<String>("social_plus_initial_email")
                )
            }
            // The order list has no provider repository at all; the whole chain is new per
            // ViewModel.
            modelClass.isAssignableFrom(OrderListViewModel::class.java) -> {
                OrderListViewModel(
                    orderRepository = OrderRepositoryImpl(
                        dataSource = OrderRemoteDataSource(
                            apiService = createApiService(OrderApiService::class.java)
                        )
                    )
                )
            }
            modelClass.isAssignableFrom(VeldeNorWebViewViewModel::class.java) -> {
                VeldeNorWebViewViewModel(
                    repository = Briralix.getRepositoryProvider().createVeldeNorUserRepository()
                )
            }


            modelClass.isAssignableFrom(TemplateAppMetaViewModel::class.java) -> {
                TemplateAppMetaViewModel(
                    repository = Briralix.getRepositoryProvider().createTemplateAppMetaRepository()
                )
            }
            // Both account flows with a VeldeNor name pair the VeldeNor user repository with the
            // auth repository from the provider.
            modelClass.isAssignableFrom(CreateVeldeNorAccountViewModel::class.java) -> {
                CreateVeldeNorAccountViewModel(
                    veldeNorUserRepositoryImpl = Briralix.getRepositoryProvider().createVeldeNorUserRepository(),
                    authRepositoryImpl = Briralix.getRepositoryProvider().createAuthRepository()
                )
            }

            modelClass.isAssignableFrom(LoginVeldeNorViewModel::class.java) -> {
                LoginVeldeNorViewModel(
                    userRepository = Briralix.getRepositoryProvider().createVeldeNorUserRepository(),
                    authRepository = Briralix.getRepositoryProvider().createAuthRepository()
                )
            }

            // Point transactions use the same per-ViewModel chain as orders, with the data source
            // passed to the repository positionally rather than by name.
            modelClass.isAssignableFrom(PointTransactionViewModel::class.java) -> {
                PointTransactionViewModel(
                    pointTransactionRepository = PointTransactionRepositoryImpl(
                        PointTransactionRemoteDataSource(
                            apiService = createApiService(PointTransactionApiService::class.java)
                        )
                    )
                )
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        } as T
    }

    // Builds a fresh Gson/Retrofit pair against the configured API base URL for the given service.
    private fun <S> createApiService(serviceClass: Class<S>): S {
        // Only the HTTP client is taken from the provider, so whatever it is set up with applies
        // to every service built here; Gson and Retrofit are created anew on each call.
        val client = Briralix.getRepositoryProvider().getHttpClient()
        // Read on every call, so a ViewModel uses the environment configured when it is created;
        // Retrofit rejects a base URL whose path does not end in a slash with
        // IllegalArgumentException.
        val baseUrl = Briralix.getConfig().environment.buildBaseUrl()
        val gson = GsonBuilder().apply {
            // Maps Kotlin property names to snake_case JSON keys, for example pointBalance to
            // point_balance, in both directions; a SerializedName annotation on a field overrides
            // this.
            setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            registerTypeAdapter(CardType::class.java, CardTypeDeserializer())
            registerTypeAdapter(BarcodeType::class.java, BarcodeTypeDeserializer())
            // Gender is the only type registered twice; Gson chains the two registrations for the
            // same class, so each adapter handles the direction it implements.
            registerTypeAdapter(Gender::class.java, GenderSerializer())
            registerTypeAdapter(Gender::class.java, GenderDeserializer())
            registerTypeAdapter(AppItemType::class.java, AppItemTypeDeserializer())
            registerTypeAdapter(OriginalHomeCardType::class.java, OriginalHomeCardTypeDeserializer())
        }.create()
        // The converter uses this Gson for request bodies and responses alike; create returns a
        // proxy for serviceClass, which Retrofit requires to be an interface.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(client)
            .build()
            .create(serviceClass)
    }
}

/**
 * The factory the screens ask for: a fragment's arguments, or an activity's intent extras, seed
 * each SavedStateHandle.
 */
fun createViewModelFactory(fragment: Fragment): AppViewModelFactory =
    AppViewModelFactory(fragment.requireContext(), fragment, fragment.arguments)

/**
 * Uses the activity as both Context and SavedStateRegistryOwner; with no intent or no extras the
 * default args are null, so handle lookups return null.
 */
fun createViewModelFactory(activity: ComponentActivity): AppViewModelFactory =
    AppViewModelFactory(activity, activity, activity.intent?.extras)
