/*
 * Callback interface with one method, onChanged, which receives a boolean named successed.
 */
package co.sytalia.windylite.userdata;

public interface UserDataListener {

    void onChanged(boolean successed);
}
