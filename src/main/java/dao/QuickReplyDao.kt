/*
 * Stores quick-reply groups, their templates and their shop mappings, and searches templates
 * visible to a shop. A template or group is visible to a shop when its allShop is positive or a
 * mapping row links it to that shop. saveQuickReplyGroups stamps groups and mappings with one
 * server time and inserts everything with REPLACE. It then calls processUpdate, which deletes
 * every older row in the three tables, so each save becomes the full current set.
 * searchQuickReplies runs three queries that do not overlap and joins their results in a fixed
 * priority order.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import app.desty.chat.core.bean.QuickReplyGroup
import app.desty.chat.core.bean.QuickReplyGroupWithItem
import app.desty.chat.core.bean.QuickReplyStoreMapping
import app.desty.chat.core.bean.QuickReplyTemplate
import socket.ServerClock
import java.util.Locale

@Dao
abstract class QuickReplyDao {

    /**
     * 获取 店铺 的 快捷回复
     * */
    @Query("select * from QuickReplyGroup A where (allShop>0 or (select count(*) as num from QuickReplyStoreMapping B where A.id=B.quickReplyGroupId and shopId=:shopId) > 0) order by sort desc")
    abstract fun getQuickReplyGroups(shopId: String): List<QuickReplyGroupWithItem>

    /**
     * 插入 快捷回复 分组
     * */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertQuickReplyGroups(vararg quickReplyGroups: QuickReplyGroup)

    /**
     * 插入 快捷回复 内容
     * */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertQuickReplyTemplates(vararg quickReplyTemplates: QuickReplyTemplate)

    /**
     * 插入 快捷回复 与 店铺 的 映射
     * */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertQuickReplyStoreMappings(vararg quickReplyStoreMapping: QuickReplyStoreMapping)

    /**
     * Runs SQL built by the caller. Here its only use is the delete statements issued by
     * processUpdate.
     */
    @RawQuery
    abstract fun executeRawQuery(sql: SupportSQLiteQuery): Int

    /**
     * Deletes rows whose updateTime is older than timeline from the group, template and mapping
     * tables. The comparison is strict, so rows stamped exactly with timeline survive.
     */
    @Transaction
    open fun processUpdate(timeline:Long) {
        val listOf = listOf(
            "QuickReplyGroup",
            "QuickReplyTemplate",
            "QuickReplyStoreMapping",
        )
        for (s in listOf) {
            executeRawQuery(SimpleSQLiteQuery("delete from $s where updateTime<$timeline"))
        }
    }

    /**
     * A null list returns before anything is written. An empty list still reaches processUpdate,
     * which deletes every row older than the new server time and so clears all three tables of
     * earlier data.
     */
    @Transaction
    open fun saveQuickReplyGroups(quickReplyGroups: List<QuickReplyGroup>?) {
        if (quickReplyGroups==null) return
        val now = ServerClock.getServerTime()
        val templates = mutableListOf<QuickReplyTemplate>()
        val replyMappings= mutableListOf<QuickReplyStoreMapping>()

        for (g in quickReplyGroups) {
            g.updateTime = now
            // Each template takes data from its group through copyFromGroup and gets one mapping
            // per shop of the group. For example, 2 templates and 3 shopIds give 6 mappings.
            for (t in g.templates) {
                t.copyFromGroup(g)
                templates+=t
                for (shopId in g.shopIds) {
                    replyMappings+=QuickReplyStoreMapping(quickReplyTemplateId = t.id, quickReplyGroupId = g.id, shopId = shopId, updateTime = now)
                }
            }
            // A group with no templates still gets one mapping per shop, with template id 0. This
            // lets getQuickReplyGroups, which matches on quickReplyGroupId, find the group for
            // that shop.
            if (g.templates.isEmpty()) {
                for (shopId in g.shopIds) {
                    replyMappings+=QuickReplyStoreMapping(quickReplyTemplateId = 0, quickReplyGroupId = g.id, shopId = shopId, updateTime = now)
                }
            }
        }

        insertQuickReplyGroups(*quickReplyGroups.toTypedArray())
        insertQuickReplyTemplates(*templates.toTypedArray())
        insertQuickReplyStoreMappings(*replyMappings.toTypedArray())

        // Runs after the inserts, inside the same transaction. Rows just written carry updateTime
        // equal to now, and the strict comparison keeps them.
        processUpdate(now)
    }

    /**
     * Exact shortcut match against lower(shortcut), so the key must already be lowercase. Results
     * are ordered by groupSort ascending, then by sort descending.
     */
    @Query("select * from QuickReplyTemplate A where status=1 and lower(shortcut)=:key  and (allShop>0 or (select count(*) as num from QuickReplyStoreMapping B where A.id=B.quickReplyTemplateId and shopId=:shopId) > 0) order by groupSort,sort desc")
    abstract fun searchQuickRepliesByShortcut(key: String, shopId: String): List<QuickReplyTemplate>

    /**
     * Shortcuts that contain the key but are not exactly equal to it. The exclusion keeps this
     * query from repeating the exact matches.
     */
    @Query("select * from QuickReplyTemplate A where status=1 and shortcut like '%'||:key||'%' and lower(shortcut)<>:key  and (allShop>0 or (select count(*) as num from QuickReplyStoreMapping B where A.id=B.quickReplyTemplateId and shopId=:shopId) > 0) order by groupSort,sort desc")
    abstract fun searchQuickRepliesByShortcutPart(key: String, shopId: String): List<QuickReplyTemplate>

    /**
     * Content contains the key while the shortcut does not. This excludes every row the two
     * shortcut queries could return.
     */
    @Query("select * from QuickReplyTemplate A where status=1 and content like '%'||:key||'%' and shortcut not like '%'||:key||'%' and (allShop>0 or (select count(*) as num from QuickReplyStoreMapping B where A.id=B.quickReplyTemplateId and shopId=:shopId) > 0) order by groupSort,sort desc")
    abstract fun searchQuickRepliesByContent(key: String, shopId: String): List<QuickReplyTemplate>

    /**
     * The key is trimmed, and the shortcut queries get a lowercase copy. For the key " Hi ", the
     * shortcut "hi" comes first, then "hi-there", then a template whose content is "say hi" and
     * whose shortcut has no "hi".
     */
    open fun searchQuickReplies(keyInput: String, shopId: String): List<QuickReplyTemplate> {
        val key = keyInput.trim()
        val result = mutableListOf<QuickReplyTemplate>()
        result.addAll(searchQuickRepliesByShortcut(key.lowercase(Locale.ROOT), shopId))
        result.addAll(searchQuickRepliesByShortcutPart(key.lowercase(Locale.ROOT), shopId))
        result.addAll(searchQuickRepliesByContent(key, shopId))
        return result
    }
}
