package com.google.android.gms.internal.measurement

import androidx.recyclerview.widget.DiffUtil

/**
 * The scrambled name of RecyclerView's DiffUtil.Callback: b = areItemsTheSame, a =
 * areContentsTheSame, c = getChangePayload, e = getOldListSize, d = getNewListSize.
 */
abstract class u5_2 : DiffUtil.Callback() {

    abstract fun b(oldItemPosition: Int, newItemPosition: Int): Boolean

    abstract fun a(oldItemPosition: Int, newItemPosition: Int): Boolean

    open fun c(oldItemPosition: Int, newItemPosition: Int): Any? = null

    abstract fun e(): Int

    abstract fun d(): Int

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        b(oldItemPosition, newItemPosition)

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        a(oldItemPosition, newItemPosition)

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? =
        c(oldItemPosition, newItemPosition)

    override fun getOldListSize(): Int = e()

    override fun getNewListSize(): Int = d()
}
