/*
 * Tests SubscriptionInfo.isWithinLimits on JSON shaped like the server's reply. The plan passes
 * only when canAndroid is true and the store and account counts are no higher than the level's
 * counts. When the level counts are missing, any store at all fails the plan.
 */
package bean

import android.app.Application
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The plan-limit rule the route guard rests on, on what the server sends. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionInfoTest {
    /**
     * Lets decoding skip fields that SubscriptionInfo does not declare.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private fun decode(body: String) = json.decodeFromString(SubscriptionInfo.serializer(), body)

    @Test
    fun withinLimitsOnlyWhenAndroidAllowedAndCountsAtMostTheLevel() {
        // Counts equal to the level's counts still pass: 3 of 3 stores and 2 of 2 accounts.
        val atLimit = decode("""{"level":"Advance","canAndroid":true,"storeNum":3,"levelStoreNum":3,"accountNum":2,"levelAccountNum":2}""")
        assertTrue(atLimit.isWithinLimits())
        assertEquals("Advance", atLimit.level.name)
        // Each copy changes one field, so each failure comes from that one rule.
        assertFalse(atLimit.copy(canAndroid = false).isWithinLimits())
        assertFalse(atLimit.copy(storeNum = 4).isWithinLimits())
        assertFalse(atLimit.copy(accountNum = 3).isWithinLimits())
    }

    @Test
    fun missingLimitsLockAnAccountThatHasStores() {
        // With the level counts absent, one store is already over the limit; with no stores, the
        // same reply passes.
        val bare = decode("""{"canAndroid":true,"storeNum":1}""")
        assertFalse(bare.isWithinLimits())
        assertTrue(decode("""{"canAndroid":true}""").isWithinLimits())
    }
}
