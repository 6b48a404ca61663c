/*
 * Builds string identifiers from the current time in milliseconds plus a random suffix.
 */
package socket

import kotlin.random.Random

class IdGenerator {

    companion object Generator {

        /** 生成唯一 ID */
        @JvmStatic
        fun generateId(): String {
            val charPool: List<Char> = ('a'..'z') + ('A'..'Z') + ('0'..'9')
            // Ten characters drawn from 62 letters and digits, giving for example
            // "<millis>_aB3xZ9qL0k".
            val randomNumber = (1..10)
                .map { charPool.random() }
                .joinToString("")
            return System.currentTimeMillis().toString() + "_" + randomNumber
        }

        /** 生成消息 ID */
        @JvmStatic
        fun generateMsgId(msgType: String): String {
            val time = System.currentTimeMillis()
            // Zero-padded to four digits, so 7 becomes "0007" and a message id reads
            // "<msgType>_<millis>_0007".
            val randomNum = String.format("%04d", Generator.randomNumber())
            return msgType + "_" + time + "_" + randomNum
        }

        /** 生成 0 到 9998 的随机数 */
        @JvmStatic
        fun randomNumber(): Long{
            return Random.nextLong(9999)
        }
    }
}
