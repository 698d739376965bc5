package androidx.recyclerview.widget

/**
 * The scrambled name of RecyclerView.Adapter.
 */
abstract class c1_2<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>()
