package app.desty.chat.core.enum_bean

/*
0 未开始
1 批量同步中
2 实时同步中
3 批量同步完成
4 批量同步失败
 */
enum class ShopSyncStatus(val apiType: Int) {
    /**
     * These apiType values must keep matching the 0–4 codes listed in the header comment.
     */
    Init(0),
    BatchSyncing(1),
    SingleSyncing(2),
    Completed(3),
    Failure(4);
}
