package app.menu

import android.content.Context
import android.os.Bundle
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
import app.shopify.webview.ShopifyWebViewModel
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
    @Suppress("TYPE_ARGUMENT_MISMATCH_WARNING")
    override fun <T : ViewModel?> create(
        key: String, modelClass: Class<T>, handle: SavedStateHandle
    ): T {
        // Branches are tried top to bottom and the first match wins. isAssignableFrom is also true
        // when modelClass is a supertype of the listed class, so a request for a shared base type
        // gets the first subclass listed. The final cast holds because each branch builds an
        // instance of the class it matched. Unlisted classes throw IllegalArgumentException.
        @Suppress("UNCHECKED_CAST")
        return when {

            // ECUser and Config repositories are new on every creation, each with its own Retrofit
            // instance. The remaining repositories come shared from the provider.
            modelClass.isAssignableFrom(AppMenuViewModel::class.java) -> {
                AppMenuViewModel(
                    handle,
                    appRepository = Briralix.repositoryProvider.appRepository(),
                    userRepository = Briralix.repositoryProvider.userRepository(),
                    ecUserRepository = ECUserRepositoryImpl(
                        remote = ECUserRemoteDataSource(
                            service = createApiService(ECUserApiService::class.java)
                        )
                    ),
                    deviceTokenRepository = Briralix.repositoryProvider.deviceTokenRepository(),
                    checkinRepository = Briralix.repositoryProvider.checkinRepository(),
                    configRepository = ConfigRepositoryImpl(
                        remote = ConfigRemoteDataSource(
                            service = createApiService(ConfigApiService::class.java)
                        )
                    ),
                    templateAppMetaRepository = Briralix.repositoryProvider.templateAppMetaRepository()
                )
            }
            // Only ScanState, AppMenuViewModel and OthersViewModel receive the handle. State they
            // keep in it survives process recreation.
            modelClass.isAssignableFrom(ScanState::class.java) -> {
                ScanState(
                    handle,
                    checkinRepository = Briralix.repositoryProvider.checkinRepository(),
                    cardRepository = Briralix.repositoryProvider.cardRepository()
                )
            }
            modelClass.isAssignableFrom(LoginViewModel::class.java) -> {
                LoginViewModel(
                    userRepository = Briralix.repositoryProvider.userRepository()
                )
            }
            modelClass.isAssignableFrom(CreateAccountViewModel::class.java) -> {
                CreateAccountViewModel(
                    userRepository = Briralix.repositoryProvider.userRepository()
                )
            }
            modelClass.isAssignableFrom(ProfileRegisterViewModel::class.java) -> {
                ProfileRegisterViewModel(
                    userRepository = Briralix.repositoryProvider.userRepository()
                )
            }
            modelClass.isAssignableFrom(ResetPasswordViewModel::class.java) -> {
                ResetPasswordViewModel(
                    userRepository = Briralix.repositoryProvider.userRepository()
                )
            }
            modelClass.isAssignableFrom(AccountViewModel::class.java) -> {
                AccountViewModel(
                    userRepository = Briralix.repositoryProvider.userRepository()
                )
            }
            // The remote Home repository is new per instance. History comes from the shared
            // template app meta repository.
            modelClass.isAssignableFrom(HomeViewModel::class.java) -> {
                HomeViewModel(
                    repository = HomeRepositoryImpl(
                        remote = HomeRemoteDataSource(
                            service = createApiService(HomeApiService::class.java)
                        )
                    ),
                    historyRepository = Briralix.repositoryProvider.templateAppMetaRepository(),
                )
            }
            modelClass.isAssignableFrom(MessagesViewModel::class.java) -> {
                MessagesViewModel(
                    messageRepository = MessageRepositoryImpl(
                        remote = MessageRemoteDataSource(
                            service = createApiService(MessageApiService::class.java)
                        )
                    ),
                    userRepository = Briralix.repositoryProvider.userRepository()
                )
            }
            modelClass.isAssignableFrom(ShopsViewModel::class.java) -> {
                ShopsViewModel(
                    shopRepository = Briralix.repositoryProvider.shopRepository()
                )
            }
            modelClass.isAssignableFrom(ShopMapViewModel::class.java) -> {
                ShopMapViewModel(
                    shopRepository = Briralix.repositoryProvider.shopRepository()
                )
            }
            // The ViewModel gets only a WeakReference, so it does not itself keep the context
            // alive and must cope with a cleared reference.
            modelClass.isAssignableFrom(PrireLioViewModel::class.java) -> {
                PrireLioViewModel(
                    context = WeakReference(this.context),
                    cardRepository = Briralix.repositoryProvider.cardRepository()
                )
            }
            modelClass.isAssignableFrom(OthersViewModel::class.java) -> {
                OthersViewModel(
                    handle,
                    appRepository = Briralix.repositoryProvider.appRepository(),
                    userRepository = Briralix.repositoryProvider.userRepository(),
                    templateAppMetaRepository = Briralix.repositoryProvider.templateAppMetaRepository()
                )
            }

            modelClass.isAssignableFrom(PromoCodeInputViewModel::class.java) -> {
                PromoCodeInputViewModel(
                    userRepository = Briralix.repositoryProvider.userRepository(),
                    historyRepository = Briralix.repositoryProvider.templateAppMetaRepository()
                )
            }
            modelClass.isAssignableFrom(WebViewModel::class.java) -> {
                WebViewModel(
                    checkinRepository = Briralix.repositoryProvider.checkinRepository()
                )
            }
            modelClass.isAssignableFrom(AuthErrorViewModel::class.java) -> {
                AuthErrorViewModel(
                    userRepository = Briralix.repositoryProvider.userRepository()
                )
            }
            modelClass.isAssignableFrom(ShopifyWebViewModel::class.java) -> {
                ShopifyWebViewModel(
                    authRepository = Briralix.repositoryProvider.authRepository(),
                    userRepository = Briralix.repositoryProvider.shopifyUserRepository(),
                    socialPlusRepository = Briralix.repositoryProvider.socialPlusRepository(),
                    appUserRepository = Briralix.repositoryProvider.userRepository()
                )
            }
            modelClass.isAssignableFrom(DeleteAccountViewModel::class.java) -> {
                DeleteAccountViewModel(
                    userRepository = Briralix.repositoryProvider.userRepository()
                )
            }

            // Same weak context handoff as PrireLioViewModel.
            modelClass.isAssignableFrom(ECMigrationViewModel::class.java) -> {
                ECMigrationViewModel(
                    context = WeakReference(this.context),
                    shopifyUserRepository = Briralix.repositoryProvider.shopifyUserRepository(),
                    cardRepository = Briralix.repositoryProvider.cardRepository(),
                    historyRepository = Briralix.repositoryProvider.templateAppMetaRepository()
                )
            }

            // Null when the handle has no "social_plus_initial_email" entry, either from
            // defaultArgs or from saved state.
            modelClass.isAssignableFrom(SocialPlusProfileRegisterViewModel::class.java) -> {
                SocialPlusProfileRegisterViewModel(
                    userRepository = Briralix.repositoryProvider.userRepository(),
                    socialPlusRepository = Briralix.repositoryProvider.socialPlusRepository(),
                    socialPlusInitialEmail = handle.get<String>("social_plus_initial_email")
                )
            }
            // Like Home, Message and PointTransaction, the order repository and its Retrofit
            // service are rebuilt each time this ViewModel is created.
            modelClass.isAssignableFrom(OrderListViewModel::class.java) -> {
                OrderListViewModel(
                    orderRepository = OrderRepositoryImpl(
                        remote = OrderRemoteDataSource(
                            service = createApiService(OrderApiService::class.java)
                        )
                    )
                )
            }
            modelClass.isAssignableFrom(VeldeNorWebViewViewModel::class.java) -> {
                VeldeNorWebViewViewModel(
                    userRepository = Briralix.repositoryProvider.veldeNorUserRepository()
                )
            }


            modelClass.isAssignableFrom(TemplateAppMetaViewModel::class.java) -> {
                TemplateAppMetaViewModel(
                    templateAppMetaRepository = Briralix.repositoryProvider.templateAppMetaRepository()
                )
            }
            modelClass.isAssignableFrom(CreateVeldeNorAccountViewModel::class.java) -> {
                CreateVeldeNorAccountViewModel(
                    userRepository = Briralix.repositoryProvider.veldeNorUserRepository(),
                    authRepository = Briralix.repositoryProvider.authRepository()
                )
            }

            modelClass.isAssignableFrom(LoginVeldeNorViewModel::class.java) -> {
                LoginVeldeNorViewModel(
                    userRepository = Briralix.repositoryProvider.veldeNorUserRepository(),
                    authRepository = Briralix.repositoryProvider.authRepository()
                )
            }

            modelClass.isAssignableFrom(PointTransactionViewModel::class.java) -> {
                PointTransactionViewModel(
                    pointTransactionRepository = PointTransactionRepositoryImpl(
                        PointTransactionRemoteDataSource(
                            service = createApiService(PointTransactionApiService::class.java)
                        )
                    )
                )
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        } as T
    }

    // Builds a fresh Gson/Retrofit pair against the configured API base URL for the given service.
    private fun <S> createApiService(serviceClass: Class<S>): S {
        // Only the HTTP client comes from the provider. Gson and Retrofit are rebuilt on every
        // call, so a new type adapter must be registered here to reach all services.
        val client = Briralix.repositoryProvider.httpClient()
        // Retrofit throws IllegalArgumentException at build time if this is not a valid HTTP(S)
        // URL or its path does not end in '/'.
        val baseUrl = Briralix.config.api.baseUrl()
        val gson = GsonBuilder().apply {
            // Kotlin property names map to snake_case JSON keys, e.g. cardType reads and writes
            // card_type.
            setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            registerTypeAdapter(CardType::class.java, CardTypeDeserializer())
            registerTypeAdapter(BarcodeType::class.java, BarcodeTypeDeserializer())
            // Gender is the only type with a custom serializer, registered apart from its
            // deserializer; Gson uses each for its own direction. The other types listed are read
            // with custom code but written with Gson's defaults.
            registerTypeAdapter(Gender::class.java, GenderSerializer())
            registerTypeAdapter(Gender::class.java, GenderDeserializer())
            registerTypeAdapter(AppItemType::class.java, AppItemTypeDeserializer())
            registerTypeAdapter(OriginalHomeCardType::class.java, OriginalHomeCardTypeDeserializer())
        }.create()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(client)
            .build()
            .create(serviceClass)
    }
}
