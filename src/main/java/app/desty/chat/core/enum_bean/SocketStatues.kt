package app.desty.chat.core.enum_bean

enum class SocketStatues(val apiType: Int) {

    // initial state when not set
    Init(0),

    // WebSocket 未连接
    Inactive(1000),

    // WebSocket 已连接
    Active(2000);

    companion object {

        // for transform
        private val transformMap = mutableMapOf<Int?, SocketStatues>()

        init {
            SocketStatues.values().forEach {
                transformMap[it.apiType] = it
            }
        }

        /**
         * Null, 0 or any code other than 1000 and 2000 gives Init.
         */
        fun fromApiType(apiType: Int?): SocketStatues {
            return transformMap[apiType] ?: Init
        }
    }
}
