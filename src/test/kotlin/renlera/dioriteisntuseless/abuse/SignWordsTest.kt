/*
 * Checks that SignWords.words is filled once the host server has loaded its data: fifteen entries,
 * with "useless" first.
 */
package renlera.dioriteisntuseless.abuse

import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import renlera.dioriteisntuseless.abuse.AbuseTestSupport.withHost
import renlera.dioriteisntuseless.abuse.text.SignWords

class SignWordsTest {
    @Test
    fun signWordsLoadWithTheServersData() = withHost {
        assertEquals(15, SignWords.words.size)
        assertEquals("useless", SignWords.words[0])
    }
}
