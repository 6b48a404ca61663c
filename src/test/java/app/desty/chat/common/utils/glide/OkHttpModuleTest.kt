package app.desty.chat.common.utils.glide

import app.desty.chat.AppDriver
import app.desty.chat.AppTest
import app.filter.AppConfig
import com.bumptech.glide.Glide
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket
import kotlin.concurrent.thread

/** Glide's app module sends an OSS image to the CDN host the remote settings give for its bucket, over https. */
@RunWith(RobolectricTestRunner::class)
class OkHttpModuleTest : AppTest() {

    @Test
    fun anOssImageIsFetchedFromItsBucketsCdnHost() {
        server.data().configs()["DESTY_CDN_HOST"] = "{\"chat-media\":\"127.0.0.1\"}"
        AppDriver.createProviders()
        AppConfig.fetchRemoteConfig()
        assertTrue(AppDriver.idleUntil(5000) { AppConfig.cdnHost.optString("chat-media") == "127.0.0.1" })
        ServerSocket(0).use { cdn ->
            var firstByte = -1
            val accept = thread { cdn.accept().use { firstByte = it.getInputStream().read() } }
            val url = "http://chat-media.oss-ap-southeast-5.aliyuncs.com:${cdn.localPort}/img/a.png"
            val load = Glide.with(AppDriver.app).downloadOnly().load(url).submit()
            AppDriver.idleUntil(10000) { load.isDone } // it fails: the stand-in CDN speaks no TLS
            accept.join(5000)
            assertEquals(0x16, firstByte) // a TLS handshake record: the request went to the CDN host over https
        }
        server.data().configs().remove("DESTY_CDN_HOST")
        AppConfig.fetchRemoteConfig() // the app keeps its settings for the process: later classes upload to the bucket's own host
        assertTrue(AppDriver.idleUntil(5000) { AppConfig.cdnHost.optString("chat-media").isEmpty() })
    }
}
