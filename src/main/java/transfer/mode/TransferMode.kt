package transfer.mode

/**
 * Sets the order of the read and request steps.
 */
enum class TransferMode {
    READ,                  // 只读取
    WRITE,                 // 只写入
    READ_THEN_REQUEST,     // 先读取再请求
    REQUEST_THEN_READ      // 先请求再读取
}
