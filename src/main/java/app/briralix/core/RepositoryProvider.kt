/*
 * Builds repository objects for the data layer, each wired either to a Retrofit service over one
 * shared OkHttp client or to local data sources on the given context. The client is built lazily
 * from Briralix's network settings and config, so Briralix.INSTANCE must be set before the first
 * create call that needs the network. Every remote create call runs retrofitBuilder, which makes a
 * new Gson and Retrofit pointed at the environment's base URL, then builds a service proxy and
 * wraps it in a remote data source and repository. Nothing returned is cached here; callers get
 * fresh repositories each time.
 */
package app.briralix.core

import android.content.Context
import app.stamps.HeaderInterceptor
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sc.stamp.briralix.data.source.AppRepositoryImpl
import sc.stamp.briralix.data.source.AuthRepositoryImpl
import sc.stamp.briralix.data.source.CardRepositoryImpl
import sc.stamp.briralix.data.source.CheckinRepositoryImpl
import sc.stamp.briralix.data.source.DeviceTokenRepositoryImpl
import sc.stamp.briralix.data.source.ShopRepositoryImpl
import sc.stamp.briralix.data.source.ShopifyUserRepositoryImpl
import sc.stamp.briralix.data.source.SocialPlusRepositoryImpl
import sc.stamp.briralix.data.source.VeldeNorUserRepositoryImpl
import sc.stamp.briralix.data.source.TemplateAppMetaRepositoryImpl
import sc.stamp.briralix.data.source.UserRepositoryImpl
import sc.stamp.briralix.data.source.UserScriptRepositoryImpl
import sc.stamp.briralix.data.source.local.AuthLocalDataSource
import sc.stamp.briralix.data.source.local.AuthPrefsFacade
import sc.stamp.briralix.data.source.local.TemplateAppMetaLocalDataSource
import sc.stamp.briralix.data.source.local.UserScriptDataSource
import sc.stamp.briralix.data.source.remote.AppApiService
import sc.stamp.briralix.data.source.remote.AppRemoteDataSource
import sc.stamp.briralix.data.source.remote.CardApiService
import sc.stamp.briralix.data.source.remote.CardRemoteDataSource
import sc.stamp.briralix.data.source.remote.CheckinApiService
import sc.stamp.briralix.data.source.remote.CheckinRemoteDataSource
import sc.stamp.briralix.data.source.remote.DeviceTokenApiService
import sc.stamp.briralix.data.source.remote.DeviceTokenRemoteDataSource
import sc.stamp.briralix.data.source.remote.ShopApiService
import sc.stamp.briralix.data.source.remote.ShopRemoteDataSource
import sc.stamp.briralix.data.source.remote.ShopifyUserApiService
import sc.stamp.briralix.data.source.remote.ShopifyUserRemoteDataSource
import sc.stamp.briralix.data.source.remote.SocialPlusApiService
import sc.stamp.briralix.data.source.remote.SocialPlusRemoteDataSource
import sc.stamp.briralix.data.source.remote.VeldeNorUserApiService
import sc.stamp.briralix.data.source.remote.VeldeNorUserRemoteDataSource
import sc.stamp.briralix.data.source.remote.UserApiService
import sc.stamp.briralix.data.source.remote.UserRemoteDataSource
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

class RepositoryProvider(val context: Context) {
    /**
     * Built once, on the first getHttpClient call, and then reused by every Retrofit this provider
     * makes; Kotlin's default lazy is synchronized, so concurrent first calls still build one
     * client. The timeout, logging flag and interceptor list are read only at that moment, so
     * later changes to them do not reach this client. The settings interceptors go in as network
     * interceptors, so they run after the connection is made and see each network request,
     * including redirects, but not responses served from cache.
     */
    val httpClient: Lazy<OkHttpClient> = lazy {
        OkHttpClient.Builder().apply {
            // Throws IllegalStateException if Briralix.INSTANCE is not set yet.
            val timeout = Briralix.requireInstance().settings.timeoutSeconds
            // With the 20-second setting, a connection attempt or a gap between reads longer than
            // 20 seconds fails the call.
            connectTimeout(timeout, TimeUnit.SECONDS)
            readTimeout(timeout, TimeUnit.SECONDS)

            // 常に付与するヘッダ（ベース）
            addInterceptor(HeaderInterceptor())

            // ロギング（アプリ側の方針を尊重）
            if (Briralix.getConfig().loggingEnabled) {
                // Application interceptors run in the order added, so this logger sees the request
                // after HeaderInterceptor has run; BODY level logs headers and full request and
                // response bodies.
                addInterceptor(HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BODY
                })
            }

            // 追加インターセプタ
            //   - 既定の ErrorInterceptor など
            Briralix.requireInstance().settings.interceptors.forEach { addNetworkInterceptor(it) }
        }.build()
    }

    /**
     * Forces the lazy client to be built, so it throws IllegalStateException when Briralix is not
     * yet initialized.
     */
    fun getHttpClient() = httpClient.value

    // Retrofitを共通で設定するビルダー
    private fun retrofitBuilder(): Retrofit.Builder {
        // A new Gson is made on every call. The naming policy maps a Kotlin field such as cardId
        // to the JSON key card_id, in both directions.
        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .apply {
                // These adapters apply to every service built from this builder; Gender is
                // registered twice, once with GenderSerializer and once with GenderDeserializer.
                registerTypeAdapter(CardType::class.java, CardTypeDeserializer())
                registerTypeAdapter(BarcodeType::class.java, BarcodeTypeDeserializer())
                registerTypeAdapter(Gender::class.java, GenderSerializer())
                registerTypeAdapter(Gender::class.java, GenderDeserializer())
                registerTypeAdapter(AppItemType::class.java, AppItemTypeDeserializer())
                registerTypeAdapter(OriginalHomeCardType::class.java, OriginalHomeCardTypeDeserializer())
            }
            .create()

        // Retrofit rejects a base URL that does not end in a slash; buildBaseUrl appends one to
        // the configured path, but a value from the base URL system property is used as given. The
        // builder is returned unbuilt so each caller creates its own service.
        return Retrofit.Builder()
            .baseUrl(Briralix.getConfig().environment.buildBaseUrl())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(getHttpClient())
    }

    // AppRepositoryImpl を生成
    fun createAppRepository(): AppRepositoryImpl {
        // Each call makes a new Retrofit and AppApiService proxy; only the OkHttp client behind
        // them is shared.
        val appApiService = retrofitBuilder()
            .build()
            .create(AppApiService::class.java)

        val appRemoteDataSource = AppRemoteDataSource(appApiService)
        return AppRepositoryImpl(appRemoteDataSource)
    }

    // AuthRepositoryImpl を生成
    fun createAuthRepository(): AuthRepositoryImpl {
        // Uses local prefs only, so no HTTP client is created here. Briralix.getAuthRepository
        // relies on this method.
        val authLocalDataSource = AuthLocalDataSource(AuthPrefsFacade(context))
        return AuthRepositoryImpl(authLocalDataSource)
    }

    // CardRepositoryImpl を生成
    fun createCardRepository(): CardRepositoryImpl {
        val cardApiService = retrofitBuilder()
            .build()
            .create(CardApiService::class.java)

        val cardRemoteDataSource = CardRemoteDataSource(cardApiService)
        return CardRepositoryImpl(cardRemoteDataSource)
    }

    // CheckinRepositoryImpl を生成
    fun createCheckinRepository(): CheckinRepositoryImpl {
        val checkinApiService = retrofitBuilder()
            .build()
            .create(CheckinApiService::class.java)

        val checkinRemoteDataSource = CheckinRemoteDataSource(checkinApiService)
        return CheckinRepositoryImpl(checkinRemoteDataSource)
    }

    // DeviceTokenRepositoryImpl を生成
    fun createDeviceTokenRepository(): DeviceTokenRepositoryImpl {
        val deviceTokenApiService = retrofitBuilder()
            .build()
            .create(DeviceTokenApiService::class.java)

        val deviceTokenRemoteDataSource = DeviceTokenRemoteDataSource(deviceTokenApiService)
        return DeviceTokenRepositoryImpl(deviceTokenRemoteDataSource)
    }

    // ShopRepositoryImpl を生成
    fun createShopRepository(): ShopRepositoryImpl {
        val shopApiService = retrofitBuilder()
            .build()
            .create(ShopApiService::class.java)

        val shopRemoteDataSource = ShopRemoteDataSource(shopApiService)
        return ShopRepositoryImpl(shopRemoteDataSource)
    }

    // ShopifyUserRepositoryImpl を生成
    fun createShopifyUserRepository(): ShopifyUserRepositoryImpl {
        val shopifyUserApiService = retrofitBuilder()
            .build()
            .create(ShopifyUserApiService::class.java)

        val shopifyUserRemoteDataSource = ShopifyUserRemoteDataSource(shopifyUserApiService)
        // Each repository gets its own AuthLocalDataSource and AuthPrefsFacade instance over the
        // same context, rather than one shared with the other repositories.
        val authLocalDataSource = AuthLocalDataSource(AuthPrefsFacade(context))
        return ShopifyUserRepositoryImpl(shopifyUserRemoteDataSource, authLocalDataSource)
    }

    // SocialPlusRepositoryImpl を生成
    fun createSocialPlusRepository(): SocialPlusRepositoryImpl {
        val authLocalDataSource = AuthLocalDataSource(AuthPrefsFacade(context))
        val socialPlusApiService = retrofitBuilder()
            .build()
            .create(SocialPlusApiService::class.java)

        val socialPlusRemoteDataSource = SocialPlusRemoteDataSource(socialPlusApiService)
        return SocialPlusRepositoryImpl(authLocalDataSource, socialPlusRemoteDataSource)
    }

    // VeldeNorUserRepositoryImpl を生成
    fun createVeldeNorUserRepository(): VeldeNorUserRepositoryImpl {
        val veldeNorUserApiService = retrofitBuilder()
            .build()
            .create(VeldeNorUserApiService::class.java)

        val veldeNorUserRemoteDataSource = VeldeNorUserRemoteDataSource(veldeNorUserApiService)
        val authLocalDataSource = AuthLocalDataSource(AuthPrefsFacade(context))
        return VeldeNorUserRepositoryImpl(veldeNorUserRemoteDataSource, authLocalDataSource)
    }

    // TemplateAppMetaRepositoryImpl を生成
    fun createTemplateAppMetaRepository(): TemplateAppMetaRepositoryImpl {
        // Local-only: creating this repository does not build the HTTP client.
        val templateAppMetaLocalDataSource = TemplateAppMetaLocalDataSource(context)
        return TemplateAppMetaRepositoryImpl(templateAppMetaLocalDataSource)
    }

    // UserRepositoryImpl を生成
    fun createUserRepository(): UserRepositoryImpl {
        val userApiService = retrofitBuilder()
            .build()
            .create(UserApiService::class.java)

        val userRemoteDataSource = UserRemoteDataSource(userApiService)
        val authLocalDataSource = AuthLocalDataSource(AuthPrefsFacade(context))
        return UserRepositoryImpl(userRemoteDataSource, authLocalDataSource)
    }


    // UserScriptRepositoryImpl を生成
    fun createUserScriptRepository(): UserScriptRepositoryImpl {
        // Like the template meta repository, this reads through a context-backed source and builds
        // no HTTP client.
        val userScriptDataSource = UserScriptDataSource(context)
        return UserScriptRepositoryImpl(userScriptDataSource)
    }
}
