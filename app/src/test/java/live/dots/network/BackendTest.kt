/*
 * Calls the app's ApiService against a local BackendServer, through a Retrofit built the way these
 * tests need. The server starts as the field is built, and its returned URL becomes the base URL.
 * Every request carries the Api-Version header. The server is stopped after each test, and JUnit
 * builds a new instance per test, so each test gets its own server.
 */
package live.dots.network

import kotlinx.coroutines.runBlocking
import live.dots.server.BackendServer
import live.dots.utils.Constants
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's ApiService against the backend stand-in (stubs/server): one read and one write.
 */
class BackendTest {

    private val server = BackendServer()
    private val api = Retrofit.Builder()
        .baseUrl(server.start())
        .client(OkHttpClient.Builder().addInterceptor {
            // The interceptor adds the header to every request before sending it on.
            it.proceed(it.request().newBuilder().header("Api-Version", Constants.API_VERSION).build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)

    @After
    fun tearDown() = server.stop()

    @Test
    fun companiesOfACityAreThoseDeliveringToTheLocation() = runBlocking {
        // Null coordinates ask for all of the city's companies; the second point lies outside
        // every delivery zone.
        val all = api.getCompaniesList("1", null, null).items
        val outsideEveryZone = api.getCompaniesList("1", 50.457, 30.41).items

        assertEquals(listOf("c1", "c2"), all.map { it.id })
        // Seven schedule entries are expected for the first company.
        assertEquals(7, all.first().schedule.size)
        assertTrue(outsideEveryZone.isEmpty())
    }

    @Test
    fun phoneSignInAcceptsOnlyTheIssuedCode() = runBlocking {
        val phone = "380501112233"
        // The code must be requested first; otherwise the server has no code to hand out.
        api.verifyPhoneNumber(mapOf("phone" to phone))

        // runCatching keeps the HttpException thrown for the wrong code, so the test can read its
        // status.
        val wrong = runCatching { api.confirmPhoneNumber(mapOf("phone" to phone, "code" to "0000x")) }
        val auth = api.confirmPhoneNumber(mapOf("phone" to phone, "code" to server.lastIssuedCode()))

        // A wrong code must be rejected with status 422, while the issued code signs in as user
        // u1.
        assertEquals(422, (wrong.exceptionOrNull() as HttpException).code())
        assertEquals("u1", auth.userId)
    }
}
