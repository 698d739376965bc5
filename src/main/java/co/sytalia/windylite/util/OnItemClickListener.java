/*
 * Callback interface with one method, onItemClick, which receives an int position.
 */
package co.sytalia.windylite.util;

public interface OnItemClickListener {
    public void onItemClick(int position);
}
