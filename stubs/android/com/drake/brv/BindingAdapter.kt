// Stand-in for drake BRV's BindingAdapter (the library is not served): only what the app calls.
// Expandable models are the app's own itemexpand.ExpandableItem (the library's item interface, kept in the app).
package com.drake.brv

import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import itemexpand.ExpandableItem
import java.lang.reflect.Modifier
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * A RecyclerView adapter over a list of models: each model class (or interface) is mapped to a
 * layout with [addType]; rows are data-bound (BRV.modelId) and set up by [onBind] and the click
 * blocks. Headers, footers, checked state and expandable groups as in BRV.
 */
open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** Layout of each model class, keyed by its type. */
    val typePool = mutableMapOf<KType, Any.(Int) -> Int>()

    /** Layout of models implementing an interface, keyed by the interface type. */
    val interfacePool = mutableMapOf<KType, Any.(Int) -> Int>()

    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private val clickListeners = HashMap<Int, Pair<BindingViewHolder.(Int) -> Unit, Boolean>>()
    private var onChecked: ((position: Int, checked: Boolean, allChecked: Boolean) -> Unit)? = null
    private val checkedPositions = mutableListOf<Int>()

    /** Rows shown before the models. */
    var headers: List<Any?> = mutableListOf()
        set(value) {
            field = value.toMutableList()
            notifyDataSetChanged()
        }

    /** Rows shown after the models. */
    var footers: List<Any?> = mutableListOf()
        set(value) {
            field = value.toMutableList()
            notifyDataSetChanged()
        }

    /** The models; setting replaces them all and clears the checked state. */
    var models: List<Any?>? = null
        set(value) {
            field = value?.toMutableList()
            checkedPositions.clear()
            notifyDataSetChanged()
        }

    val headerCount: Int get() = headers.size

    val footerCount: Int get() = footers.size

    val modelCount: Int get() = models?.size ?: 0

    /** Only one row can be checked at a time. */
    var singleMode = false

    /** Expanding a group collapses the other expanded groups. */
    var singleExpandMode = false

    fun isHeader(position: Int): Boolean = position in 0 until headerCount

    fun isFooter(position: Int): Boolean = position >= headerCount + modelCount && position < itemCount

    /** Model of the row at adapter [position] (header, model or footer). */
    @Suppress("UNCHECKED_CAST")
    fun <M> getModel(position: Int): M = when {
        isHeader(position) -> headers[position]
        isFooter(position) -> footers[position - headerCount - modelCount]
        else -> models!![position - headerCount]
    } as M

    /** Appends [models] (or inserts them at model [index]). */
    fun addModels(models: List<Any?>?, index: Int = -1) {
        if (models.isNullOrEmpty()) return
        if (this.models == null) this.models = mutableListOf()
        val list = this.models as MutableList<Any?>
        val at = if (index in 0..list.size) index else list.size
        list.addAll(at, models)
        notifyItemRangeInserted(headerCount + at, models.size)
    }

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        addType<M> { layout }
    }

    /** Maps model type [M] to the layout [block] returns (receiver: the model, argument: the position). */
    inline fun <reified M> addType(noinline block: Any.(Int) -> Int) {
        if (Modifier.isInterface(M::class.java.modifiers)) interfacePool[typeOf<M>()] = block
        else typePool[typeOf<M>()] = block
    }

    /** Called for every row bound. */
    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    /** Click on the views [id] of a row. */
    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        id.forEach { clickListeners[it] = block to false }
    }

    /** Click on the view with this id in a row. */
    fun @receiver:IdRes Int.onClick(block: BindingViewHolder.(viewId: Int) -> Unit) {
        clickListeners[this] = block to false
    }

    /** Like [onClick], ignoring repeated clicks within 500 ms. */
    fun onFastClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        id.forEach { clickListeners[it] = block to true }
    }

    /** Called when a row's checked state changes (see [setChecked]). */
    fun onChecked(block: (position: Int, checked: Boolean, allChecked: Boolean) -> Unit) {
        onChecked = block
    }

    /** Checks or unchecks the row at [position]; in [singleMode] checking unchecks the previous row. */
    fun setChecked(position: Int, checked: Boolean) {
        if (checkedPositions.contains(position) == checked) return
        if (checked && singleMode) {
            checkedPositions.toList().forEach { setChecked(it, false) }
        }
        if (checked) checkedPositions.add(position) else checkedPositions.remove(position)
        onChecked?.invoke(position, checked, checkedPositions.size == itemCount)
    }

    override fun getItemCount(): Int = headerCount + modelCount + footerCount

    override fun getItemViewType(position: Int): Int {
        val model = getModel<Any?>(position) ?: throw NoSuchElementException("Null model at $position")
        val kClass = model::class
        typePool.entries.firstOrNull { it.key.classifier == kClass }?.let { return it.value(model, position) }
        interfacePool.entries.firstOrNull { (it.key.classifier as? KClass<*>)?.isInstance(model) == true }
            ?.let { return it.value(model, position) }
        throw NoSuchElementException("No layout for ${kClass.qualifiedName}: addType<${kClass.simpleName}>(layout)")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return BindingViewHolder(view)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(getModel(position))
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /** The row's model. */
        lateinit var _data: Any

        val context: Context = itemView.context

        val adapter: BindingAdapter = this@BindingAdapter

        /** A view binding the app keeps for the row. */
        var viewBinding: ViewBinding? = null

        private val viewDataBinding: ViewDataBinding? = try {
            DataBindingUtil.bind(itemView)
        } catch (e: RuntimeException) {
            null
        }

        /** Position of the model in [models]. */
        val modelPosition: Int get() = layoutPosition - headerCount

        init {
            var lastClick = 0L
            for ((id, listener) in clickListeners) {
                val view = if (id == itemView.id) itemView else itemView.findViewById<View>(id) ?: continue
                view.setOnClickListener {
                    if (listener.second) {
                        val now = SystemClock.elapsedRealtime()
                        if (now - lastClick < 500) return@setOnClickListener
                        lastClick = now
                    }
                    listener.first(this, id)
                }
            }
        }

        internal fun bind(model: Any?) {
            _data = model ?: return
            val binding = viewDataBinding
            if (binding != null && BRV.modelId != -1) {
                binding.setVariable(BRV.modelId, model)
            }
            onBind?.invoke(this)
            binding?.executePendingBindings()
        }

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        inline fun <reified M> getModelOrNull(): M? = _data as? M

        /** The row's data binding; throws when the row's layout is not a data-binding layout. */
        @Suppress("UNCHECKED_CAST")
        fun <B : ViewDataBinding> getBinding(): B =
            viewDataBinding as? B ?: throw NullPointerException("No data binding for this row's layout")

        fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById(id)

        /**
         * Expands the row's ExpandableItem model (inserting its sublist after it) or collapses it
         * (removing the sublist); returns the number of rows added or removed.
         */
        fun expandOrCollapse(scrollTop: Boolean = false): Int {
            val item = _data as? ExpandableItem ?: return 0
            return if (item.itemExpand) collapse(item) else expand(item, scrollTop)
        }

        /** Adapter position of the expanded group whose sublist holds this row's model; -1 if none. */
        fun findParentPosition(): Int {
            for (position in layoutPosition - 1 downTo 0) {
                val item = getModel<Any?>(position) as? ExpandableItem ?: continue
                if (item.itemExpand && item.itemSublist?.contains(_data) == true) return position
            }
            return -1
        }

        private fun expand(item: ExpandableItem, scrollTop: Boolean): Int {
            if (singleExpandMode) {
                models?.toList()?.forEach { other ->
                    if (other !== item && other is ExpandableItem && other.itemExpand) collapseModel(other)
                }
            }
            val position = headerCount + (models?.indexOf(item) ?: return 0)
            item.itemExpand = true
            item.setItemGroupPosition(position - headerCount)
            val sublist = item.itemSublist.orEmpty()
            notifyItemChanged(position)
            addModels(sublist, position - headerCount + 1)
            if (scrollTop) (itemView.parent as? RecyclerView)?.scrollToPosition(position)
            return sublist.size
        }

        private fun collapse(item: ExpandableItem): Int = collapseModel(item)

        private fun collapseModel(item: ExpandableItem): Int {
            val list = models as? MutableList<Any?> ?: return 0
            val index = list.indexOf(item)
            if (index < 0) return 0
            item.itemExpand = false
            notifyItemChanged(headerCount + index)
            val sublist = item.itemSublist.orEmpty()
            var removed = 0
            while (removed < sublist.size && index + 1 < list.size && sublist.contains(list[index + 1])) {
                val child = list[index + 1]
                if (child is ExpandableItem && child.itemExpand) collapseModel(child)
                list.removeAt(index + 1)
                removed++
            }
            if (removed > 0) notifyItemRangeRemoved(headerCount + index + 1, removed)
            return removed
        }
    }
}
