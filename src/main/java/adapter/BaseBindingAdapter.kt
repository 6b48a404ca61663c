package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.desty.chat.BR

/**
 * Paging adapter over data-binding rows. The view type is the row's layout id; each row's binding
 * gets the item under BR.info, the onBind blocks run, then the binding executes. Clicks are registered per view id.
 */
open class BaseBindingAdapter<T : Any>(diffCallback: DiffUtil.ItemCallback<T>) :
    PagingDataAdapter<T, BaseBindingAdapter<T>.RecyclerItemHolder>(diffCallback) {

    /** The RecyclerView this adapter is attached to, null while detached. */
    var recyclerView: RecyclerView? = null
        private set

    /** Called by subclasses once a load settles, with the adapter and its item count. */
    var onLoadFinished: ((BaseBindingAdapter<T>, Int) -> Unit)? = null

    private val bindBlocks = mutableListOf<RecyclerItemHolder.() -> Unit>()
    private val clickBlocks = HashMap<Int, RecyclerItemHolder.(Int) -> Unit>()

    /** Listens for the item count reported through [onLoadFinished]. */
    fun onCountChanged(block: (Int) -> Unit) {
        onLoadFinished = { _, count -> block(count) }
    }

    /** Runs [block] on every bind, after the item is set on the row's binding. */
    fun onBind(block: RecyclerItemHolder.() -> Unit) {
        bindBlocks.add(block)
    }

    /** Runs [block] with the clicked view's id when one of [ids] is clicked in a row. */
    fun onClick(vararg ids: Int, block: RecyclerItemHolder.(Int) -> Unit) {
        ids.forEach { clickBlocks[it] = block }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Only a data-binding layout (root tagged "layout/...") gets a binding.
        val binding = if ((view.tag as? String)?.startsWith("layout/") == true) {
            DataBindingUtil.bind<ViewDataBinding>(view)
        } else {
            null
        }
        return RecyclerItemHolder(view).also { it.viewBinding = binding }
    }

    override fun onBindViewHolder(holder: RecyclerItemHolder, position: Int) {
        val item = getItem(position)
        // rows bind their model as "info", or as "item" (the session row)
        holder.viewBinding?.apply { if (!setVariable(BR.info, item)) setVariable(BR.item, item) }
        // the blocks set the row's other variables (the search keywords) before the binding runs
        bindBlocks.forEach { holder.it() }
        holder.viewBinding?.executePendingBindings()
    }

    inner class RecyclerItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /** The row's binding, cached on first bind; null for rows without a binding layout. */
        var viewBinding: ViewDataBinding? = null

        val context: Context get() = itemView.context

        /** The item shown by this row, read without triggering a page load. */
        val model: T?
            get() {
                val position = bindingAdapterPosition
                return if (position in 0 until itemCount) peek(position) else null
            }

        init {
            clickBlocks.keys.forEach { id ->
                itemView.findViewById<View>(id)?.setOnClickListener { v ->
                    clickBlocks[id]?.invoke(this, v.id)
                }
            }
        }

        @Suppress("UNCHECKED_CAST")
        fun <M> getModelOrNull(): M? = model as? M

        @Suppress("UNCHECKED_CAST")
        fun <B : ViewDataBinding> getBindingOrNull(): B? =
            (viewBinding ?: DataBindingUtil.bind<ViewDataBinding>(itemView)?.also { viewBinding = it }) as? B
    }
}
